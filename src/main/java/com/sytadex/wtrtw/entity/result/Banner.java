/*
 * Holds one banner's id, event name, picture and link as strings.
 */
package com.sytadex.wtrtw.entity.result;

public class Banner {
    public String id;
    public String even_name;
    public String message_pic;
    public String url;
}
