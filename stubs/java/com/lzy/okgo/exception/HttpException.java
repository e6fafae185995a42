/* Stand-in for OkGo 3.x's HttpException: the server answered with a non-2xx status. */
package com.lzy.okgo.exception;

public class HttpException extends Exception {
    public HttpException(int code, String message) {
        super("HTTP " + code + " " + message);
    }
}
