/*
 * Abstract color palette for the calendar widget; each method returns a packed color int that a
 * subclass must supply.
 */
package com.sytadex.wtrtw.widget.calender;

/**
 * 效果类
 * <p>
 */
public abstract class DPTheme {
	public abstract int colorBG();

	public abstract int colorBGCircle();

	public abstract int colorTitleBG();

	public abstract int colorTitle();

	public abstract int colorToday();

	public abstract int colorG();

	public abstract int colorF();

	public abstract int colorWeekend();

	public abstract int colorHoliday();
}
