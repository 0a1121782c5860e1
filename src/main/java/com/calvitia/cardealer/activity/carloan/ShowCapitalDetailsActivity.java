/*
 * Shows the financing details of one car. It first fills the header from values passed in the
 * launching Intent, then, when a product id was passed, fetches the capital record for that id and
 * fills the amount fields and six photo thumbnails from the response. The product id read in
 * initDefaultContent gates the network call in initData, so that read must happen first. Each
 * thumbnail opens CarImageAty with its whole image list, and a missing id or a failed request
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
 * Create desc：配资详情
 */
public class ShowCapitalDetailsActivity extends BaseActivity {

    /**
     * Product id from the Intent extra "productId". It is -1 when the extra is absent, which means
     * no request is made. It is sent as decimal text, so 42 becomes "42".
     */
    private int mProductId;
    /**
     * Order number from the capital record of the last successful response. It stays null until
     * then and is left unchanged when the response has no capital record.
     */
    private String mIndentNumber;

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        setTitle("配资详情");
        // Must run before the check below, because this call is what assigns mProductId. When the
        // id is -1 it has already raised a toast and called finish(), and the check keeps a
        // request from starting for a closing screen.
        initDefaultContent();
        if (mProductId != -1) {
            refreshData();
        }
    }

    /**
     * Create desc：加载数据
     */
    private void refreshData() {
        // The request carries one parameter, the product id as text.
        HashMap<String, String> tempData = new HashMap<>();
        tempData.put("productId", "" + mProductId);
        // The shared NewNetTool instance sends the request and parses the reply into
        // CapitalDetailsBean, which it hands to one of the two callback methods below.
        NewNetTool.getInstance().startRequest(
                this,
                true,
                "https://backend.example/dealer/carMessage/getCarCapital",
                tempData,
                CapitalDetailsBean.class,
                new NewCallBack<CapitalDetailsBean>() {
                    @Override
                    public void onSuccess(CapitalDetailsBean response) {
                        // Any exception while reading the response, such as a null data object or
                        // a null photo list, is caught here and only shows the generic
                        // network-error toast. Fields already set before the exception keep their
                        // new text.
                        try {
                            // applyMoney has three outcomes below. Null shows the empty-value
                            // placeholder. "0.00" shows the 最高贷款额 label instead of an amount. Any other
                            // value is shown as sent.
                            if (response.getData().getCarCapital() != null) {
                                ((TextView) findViewById(R.id.tv_limitPercentage)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getCarCapital().getLimitPercentage(), "%"));
                                ((TextView) findViewById(R.id.tv_month_limit)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getCarCapital().getMonthlyInterest(), "%"));
                                ((TextView) findViewById(R.id.tv_system_price)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getCarCapital().getSystemAssess()));
                                ((TextView) findViewById(R.id.tv_buy_price)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getCarCapital().getBuyprice()));
                                ((TextView) findViewById(R.id.tv_hostling_price)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getCarCapital().getHostlingCost()));
                                ((TextView) findViewById(R.id.tv_dead_line)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getCarCapital().getDeadlineTime()));
                                ((TextView) findViewById(R.id.tv_apply_money)).setText(response.getData().getCarCapital().getApplyMoney() != null ? response.getData().getCarCapital().getApplyMoney().equals("0.00") ? setHighPrice() : response.getData().getCarCapital().getApplyMoney() : GlobalBankingDispatcher.checkEmpty(response.getData().getCarCapital().getApplyMoney()));
                                mIndentNumber = response.getData().getCarCapital().getIndentNumber();
                            }
                            // Photos are filled independently of the capital record, so a response
                            // with pictures but no capital record still shows the thumbnails.
                            if (response.getData().getCarPicture() != null) {
                                initPicList(response.getData().getCarPicture());
                            }
                        } catch (Exception e) {
                            Utils.showShortToast(getString(R.string.net_error));
                        }
                    }

                    // Called only for the "0.00" apply-money case. It hides tv_flag_wan because
                    // the returned label replaces a number. INVISIBLE keeps the view's space, so
                    // the row does not shift.
                    private String setHighPrice() {
                        findViewById(R.id.tv_flag_wan).setVisibility(View.INVISIBLE);
                        return "最高贷款额";
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike a failure while reading a response in onSuccess, a failed request
                        // also closes the screen after the toast.
                        Utils.showShortToast("获取借款信息失败");
                        finish();
                    }
                }
        );
    }

    /**
     * Create desc：判断显示状态，隐藏借款金额和借款天数
     */
    private String setJudgeLayout() {
        // Called when no loanDays extra was passed. It hides both the loan-amount and loan-days
        // rows and returns the literal text "null", which initDefaultContent puts into
        // tv_loan_time.
        findViewById(R.id.ll_loan_money).setVisibility(View.INVISIBLE);
        findViewById(R.id.ll_loan_days).setVisibility(View.INVISIBLE);
        return "null";
    }

    /**
     * 适配照片列表
     */
    private void initPicList(final CapitalDetailsBean.DataBean.CarPictureBean carPicture) {
        ///图片
        //展示
        ((ImageView) findViewById(R.id.iv_picture)).setOnClickListener(new View.OnClickListener() {

            // Each click handler reads its list from the captured carPicture when tapped and
            // passes it, with the tapped view, to showPicView. The six categories below repeat
            // this pattern.
            @Override
            public void onClick(View v) {
                showPicView(carPicture.getPicture(), (ImageView) findViewById(R.id.iv_picture));
            }
        });
        // The thumbnail is the first URL of the list, and an empty list shows the u0 placeholder
        // instead. A null list makes size() throw, which the caller's catch reports as the
        // network-error toast.
        if (carPicture.getPicture().size() != 0)
            GlideUtil.showImg(ShowCapitalDetailsActivity.this, carPicture.getPicture().get(0), (ImageView) findViewById(R.id.iv_picture));
        else {
            ((ImageView) findViewById(R.id.iv_picture)).setImageDrawable(getResources().getDrawable(R.mipmap.u0));
        }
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
            GlideUtil.showImg(ShowCapitalDetailsActivity.this, carPicture.getDrivingLicense().get(0), (ImageView) findViewById(R.id.iv_drivingLicense));
        } else {
            ((ImageView) findViewById(R.id.iv_drivingLicense)).setImageDrawable(getResources().getDrawable(R.mipmap.u0));
        }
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
            GlideUtil.showImg(ShowCapitalDetailsActivity.this, carPicture.getIdentityCard().get(0), (ImageView) findViewById(R.id.iv_identityCard));
        } else {
            ((ImageView) findViewById(R.id.iv_identityCard)).setImageDrawable(getResources().getDrawable(R.mipmap.u0));
        }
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
            GlideUtil.showImg(ShowCapitalDetailsActivity.this, carPicture.getInsurance().get(0), (ImageView) findViewById(R.id.iv_insurance));
        } else {
            ((ImageView) findViewById(R.id.iv_insurance)).setImageDrawable(getResources().getDrawable(R.mipmap.u0));
        }
        //车险
        //展示
        ((ImageView) findViewById(R.id.iv_primaryPicUrl)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPicView(carPicture.getPrimaryPicUrl(), (ImageView) findViewById(R.id.iv_primaryPicUrl));
            }
        });
        if (carPicture.getPrimaryPicUrl().size() != 0) {
            GlideUtil.showImg(ShowCapitalDetailsActivity.this, carPicture.getPrimaryPicUrl().get(0), (ImageView) findViewById(R.id.iv_primaryPicUrl));
        } else {
            ((ImageView) findViewById(R.id.iv_primaryPicUrl)).setImageDrawable(getResources().getDrawable(R.mipmap.u0));
        }
        ((ImageView) findViewById(R.id.iv_collectContract)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPicView(carPicture.getCollectContract(), (ImageView) findViewById(R.id.iv_collectContract));
            }
        });
        if (carPicture.getCollectContract().size() != 0) {
            GlideUtil.showImg(ShowCapitalDetailsActivity.this, carPicture.getCollectContract().get(0), (ImageView) findViewById(R.id.iv_collectContract));
        } else {
            ((ImageView) findViewById(R.id.iv_collectContract)).setImageDrawable(getResources().getDrawable(R.mipmap.u0));
        }
    }

    /**
     * Reloads the first image into the tapped view, then opens CarImageAty at position 0 with the
     * full list so the viewer can page through every image of that category. The extra keys come
     * from string resources. An empty list only shows a toast.
     */
    private void showPicView(ArrayList<String> carPicture, ImageView img) {
        if (carPicture.size() != 0) {
            GlideUtil.showImg(ShowCapitalDetailsActivity.this, carPicture.get(0), img);
            // 去显示照片
            Intent intent = new Intent(ShowCapitalDetailsActivity.this, CarImageAty.class);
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
        // Reads the header values passed by the launching screen. This is where mProductId is
        // assigned, and initData depends on it.
        Intent intent = getIntent();
        mProductId = intent.getIntExtra("productId", -1);
        // Without a product id nothing is shown: a toast is raised and the screen finishes. With
        // one, a missing loanState shows 未知, a missing loanDays hides the loan rows through
        // setJudgeLayout, and a missing judgeMoney shows an empty string. The other extras are set
        // as passed.
        if (mProductId != -1) {
            ((TextView) findViewById(R.id.already_productName_tv)).setText(intent.getStringExtra("carName"));
            ((TextView) findViewById(R.id.already_firstUpTime_tv)).setText(intent.getStringExtra("firstUpTime"));
            ((TextView) findViewById(R.id.already_niles_tv)).setText(intent.getStringExtra("miles"));
            ((TextView) findViewById(R.id.already_price_tv)).setText(intent.getStringExtra("price"));
            ((TextView) findViewById(R.id.tv_mini_price)).setText(intent.getStringExtra("miniPrice"));
            ((TextView) findViewById(R.id.tv_loan_state)).setText(intent.getStringExtra("loanState") != null ? GlobalBankingDispatcher.convertState(intent.getStringExtra("loanState"), null) : "未知");
            ((TextView) findViewById(R.id.tv_loan_time)).setText(intent.getStringExtra("loanDays") != null ? intent.getStringExtra("loanDays") : setJudgeLayout());
            ((TextView) findViewById(R.id.tv_judge_money)).setText(intent.getStringExtra("judgeMoney") != null ? intent.getStringExtra("judgeMoney") : "");
            // Loads the header car image from the picPath extra, not from the server response.
            GlideUtil.showImg(ShowCapitalDetailsActivity.this, intent.getStringExtra("picPath"), (ImageView) findViewById(R.id.already_primaryPicUrl_img));
        } else {
            Utils.showShortToast("获取配资详情失败，请重试");
            finish();
        }
        findViewById(R.id.rl_show_rate).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int setLayout() {
        // Layout resource for this screen. Every view id looked up in this class must exist in it.
        return R.layout.activity_capital_details;
    }
}
