/*
 * Holds a reply's code and message with no payload; toJavaBean copies both into a raw JavaBean
 * whose data stays null.
 */
package com.sytadex.wtrtw.entity.base;

import java.io.Serializable;

public class JavaSimpleBean implements Serializable {

    private static final long serialVersionUID = -1477609349345966116L;

    public int rt_code;
    public String msg;

    public JavaBean toJavaBean() {
        JavaBean javaBean = new JavaBean();
        javaBean.rt_code = rt_code;
        javaBean.msg = msg;
        return javaBean;
    }

}
