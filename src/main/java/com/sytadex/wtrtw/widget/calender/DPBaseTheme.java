/*
 * Fixed color values for the base calendar palette. colorBG and colorTitleBG return the same int,
 * as do colorG and colorWeekend, so changing one of a pair won't change the other.
 */
package com.sytadex.wtrtw.widget.calender;

/**
 * 效果类
 * <p>
 * 
 */
public class DPBaseTheme extends DPTheme {
	@Override
	public int colorBG() {
		return 0xff666970;
	}

	@Override
	public int colorBGCircle() {
		return 0x44000000;
	}

	@Override
	public int colorTitleBG() {
		return 0xff666970;
	}

	@Override
	public int colorTitle() {
		return 0xEEFFFFFF;
	}

	@Override
	public int colorToday() {
		return 0x88404048;
	}

	@Override
	public int colorG() {
		return 0xff8C8D8E;
	}

	@Override
	public int colorF() {
		return 0xEEC08AA4;
	}

	@Override
	public int colorWeekend() {
		return 0xff8C8D8E;
	}

	@Override
	public int colorHoliday() {
		return 0x80FED6D6;
	}
}
