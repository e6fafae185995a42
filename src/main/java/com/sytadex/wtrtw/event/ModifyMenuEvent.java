/*
 * Carries one int status, which is 0 until assigned.
 */
package com.sytadex.wtrtw.event;

public class ModifyMenuEvent {
    public int status;//0为没跑步,1为运行中

    @Override
    public String toString() {
        return "ModifyMenuEvent{" +
                "status=" + status +
                '}';
    }
}
