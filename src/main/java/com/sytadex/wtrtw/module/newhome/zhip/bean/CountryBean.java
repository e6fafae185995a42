package com.sytadex.wtrtw.module.newhome.zhip.bean;

/**
 * One entry of assets/country.json: the name and its dial code.
 */
public class CountryBean {
    private String zh;
    private int code;

    public String getZh() {
        return zh;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
