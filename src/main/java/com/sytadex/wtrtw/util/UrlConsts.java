/*
 * Holds the HTTP endpoint addresses the app calls, as static string constants with no methods or
 * state. Most are formed by appending a script path to one of two base prefixes, BASE_URL or the
 * private BASE_INTEGAL. The weather, grade upload and history, game intro and payment URLs are
 * written out in full instead, so a host change must also edit those literals by hand. Every value
 * is a compile-time constant, so classes that read them get the string copied in at compile time
 * and must be recompiled after an edit here.
 */
package com.sytadex.wtrtw.util;

/**
 * All members are static constants, so the class is only ever used by name and has nothing to
 * initialize, reset or share between threads.
 */
public class UrlConsts {
	/**
	 * Ends in a slash, so every suffix appended below starts without one; for example URL_LOGIN
	 * resolves to this prefix followed by register_login/login.php. URL_MARA_DETAIL is the one
	 * value built from it that ends in an open query parameter, marathon_id=, and expects the id
	 * to be concatenated straight after it.
	 */
	public static final String BASE_URL = "https://api.runtracker.example/Interface/";
	/**
	 * Private, so integral endpoints are reachable only through the constants built from it below.
	 * INTEGRAL_ABOUT and INTEGRAL_URL append the same path and so are equal strings. The sign-in
	 * endpoints URL_SIGN_INTEGAL and URL_USER_SIGN use BASE_URL, not this prefix, even though they
	 * sit in the integral group.
	 */
	private static final String BASE_INTEGAL = "https://api.runtracker.example/Integral/";
	// 天气key
	public static final String URL_WEATHER = "https://free-api.heweather.com/v5/now?key=YOUR_HEWEATHER_KEY";
	// 天气icon地址
	public static final String URL_WEATHER_ICON = "https://cdn.heweather.com/cond_icon/";

	/**
	 * 赛事列表
	 */
	public static final String URL_GET_GAME_LIST = BASE_URL
			+ "marathon/marathon_list.php";

	/**
	 * 文章详情
	 */
	public static final String URL_ARTICLE_DISPLAY = BASE_URL
			+ "article_show/article_url_display.php";
	/**
	 * Shares the news/ folder with URL_GET_RUNNING_NEWS (new_equip.php) and URL_NEWSLIST_BYID
	 * (new_equip_list.php). The three differ only in the script name, so choose among them by the
	 * path they build rather than by the field name.
	 */
	public static final String URL_news_equip2 = BASE_URL
			+ "news/new_equip_limit.php";
	/**
	 * 上传积分图片到服务器
	 **/
	public static final String URL_put_SCORE = "https://api.runtracker.example/Myrun/grade/file_upload.php";
	/**
	 * 用户点击右侧栏--我的积分请求的数据
	 **/
	public static final String URL_mySCORE = "https://api.runtracker.example/Myrun/grade/my_grade.php";
	/**
	 * 我的积分--积分历史
	 **/
	public static final String URL_SCORE1 = "https://api.runtracker.example/Myrun/grade/my_history.php";
	/**
	 * 积分排行榜
	 */
	public static final String URL_SCORE = BASE_URL + "grade_match/data_app.php";

	/**
	 * 我的跑步过的城市
	 */
	public static final String URL_MY_MEDAL = BASE_URL + "run/run_long.php";

	/**
	 * 获取赛事列表接口
	 */
	public static final String URL_GET_GAME_NEWS = BASE_URL
			+ "news/new_list.php";

	/*
	 * 我参与过的赛事
	 */
	public static final String URL_GET_GAME_LISTED = BASE_URL
			+ "marathon/list_apply_dis.php";
	// 跑量月历
	public static final String URL_RUNNING_CALENDAR = BASE_URL
			+ "run/run_calendar.php";
	// 月进度
	public static final String URL_RUN_MONTH = BASE_URL + "run/run_month.php";
	// 最长跑步记录
	public static final String URL_RUNNING_BEST = BASE_URL + "run/run_best.php";
	// 跑量历史根据等级日期,请求数据
	public static final String URL_RUNNING_RECORD_DE = BASE_URL
			+ "run/run_select_my.php";
	// 跑量历史删除
	public static final String URL_RUNNING_RECORD_DELETE = BASE_URL
			+ "run/run_delete.php";
	// 跑步开始统计
	public static final String URL_START_RUN = BASE_URL + "run/run_start_my.php";
	// 最近跑步历史
	public static final String URL_RECENTRUN = BASE_URL + "run/run_recently.php";
	// 跑量历史回忆
	public static final String URL_USER_RECORDE = BASE_URL
			+ "run/run_history.php";
	// 获取跑步装备新闻列表
	public static final String URL_GET_RUNNING_NEWS = BASE_URL
			+ "news/new_equip.php";
	// 获取自己选择的跑步装备新闻列表
	public static final String URL_NEWSLIST_BYID = BASE_URL
			+ "news/new_equip_list.php";
	// 添加收藏
	public static final String URL_GET_COL_NEWS = BASE_URL
			+ "news_collect/collect_insert.php";
	// 获取收藏列表
	public static final String URL_GET_COL_NEWS_LIST = BASE_URL
			+ "news_collect/collect_select.php";
	// 删除收藏
	public static final String URL_GET_DEL_COL_NEWS = BASE_URL
			+ "news_collect/collect_delete.php";

	/**
	 * 新闻轮播图片接口
	 * 
	 */
	public static final String URL_GET_BANNER = BASE_URL
			+ "news/message_pic.php";

	/**
	 * 立即报名提交页面
	 * 
	 */
	public static final String URL_SUBMIT_GAME = BASE_URL
			+ "marathon_apply/form_submit.php";

	/**
	 * 赛事banner接口
	 */
	public static final String URL_SAISHI = BASE_URL + "news/danan.php";

	/**
	 * Built on BASE_URL under marathon_apply/, the same folder as the submit, confirm, options
	 * list and order-record endpoints around it. Only the script name marathons_home.php tells it
	 * apart from them.
	 */
	public static final String URL_SAISHIBAO = BASE_URL
			+ "marathon_apply/marathons_home.php";
	/**
	 * 订单详情接口
	 */
	public static final String URL_ORDER_RECORD = BASE_URL
			+ "marathon_apply/orders_record.php";

	/**
	 * 报名确认页面
	 * 
	 */
	public static final String URL_FORM_CONFIM = BASE_URL
			+ "marathon_apply/form_confirm.php";

	/**
	 * 马拉松资料页面
	 * 
	 */
	public static final String URL_MARA_DETAIL = BASE_URL
			+ "class/match_sign_up.html?marathon_id=";

	/**
	 * 赛事报名接口
	 * 
	 */
	public static final String URL_MARATHON_LIST = BASE_URL
			+ "marathon_apply/options_list.php";
	/**
	 * 赛事首页接口
	 */
	public static final String URL_MARATHON_ACTIVITY = BASE_URL
			+ "marathon/marathon_activity.php";

	/** 广告 **/
	public static final String URL_MARA_AD = BASE_URL
			+ "advertis/advertis.php";

	/** 我的----最近 即时 爱好 等级 **/
	public static final String URL_USER_INFO = BASE_URL
			+ "personal_center/personal_display.php";

	/** 点赞操作 **/
	public static final String URL_PRAISE = BASE_URL + "praise/zan_insert.php";

	/** 讨论 **/
	public static final String URL_TALK_LIST = BASE_URL
			+ "topic/topic_select.php";
	/**
	 * Part of the topic/ group with the list, warn, delete and insert scripts. All of them resolve
	 * under BASE_URL, so they move together if the prefix changes.
	 */
	public static final String URL_GET_TALK_DETAILS = BASE_URL
			+ "topic/topic_detail.php";

	/** 举报话题 **/
	public static final String URL_TALK_REPORT = BASE_URL
			+ "topic/topic_warn.php";
	/** 删除讨论 **/
	public static final String URL_TALK_DELETE = BASE_URL
			+ "topic/topic_delect.php";
	/**
	 * Posts go to topic_insert.php here, while URL_RELEASE_RUN_TALK below targets topic_run.php in
	 * the same folder. The two are separate endpoints, not variants of one URL.
	 */
	public static final String URL_RELEASE_TALK = BASE_URL
			+ "topic/topic_insert.php";
	/** 添加跑步话题 **/
	public static final String URL_RELEASE_RUN_TALK = BASE_URL
			+ "topic/topic_run.php";
	/** 添加评论/回复评论 **/
	public static final String URL_SEND_COMMENT = BASE_URL
			+ "comment/redirect.php";
	/** 添加我的评论 **/
	public static final String URL_COMMENT = BASE_URL + "comment/content.php";
	/** 添加他人评论 **/
	public static final String URL_OTHER_PEOPLE_COMMENT = BASE_URL
			+ "comment/user_content.php";
	/** 用户注册 **/
	public static final String URL_REGISTER = BASE_URL
			+ "register_login/create_user.php";
	/** 用户验证 **/
	public static final String URL_REGISTER_CREATE = BASE_URL
			+ "register_login/create_message.php";
	/** 电话号码验证码验证登录 **/
	public static final String URL_TEL_LOGIN = BASE_URL
			+ "register_login/code_login.php";
	/** 用户登录 **/
	public static final String URL_LOGIN = BASE_URL
			+ "register_login/login.php";
	/** 获取用户基本信息 **/
	public static final String URL_USER_IMFO = BASE_URL
			+ "personal_center/personal.php";
	/** 修改用户基本信息 **/
	public static final String URL_UPDATE_USER_INFO = BASE_URL
			+ "personal_center/personal_information.php";
	/** 修改用户头像 **/
	public static final String URL_USER_PHOTO = BASE_URL
			+ "personal_center/upload_file.php";
	/** 首次获取微信登录绑定手机号码 **/
	public static final String URL_REGISTER_BIND = BASE_URL
			+ "open_authorization/phone.php";
	/** 微信登录 **/
	public static final String URL_REGISTER_OPENID = BASE_URL
			+ "open_authorization/oauth.php";
	/** 绑定第三方账号 **/
	public static final String URL_REGISTER_1_BIND = BASE_URL
			+ "open_authorization/reg_oauth.php";

	/** 绑定邮箱 **/
	public static final String URL_REGISTER_EMAIL = BASE_URL
			+ "register_login/create_email.php";

	/** 修改密码 **/
	public static final String URL_MODIfy_PWD = BASE_URL + "personal_center/update_password.php";

	/** 忘记密码 **/
	public static final String URL_FORGET_SEND_CODE = BASE_URL + "register_login/forget_pass.php";

	// 注册协议
	public static final String URL_REGISTER_RULE = BASE_URL
			+ "agreement.html";

	// 跑步等级规则
	public static final String URL_RUN_LEVEL = BASE_URL
			+ "class/my_grade.html";

	// 积分等级规则
	public static final String INTEGRAL_ABOUT = BASE_INTEGAL
			+ "about_integral/integral_about.html";

	// 马拉松赛事说明
	public static final String GAME_INTRO = "https://www.runtracker.example/api/Interface/marathon_apply/introduce.html";

	// 我的积分...简介
	public static final String INTEGRAL_URL = BASE_INTEGAL
			+ "about_integral/integral_about.html";

	// 好友分享的成绩
	public static final String URL_SHARE_LINK = BASE_URL
			+ "class/my_share.html";

	// 订单支付
	public static final String URL_ORDER_ALIPAY = "https://www.runtracker.example/api/pay/alipay-sdk-PHP-3.0.1/index.php";

	/**
	 * 积分用户相关接口
	 */
	// 签到积分
	public static final String URL_SIGN_INTEGAL = BASE_URL
			+ "sign_in/signin_credit.php";
	// 获取积分
	public static final String URL_INTEGAL_GET = BASE_INTEGAL
			+ "about_integral/acquire_integral.php";
	// 邀请好友
	public static final String URL_INTEGAL_FRIEND = BASE_INTEGAL
			+ "about_integral/invite_friend.php";
	// 用户积分签到
	public static final String URL_USER_SIGN = BASE_URL
			+ "sign_in/signin_day.php";

	/**
	 * 积分商品相关接口
	 */
	// 获取商品列表
	public static final String URL_INTEGAL_SHOP = BASE_INTEGAL
			+ "about_integral/shop_list.php";
	// 积分兑换
	public static final String URL_INTEGAL_EXCHANGE = BASE_INTEGAL
			+ "about_integral/exchange_integral.php";
	// 提交订单
	public static final String URL_INTEGAL_SUBMITORDER = BASE_INTEGAL
			+ "about_integral/order_submit.php";
	// 待支付订单
	public static final String URL_INTEGAL_READYORDER = BASE_INTEGAL
			+ "about_integral/order_ready.php";
	// 订单列表
	public static final String URL_INTEGAL_ORDERLIST = BASE_INTEGAL +
			"about_integral/order_list.php";
}
