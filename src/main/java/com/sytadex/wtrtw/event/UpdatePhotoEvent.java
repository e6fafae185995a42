package com.sytadex.wtrtw.event;

//更改完用户头像 刷新侧边栏
public class UpdatePhotoEvent {
}
