package com.sytadex.wtrtw.entity.base;

/**
 * A reply whose rt_code is not 0; msg is the server's text for the user.
 */
public class RunException extends Exception {

    public String msg;

    public RunException(String msg) {
        super(msg);
        this.msg = msg;
    }
}
