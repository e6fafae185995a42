/*
 * Groups pace, length and time strings with the int num, all public.
 */
package com.sytadex.wtrtw.entity.adapter;

public class Piece {

    public String pace;
    public String length;
    public int num;
    public String time;
}
