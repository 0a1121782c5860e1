/*
 * Shows the attachment photos of one car. The product id and header image path come from the
 * launching Intent. When the id is present, the capital record for that id is fetched and used to
 * fill the car header and seven photo categories, six of which also show a photo count. Tapping a
 * thumbnail opens CarImageAty with that category's list, and a missing id or a failed request
 * shows a toast and closes the screen.
 */
package com.calvitia.cardealer.activity.carloan;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.bean.schedule.CapitalDetailsBean;
import com.calvitia.cardealer.activity.carloan.global.GlobalBankingDispatcher;
import com.calvitia.cardealer.activity.home.carManager.CarImageAty;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Create desc：附件信息
 */
public class ShowCapitalDetailsIIActivity extends BaseActivity {

    /**
     * Product id as text from the "productId" extra, sent unchanged as the request parameter. Null
     * means the extra was absent, in which case no request is made.
     */
    private String mProductId;
    /**
     * Header image path from the "picHead" extra. It is read before the request starts but loaded
     * only once a response with a capital record arrives.
     */
    private String picHead;

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        setTitle("附件信息");
        initDefaultContent();
    }

    /**
     * Create desc：加载数据
     */
    private void refreshData() {
        HashMap<String, String> tempData = new HashMap<>();
        tempData.put("productId", mProductId);
        // The shared NewNetTool instance sends the request and parses the reply into
        // CapitalDetailsBean for the callback below.
        NewNetTool.getInstance().startRequest(
                this,
                true,
                "http://backend.example/dealer/carMessage/getCarCapital",
                tempData,
                CapitalDetailsBean.class,
                new NewCallBack<CapitalDetailsBean>() {
                    @Override
                    public void onSuccess(CapitalDetailsBean response) {
                        // Any exception while reading the response, such as a null data object or
                        // a null photo list, is caught and only shows the network-error toast.
                        // Views already filled keep their new content.
                        try {
                            // The header line joins model, brand and type with single spaces, and
                            // each null part becomes an empty string. For example, model "A",
                            // brand null and type "B" gives "A  B", with two spaces.
                            if (response.getData().getCarCapital() != null) {
                                ((TextView) findViewById(R.id.already_productName_tv)).setText((response.getData().getCarCapital().getC_model() != null ? response.getData().getCarCapital().getC_model() : "") + " " +
                                        (response.getData().getCarCapital().getC_brand() != null ? response.getData().getCarCapital().getC_brand() : "") + " " +
                                        (response.getData().getCarCapital().getC_type() != null ? response.getData().getCarCapital().getC_type() : ""));
                                ((TextView) findViewById(R.id.already_firstUpTime_tv)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getCarCapital().getFirst_up_time()));
                                ((TextView) findViewById(R.id.already_niles_tv)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getCarCapital().getMiles()));
                                ((TextView) findViewById(R.id.already_price_tv)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getCarCapital().getPrice()));
                                ((TextView) findViewById(R.id.tv_mini_price)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getCarCapital().getMiniprice()));
                                // The header image comes from the Intent value read in
                                // initDefaultContent, not from the response.
                                GlideUtil.showImg(ShowCapitalDetailsIIActivity.this, picHead, (ImageView) findViewById(R.id.already_primaryPicUrl_img));
                            }
                            // Photos are filled even when the capital record is null, as long as
                            // the picture object is present.
                            if (response.getData().getCarPicture() != null) {
                                initPicList(response.getData().getCarPicture());
                            }
                        } catch (Exception e) {
                            Utils.showShortToast(getString(R.string.net_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request closes the screen after the toast, whereas an exception
                        // in onSuccess leaves it open.
                        Utils.showShortToast("获取借款信息失败");
                        finish();
                    }
                }
        );
    }

    /**
     * 适配照片列表
     */
    private void initPicList(final CapitalDetailsBean.DataBean.CarPictureBean carPicture) {
        ///图片
        //展示
        ((ImageView) findViewById(R.id.iv_picture)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each handler reads its list from the captured carPicture when tapped and hands
                // it to showPicView.
                showPicView(carPicture.getPicture(), (ImageView) findViewById(R.id.iv_picture));
            }
        });
        // An empty list shows the u0 placeholder, and the count label below then reads 共0张. A list
        // with three URLs shows its first image and reads 共3张.
        if (carPicture.getPicture().size() != 0)
            GlideUtil.showImg(ShowCapitalDetailsIIActivity.this, carPicture.getPicture().get(0), (ImageView) findViewById(R.id.iv_picture));
        else {
            ((ImageView) findViewById(R.id.iv_picture)).setImageDrawable(getResources().getDrawable(R.mipmap.u0));
        }
        ((TextView) findViewById(R.id.tv_picture_count)).setText("共" + carPicture.getPicture().size() + "张");
        //图片
        ///行驶证
        //展示
        ((ImageView) findViewById(R.id.iv_drivingLicense)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPicView(carPicture.getDrivingLicense(), (ImageView) findViewById(R.id.iv_drivingLicense));
            }
        });
        if (carPicture.getDrivingLicense().size() != 0) {
            GlideUtil.showImg(ShowCapitalDetailsIIActivity.this, carPicture.getDrivingLicense().get(0), (ImageView) findViewById(R.id.iv_drivingLicense));
        } else {
            ((ImageView) findViewById(R.id.iv_drivingLicense)).setImageDrawable(getResources().getDrawable(R.mipmap.u0));
        }
        ((TextView) findViewById(R.id.tv_drivingLicense_count)).setText("共" + carPicture.getDrivingLicense().size() + "张");
        //行驶证
        ///身份证
        //展示
        ((ImageView) findViewById(R.id.iv_identityCard)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPicView(carPicture.getIdentityCard(), (ImageView) findViewById(R.id.iv_identityCard));
            }
        });
        if (carPicture.getIdentityCard().size() != 0) {
            GlideUtil.showImg(ShowCapitalDetailsIIActivity.this, carPicture.getIdentityCard().get(0), (ImageView) findViewById(R.id.iv_identityCard));
        } else {
            ((ImageView) findViewById(R.id.iv_identityCard)).setImageDrawable(getResources().getDrawable(R.mipmap.u0));
        }
        ((TextView) findViewById(R.id.tv_identityCard_count)).setText("共" + carPicture.getIdentityCard().size() + "张");
        //身份证
        ///车险
        //展示
        ((ImageView) findViewById(R.id.iv_insurance)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPicView(carPicture.getInsurance(), (ImageView) findViewById(R.id.iv_insurance));
            }
        });
        if (carPicture.getInsurance().size() != 0) {
            GlideUtil.showImg(ShowCapitalDetailsIIActivity.this, carPicture.getInsurance().get(0), (ImageView) findViewById(R.id.iv_insurance));
        } else {
            ((ImageView) findViewById(R.id.iv_insurance)).setImageDrawable(getResources().getDrawable(R.mipmap.u0));
        }
        ((TextView) findViewById(R.id.tv_insurance_count)).setText("共" + carPicture.getInsurance().size() + "张");
        //车险
        //展示
        ((ImageView) findViewById(R.id.iv_primaryPicUrl)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPicView(carPicture.getPrimaryPicUrl(), (ImageView) findViewById(R.id.iv_primaryPicUrl));
            }
        });
        if (carPicture.getPrimaryPicUrl().size() != 0) {
            GlideUtil.showImg(ShowCapitalDetailsIIActivity.this, carPicture.getPrimaryPicUrl().get(0), (ImageView) findViewById(R.id.iv_primaryPicUrl));
        } else {
            ((ImageView) findViewById(R.id.iv_primaryPicUrl)).setImageDrawable(getResources().getDrawable(R.mipmap.u0));
        }
        ((TextView) findViewById(R.id.tv_primaryPicUrl_count)).setText("共" + carPicture.getPrimaryPicUrl().size() + "张");
        ///保养维护
        ((ImageView) findViewById(R.id.iv_maintenance)).setOnClickListener(new View.OnClickListener() {

            // Maintenance photos get a thumbnail and a click handler but no count label.
            @Override
            public void onClick(View v) {
                showPicView(carPicture.getMaintenance(), (ImageView) findViewById(R.id.iv_maintenance));
            }
        });
        if (carPicture.getMaintenance().size() != 0) {
            GlideUtil.showImg(ShowCapitalDetailsIIActivity.this, carPicture.getMaintenance().get(0), (ImageView) findViewById(R.id.iv_maintenance));
        } else {
            ((ImageView) findViewById(R.id.iv_maintenance)).setImageDrawable(getResources().getDrawable(R.mipmap.u0));
        }
        ///保养维护
        ((ImageView) findViewById(R.id.iv_collectContract)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPicView(carPicture.getCollectContract(), (ImageView) findViewById(R.id.iv_collectContract));
            }
        });
        if (carPicture.getCollectContract().size() != 0) {
            GlideUtil.showImg(ShowCapitalDetailsIIActivity.this, carPicture.getCollectContract().get(0), (ImageView) findViewById(R.id.iv_collectContract));
        } else {
            ((ImageView) findViewById(R.id.iv_collectContract)).setImageDrawable(getResources().getDrawable(R.mipmap.u0));
        }
        ((TextView) findViewById(R.id.tv_collectContract_count)).setText("共" + carPicture.getCollectContract().size() + "张");
    }

    /**
     * Opens CarImageAty at position 0 with the whole list, using extra keys taken from string
     * resources. An empty list only shows a toast. Unlike the details screen, this one does not
     * reload the tapped view's image first.
     */
    private void showPicView(ArrayList<String> carPicture, ImageView img) {
        if (carPicture.size() != 0) {
            // 去显示照片
            Intent intent = new Intent(ShowCapitalDetailsIIActivity.this, CarImageAty.class);
            intent.putExtra(getString(R.string.car_image_pos_key), 0);
            intent.putExtra(getString(R.string.car_image_img_arr_key), carPicture);
            startActivity(intent);
        } else {
            Utils.showShortToast("没有图片可以查看");
        }
    }

    /**
     * Create desc：加载默认数据
     */
    private void initDefaultContent() {
        // Both extras are read before refreshData runs, so picHead is already set when the
        // response arrives.
        Intent intent = getIntent();
        mProductId = intent.getStringExtra("productId");
        picHead = intent.getStringExtra("picHead");
        // A null id shows a toast and finishes the screen without making any request.
        if (mProductId != null) {
            refreshData();
        } else {
            Utils.showShortToast("获取ID失败，请重试");
            finish();
        }
    }

    @Override
    public int setLayout() {
        // Layout resource for this screen. Every view id looked up in this class, including the
        // six count labels, must exist in it.
        return R.layout.activity_capital_details_ii;
    }
}
