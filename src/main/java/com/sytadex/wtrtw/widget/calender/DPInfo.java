package com.sytadex.wtrtw.widget.calender;

/**
 * 日期辅助类
 * <p>
 */
public class DPInfo {
	/**
	 * 节日
	 */
	public boolean isFestival;

	/**
	 * 是否为今天
	 */
	public boolean isToday;

	/**
	 * 是否为节气
	 */
	public boolean isSolarTerms;

	/**
	 * 周末标记
	 */
	public boolean isWeekend;

	/**
	 * 假期标记
	 */
	public boolean isHoliday;


	/**
	 * 补假标记
	 */
	public boolean isDeferred;


	/**
	 * 上标记
	 */
	public boolean isDecorT;

	/**
	 * 背景标记
	 */
	public boolean isDecorBG;
        
        /**
	 * 左标记
	 */
	public boolean isDecorL;
	
	/**
	 * 右标记
	 */
	public boolean isDecorR;
	
        /**
	 * 左上标记
	 */
	public boolean isDecorTL;
	
/**
	 * 右上标记
	 */
	public boolean isDecorTR;
	

        public String strG;
	public String strF;

}
