package com.sytadex.wtrtw.event;

//切换语言 退出当前界面 返回首页 重新加载数据
public class ChangeLangEvent {
}
