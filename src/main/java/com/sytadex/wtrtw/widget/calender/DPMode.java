package com.sytadex.wtrtw.widget.calender;

/**
 * 模式设置
 * <p>
 * 
 */
public enum DPMode {
	/**
	 * 单选
	 */
	SINGLE,
	/**
	 * 多选
	 */
	MULTIPLE,
	/**
	 * 没有选择器
	 */
	NONE
}
