/* Stand-in for OkGo 3.x's StorageException: a file could not be read or written. */
package com.lzy.okgo.exception;

public class StorageException extends Exception {
    public StorageException(String message) {
        super(message);
    }
}
