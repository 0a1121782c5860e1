/*
 * Shared constants for the loan screens: request and result codes for started activities, message
 * codes for image decoding and uploading, string keys for Intent extras, and two non-final static
 * flags that any code can change at runtime. Request codes fall between 33 and 37, result codes
 * between 49 and 52, and the card, decode and upload codes between 65 and 71. No two integer codes
 * here share a value, so any of them can be compared in one handler.
 */
package com.calvitia.cardealer.activity.carloan.global;

public class BankingConstants {

    public static final int REQUEST_FOR_IMAGES_URI = 33;//请求多张相片
    public static final int REQUEST_CAMERA = 34;//请求图片上传状态
    public static final int REQUEST_CARD_STATE = 35;//请求银行卡状态
    public static final int REQUEST_CODE_SCAN = 37;//扫码请求
    /**
     * Placed with the request codes but not in their order: 36 lies between the camera or
     * card-state codes and the scan code.
     */
    public static final int REQUEST_TPYE_BIND_CARD_SUCCESS = 36; //绑定成功

    public static final int RESULT_CANCEL = 49;              //取消
    public static final int RESULT_COMPLETE = 50;            //完成
    public static final int RESULT_SCAN_COMPLETE = 51;            //完成扫码
    public static final int RESULT_VIDEO_COMPLETE = 52;//活认结束

    /**
     * Sits between the two decode codes in value, and unlike the codes around it has no comment
     * saying what it marks.
     */
    public static final int SUCCESS_TYPE_CARD = 66;
    public static final int DECODE_COMPLETE = 65;//图片解码
    public static final int DECODE_FAILED = 67;//解码失败


    //图片操作
    public static final int UPLOAD_FAILED = 68;//上传失败
    public static final int UPLOAD_SUCCESS = 69;//上传成功
    public static final int UPLOAD_CANCLED = 70;//上传取消
    /**
     * Distinct from DECODE_COMPLETE (65), so a handler must check both if it treats either one as
     * a finished decode.
     */
    public static final int DECODE_PASS = 71;//解码完成

    //Intent Key
    public static final String INTENT_FROM_POS = "FromPosition";//打开某个Activity带过的参数Key
    /**
     * A second starting-position key, so one Intent can carry two positions without one
     * overwriting the other.
     */
    public static final String INTENT_FROM_POS2 = "FromPosition2";//打开某个Activity带过的参数Key

    public static final String INTENT_IMG_COUNT_LIMIT = "ImgCountLimit";//可预览传过来的图片限定数量
    /**
     * Carries a flag that lets the next step be taken with no pictures selected.
     */
    public static final String INTENT_NONE_PICS_CAN_FINISH = "NonePicsCanFinish";//可无图进行下一步
    public static final String INTENT_GET_IMAGE_LIST = "GetImageList";//获取图片地址
    public static final String INTENT_CARD_TYPE = "BankCardType";//绑定用卡类型
    public static final String INTENT_CONTENT_DATA = "GetContentData";//扫码信息

    public static final String INTENT_UPLOAD_TITLE = "Title";//拍摄时带入Title
    public static final String INTENT_UPLOAD_TITLE_SHOW = "titleShow";//拍摄时带入Title展示内容
    public static final String INTENT_UPLOAD_TITLE_EDIT = "titleEdit";//文件上传时的上传Title
    public static final String INTENT_UPLOAD_IMAGE_TITLE_CUS = "UploadImageTitleCus";//图片上传自定义Title集合

    public static final String INTENT_SUCCESS_TYPE = "SuccessType";//请求类型


    //APP信息
    public static final String VER = "1.0";
    /**
     * The key's text is the same as its constant name.
     */
    public static final String IS_ROLLBACK = "IS_ROLLBACK";
    //消费贷是否可用
    public static boolean ConsumerLoanEnable = true;

    /**超级测试模式提示文字**/
  public static final String IM_SUPER_TESTER = "已开启超级测试模式，可以";

    /**是否开启超级测试模式**/
    public static boolean IS_SUPER_TESTER = false;
}
