package com.bin.fzh.data;

import android.os.Environment;

import com.bin.fzh.R;

/**
 * Paths, server addresses and shared codes. Every address is built from one base, read from the
 * system property fzh.server (default http://127.0.0.1:8080).
 */
public class SystemConst {

    /** 服务器地址, no trailing "/". */
    public static final String MIAN_URL = System.getProperty("fzh.server", "http://127.0.0.1:8080");
    /** 文件地址: relative media paths from the server (audio, images, video, pages, apk) follow it. */
    public static final String MP3_URL = MIAN_URL + "/";

    // 首页
    public static final String INDEX_BENNER_URL = MIAN_URL + "/api/banner";
    public static final String VER_SION_URL = MIAN_URL + "/api/version";
    /**
     * Requested with no parameters; EveryDayFragment fetches the day's sentence from it.
     */
    public static final String EVERY_DAY_URL = MIAN_URL + "/api/everyday";
    /**
     * HotSearchFragment requests this with no parameters and reads the reply as hot words.
     */
    public static final String HOT_SEARCH_URL = MIAN_URL + "/api/hotsearch";
    public static final String CATEGORY_URL = MIAN_URL + "/api/scene/category";
    /** %s: first category id. */
    public static final String SECOND_CATEGORY_URL = MIAN_URL + "/api/scene/second?id=%s";
    /** second category id, page size, page index (from 0), type. */
    public static final String SCENE_DAILOG_URL = MIAN_URL + "/api/scene/dialog?csid=%s&pagesize=%d&pageindex=%d&type=%d";
    /** page size, page index (from 1), type. */
    public static final String INTERST_URL2 = MIAN_URL + "/api/interest?pagesize=%d&pageindex=%d&type=%d";

    // 字典
    public static final String DCYIONARY_URL = MIAN_URL + "/api/dictionary";

    // 资讯
    public static final String INDUSTRY_INFO_TYPELIST_URL = MIAN_URL + "/api/info/types";
    public static final String INDUSTRY_INFO_BANNER_URL = MIAN_URL + "/api/info/banner";
    public static final String INDUSTRY_INFO_LIST_URL = MIAN_URL + "/api/info/list";
    public static final String INDUSTRY_INFO_DETAIL_URL = MIAN_URL + "/api/info/detail";
    public static final String SHARE_SCORE_URL = MIAN_URL + "/api/share/score";

    // 收藏
    public static final String COLLECT_INFO_OR_SHOP_URL = MIAN_URL + "/api/collect/add";
    public static final String COLLECT_DEL_OR_CLEAR_URL = MIAN_URL + "/api/collect/delete";
    public static final String COLLECT_LIST_URL = MIAN_URL + "/api/collect/list";

    // 用户
    public static final String LOGIN_USER_URL = MIAN_URL + "/api/user/login";
    public static final String THIRD_LOGIN_URL = MIAN_URL + "/api/user/thirdlogin";
    /** 图片验证码 */
    public static final String LOGIN_FORGET_GET_VCODE_URL = MIAN_URL + "/api/user/captcha";
    /** 短信验证码 */
    public static final String LOGIN_AND_FORGET_GET_VCODE_URL = MIAN_URL + "/api/user/smscode";
    public static final String CHECKOUT_VCODE_URL = MIAN_URL + "/api/user/checkcode";
    public static final String REGIST_URL = MIAN_URL + "/api/user/register";
    public static final String FOUND_PWD_URL = MIAN_URL + "/api/user/foundpwd";
    public static final String CHANGE_PWD_URL = MIAN_URL + "/api/user/changepwd";
    public static final String MODIFY_NAME_QQ_URL = MIAN_URL + "/api/user/modify";
    public static final String MODIFY_REGION_URL = MIAN_URL + "/api/user/region";
    public static final String UPLOAD_HEAD_URL = MIAN_URL + "/api/user/avatar";

    // 设置
    public static final String USEHELP_URL = MIAN_URL + "/api/help";
    public static final String YJ_FEED_BACK_URL1 = MIAN_URL + "/api/feedback";

    // 本地文件
    private static final String SD_DIR = Environment.getExternalStorageDirectory().getPath();
    /** Relative to external storage, as the image loader takes it; CacheUtils resolves it the same way. */
    public static final String IMAGE_CACHE = "fuzhouhua/imagecache";
    /**
     * Has no leading or trailing "/", so joining it to a root needs a separator.
     */
    public static final String CACHE_DIR = "fuzhouhua/cache";
    /** Directory of cached audio, ending in "/". */
    public static final String MP3_FILE = SD_DIR + "/fuzhouhua/mp3/";
    /** The app's data directory; the system property fzh.data points it elsewhere off the device. */
    private static final String DATA_DIR = System.getProperty("fzh.data", "/data/data/com.bin.fzh");
    /**
     * Has no trailing "/", so the database file is DATABASE_PATH + "/" + DATABASE_FILENAME, which
     * by default is /data/data/com.bin.fzh/databases/learnwordinfos.db.
     */
    public static final String DATABASE_PATH = DATA_DIR + "/databases";
    public static final String DATABASE_FILENAME = "learnwordinfos.db";

    // 图片占位
    public static final int LOADING_IMG = R.drawable.pictures_no;
    /**
     * The loading, empty and failed images share one drawable, so an image slot looks the same in
     * all three states.
     */
    public static final int EMPTY_IMG = R.drawable.pictures_no;
    public static final int FAILED_IMG = R.drawable.pictures_no;

    // 修改资料的返回码
    public static final int CHANGE_QQ = 31;
    /**
     * The two codes must differ so that the screen receiving the result can tell a QQ edit (31)
     * from a name edit (32).
     */
    public static final int CHANGE_NAME = 32;
}
