package com.sytadex.wtrtw.module.newhome.zhip.bean;

/**
 * Posted to refresh the run button's state text on the home screen.
 */
public class EventRefeshhome {
    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
