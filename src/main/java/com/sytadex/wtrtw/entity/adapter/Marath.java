/*
 * Holds one marathon event's fields as plain public strings, from its name and begin date to its
 * join link.
 */
package com.sytadex.wtrtw.entity.adapter;

/**
 * 马拉松实体类
 */

public class Marath {

    public String event_id;
    public String event_name;
    public String begindate;
    public String type;
    public String participants;
    public String join_url;
    public String countdown;
    public String state;

}
