/*
 * Opens the same layout as UpLoadImageActivity and passes its dataToWeixin and shareData extras to
 * the shared download-and-share routine. Whether the share goes to the timeline or to a friend is
 * chosen by timeline(), which subclasses override.
 */
package com.calvitia.cardealer.weixinpicturepicker.weixinshare;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.weixinpicturepicker.UpLoadImageActivity;

/**
 * RN 分享图片到朋友圈：dataToWeixin 为图片地址，shareData 为描述
 */
public class WeixinShareActivity extends BaseActivity {

    @Override
    public int setLayout() {
        return R.layout.activity_up_load_image;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.share_weixin_title));
    }

    @Override
    public void initData() {
        // The URLs come from a String array extra; if it is missing, shareImages gets null and
        // closes with the no-picture toast.
        UpLoadImageActivity.shareImages(this, getIntent().getStringArrayExtra("dataToWeixin"), getIntent().getStringExtra("shareData"), timeline());
    }

    /** true: 朋友圈；false: 微信好友 */
    protected boolean timeline() {
        // The base class always shares to the timeline.
        return true;
    }
}
