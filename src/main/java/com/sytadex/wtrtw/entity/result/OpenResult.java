/*
 * Holds phone, uid and oepnid strings, null until assigned.
 */
package com.sytadex.wtrtw.entity.result;

//开放平台1和2认证方式返回参数
public class OpenResult {
    public String phone;
    public String uid;
    public String oepnid;
}
