/*
 * Holds one mobile string; toString sits above the field it prints.
 */
package com.sytadex.wtrtw.entity.result;

public class UserCode {

    @Override
    public String toString() {
        return "UserCode{" +
                "mobile='" + mobile + '\'' +
                '}';
    }

    public String mobile;
}
