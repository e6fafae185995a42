/*
 * Supplies calendar labels through abstract getters, plus one shared instance built lazily and
 * chosen once from the default locale's language.
 */
package com.sytadex.wtrtw.widget.calender;

import java.util.Locale;

/**
 * 语言设置
 * <p>
 * 
 */
public abstract class DPLManager {
	public abstract String[] titleMonth();

	public abstract String[] titleWeek();

	public abstract String titleEnsure();
        
	public abstract String titleBC();

	/**
	 * 根据系统语言自动选择
	 */
	public static DPLManager getInstance() {
		// The choice happens on the first call only; a later change of default locale keeps the
		// earlier instance.
		if (sLanguage == null) {
			if (Locale.getDefault().getLanguage().toLowerCase().equals("zh"))
				sLanguage = new CN();
			else
				sLanguage = new EN();
		}
		return sLanguage;
	}

	private static DPLManager sLanguage;
}
