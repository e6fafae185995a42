package com.sytadex.wtrtw.event;

//更改完用户讨论 刷新列表
public class UpdateTalkListEvent {
}
