/*
 * Adds two colors that DPTheme does not declare, so callers need a DPCNTheme reference to read
 * them.
 */
package com.sytadex.wtrtw.widget.calender;

/**
 * 中文（农历）效果类
 * <p>
 */
public class DPCNTheme extends DPBaseTheme {
	public int colorL() {
		return 0xEE888888;
	}

	public int colorDeferred() {
		return 0x50B48172;
	}
}
