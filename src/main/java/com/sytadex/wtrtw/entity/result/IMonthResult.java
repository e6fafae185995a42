/*
 * Holds yearly and monthly run totals, keeping distances and hours as floats but the run counts as
 * strings.
 */
package com.sytadex.wtrtw.entity.result;

public class IMonthResult<T> {
    public float distance_year;//跑步距离（ 千米）
    public float distance_mouth;//跑步距离（ 千米）
    public float hour;//跑步时间
    public String number_year;//今年跑步次数
    public String number_month;//本月跑步次数

    @Override
    public String toString() {
        // Float fields are quoted too, so a yearly distance of 5 prints as distance_year='5.0'
        // beside the string counts.
        return "IMonthResult{" +
                "distance_year='" + distance_year + '\'' +
                ", distance_mouth='" + distance_mouth + '\'' +
                ", hour='" + hour + '\'' +
                ", number_year='" + number_year + '\'' +
                ", number_month='" + number_month + '\'' +
                '}';
    }
}
