/*
 * Holds a user profile as public strings, covering identity, contact details, location, body
 * measures and timestamps, with toString printing every field quoted for logging.
 */
package com.sytadex.wtrtw.entity.result;

public class UserInfo {

    public String id;
    public String pic;//头像
    public String user_id;
    public String level;//等级
    public String username;
    public String number;//手机号
    public String birthtime;
    public String location;
    /**
     * Sex is text, so the codes 1 and 0 must be compared as strings; any other value matches
     * neither code.
     */
    public String sex;//（ 1 男、0 女）
    public String email;
    public String firstname;//姓名
    public String lastname;
    public String country;
    public String province;
    public String city;
    public String lastlogin;
    public String signature;
    public String phonenumber;
    public String source;
    /**
     * Height, like weight below, is a string with no unit in code, so it must be parsed before any
     * arithmetic.
     */
    public String height;//身高
    public String code;
    public String weight;//体重
    public String starttime;
    public String addtime;

    public String area;

    /**
     * Prints all 25 fields in declaration order, so a field added to the class must also be added
     * here to show in logs.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "id='" + id + '\'' +
                ", pic='" + pic + '\'' +
                ", user_id='" + user_id + '\'' +
                ", level='" + level + '\'' +
                ", username='" + username + '\'' +
                ", number='" + number + '\'' +
                ", birthtime='" + birthtime + '\'' +
                ", location='" + location + '\'' +
                ", sex='" + sex + '\'' +
                ", email='" + email + '\'' +
                ", firstname='" + firstname + '\'' +
                ", lastname='" + lastname + '\'' +
                ", country='" + country + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", lastlogin='" + lastlogin + '\'' +
                ", signature='" + signature + '\'' +
                ", phonenumber='" + phonenumber + '\'' +
                ", source='" + source + '\'' +
                ", height='" + height + '\'' +
                ", code='" + code + '\'' +
                ", weight='" + weight + '\'' +
                ", starttime='" + starttime + '\'' +
                ", addtime='" + addtime + '\'' +
                ", area='" + area + '\'' +
                '}';
    }
}
