package com.sytadex.wtrtw.event;

//邮箱验证刷新首页
public class UpdateListEvent {
}
