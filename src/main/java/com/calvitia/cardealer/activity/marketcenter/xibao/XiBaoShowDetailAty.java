/*
 * Shows one report passed in from XiBaoAty: its title, time, text, and a three-column grid of
 * picture URLs parsed from picList. Sharing takes three steps. onClick fetches sales figures into
 * shareInfo and then requests storage permissions under code 1002. Only a grant reported by
 * MPermissions leads requestSuccess to call shareAllPictureG, which opens UpLoadImageActivity and
 * records the share. When isMain is true, a title button opens XibaoFenxiangTongjiAty for this
 * report's id.
 */
package com.calvitia.cardealer.activity.marketcenter.xibao;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.adapter.marketcenter.XibaoShowImgAdapter;
import com.calvitia.cardealer.model.BeanShareSuccessUp;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.xibao.XibaoShareBean;
import com.calvitia.cardealer.model.xibao.XibaoShowBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;
import com.calvitia.cardealer.weixinpicturepicker.UpLoadImageActivity;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class XiBaoShowDetailAty extends BaseActivity {

    @BindView(R.id.xibao_show_detail_tv)
    public TextView detailTv;

    @BindView(R.id.xibao_show_peitu_rv)
    public RecyclerView imgRecyclerView;
    @BindView(R.id.xibao_time_tv)
    TextView xibaoTimeTv;
    @BindView(R.id.xibao_show_zhuti_tv)
    public TextView titleTv;
    private XibaoShowBean model;
    /**
     * Picture URLs, filled once in initData from picList; also the source of the shared images.
     */
    private ArrayList<String> dataSource = new ArrayList<>();
    private XibaoShowImgAdapter showImgAdapter;
    private ArrayList<String> stringArrayList;
    private ArrayList<String> clglArrayList;
    private boolean isMain;
    /**
     * Text that is shown and shared; it stays null when the model has no content.
     */
    private String content;
    /**
     * Sales summary built in onClick; it is set before the permission request that leads to
     * shareAllPictureG.
     */
    private String shareInfo;

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.chehangxibaoxiangqing));
        isMain = SharedPreferencesUtils.getMain(MyApp.getmContext());
        // The share-statistics button appears only when isMain is true. doMenuClick depends on
        // model having been loaded.
        if (isMain) {
            titleRightRl1.setVisibility(View.VISIBLE);
            titleRightIv1.setImageDrawable(getResources().getDrawable(R.mipmap.fenxiangtongji1));
            titleRightTv1.setText(getResources().getString(R.string.fenxinagtongji));
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        imgRecyclerView.setLayoutManager(gridLayoutManager);
         showImgAdapter = new XibaoShowImgAdapter(XiBaoShowDetailAty.this, dataSource);
        imgRecyclerView.setAdapter(showImgAdapter);
    }

    @Override
    public void doMenuClick() {
        super.doMenuClick();

        Intent intent = new Intent(this,XibaoFenxiangTongjiAty.class);
        intent.putExtra("xibao_id",model.getId());
        startActivity(intent);
    }

    @Override
    public void initData() {
        model = (XibaoShowBean) getIntent().getSerializableExtra("xibao_model");
        // Content with no line break gets a label and the value from SharedPreferencesUtils.getTel
        // appended on a new line. Content that already has a line break is kept as is. For
        // example, "abc" becomes "abc", a newline, the label and the number, while "a\nb" is
        // unchanged.
        if (model.getContent() != null) {
            if (model.getContent().indexOf("\n") !=-1) {
                content = model.getContent();
            } else {
                content = model.getContent() + "\n尊享热线:" + SharedPreferencesUtils.getTel(this);
            }
        }
        titleTv.setText(model.getTitle());
        detailTv.setText(content);
        xibaoTimeTv.setText(model.getCreateTime());
        // picList is read as a bracketed, comma-separated list: the brackets are removed, the rest
        // is split on commas, and each piece loses its double quotes and backslashes. For example,
        // ["a","b"] yields a and b. split always returns at least one element, so "[]" adds one
        // empty string.
        String[] imgStr = model.getPicList().replace("[", "").replace("]", "").split(",");
        for (int i = 0; i < imgStr.length; i++) {
            String url = imgStr[i].replaceAll("\"", "").replace("\\", "");
            dataSource.add(url);
        }
        showImgAdapter.notifyDataSetChanged();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_xibao_show_detail_aty;
    }


    @OnClick(R.id.xibao_show_fenxiang_tv)
    public void onClick() {

        NewNetTool.getInstance().startGetRequest(XiBaoShowDetailAty.this, true, "/getProductMsg.do", null, XibaoShareBean.class
                , new NewCallBack<XibaoShareBean>() {

                    @Override
                    public void onSuccess(XibaoShareBean response) {

                        shareInfo = "\n" + getResources().getString(R.string.xibao_on_sale_num) + response.getData().getOnSaleCount() + getResources().getString(R.string.car_sum_ss) + "\n" +
                                getResources().getString(R.string.xibao_already_sale_num) + response.getData().getSaledCount() + getResources().getString(R.string.car_sum_ss) + "\n" +
                                getResources().getString(R.string.xibao_already_sale_price) + Utils.formatMoney(response.getData().getSaledPrice() + "") + getResources().getString(R.string.the_price_wan) +
                                "\n" + getResources().getString(R.string.xibao_weidian_url) + response.getData().getWechatUrl();

                        // Code 1002 matches @PermissionGrant and @PermissionDenied below; the
                        // result comes back through onRequestPermissionsResult.
                        MPermissions.requestPermissions(XiBaoShowDetailAty.this, 1002, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE);

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });


    }

    private String[] arrayPicG;
    public void shareAllPictureG() {
        // Copies the URL list into an array because shareUrls is passed as a String[] extra.
        int size = dataSource.size();
        arrayPicG = new String[size];
        for (int i = 0; i < dataSource.size(); i++) {
            arrayPicG[i] = dataSource.get(i);
        }
        LogUtil.d(content);
        // Joins the labelled title, creation time and content, then appends shareInfo from
        // onClick.
        String shareText = getResources().getString(R.string.xibao_zhuti) + model.getTitle()
                + "\n" + getResources().getString(R.string.xibao_shijian) + model.getCreateTime() +
                "\n" + getResources().getString(R.string.xibao_neirong) +content+ shareInfo;
        // 图片和文字交给多图分享界面（与车源分享相同）
        Intent intent = new Intent(this, UpLoadImageActivity.class);
        intent.putExtra("type", "1");
        intent.putExtra("shareData", shareText);
        intent.putExtra("shareUrls", arrayPicG);
        startActivity(intent);
        // 分享上报：这篇喜报记为分享人已分享（分享统计读）
        HashMap<String, Object> params = new HashMap<>();
        params.put("shareType", "GleefulShare");
        params.put("sharer", SharedPreferencesUtils.getTel(this));
        params.put("reportId", model.getId());
        // The share record is sent right after UpLoadImageActivity is started, whether or not the
        // user goes on to share, and its response is not used.
        NewNetTool.getInstance().startRequest(this, false, "/dailyReport/insertShareMsg.do", params, BeanShareSuccessUp.class, new NewCallBack<BeanShareSuccessUp>() {
            @Override
            public void onSuccess(BeanShareSuccessUp response) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });



    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(1002)
    public void requestSuccess() {
        shareAllPictureG();
    }

    @PermissionDenied(1002)
    public void requestFailed() {
        Utils.showShortToast(getResources().getString(R.string.please_show));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post("");
    }
}
