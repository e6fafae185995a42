/*
 * Holds one event-list entry as public strings, null until filled.
 */
package com.sytadex.wtrtw.entity.adapter;

/**
 * 可报名列表*/
public class Score {

    public String rank_id_history;
    public String event_name;
    public String begindate;
    public String event_list;
    public String bin_id;
}
