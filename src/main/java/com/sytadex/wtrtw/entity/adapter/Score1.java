/*
 * Holds marathon detail fields, including a date split into year, month and day strings.
 */
package com.sytadex.wtrtw.entity.adapter;

import java.util.ArrayList;

/**
 * 马拉松详情*/

public class Score1 {

    public String event_name;
    public String marathon_type;
    public String rank_id;
    public String goodscore_id;
    /**
     * Raw ArrayList, so every element comes back as Object and must be cast.
     */
    public ArrayList km_data;
    public ArrayList km_data2;
    public ArrayList km_labels;
    public String month;
    public String day;
    public String bin_id;
    public String finish_id;
    public String year;
}
