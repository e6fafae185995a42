/*
 * Carries run timing as strings: elapsed time, start, a pause or run status, speed and calories,
 * with toString printing each quoted.
 */
package com.sytadex.wtrtw.event;

import java.io.Serializable;

public class RunTimeEvent implements Serializable {
    public String runTime;//已经运行时间
    public String runStart;//开始运行时期
    public String runEnd;//状态(0暂停 1开始)
    public String runSpeed;//运行速度
    public String calories;//消耗热量(千卡)

    @Override
    public String toString() {
        return "RunTimeEvent{" +
                "runTime='" + runTime + '\'' +
                ", runStart='" + runStart + '\'' +
                ", runEnd='" + runEnd + '\'' +
                ", runSpeed='" + runSpeed + '\'' +
                ", calories='" + calories + '\'' +
                '}';
    }
}
