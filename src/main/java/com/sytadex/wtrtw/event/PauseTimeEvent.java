/*
 * Carries one long pauseTime, zero until assigned; no unit is fixed here.
 */
package com.sytadex.wtrtw.event;

public class PauseTimeEvent {
    public long pauseTime;

    @Override
    public String toString() {
        return "PauseTimeEvent{" +
                "pauseTime=" + pauseTime +
                '}';
    }
}
