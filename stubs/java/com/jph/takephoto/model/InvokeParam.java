/* Stand-in for the TakePhoto library's InvokeParam: the TakePhoto call waiting on a permission
   check. Written from this app's callers. */
package com.jph.takephoto.model;

import java.lang.reflect.Method;

public class InvokeParam {
    private final Method method;

    public InvokeParam(Method method) {
        this.method = method;
    }

    public Method getMethod() {
        return method;
    }
}
