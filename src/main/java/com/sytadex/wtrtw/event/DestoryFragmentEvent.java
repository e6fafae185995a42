package com.sytadex.wtrtw.event;

//关闭所有Fragment跳转到登录界面
public class DestoryFragmentEvent {
}
