/*
 * Holds the uid string of a registration reply, printed by toString.
 */
package com.sytadex.wtrtw.entity.result;

public class RegisterResult {
    public String uid;//表示注册成功

    @Override
    public String toString() {
        return "RegisterResult{" +
                "uid='" + uid + '\'' +
                '}';
    }
}
