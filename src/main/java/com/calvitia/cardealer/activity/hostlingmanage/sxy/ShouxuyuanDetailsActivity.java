/*
 * Shows a read-only detail screen for one task requested with roleName sxy. The screen lists the
 * source channel, informant and owner fields, car name and number, key count, remark and four
 * images. initView binds the plain views by id, initData builds the request body and calls
 * refreshData, and the network callback fills the views in one pass. The VIN view is bound
 * separately through ShouxuyuanDetailsActivity_ViewBinding, started from onCreate. A failed
 * request closes the screen.
 */
package com.calvitia.cardealer.activity.hostlingmanage.sxy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.model.hostlingmanage.sxy.DetailsBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;

import java.util.HashMap;
import java.util.Map;

public class ShouxuyuanDetailsActivity extends BaseActivity {

    private TextView source;
    private TextView infoName;
    private TextView infoNum;
    private TextView carName;
    private TextView carNum;
    private TextView keys;
    private TextView comment;
    private ImageView iv1;
    private ImageView iv2;
    private ImageView iv3;
    private ImageView iv4;
    private LinearLayout llName, llNum;
    private TextView selfName;
    private TextView selfNum;

    private TextView messageNameView, messagePhoneView;

    private String id;

    /**
     * Package-private so ShouxuyuanDetailsActivity_ViewBinding can assign it directly.
     */
    @BindView(R.id.tv_zhengbei_selfVin)
    TextView tvZhengbeiSelfVin;

    /**
     * 初始化布局
     *
     * @return
     */
    @Override
    public int setLayout() {
        return R.layout.activity_zhengbei_details;
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        source = (TextView) bindView(R.id.tv_zhengbei_details_source);
        infoName = (TextView) bindView(R.id.tv_zhengbei_details_infoName);
        infoNum = (TextView) bindView(R.id.tv_zhengbei_details_infoNum);
        carName = (TextView) bindView(R.id.tv_zhengbei_details_carName);
        carNum = (TextView) bindView(R.id.tv_zhengbei_details_carNum);
        keys = (TextView) bindView(R.id.tv_zhengbei_details_keys);
        comment = (TextView) bindView(R.id.tv_zhengbei_details_comment);
        iv1 = (ImageView) bindView(R.id.iv_zhengbei_details_iv1);
        iv2 = (ImageView) bindView(R.id.iv_zhengbei_details_iv2);
        iv3 = (ImageView) bindView(R.id.iv_zhengbei_details_iv3);
        iv4 = (ImageView) bindView(R.id.iv_zhengbei_details_iv4);

        llName = (LinearLayout) bindView(R.id.ll_name);
        llNum = (LinearLayout) bindView(R.id.ll_num);

        selfName = (TextView) bindView(R.id.tv_zhengbei_selfName);
        selfNum = (TextView) bindView(R.id.tv_zhengbei_selfNum);
        messageNameView = (TextView) bindView(R.id.message_name_view);
        messagePhoneView = (TextView) bindView(R.id.message_phone_view);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        setTitle(getResources().getString(R.string.zhengbei_details_page));
        Intent intent = getIntent();
        // The int extra becomes the text sent as taskid, e.g. 42 gives "42", and a missing extra
        // gives "-1".
        id = intent.getIntExtra("id", -1) + "";

        Map<String, String> body = new HashMap<>();
        body.put("taskid", id);
        body.put("roleName", "sxy");

        refreshData(body);
    }

    public void refreshData(final Map body) {
        // Same endpoint as the pgs screen, but the response is typed as DetailsBean and the body
        // carries roleName sxy.
        NewNetTool.getInstance().startRequest(this, true, "/hasDoTaskInfo.do", body, DetailsBean.class, new NewCallBack<DetailsBean>() {

            @Override
            public void onSuccess(DetailsBean response) {
                String vin = response.getData().getVin();
                tvZhengbeiSelfVin.setText(vin);
                // infoSource selects the source label and whether the informant rows show. Only
                // code 2 makes llName, llNum and the two message views visible and fills them;
                // codes 1 and 3 to 6 hide them.
                if (response.getData().getTaskInfo().getInfoSource() == 1) {//自到店
                    source.setText(getResources().getString(R.string.zhengbei_zidaodian));
                    llName.setVisibility(View.GONE);
                    llNum.setVisibility(View.GONE);
                    messageNameView.setVisibility(View.GONE);
                    messagePhoneView.setVisibility(View.GONE);
                } else if (response.getData().getTaskInfo().getInfoSource() == 2) {//信息员介绍
                    source.setText(getResources().getString(R.string.zhengbei_xinxiyuanjieshao));
                    llName.setVisibility(View.VISIBLE);
                    llNum.setVisibility(View.VISIBLE);
                    messageNameView.setVisibility(View.VISIBLE);
                    messagePhoneView.setVisibility(View.VISIBLE);
                    infoName.setText(response.getData().getTaskInfo().getInfoName());
                    infoNum.setText(response.getData().getTaskInfo().getInfoMobile());
                } else if (response.getData().getTaskInfo().getInfoSource() == 3) {//拍卖
                    source.setText("拍卖");
                    llName.setVisibility(View.GONE);
                    llNum.setVisibility(View.GONE);
                    messageNameView.setVisibility(View.GONE);
                    messagePhoneView.setVisibility(View.GONE);
                } else if (response.getData().getTaskInfo().getInfoSource() == 4) {//置换
                    source.setText("置换");
                    llName.setVisibility(View.GONE);
                    llNum.setVisibility(View.GONE);
                    messageNameView.setVisibility(View.GONE);
                    messagePhoneView.setVisibility(View.GONE);
                } else if (response.getData().getTaskInfo().getInfoSource() == 5) {//转介绍
                    source.setText("转介绍");
                    llName.setVisibility(View.GONE);
                    llNum.setVisibility(View.GONE);
                    messageNameView.setVisibility(View.GONE);
                    messagePhoneView.setVisibility(View.GONE);
                } else if (response.getData().getTaskInfo().getInfoSource() == 6) {//网上平台
                    source.setText("网上平台");
                    llName.setVisibility(View.GONE);
                    llNum.setVisibility(View.GONE);
                    messageNameView.setVisibility(View.GONE);
                    messagePhoneView.setVisibility(View.GONE);
                } else {//其他渠道
                    // Any other code, e.g. 0 or 7, shows the other-channel resource string and
                    // leaves the four informant views with whatever visibility they already have.
                    source.setText(getResources().getString(R.string.zhengbei_qitaqudao));
                }
                carName.setText(response.getData().getCarName());
                carNum.setText(response.getData().getCarNum());
                // Appending an empty string turns the count into text, so a numeric value is shown
                // as digits instead of being taken by setText as a resource id.
                keys.setText(response.getData().getTaskInfo().getKeysNum() + "");
                selfName.setText(response.getData().getTaskInfo().getSelfName());
                selfNum.setText(response.getData().getTaskInfo().getSelfMobile());
                // A remark equal to the empty string is replaced by the placeholder 无; any other
                // remark is shown as is.
                if (response.getData().getRemark().equals("")) {
                    comment.setText("无");
                } else {
                    comment.setText(response.getData().getRemark());
                }
                // The images load in fixed order: the arc path into iv1, the dl path into iv2, the
                // policy path into iv3 and the idcard path into iv4.
                GlideUtil.showImg(ShouxuyuanDetailsActivity.this, response.getData().getTaskInfo().getArcPath(), iv1);
                GlideUtil.showImg(ShouxuyuanDetailsActivity.this, response.getData().getTaskInfo().getDlPath(), iv2);
                GlideUtil.showImg(ShouxuyuanDetailsActivity.this, response.getData().getTaskInfo().getPolicyPath(), iv3);
                GlideUtil.showImg(ShouxuyuanDetailsActivity.this, response.getData().getTaskInfo().getIdcardPath(), iv4);
            }

            @Override
            public void onError(Throwable e) {
                // Closes the screen on a request failure, so a failed load does not leave an
                // unfilled detail screen open.
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds tvZhengbeiSelfVin through ShouxuyuanDetailsActivity_ViewBinding. This runs after
        // super.onCreate because the lookup searches the activity's current window content.
        ButterKnife.bind(this);
    }
}
