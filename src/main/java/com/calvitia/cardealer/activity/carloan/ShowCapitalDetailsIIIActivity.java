/*
 * Shows the details of one car. It reads a product ID and the "ptclpgs" value from the launching
 * intent, posts the ID to a car-details endpoint, and fills the screen from the parsed
 * CsryCarInfoBean: text fields, seven document thumbnails and a horizontal strip of sample photos.
 * initData calls initDefaultContent, which must set mProductId before refreshData sends it;
 * without an ID the screen closes before any request is made. Tapping a thumbnail passes that
 * thumbnail's whole URL list to showPicView, which opens CarImageAty at the first image. An
 * exception while filling views shows a network-error toast and keeps the screen open, while
 * onError closes it.
 */
package com.calvitia.cardealer.activity.carloan;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.bean.schedule.CsryCarInfoBean;
import com.calvitia.cardealer.activity.carloan.global.GlobalBankingDispatcher;
import com.calvitia.cardealer.activity.home.carManager.CarImageAty;
import com.calvitia.cardealer.adapter.carManager.CarManagerDetailAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class ShowCapitalDetailsIIIActivity extends BaseActivity {


    /**
     * Set from the "productId" intent extra. When it is null the activity finishes and refreshData
     * is never called.
     */
    private String mProductId;
    /**
     * Set from the "ptclpgs" extra and shown in tv_pgs whether or not the response carries car
     * data. It never comes from the server.
     */
    private String mPgsName;

    @Override
    public int setLayout() {
        return R.layout.activity_capital_details_iii;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        setTitle("车辆详情");
        // Reads the extras, then either starts the request or finishes. No other step in this
        // class loads data.
        initDefaultContent();
    }

    /**
     * Sends mProductId as the only request parameter and renders the parsed CsryCarInfoBean in the
     * callback. It relies on initDefaultContent having already set a non-null ID.
     */
    private void refreshData() {
        HashMap<String, String> tempData = new HashMap<>();
        tempData.put("productId", mProductId);
        NewNetTool.getInstance().startRequest(
                this,
                true,
                "http://dealer.example/dealer/check/queryCarDetails",
                tempData, CsryCarInfoBean.class,
                new NewCallBack<CsryCarInfoBean>() {
                    @Override
                    public void onSuccess(CsryCarInfoBean data) {
                        // Every field is read through getData().getCarDetails(), so any null or
                        // cast failure jumps to the catch below and leaves a partly filled screen.
                        // The name line joins model, brand and type with single spaces and turns
                        // each null part into an empty string. For example, model "A", brand null
                        // and type "B" give "A  B".
                        try {
                            //填充当前车辆的基础信息
                            if (data.getData() != null) {
                                ((TextView) findViewById(R.id.already_productName_tv)).setText(
                                        (data.getData().getCarDetails().getC_model() != null ? data.getData().getCarDetails().getC_model() : "") + " " +
                                                (data.getData().getCarDetails().getC_brand() != null ? data.getData().getCarDetails().getC_brand() : "") + " " +
                                                (data.getData().getCarDetails().getC_type() != null ? data.getData().getCarDetails().getC_type() : ""));
                                ((TextView) findViewById(R.id.already_firstUpTime_tv)).setText(GlobalBankingDispatcher.checkEmpty(data.getData().getCarDetails().getFirst_up_time()));
                                ((TextView) findViewById(R.id.already_niles_tv)).setText(GlobalBankingDispatcher.checkEmpty(data.getData().getCarDetails().getMiles()));
                                ((TextView) findViewById(R.id.already_price_tv)).setText(GlobalBankingDispatcher.checkEmpty(data.getData().getCarDetails().getPrice()));
                                ((TextView) findViewById(R.id.tv_mini_price)).setText(GlobalBankingDispatcher.checkEmpty(data.getData().getCarDetails().getMiniprice()));
                            }

                            // With no data only the ptclpgs text is filled and the callback
                            // returns, so pictures and the remaining price fields keep their
                            // layout defaults.
                            if (data.getData() == null) {
                                ((TextView) findViewById(R.id.tv_pgs)).setText(GlobalBankingDispatcher.checkEmpty(mPgsName));
                                return;
                            }

                            // A missing carFile skips all seven thumbnails, so their click
                            // listeners are never set.
                            if (data.getData().getCarFile() != null) {
                                initPicList(data.getData().getCarFile());
                            }

                            // Keeps only the picPath of each CarPicture entry, in response order,
                            // as the sample-photo list.
                            ArrayList<String> mCarPictureArr = new ArrayList<>();
                            if (data.getData().getCarPicture() != null) {
                                for (int i = 0; i < data.getData().getCarPicture().size(); i++) {
                                    mCarPictureArr.add(data.getData().getCarPicture().get(i).getPicPath());
                                }
                                //车辆样图
                                if (mCarPictureArr.size() != 0) {
                                    // The adapter is attached only when at least one path exists,
                                    // so with an empty list the RecyclerView has no adapter and
                                    // shows nothing. The LinearLayoutManager makes the strip
                                    // scroll horizontally.
                                    CarManagerDetailAdapter adapter =
                                            new CarManagerDetailAdapter(ShowCapitalDetailsIIIActivity.this, mCarPictureArr);
                                    ((RecyclerView) findViewById(R.id.car_manager_detail_car_manager_detail_rv)).setAdapter(adapter);
                                    ((RecyclerView) findViewById(R.id.car_manager_detail_car_manager_detail_rv))
                                            .setLayoutManager(new LinearLayoutManager(ShowCapitalDetailsIIIActivity.this, LinearLayoutManager.HORIZONTAL, false));
                                }

                            }

                            ((TextView) findViewById(R.id.tv_province)).setText(GlobalBankingDispatcher.checkEmpty(data.getData().getCarDetails().getProvince()));
                            ((TextView) findViewById(R.id.tv_miles)).setText(GlobalBankingDispatcher.checkEmpty(data.getData().getCarDetails().getMiles()));
                            ((TextView) findViewById(R.id.tv_system_price)).setText(GlobalBankingDispatcher.checkEmpty(data.getData().getCarDetails().getSystemAssess(), "万元"));
                            ((TextView) findViewById(R.id.tv_buy_price)).setText(GlobalBankingDispatcher.checkEmpty(data.getData().getCarDetails().getBuyprice()));
                            ((TextView) findViewById(R.id.tv_hostling_price)).setText(GlobalBankingDispatcher.checkEmpty(data.getData().getCarDetails().getHostlingCost()));

                            ((TextView) findViewById(R.id.tv_pgs)).setText(GlobalBankingDispatcher.checkEmpty(mPgsName));

                        }catch (Exception e){
                            // Catches any exception raised while filling views. Unlike onError,
                            // the activity stays open.
                            Utils.showShortToast(getString(R.string.net_error));
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // A failure reported through onError shows this toast and closes the
                        // screen, since none of it can be filled.
                        Utils.showShortToast("获取车辆及评估信息失败");
                        finish();
                    }

                });
    }


    /**
     * Binds seven image views to the seven URL lists in carPicture, repeating one pattern for
     * each. A tap opens that list in showPicView. The view shows the list's first URL through
     * GlideUtil, or the u0 mipmap when the list is empty. Each list must be non-null, because
     * size() is called on it directly.
     */
    private void initPicList(final CsryCarInfoBean.DataBean.CarFileBean carPicture) {

        ((ImageView) (findViewById(R.id.iv_picture)))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The list is read when the user taps, not when the listener is set.
                        showPicView(carPicture.getPicture(), (ImageView) findViewById(R.id.iv_picture));
                    }
                });
        // Only the first URL is previewed here. For example, a list of three pictures shows index
        // 0 on the thumbnail and all three in CarImageAty.
        if (carPicture.getPicture().size() != 0) {
            GlideUtil.showImg(this, carPicture.getPicture().get(0), (ImageView) (findViewById(R.id.iv_picture)));

        } else {
            ((ImageView) (findViewById(R.id.iv_picture))).setImageDrawable(getResources().getDrawable(R.mipmap.u0));
        }


        ((ImageView) (findViewById(R.id.iv_drivingLicense)))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPicView(carPicture.getDrivingLicense(), (ImageView) findViewById(R.id.iv_drivingLicense));
                    }
                });
        if (carPicture.getDrivingLicense().size() != 0) {
            GlideUtil.showImg(this, carPicture.getDrivingLicense().get(0), (ImageView) (findViewById(R.id.iv_drivingLicense)));

        } else {
            ((ImageView) (findViewById(R.id.iv_drivingLicense))).setImageDrawable(getResources().getDrawable(R.mipmap.u0));
        }


        ((ImageView) (findViewById(R.id.iv_identityCard)))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPicView(carPicture.getIdentityCard(), (ImageView) findViewById(R.id.iv_identityCard));
                    }
                });
        if (carPicture.getIdentityCard().size() != 0) {
            GlideUtil.showImg(this, carPicture.getIdentityCard().get(0), (ImageView) (findViewById(R.id.iv_identityCard)));

        } else {
            ((ImageView) (findViewById(R.id.iv_identityCard))).setImageDrawable(getResources().getDrawable(R.mipmap.u0));
        }

        ((ImageView) (findViewById(R.id.iv_insurance)))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPicView(carPicture.getInsurance(), (ImageView) findViewById(R.id.iv_insurance));
                    }
                });
        if (carPicture.getInsurance().size() != 0) {
            GlideUtil.showImg(this, carPicture.getInsurance().get(0), (ImageView) (findViewById(R.id.iv_insurance)));

        } else {
            ((ImageView) (findViewById(R.id.iv_insurance))).setImageDrawable(getResources().getDrawable(R.mipmap.u0));
        }


        ((ImageView) (findViewById(R.id.iv_primaryPicUrl)))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPicView(carPicture.getPrimaryPicUrl(), (ImageView) findViewById(R.id.iv_primaryPicUrl));
                    }
                });
        if (carPicture.getPrimaryPicUrl().size() != 0) {
            GlideUtil.showImg(this, carPicture.getPrimaryPicUrl().get(0), (ImageView) (findViewById(R.id.iv_primaryPicUrl)));

        } else {
            ((ImageView) (findViewById(R.id.iv_primaryPicUrl))).setImageDrawable(getResources().getDrawable(R.mipmap.u0));
        }


        ((ImageView) (findViewById(R.id.iv_maintenance)))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPicView(carPicture.getMaintenance(), (ImageView) findViewById(R.id.iv_maintenance));
                    }
                });
        if (carPicture.getMaintenance().size() != 0) {
            GlideUtil.showImg(this, carPicture.getMaintenance().get(0), (ImageView) (findViewById(R.id.iv_maintenance)));

        } else {
            ((ImageView) (findViewById(R.id.iv_maintenance))).setImageDrawable(getResources().getDrawable(R.mipmap.u0));
        }


        ((ImageView) (findViewById(R.id.iv_collectContract)))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPicView(carPicture.getCollectContract(), (ImageView) findViewById(R.id.iv_collectContract));
                    }
                });
        if (carPicture.getCollectContract().size() != 0) {
            GlideUtil.showImg(this, carPicture.getCollectContract().get(0), (ImageView) (findViewById(R.id.iv_collectContract)));

        } else {
            ((ImageView) (findViewById(R.id.iv_collectContract))).setImageDrawable(getResources().getDrawable(R.mipmap.u0));
        }
    }


    /**
     * Opens CarImageAty with the full list under keys taken from string resources. An empty list
     * shows a toast instead of opening the viewer.
     */
    private void showPicView(ArrayList<String> carPicture, ImageView img) {
        if (carPicture.size() != 0) {
            Intent intent = new Intent(this, CarImageAty.class);
            // Position 0 starts the viewer on the same image the thumbnail shows.
            intent.putExtra(getString(R.string.car_image_pos_key), 0);
            intent.putExtra(getString(R.string.car_image_img_arr_key), carPicture);
            startActivity(intent);
        } else {
            Utils.showShortToast("没有图片可以查看");
        }
    }

    /**
     * Reads both extras from the launching intent. A null productId ends the screen with a toast.
     * A null ptclpgs is allowed and goes through checkEmpty when it is displayed.
     */
    private void initDefaultContent() {
        Intent intent = getIntent();
        mProductId = intent.getStringExtra("productId");
        mPgsName = intent.getStringExtra("ptclpgs");

        if (mProductId != null) {
            refreshData();
        } else {
            Utils.showShortToast("获取ID失败，请重试");
            finish();
        }

    }
}
