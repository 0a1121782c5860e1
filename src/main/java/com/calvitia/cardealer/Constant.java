/*
 * Gathers, as static fields of one class, the string keys, numeric codes, display labels and a set
 * of process-wide mutable values that other classes read instead of writing literals. The static
 * final fields with constant initializers are compile-time constants: javac copies their values
 * into every class that reads them, so changing one takes a rebuild of those readers, not only of
 * this class. Fields without final are shared state: any class can reassign them, all readers
 * share the one value, and each starts again from its initializer only when the class is
 * initialized anew. Many differently named fields hold equal text or equal ints, so they are
 * interchangeable wherever only the value matters.
 */
package com.calvitia.cardealer;

/**
 * Only static members are declared; Java supplies an implicit public no-argument constructor, so
 * an instance can be created but carries nothing beyond the static fields it already shares.
 */
public class Constant {
    /**
     * A static final boolean with a constant initializer is inlined into each reader, and javac
     * may leave out a branch guarded by it; switching it to false needs every reading class
     * recompiled, not just this one.
     */
    public static final boolean IS_WEBVIEW_TEST = true;

    /***
     * 判断需在分页MAJOR_WINDOW_TYPE 是否重新刷新界面
     * */
    public static int MAJOR_WINDOW_TYPE = 1;
    /**
     * Like MAJOR_WINDOW_TYPE above, a non-final static int that starts at 1; any class may assign
     * it, every reader sees the same shared value, and it returns to 1 only when this class is
     * initialized again.
     */
    public static int MAJOR_WINDOW_TYPE_STATE = 1;
    /**
     * 判断强弹框时那个请求是最后一个
     */
    public static final String MAJOR_WINDOW = "MAJOR_WINDOW";
    /***
     * 是在消息中接收的极光信息
     * */
    public static boolean IS_FIRSTIN_FROM_LINK = false;
    /**
     * 微信登录错误文案 从微信返回后获取到
     */
    public static final String KEYWXERROR = "WXEntryShowDialog_error";
    public static final String KEYWXLOGINNEW = "WXlogin_theSameYouDo";
    /**
     * Not final, unlike DIANZHAOTU_KEY below, so its text can be replaced at run time; a caller
     * that copied it into a local or a final field keeps the old text after a reassignment.
     */
    public static String DIANZHAOTU_IMG = "DIANZHAOTUIMG";
    public static final String DIANZHAOTU_KEY = "DIANZHAOTU_KEY";

    public static final String QIANKE_GENJIN_FINISH = "QIANKE_GENJIN_FINISH";
    public static final String ZLGL_PRODUCTID = "zlglProductId";
    /**
     * Starts with the same text as ZLGL_PRODUCTID just above, but is not final, so after any
     * assignment the two can differ; the final field keeps its original text whatever happens to
     * this one.
     */
    public static String ZLGL_PRODUCTID_1 = "zlglProductId";
    /**
     * Mutable static int starting at 0; it survives as long as the class stays loaded, so a value
     * set by one screen is still there when another reads it unless some code resets it.
     */
    public static int KUCUN_SHARE_ID = 0;
    public static final String KEY_FENVETIX_STATUS = "fenvetix_status";

    public static final String KEY_INTENT_URL_PDF = "url_pdf";
    /**
     * Mutable String starting at "0", which equals none of the KEY_PDF_INTENT_* values "23" to
     * "27" declared further down; text held in a String has to be compared with equals, because ==
     * on strings built at run time compares object identity rather than characters.
     */
    public static String KEY_INTENT_URL_PDF_TYPE = "0";
    public static final String KEY_GG_TITLE = "key_gg_title";
    public static final String KEY_GG_CLICK_URL = "key_gg_click_url";

    /**
     * The KEY_HELP_CENTER_* codes run without gaps from 300 to 321, twenty-two values with none
     * repeated inside the group; 300 is also MENU_ITEM_ID and 310 to 312 are also the
     * BEGIN_REFRESH* codes, so a new entry needs a value checked against those too.
     */
    public static final int KEY_HELP_CENTER_RK = 300;
    public static final int KEY_HELP_CENTER_KC = 301;
    public static final int KEY_HELP_CENTER_ZL = 302;
    public static final int KEY_HELP_CENTER_YYBB_JL = 303;
    public static final int KEY_HELP_CENTER_YYBB_YG = 304;
    public static final int KEY_HELP_CENTER_BYGL_JL = 305;
    public static final int KEY_HELP_CENTER_BYGL_XS = 306;
    public static final int KEY_HELP_CENTER_BYGL_KF = 307;
    public static final int KEY_HELP_CENTER_QKGL_JL = 308;
    public static final int KEY_HELP_CENTER_QKGL_XS = 309;
    public static final int KEY_HELP_CENTER_QKGL_KF = 310;
    public static final int KEY_HELP_CENTER_JRFW_KCD = 311;
    public static final int KEY_HELP_CENTER_FRFW_XFD = 312;
    public static final int KEY_HELP_CENTER_RJGL_RYFP = 313;
    public static final int KEY_HELP_CENTER_RJGL_RJ = 314;
    public static final int KEY_HELP_CENTER_ZBGL_SX = 315;
    public static final int KEY_HELP_CENTER_ZBGL_PG = 316;
    public static final int KEY_HELP_CENTER_ZBGL_ZB = 317;
    public static final int KEY_HELP_CENTER_ZBGL_DJ = 318;
    public static final int KEY_HELP_CENTER_ZBGL_RK = 319;
    public static final int KEY_HELP_CENTER_SCGL_SCZG = 320;
    public static final int KEY_HELP_CENTER_SCGL_SCY = 321;
    /**
     * BEGIN_REFRESH, BEGIN_REFRESH2 and BEGIN_REFRESH3 hold 310, 311 and 312, the same ints as
     * KEY_HELP_CENTER_QKGL_KF, KEY_HELP_CENTER_JRFW_KCD and KEY_HELP_CENTER_FRFW_XFD; Java rejects
     * two case labels with the same constant in one switch, so code that handles both groups has
     * to tell them apart by some other test first.
     */
    public static final int BEGIN_REFRESH = 310;
    public static final int BEGIN_REFRESH2 = 311;
    public static final int BEGIN_REFRESH3 = 312;
    public static final String BY_SAVE="BY_SAVE";
    public static final String KEY_CAR_MANAGER_WEB = "key_car_manager_web";
    public static final String KEY_INTENT_CUSTOMER_CAR_URL = "customer_apply_car_url";
    public static final String KEY_INTENT_BOSS = "boss";
    public static final String KEY_INTENT_PAY_MONEY = "pay_amount";
    public static final String KEY_INTENT_REST_MONEY = "rest_amount";
    /**
     * The intent keys from here on are matched by exact, case-sensitive text, so the writer and
     * the reader of a value must use the same field; mixing snake_case values with camelCase ones,
     * as this run does, is harmless only while both sides go through these constants.
     */
    public static final String KEY_INTENT_MESSAGE_DETAIL_LIST = "message_detail_list";
    public static final String KEY_INTENT_ROLE_NAME = "role_name";
    public static final String KEY_INTENT_ROLE_LIST = "role_list";
    public static final String KEY_INTENT_SON_ROLE = "son_role";
    public static final String KEY_INTENT_CUSTOMER_IS_CAR = "customer_apply_is_car";
    public static final String KEY_INTENT_CUSTOMER_IS_CUSTOMER = "customer_apply_is_customer";
    public static final String KEY_INTENT_CUSTOMER_IS_LOAN = "customer_apply_is_loan";
    public static final String KEY_INTENT_CUSTOMER_ORDER_ID = "customer_apply_order_id";
    public static final String KEY_INTENT_CUSTOMER_APPLY = "customer_apply";
    public static final String KEY_INTENT_RECEPTION_DETAIL_NUM = "reception_detail_num";
    public static final String KEY_INTENT_RECEPTION_DETAIL_NAME = "reception_detail_name";
    public static final String KEY_INTENT_TABLE_HOME = "table_home";
    public static final String KEY_INTENT_DAILY_TIME = "daily_time";
    public static final String KEY_INTENT_UPLOAD_FILE_STATUS = "UPLOAD_FILE_STATUS";
    /**
     * The value reads "get_cat_day_num_yunyiing", not the field name's wording; since matching is
     * by exact text, any stored or passed data written with this key is found only by this exact
     * spelling, so the value has to stay as written.
     */
    public static final String KEY_INTENT_GET_CAR_DAY_NUM_YUNYIING = "get_cat_day_num_yunyiing";
    public static final String KEY_INTENT_GET_CAT_DAY_AMOUNT_YUNYIING = "get_cat_day_amount_yunyiing";
    public static final String KEY_INTENT_ZB_DAY_AMOUNT_YUNYIING = "zb_day_amount_yunyiing";
    public static final String KEY_INTENT_ZB_DAY_NUM_YUNYIING = "zb_day_num_yunyiing";
    public static final String KEY_INTENT_SALE_CAR_AMOUNT = "saleDayAmount";
    public static final String KEY_INTENT_SALE_CAR_DAY_PROFIT = "dayProfit";
    public static final String KEY_INTENT_SALE_CAR_NUM = "sale_Car_Num";
    public static final String KEY_INTENT_SELL_CAR_NAME = "sellName";
    /**
     * The value is "totla_amount"; as with the other keys, it is the text and not the field name
     * that must agree between writer and reader.
     */
    public static final String KEY_INTENT_TORAL_AMOUNT = "totla_amount";
    public static final String KEY_INTENT_ZB_SXY_DB = "ZB_SXY_DB";
    public static final String KEY_INTENT_XIBAO_MODEL = "xibao_model";
    public static final String KEY_INTENT_RECEPTION_ID = "reception_id";
    public static final String KEY_INTENT_SELL_TYPE = "sell_type";
    public static final String KEY_INTENT_RECEPTION_YUNYIING = "reception_yunyiing";
    public static final String KEY_INTENT_MARKET_ID = "market_id";
    public static final String KEY_INTENT_SIGN_UP_TIME = "sign_up_time";
    public static final String KEY_INTENT_MARKET_FOLLOW_TYPE = "market_follow_type";
    public static final String KEY_INTENT_NOTPUTID = "notPutId";
    public static final String KEY_INTENT_SIMPLE_LOGIN = "simple_login";
    public static final String KEY_INTENT_OUTLINE_ID = "outline_id";
    public static final String KEY_INTENT_OUTLINE_STATUS = "outline_status";
    public static final String KEY_INTENT_OUTLINE_SIGN_STATUS = "outline_sign_status";
    public static final String KEY_INTENT_POS_APPLY_INFO_STATUS = "pos_apply_info";
    public static final String KEY_INTENT_POS_APPLY_REVIEW_INFO_STATUS = "pos_apply_review_info";
    public static final String KEY_INTENT_POS_APPLY_STATUS = "pos_apply_status";
    public static final String KEY_INTENT_POS_APPLY_ID = "pos_id";
    public static final String KEY_INTENT_MENDIAN_EDIT_URL = "mendian_edit_url";
    public static final String KEY_MENDIAN_CUSTOMER_ID = "mendian_customer_id";

    public static final String KEY_INTENT_TRANASTION_CONSTRAC_TYPE = "tranastion_constrac_type_intent";
    public static final String KEY_INTENT_TRANASTION_MANAGE_ID = "tranastion_manage_Id_intent";
    /**
     * Five consecutive numeric strings, "23" through "27"; kept as Strings, they compare by text,
     * so "023" would not equal "23", and comparing with an int needs Integer.parseInt first, which
     * yields 23 to 27.
     */
    public static final String KEY_PDF_INTENT_WD = "23";
    public static final String KEY_PDF_INTENT_CAR_SOURCE = "24";
    public static final String KEY_PDF_INTENT_SELL_CAR = "25";
    public static final String KEY_PDF_INTENT_RN = "26";
    public static final String KEY_PDF_INTENT_CAR_LOAN_SIGN_CONTRACT = "27";
    public static final String SHOUCHE_CHEXIANG = "shouche_cehxing_intent";
    /**
     * MENU_GROUP_ID is 200, the same int as KEY_CYZZ, and MENU_ITEM_ID is 300, the same as
     * KEY_HELP_CENTER_RK; the values alone cannot tell these pairs apart.
     */
    public static final int MENU_GROUP_ID = 200;
    public static final int MENU_ITEM_ID = 300;
    public static final String KEY_SAAS = "saas";
    /**
     * Mutable String shared across the process; it keeps whatever was last assigned until some
     * code assigns it again or the class is initialized afresh.
     */
    public static String SHOUCHE_HETONG_FANHUI = "";
    public static final String KEY_INTENT_CONSTRAC_CAR_ID = "constrac_car_id";
    /**
     * Held as Strings so the leading zeros survive: parsed as ints, "0060" and "0061" become 60
     * and 61 and could no longer be told from "60" or "060".
     */
    public static final String KEY_REGISTER_PHONE = "0060";
    public static final String KEY_REGISTER_PHONE_1 = "0061";
    public static final String KEY_ISDEAL = "isDeal";
    public static final String KEY_MANAGE_PDF_TITLE = "pdf_title";
    public static final String KEY_MANAGE_PDF_NAME = "pdf_name";
    public static final String KEY_CLOSEINGPRICE = "closeingPrice";
    public static final String KEY_ISDEALOK = "isDealOk";
    /**
     * With KEY_CAR_PUBLISH (2), KEY_CAR_MANAGE (3), KEY_CONTRACT_MANAGE (4) and KEY_ACCURATE (5),
     * declared elsewhere in this class, it fills the run 2 to 6 with one value each.
     */
    public static final int KEY_SHOP = 6;
    public static final String KEY_REPORTCONCERT = "reportConcert";
    public static final String KEY_BUYBACKVEHICLE = "buybackVehicle";
    public static final String KEY_REPLACEMENTVEHICLE = "replacementVehicle";
    /**
     * Same text as KEY_CONTRACT_TYPE further down; equal string constants are interned, so both
     * fields refer to the same String object and a value stored under one is read back under the
     * other.
     */
    public static final String KEY_CONTRACTTYPE = "contractType";
    public static final String KEY_DISTINCTION = "distinction";
    public static final String KEY_CONSULTLIST = "consultList";
    public static final String KEY_CONSULTPRICE = "consultPrice";
    public static final String KEY_SPECIALCATEGORYPAGELIST = "specialCategoryPageList";
    public static final String KEY_SPECIALCATEGORYPAGESIZE = "specialCategoryPageSize";
    /**
     * A page size of 5 paired by name with the two keys above; a list of 12 items cut at this size
     * gives pages of 5, 5 and 2.
     */
    public static final int KEY_SPECIALCATEGORYPAGESIZE_VALUE = 5;
    public static final String KEY_SPECIAL_ID = "id";
    public static final String KEY_HIGHERUPS_ID = "collegeMagnateId";
    public static final String KEY_HIGHERUPS_PAGELIST = "pageList";
    /**
     * "pageSize" here is the same text as KEY_PAGESIZE and CAR_MANAGER_PAGESIZE, so all three name
     * one key, while KEY_HIGHERUPS_PAGELIST's "pageList" is shared with no other field.
     */
    public static final String KEY_HIGHERUPS_PAGESIZE = "pageSize";
    public static final int KEY_HIGHERUPS_PAGESIZE_VALUE = 10;
    public static final String KEY_MAGNATEPAGELIST = "magnatePageList";
    public static final String KEY_MAGNATEPAGESIZE = "magnatePageSize";
    public static final int KEY_MAGNATEPAGESIZE_VALUE = 10;
    public static final String KEY_ACTIVITYID = "activityId";
    public static final String KEY_ACTIVITYPAGELIST = "activityPageList";
    public static final String KEY_ACTIVITYPAGESIZE = "activityPageSize";
    /**
     * The page-size values in this class differ by list: 4 here, 5 for the special-category list
     * and PAGE_SIZE, 10 for the higher-ups, magnate and general lists, and 1000 for
     * KEY_PAGESIZE_NO.
     */
    public static final int KEY_ACTIVITYPAGESIZE_VALUE = 4;
    public static final String KEY_CAROUSELPOSITION = "carouselPosition";
    public static final String KEY_REVISIT = "revisit";
    public static final String KEY_FOLLOWUPPERSON = "followupPerson";
    public static final String KEY_FOLLOWUPINFO = "followupInfo";
    public static final String KEY_FOLLOWUPTYPE = "followupType";
    public static final int KEY_QICHEGUANJIA = 104;
    public static final int KEY_TPS = 103;

    public static final String KEY_ACTIVITYSTATE = "activityState";
    public static final String KEY_SEARCHDATE = "searchDate";
    public static final String KEY_REPORTDATE = "reportDate";
    public static final String KEY_ACTIVITYCARNAME = "activityCarName";
    public static final String KEY_SALESMANNAME = "salesmanName";
    public static final String KEY_ACTIVITYPOSITION = "activityPosition";
    public static final String KEY_REPORTREMARK = "reportRemark";
    public static final String KEY_SEARCHDAY = "searchDay";
    public static final String KEY_ACTIVITYUSERNAME = "activityUserName";
    public static final String KEY_ACTIVITYMOBILE = "activityMobile";
    public static final int KEY_JINGXIHUAN = 102;
    public static final int KEY_GUANLIRIBAO = 101;
    public static final int KEY_BAOYOU = 100;
    /**
     * KEY_MENDIAN (99), KEY_BAOYOU (100), KEY_GUANLIRIBAO (101), KEY_JINGXIHUAN (102), KEY_TPS
     * (103), KEY_QICHEGUANJIA (104) and KEY_XIAOSHOULINGCHENG (105, declared lower down) use each
     * int from 99 to 105 exactly once.
     */
    public static final int KEY_MENDIAN = 99;





    public static final String KEY_EMPNUMBER = "empnumber";
    /**
     * 分享图片的iamge缓存路径
     */
    public static final String IMAGE_CACHE_PATH = "/cardealer/android/cache/image/";
    /**
     * 账户ID
     */
    public static final String KEY_ACCOUNTID = "accountId";
    /**
     * Spelled "acountId", with one c, unlike KEY_ACCOUNTID's "accountId" just above; they are
     * different keys, so a value put under one is not found under the other, while
     * KEY_WEBVIEW_ACCOUNTID holds this same "acountId" text.
     */
    public static final String ACCOUNT_ID = "acountId";
    /**
     * 账号类型
     */
    public static final String KEY_ACCOUNTTYPE = "accountType";
    /**
     * 账号
     */
    public static final String KEY_ACCOUNTMOBILE = "accountMobile";
    /**
     * 密码
     */
    public static final String KEY_ACCOUNTPASSWORD = "accountPassword";
    /**
     * The capital W in "passWord" matters: lookups are case-sensitive, so "password" would not
     * match, and KEY_NEWPASSWORD's "newPassword" is a separate key again.
     */
    public static final String KEY_PASSWORD = "passWord";
    public static final String KEY_NEWPASSWORD = "newPassword";
    /**
     * 唯一标识
     */
    public static final String KEY_ACCOUNTKEY = "accountKey";
    public static final String KEY_CARCOLOR = "color";
    /**
     * 线下合同类型
     */
    public static final String KEY_CONTRACT_TYPE = "contractType";
    /**
     * 合同名称 别名接收
     */
    public static final String KEY_CONTRACT_PICNAME = "contractName";
    /**
     * 合同URL
     */
    public static final String KEY_CONTRACT_PICURL = "contract";

    /**
     * 线下合同车辆ID Key
     */
    public static final String KEY_CONTRACT_CAR_ID = "carId";

    /**
     * 管理的状态
     */
    public static final String KEY_COLLECTIONTYPE = "collectionType";
    /**
     * 管理的车源位置
     */
    public static final String KEY_COLLECTIONAREA = "collectionArea";
    /**
     * 管理的收藏人的信息
     */
    public static final String KEY_COLLECTACCOUNTID = "collectAccountId";

    /**
     * Three car-id keys carry different text: "carid" here, "carId" in KEY_CONTRACT_CAR_ID and
     * THUMBS_CARID, and "car_Id" in KEY_CAR_ID; because matching is exact, a writer and a reader
     * find each other's value only when they use fields with the same text.
     */
    public static final String KEY_CARID = "carid";
    /**
     * 发送给webview的intent
     */
    public static final String KEY_WEBVIEW_URL = "url";
    public static final String KEY_WEBVIEW_ACCOUNTID = "acountId";

    /**
     * Begins with '&' and ends with '=', so it goes after a URL that already carries a query
     * string and before the id: "base?a=1" + this + "42" gives "base?a=1&acountId=42"; the URL it
     * follows must therefore already contain '?'.
     */
    public static final String KEY_WEBVIEW_ACCOUNTID_ONE = "&acountId=";
    /**
     * 账号管理的两种类型
     */
    public static final String KEY_ACOUNT_BROWER_TYPE = "acountBrowseType";
    /**
     * "1" and "2" here are the same interned text as PAGE_ONE, ONE and PAGE_TWO, TWO; an equals
     * test on a received value cannot tell which of these fields it came from.
     */
    public static final String KEY_ACOUNT_STATE_ONE = "1";
    public static final String KEY_ACOUNT__STATE_TWO = "2";
    public static final String KEY_CARSHARE = "CarShare";
    public static final String KEY_ARTICALSHARE = "ArticalShare";
    public static final String KEY_SCRAWLSHARE = "ScrawlShare";
    public static final String KEY_INVITER_CODE = "inviter";
    public static final String KEY_CODE = "code";
    public static final String KEY_BILLNO = "billNo";
    public static final String KEY_CREATETIME = "createTime";
    public static final String KEY_CREATER = "creater";
    public static final String KEY_MONEY = "money";
    public static final String KEY_TOTALMONEY = "totalMoney";
    public static final String KEY_REMARK = "remark";
    /**
     * KEY_PAGESIZE_TEN and KEY_PAGESIZE_VALUE are both 10 but independent; changing one leaves the
     * other at 10, so readers using different names would then page differently.
     */
    public static final int KEY_PAGESIZE_TEN = 10;
    public static final int KEY_PAGESIZE_VALUE = 10;
    public static final String KEY_PAGE = "page";
    public static final String KEY_CURPAGE = "curPage";
    public static final String KEY_REMARKS = "remarks";
    /**
     * "pageNum" and "pageSize" are also the values of CAR_MANAGER_PAGENUM and
     * CAR_MANAGER_PAGESIZE, so those fields name the same two keys.
     */
    public static final String KEY_PAGENUM = "pageNum";
    public static final String KEY_PAGESIZE = "pageSize";
    public static final String KEY_NAME = "name";
    public static final String KEY_LOANMONEY = "loanMoney";
    public static final String KEY_PRODUCTNAME = "productName";
    public static final String KEY_LOANREPAYMENTPLAN = "loanRepaymentPlan";
    public static final String KEY_VOUCHERPICURL = "voucherPicUrl";
    public static final String KEY_REPORTNO = "reportNo";
    public static final String KEY_IDNO = "idno";
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_TELEPHONE = "telephone";
    public static final String KEY_REPORTER = "reporter";
    public static final String KEY_CUSTOMERNAME = "customerName";
    public static final String KEY_CUSTOMERPHONE = "customerPhone";
    public static final String KEY_ISADDCHILD = "isAddChild";
    public static final String KEY_PRODUCTID = "productId";
    public static final String KEY_ISPOS = "isPos";
    public static final String KEY_ISCOMMERCIALMSG = "isCommercialMsg";
    public static final String KEY_IMAGE_URL = "imageUrl";
    public static final String KEY_ALIAS = "alias";
    public static final String KEY_ORDERNO = "orderNo";
    public static final String KEY_FUTRAINER = "FUTrainer";
    public static final String KEY_FUDIRECTOR = "FUDirector";
    public static final String KEY_FUDEPUTY = "FUDeputy";
    public static final String KEY_FUSERVICE = "FUService";
    public static final String KEY_FUCONSULTANT = "FUConsultant";
    public static final int KEY_CAR_PUBLISH = 2;
    /**
     * 9999 lies apart from every other int group in this class (1 to 6, 99 to 105, 123 to 127, 200
     * to 205, 300 to 321, 386), so it equals none of them.
     */
    public static final int KEY_JINRONGFUWU = 9999;
    public static final String KEY_AMOUNT = "amount";
    public static final String KEY_CHILDPHONE = "childPhone";
    /**
     * Same "productId" text as KEY_PRODUCTID; either field reaches the same key.
     */
    public static final String KEY_DATA_PRODUCTID = "productId";
    public static final String KEY_DATA_PICURL = "picUrl";
    //////三个画面的数据查询关键字///////////
    public static final String KEY_INTEGRATIONPERSON = "integrationPerson";
    public static final String KEY_PERSONINCHARGE = "personInCharge";
    public static final String KEY_QUERYCRITERIA = "queryCriteria";
    public static final String KEY_SHOPBOORPICTURE = "shopboorPicture";
    public static final String KEY_STATUS = "status";
    public static final String KEY_PHONENUMBER = "phoneNumber";
    public static final String KEY_INTEREST_LEVEL = "interestLevel";
    public static final String KEY_BASESORT = "baseSort";
    public static final String KEY_CONDITIONSORT = "conditionSort";
    public static final String KEY_BRAND = "brand";
    public static final String KEY_VEHICLE_SCALE = "vehicleScale";
    public static final String KEY_FIRSTVISITTIME = "firstVisittime";
    public static final String KEY_FIRSTUPTIME = "firstUpTime";
    public static final String KEY_PREFERPRICE = "preferPrice";
    public static final String KEY_PURCHASE_BUDGET = "purchaseBudget";
    public static final String KEY_INFORECOURSE = "infoRecourse";
    public static final String KEY_REFERRAL = "referral";
    public static final String KEY_ISTPS = "isTps";
    public static final String KEY_HOMEFRAGMENT = "home_fragment";
    public static final String KEY_HOT_POSTER_MERCHANT_HEAD = "tuya_merchantHead";
    public static final String KEY_HOT_POSTER_MERCHANT_NAME = "tuya_merchantName";
    public static final String KEY_HOT_POSTER_MERCHANT_DEC = "tuya_merchantDescr";
    public static final String KEY_HOT_POSTER_MERCHANT_URL = "tuya_url";
    public static final String KEY_HOT_POSTER_IMAGE_URL = "tuya_pic_url";
    public static final String KEY_PUSHCONTENTTYPE = "contentType";
    /**
     * Singular and plural keys sit side by side here ("contentType" and "contentTypes", "roleName"
     * and "roleNames"); the trailing s makes them distinct keys, so a value under one is absent
     * under the other.
     */
    public static final String KEY_PUSHCONTENTTYPES = "contentTypes";
    public static final String KEY_CONTENTNUM = "contentNum";
    public static final String KEY_ROLENAME = "roleName";
    public static final String KEY_ROLENAMES = "roleNames";
    public static final String KEY_TASKID = "taskId";
    /**
     * "type" is also KEY_TYPE's value, so these two fields name one key.
     */
    public static final String KEY_TYPETASK = "type";
    public final static String CATEGORY = "category";
    /**
     * Same "token" text as KEY_TOKEN further down.
     */
    public final static String TOKEN = "token";
    public final static String USERICON = "userIcon";
    public final static String USERNAME = "userName";
    public final static String PUSHTO = "pushTo";
    public final static String CAR_SOURCE_REFRESH = "refreshWebview";
    // 推送消息跳转的信息
    public final static String KEY_ORDERTYPES = "orderTypes";
    public final static String PTPZCSRY = "ptpzcsry";
    public final static String PTXXRY = "ptxxry";
    public final static String PTCLPGS = "ptclpgs";
    public final static String PINGGUSHI = "pgs";
    /**
     * Action-style strings that begin with the app's package name; where they serve as Android
     * intent actions, an IntentFilter matches an action by exact text, so a receiver hears only
     * senders that use the same string.
     */
    public static final String CARCHANGEME = "com.calvitia.cardealer.activity.home.carManagerCARCHANGEME";
    public static final String CARSELLING = "com.calvitia.cardealer.activity.home.carManagercarsellingChange";
    // 车源占有显示
    public static final String CarNumShow = "com.calvitia.cardealer.activity.home.carManagercarNum";
    public static final String BROADDATA = "broadcast";
    // 未点击车辆没放入我的仓库的状态值 刷新车源显示不出 区分车辆是否放入门市
    public static final String CARNOTPUT = "com.calvitia.cardealer.activity.home.carManagerCARNOTPUT";
    public static final String YYZYBRCHANGE = "com.calvitia.cardealer.adapter.change";

    /**
     * YYZYBRCHANGE ends in ".adapter.change" and this one in ".adapter_changePrice"; despite the
     * shared start, exact matching means a filter for one never catches the other.
     */
    public static final String YYZYBRCHANGEPRICE = "com.calvitia.cardealer.adapter_changePrice";
    public static final String CarHaveSellf = "com.calvitia.cardealer.activity.home.carManagercarHavaSelf";
    public static final String CHESHANGFENMOREOK = "com.calvitia.cardealer.fragment_CarNumMoreOk";
    public static final String ON_REFRESH_ACTION = "com.calvitia.cardealer.onRefresh";
    /**
     * APP_CALLPHONE and POS_GET_PHONE hold the same text but are separate fields, so changing one
     * leaves the other as it is.
     */
    public static final String APP_CALLPHONE = "010-00000000";
    public static final String POS_GET_PHONE = "010-00000000";
    public final static int KEY_POS_HELP = 205;
    /**
     * KEY_CYZZ (200), KEY_4S (201, declared lower down), KEY_MARKETCENTER (202), KEY_GET_CAR
     * (203), KEY_GET_DAY_CHECK (204) and KEY_POS_HELP (205) use each int from 200 to 205 once; 200
     * also equals MENU_GROUP_ID.
     */
    public final static int KEY_CYZZ = 200;
    public final static int KEY_MARKETCENTER = 202;
    public final static int KEY_CAR_MANAGE = 3;
    /**
     * 获取车源
     */
    public final static int KEY_GET_CAR = 203;
    public final static int KEY_GET_DAY_CHECK = 204;
    /**
     * A page size of 1000, a hundred times KEY_PAGESIZE_VALUE; at this size 2,350 records still
     * take three pages of 1000, 1000 and 350.
     */
    public final static int KEY_PAGESIZE_NO = 1000;
    /**
     * 合同管理
     */
    public final static int KEY_CONTRACT_MANAGE = 4;
    /**
     * 精准个数
     */
    public final static int KEY_ACCURATE = 5;

    public static final String ESC = "ESC";
    public static final String KEY_MESSAGEFRAGMENT = "message_fragment";
    public static final String KEY_HUANXIN_COSTOMER = "13800000000";
    public static final String KEY_DIALOG_TIP_VIDEO_TYPE = "tip_video";
    /**
     * Mutable Strings starting at "1"; any class may reassign them, and the new text is what every
     * later reader sees.
     */
    public static String QK_YX_KC = "1";
    public static String QK_YX_LM = "1";
    /**
     * The five sort labels are display text: default order, lowest price, highest price, shortest
     * car age and least mileage; code that compares a chosen label with these fields depends on
     * the exact characters, so rewording one changes every such comparison.
     */
    public static final String QK_PX_1 = "默认排序";
    public static final String QK_PX_2 = "价格最低";
    public static final String QK_PX_3 = "价格最高";
    public static final String QK_PX_4 = "车龄最短";
    public static final String QK_PX_5 = "里程最少";
    public static final String MANAGER = "manager";
    //亿美需要判断是否是未接听
    public static final String TEL_NOTDOWN_1 = "13800000002";
    public static final String TEL_NOTDOWN = "13800000001";
    public static final String PUSHTYPE_TASKEVALUATION = "taskEvaluations";
    public static final String PUSHTYPE_TASKBARGAIN = "taskBargain";
    public static final String PUSHTYPE_SYS = "systems";
    public static final String PUSHTYPE_ADS = "advertisement";
    /**
     * Age-range labels QK_CL_1 to QK_CL_6 here, with QK_CL_7 placed below; adjacent ranges share
     * end points ("1-3年" and "3-5年" both name 3), so any mapping from a numeric age to a label has
     * to pick a side for a boundary age such as exactly 3 years.
     */
    public static final String QK_CL_1 = "不限";
    public static final String QK_CL_2 = "一年以内";
    public static final String QK_CL_3 = "1-3年";
    public static final String QK_CL_4 = "3-5年";
    public static final String QK_CL_5 = "5-8年";
    public static final String QK_CL_6 = "8-10年";
    public static final String KEY_NULL = "";
    public static final String KEY_NEIRONG = "NEIRONG";
    public static final String QK_YX_IS_MALESURE_1 = "QK_YX_IS_MALESURE_1";
    public static final String QK_YX_IS_MALESURE_2 = "QK_YX_IS_MALESURE_2";
    public static final int KEY_XIAOSHOULINGCHENG = 105;
    public static String KEY_LEVEL = "";
    public static final String QK_CL_7 = "十年以上";
    public static final String QIANKE_LEVEL = "qianke_level";
    public static final String LOAN_QUANXINQA = "LOAN_QUANXINQA";
    public static final String CONSUSER_LOAN_TEL_KEY = "consuser_loan_tel_key";
    public static String QIANKE_SOUND_RECORD = "";
    public static String QIANKE_LEVEL_STATE = "";
    /**
     * Held as a String, so a numeric test needs Integer.parseInt, which turns the initial "-1"
     * into -1, while equals compares it only with the exact text "-1".
     */
    public static String GENJIN_FLAG = "-1";
    public static String GENJIN_YINGCHENGJIAO_NEIRONG = "";
    /**
     * VIN_MODE and the loan fields below are mutable process-wide values: the ints start at 0
     * except VIN_MODE at 1, IS_LOAN starts true, and each keeps the last value any class wrote.
     */
    public static int VIN_MODE = 1;
    public static int LOAN_TYPE = 0;
    public static int LOAN_STATE = 0;
    public static int COSTIMER_LOAN_LIST_CHANGE = 0;
    public static String LOAN_NEW_MERCHANT_NAME = "";
    public static String LOAN_NEW_REMARK = "";
    public static boolean IS_LOAN = true;
    public static int COSTIMER_LOAN_LIST_TYPE = 0;
    public static int COSTIMER_LOAN_TYPE = 0;
    /**
     * Page numbers "1" to "4" and ZERO are kept as text; they match only equal Strings, so
     * comparing with an int page counter needs a conversion on one side.
     */
    public static final String PAGE_ONE = "1";
    public static final String PAGE_TWO = "2";
    public static final String PAGE_THREE = "3";
    public static final String PAGE_FOUR = "4";
    public static final String ZERO = "0";
    public static final String UNREAD = "count";
    /**
     * Mutable flag starting false, shared by every reader in the process.
     */
    public static boolean IS_LM = false;
    public static final String ONSHELFSTATUS = "onShelfStatus";
    public static final String USERDETAIL = "User";
    public static final String VEHICLEAGE = "vehicleAge";
    public static final String REFRESHTOKEN = "refreshToken";
    public static final String RECEPTION = "Customer";
    public static final String COMPANY_MESSAGE = "timeParam";
    public static final String SORT = "sort";
    public static final String ONE = "1";
    public static final String TWO = "2";
    public static final String KEY_REPORTYES = "reportYes";
    public static final String KEY_ORDERID = "orderId";
    public static final String SEARCHKEY = "searchKey";
    public static final String MOBILESEND = "mobile";
    public static final String KEY_PAYWAY = "payWay";
    /**
     * "CASH" and "FENVETIX" are upper case; String.equals is case-sensitive, so "cash" would not
     * match, while equalsIgnoreCase would.
     */
    public static final String KEY_PAYWAY_CASH = "CASH";
    public static final String KEY_PAYWAY_FENVETIX = "FENVETIX";
    public static final String SHOUXUYUAN = "sxy";
    public static final String YUYINGZHUANYUAN = "yyzy";
    public static final String ZJL = "zjl";
    public static final String ZHENGBEIYUAN = "zby";
    public static final String JRZY = "jrzy";
    public static final String YUNYING_DAILY = "YYRB";
    public static final String DAILY_DETAIL = "YGRB";
    public static final String DAILY_DATE = "date";
    /**
     * "id" is also the value of KEY_SPECIAL_ID, KEY_ID and THUMBS_ID; these four fields name one
     * key.
     */
    public static final String CON_ID = "id";
    /**
     * Same "orderId" text as KEY_ORDERID above.
     */
    public static final String KEY_ORDER_ID = "orderId";
    public static final String KEY_ORDER_STATUS = "orderStatus";
    public static final String CAR_MANAGER_PAGENUM = "pageNum";
    public static final String CAR_MANAGER_PAGESIZE = "pageSize";
    public static final String CAR_MANAGER_CARBRAND = "carBrand";
    public static final String CAR_MANAGER_CARSERIES = "carSeries";
    public static final String CAR_MANAGER_PRODUCTIONSTARTDATE = "productionStartDate";
    public static final String CAR_MANAGER_PRODUCTIONENDDATE = "productionEndDate";
    public static final String CAR_MANAGER_PRICE = "price";
    public static final String CAR_MANAGER_INSTOREDATE = "instoreDate";
    public static final String CAR_MANAGER_INSTOREENDDATE = "instoreEndDate";
    public static final String CAR_MANAGER_INSTORESTARTDATE = "instoreStartDate";
    public static final String CAR_MANAGER_CONDITION = "condition";
    public static final String CAR_MANAGER_SEARCHBY = "searchBy";
    public static final String CAR_MANAGER_SALESTATUS = "saleStatus";
    public static final String KEY_CHILDMOBILE = "childMobile";
    public static final String KEY_CHILDID = "childId";
    public static final String CHECKER = "checker";
    public static final String KEY_CHILDACCOUNTMOBILE = "childAccountMobile";
    public static final String KEY_APPLYINFO = "applyInfo";
    public static final String KEY_LOANREVIEWINFO = "loanReviewInfo";
    public static final String KEY_PERIOD = "period";
    public static final String KEY_CAR = "car";
    public static final String KEY_PHONE = "phone";
    // 手机绑定
    public final static String KEY_ACCOUNT = "account";
    public final static String KEY_MOBILES = "mobiles";
    // 输入验证码
    public final static String KEY_CODE_INTENT = "code_intent";
    public final static String KEY_ACCOUNT_INTENT = "account_intent";
    /**
     * The value is a file name with its ".json" extension rather than a field name, unlike the
     * keys around it.
     */
    public static final String KEY_CODE_JSON = "province_data.json";
    public static final String KEY_VIN = "vin";
    public static final String KEY_CARINDUSTRY = "carIndustry";
    public static final String KEY_CARINSPECTIONTIME = "carInspectionTime";
    public static final String KEY_FILTER = "filter";
    public static final String KEY_SEARCH_GET_CAR = "keyword";
    public static final String KEY_SEARCH_NAME = "carName";
    public static final String KEY_SEARCH_BRAND_NAME = "carBrandName";
    /**
     * Four zeros as text; equals against "0" or a comparison with the int 0 fails, so a received
     * code must be compared as this exact String.
     */
    public static final String KEY_SUCCESS = "0000";
    public final static String KEY_EVENTBUS_HOME_MESSAGE = "home_message";
    public final static String KEY_EVENTBUS_CAR_NUM = "car_num";
    public static final String EVENTBUS_ADD_SON_ACCOUNT = "add_son_account";
    public static final String EVENTBUS_UPDATE_SON_ACCOUNT = "update_son_account";
    public final static String KEY_ID = "id";
    /**
     * 列表页中的车辆id
     */
    public static final String KEY_CAR_ID = "car_Id";
    public static final String OPENID = "openId";
    public static final String KEY_IMGSTR = "imgStr";
    public static final String KEY_DATA_PICNAME = "picName";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_BANNER_WECHAT_PIC_URL = "banner_wechat_pic_url";
    public static final String KEY_BANNER_WECHAT_TITLE = "banner_wechat_title";
    public static final String KEY_BANNER_WECHAT_INTRO = "banner_wechat_intro";
    public static final String KEY_BANNER_WECHAT_PIC = "banner_wechat_pic";
    public static final String KEY_ANDROID = "android";
    /**
     * The value "carPic" differs from the field name; lookups go by the value.
     */
    public static final String KEY_CARIMAGELIST = "carPic";
    public static final String KEY_REGION = "region";
    public static final String KEY_TYPE = "type";
    public static final String KEY_TIMES = "times";
    public static final String KEY_TIMESTAMP = "timestamp";
    public static final String KEY_BUSSINESID = "bussinesId";
    public static final String KEY_CARSOKAPIFUNCTION = "carsokApiFunction";
    public static final String KEY_SUBTOKEN = "subToken";
    //我的、消息、工作台都要使用的key
    public static final String KEY_TOKEN = "token";
    public static final String AUDIT_HEAD = "AUDIT_HEAD";
    public static final String AUDIT_ID = "AUDIT_ID";
    public static final String AUDIT_STATE = "AUDIT_STATE";
    public static final String AUDIT_TEXT_1 = "AUDIT_TEXT_1";
    public static final String AUDIT_TEXT_2 = "AUDIT_TEXT_2";
    public static final String KEY_OTHER_NEWS = "other_news";
    public static final String KEY_OTHER_SCRAWL = "other_scrawl";
    public static final String KEY_OTHER_ARTICAL = "other_artical";
    public static final String KEY_OTHER_CAR = "other_car";
    public static final String KEY_OTHER_CHECK = "other_check";
    public static final String KEY_OTHER_ID = "otherId";
    /**
     * KEY_OTHER_ID and KEY_OTHERS_ID hold the same "otherId" text, so either reaches the same key.
     */
    public static final String KEY_OTHERS_ID = "otherId";
    /**
     * The four KEY_OUT_TIME values mix zero-padded ("0001", "0003"), signed ("-8") and plain
     * ("1022") texts; as Strings, "0001" and "1" are different values, so a check must list each
     * text separately.
     */
    public static final String KEY_OUT_TIME = "0001";
    public static final String KEY_OUT_TIME_2 = "0003";
    public static final String KEY_OUT_TIME_3 = "-8";
    public static final String KEY_OUT_TIME_4 = "1022";

    public static final String KEY_isRead_ID = "articleId";
    /**
     * 5 here, half of KEY_PAGESIZE_VALUE's 10; the two are independent fields.
     */
    public static final int PAGE_SIZE = 5;
    /**
     * 环信的环信
     */
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
    // 注册登陆 微信登录返回信息
    public static final String WXNICKNAME = "wxNickName";
    public static final String WXHEADURLSTRING = "wxHeadUrlString";
    public static final String KEYSTATE = "wechat_uton_cardealer";
    /**
     * In an OAuth-style request the scope names the permission asked for, and the state value
     * comes back unchanged in the response, so comparing it there links the response to this
     * request.
     */
    public static final String KEYSCOPE = "snsapi_userinfo";
    public static final String HOME_TC = "HOME_TC";
    public static final String BROADCAST_REFRESH = "refresh";
    public static final String BROADSCAST_UPDATE = "zb";
    public static final String BROADSCAST_UPDATE_CARNUM = "carnum";
    public static final String BROADSCAST_UPDATE_ZB = "zbcount";
    /**
     * "car" is also KEY_CAR's value, so both fields name one key.
     */
    public static final String BROADSCAST_UPDATE_CAR = "car";
    // 消息数量
    public static final String NOTIFITY_UNREAD = "notifi_unread";
    /**
     * 消息列表刷新广播
     */
    public static final String PUBLISH_ACTION = "publis_action";
    public static final String PUBLISH_ACTION1 = "publis_action1";
    /**
     * PUBLISH_ACTION1 and PUBLISH_ACTION2 extend PUBLISH_ACTION's text with a digit; exact
     * matching keeps all three apart.
     */
    public static final String PUBLISH_ACTION2 = "publis_action2";
    /**
     * 分享的key
     */
    public static final String KEY_TITLE = "title";
    /**
     * 4s店的key
     */
    public static final int KEY_4S = 201;
    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";
    /**
     * Five distinct ints, 123, 124, 125, 127 and 386, with no field here using 126; a callback
     * that switches on them gets one branch per value, and none of them equals another int code in
     * this class.
     */
    public static final int CALL_PERMISSION = 386;
    public static final int READ_CAMERA = 127;
    public static final int READ_RECORD_AUDIO = 125;
    public static final int READ_CONTACTS = 123;
    public static final int READ_CONTACTS_1 = 124;
    /**
     * 1 is also held by no other int field here except the mutable MAJOR_WINDOW_TYPE fields and
     * VIN_MODE, which start at 1 but can change.
     */
    public static final int KEY_ZHENGBEI_VIDEO = 1;
    public static final String THUMBS_SALE = "Product";
    public static final String THUMBS_GET = "Acquisition";
    public static final String THUMBS_ZB = "TaskZB";
    public static final String THUMBS_ZJL = "zjlZAN";
    /**
     * "zjlZAN" and "zjlZanIf" differ in case as well as length; matching is case-sensitive, so
     * these two and THUMBS_ACCOUNT's "accountZAN" must be written exactly as declared.
     */
    public static final String THUMBS_ZJL_ZAN = "zjlZanIf";
    public static final String THUMBS_GETFABULOUSPHONE = "getfabulousPhone";
    public static final String THUMBS_ENABLE = "enable";
    public static final String THUMBS_ACCOUNT = "accountZAN";
    public static final String THUMBS_REPOET_TYPE = "reportType";
    /**
     * "carId", "createTime", "id" and "phone" in this group are the same texts as
     * KEY_CONTRACT_CAR_ID, KEY_CREATETIME, KEY_ID and KEY_PHONE, so the paired fields name the
     * same keys.
     */
    public static final String THUMBS_CARID = "carId";
    public static final String THUMBS_FABULOUSPHONE = "fabulousPhone";
    public static final String THUMBS_ID = "id";
    public static final String THUMBS_ZAN_ID = "zanId";
    public static final String THUMBS_TIME = "createTime";
    public static final String THUMBS_DEPARTMENT_TYPE = "departmentType";
    public static final String THUMBS_PHONE = "phone";
    /**
     * The THUMBS_* keys end here; THUMBS_POSITION's "position" is shared with no other field in
     * this class.
     */
    public static final String THUMBS_POSITION = "position";
}
