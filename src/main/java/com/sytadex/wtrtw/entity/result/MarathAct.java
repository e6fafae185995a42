/*
 * Holds one marathon notice as public strings, from its name and begin date to an image reference,
 * countdown and state, and prints them through toString.
 */
package com.sytadex.wtrtw.entity.result;

/**
 * 马拉松获取赛通知
 */

public class MarathAct {
            public String id;
            public String event_name;
            public String begindate;
            public String address;
            public String participants;
            public String type;
            public String image;
            public String countdown;
            public String state;

    @Override
    public String toString() {
        // Every field is quoted and concatenated directly, so an unset field prints as 'null' and
        // cannot be told apart from the text null.
        return "MarathAct{" +
                "id='" + id + '\'' +
                ", event_name='" + event_name + '\'' +
                ", begindate='" + begindate + '\'' +
                ", address='" + address + '\'' +
                ", participants='" + participants + '\'' +
                ", type='" + type + '\'' +
                ", image='" + image + '\'' +
                ", countdown='" + countdown + '\'' +
                ", state='" + state + '\'' +
                '}';
    }
}
