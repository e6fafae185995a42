/*
 * Holds a sign card's title, subtitle, date, fete and image strings; toString prints each quoted,
 * and unset fields appear as 'null'.
 */
package com.sytadex.wtrtw.entity.result;

public class SignInfo {
    public String title;
    public String subtitle;
    public String date;
    public String fete;
    public String image;

    @Override
    public String toString() {
        return "SignInfo{" +
                "title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", date='" + date + '\'' +
                ", fete='" + fete + '\'' +
                ", image='" + image + '\'' +
                '}';
    }
}
