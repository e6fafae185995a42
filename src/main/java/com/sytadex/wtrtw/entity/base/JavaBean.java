/*
 * Wraps a server reply: an int result code, a message and a generic payload, printed over several
 * lines by toString.
 */
package com.sytadex.wtrtw.entity.base;

import java.io.Serializable;

public class JavaBean<T> implements Serializable {

    private static final long serialVersionUID = 5213230387175987834L;

    public int rt_code;
    public String msg;

    /**
     * Serializing this bean succeeds only when the object held in data is itself serializable.
     */
    public T data;

    @Override
    public String toString() {
        return "JavaBean{" +
                "\n\tcode=" + rt_code +
                "\n\tmsg='" + msg + '\'' +
                "\n\tdata=" + data +
                "\n}";
    }
}
