package com.sytadex.wtrtw.event;

//一键截图分享,Fragment退出结束运行闭包
public class FinishFragment {
}
