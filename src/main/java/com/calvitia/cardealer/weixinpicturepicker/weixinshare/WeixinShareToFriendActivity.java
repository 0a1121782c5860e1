/*
 * Inherits all of WeixinShareActivity's behavior but sends the images to a friend instead of the
 * timeline.
 */
package com.calvitia.cardealer.weixinpicturepicker.weixinshare;

/**
 * RN 分享图片给微信好友：dataToWeixin 为图片地址，shareData 为描述
 */
public class WeixinShareToFriendActivity extends WeixinShareActivity {

    @Override
    protected boolean timeline() {
        return false;
    }
}
