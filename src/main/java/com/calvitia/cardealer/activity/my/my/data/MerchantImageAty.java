/*
 * Shows a two-column grid of paged images fetched from /bussinesPage/findPage.do, with a
 * full-width header that holds the image at the path returned by /getUserInfo.do. initData builds
 * the adapter and grid, loads page one and requests the header, so the adapter exists before
 * either callback arrives. Pull-to-refresh resets page to 1 and reuses getData, while load-more
 * advances page and appends. A String event equal to DIANZHAOTU_KEY triggers an upload, then a
 * second user-info fetch that refreshes the header image. Registration with EventBus spans
 * initData to onDestroy.
 */
package com.calvitia.cardealer.activity.my.my.data;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.bumptech.glide.Glide;
import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.cusview.XRefreshViewBuilder;
import com.calvitia.cardealer.adapter.MerChantImageAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.model.MerChantImageBean;
import com.calvitia.cardealer.model.login.LoginBean;
import com.calvitia.cardealer.model.mybean.MyDataBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;
import com.calvitia.cardealer.view.FullyGridLayoutManager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MerchantImageAty extends BaseActivity {

    @BindView(R.id.my_merchant_img_rv)
    RecyclerView myMerchantImgRv;
    @BindView(R.id.my_merchant_img_xrefreshview)
    XRefreshView myMerchantImgXrefreshview;
    private MerChantImageAdapter adapter;
    /**
     * Backing list shared with the adapter. It is mutated in place and followed by
     * notifyDataSetChanged, and it is never replaced.
     */
    private ArrayList<MerChantImageBean.DataBean> dataBeen;
    /**
     * 1-based page number sent as the pages parameter. Load-more raises it before requesting and
     * lowers it again on failure.
     */
    private int page = 1;
    /**
     * Stays null until the user-info response builds the header, which also decides the first
     * cell's span width.
     */
    private ImageView imgHead;

    @Override
    public int setLayout() {
        return R.layout.activity_merchant_image_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.text_car_find_));
    }

    @Override
    public void initData() {

        // Registering first lets helloEventBus receive String posts for the whole life of the
        // screen, and onDestroy undoes it.
        EventBus.getDefault().register(this);
        dataBeen = new ArrayList<>();
        // Must run before getData and the user-info request, because both callbacks use the
        // adapter it creates.
        initRecyclerView();
        getData();

        NewNetTool.getInstance().startRequest(this, false, "/getUserInfo.do", null, MyDataBean.class
                , new NewCallBack<MyDataBean>() {
                    @Override
                    public void onSuccess(MyDataBean response) {
                        String getUrl = response.getData().getMerchantImagePath();
                        initDefaultContent(getUrl);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Inflates the header without a parent, loads the URL into its image and hands it to the
     * adapter. It is called only from the user-info response in initData.
     */
    private void initDefaultContent(String getUrl) {
        View headerView = getLayoutInflater().inflate(R.layout.merchant_image_head, null);
        imgHead = (ImageView) headerView.findViewById(R.id.merchant_image_now_iv);
        Glide.with(getApplicationContext()).load(getUrl).into(imgHead);

        adapter.setHeaderView(headerView, myMerchantImgRv);
    }

    @Subscribe
    public void helloEventBus(String message) {
        // Only this exact message starts the upload, and any other String posted to the bus is
        // ignored.
        if (message.equals("DIANZHAOTU_KEY")) {
            Map<String, String> map = new HashMap<>();
            map.put("imgstrURL", Constant.DIANZHAOTU_IMG);
            NewNetTool.getInstance().startRequest(this, true, "/uploadShopPic.do", map, LoginBean.class,
                    new NewCallBack<LoginBean>() {
                        @Override
                        public void onSuccess(LoginBean response) {
                            // After the upload succeeds, user info is fetched again and its image
                            // path is reloaded into the existing header view, then a success toast
                            // is shown.
                            NewNetTool.getInstance().startRequest(MerchantImageAty.this, false, "/getUserInfo.do", null, MyDataBean.class
                                    , new NewCallBack<MyDataBean>() {
                                        @Override
                                        public void onSuccess(MyDataBean response) {
                                            String getUrl = response.getData().getMerchantImagePath();
                                            GlideUtil.showImg(getApplicationContext(), getUrl, imgHead);
                                            Utils.showShortToast(getResources().getString(R.string.text_car_find_success));
                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }
                                    });
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        }
    }

    private void initRecyclerView() {
        myMerchantImgRv.setHasFixedSize(true);
        adapter = new MerChantImageAdapter(this, dataBeen);

        // Two spans per row. Position 0 spans both once imgHead exists and every other cell takes
        // one, e.g. the header fills the full row, then positions 1 and 2 sit side by side.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 && imgHead != null ? 2 : 1;
            }
        });
        XRefreshViewBuilder builder = new XRefreshViewBuilder(myMerchantImgXrefreshview, this);
        builder.setYourListView(myMerchantImgRv).
                setBaseRecyclerAdapter(adapter).
                setLayoutManager(layoutManager)
                .setRefreshListener(new XRefreshViewBuilder.XRefresh() {
                    @Override
                    public void doOnRefresh() {
                        // Refresh goes back to page 1 so getData clears the list before adding the
                        // fresh results.
                        page = 1;
                        getData();
                    }

                    @Override
                    public void doOnLoadMore() {
                        // Advanced before the request, e.g. from 2 to 3. onError restores 2, so
                        // the next load-more asks for page 3 again.
                        page = page + 1;
                        Map<String, String> map = new HashMap<>();
                        map.put("sizes", "10");
                        map.put("pages", page + "");
                        NewNetTool.getInstance().startGetRequestNoSuccess(MerchantImageAty.this, true, "/bussinesPage/findPage.do", map, MerChantImageBean.class
                                , new NewCallBack<MerChantImageBean>() {
                                    @Override
                                    public void onSuccess(MerChantImageBean response) {
                                        // A null or empty list marks the end of the data. Only a
                                        // non-empty page is appended and ends the load-more
                                        // spinner as successful.
                                        if (response.getData() == null) {
                                            myMerchantImgXrefreshview.setLoadComplete(true);
                                        } else {
                                            if (response.getData().size() > 0) {
                                                dataBeen.addAll(response.getData());
                                                myMerchantImgXrefreshview.stopLoadMore(true);
                                            } else {
                                                myMerchantImgXrefreshview.setLoadComplete(true);
                                            }
                                            adapter.notifyDataSetChanged();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        myMerchantImgXrefreshview.stopLoadMore(false);
                                        page = page - 1;
                                    }
                                });
                    }
                }).build();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("sizes", "10");
        map.put("pages", page + "");
        NewNetTool.getInstance().startGetRequestNoSuccess(this, true, "/bussinesPage/findPage.do", map, MerChantImageBean.class
                , new NewCallBack<MerChantImageBean>() {
                    @Override
                    public void onSuccess(MerChantImageBean response) {
                        myMerchantImgXrefreshview.stopRefresh();
                        // Clears any end-of-data state left by an earlier load, so refresh
                        // re-enables load-more before the size check below may set it again.
                        myMerchantImgXrefreshview.setLoadComplete(false);

                        // Page 1 replaces the list, so a refresh does not duplicate items already
                        // shown.
                        if (page == 1) {
                            dataBeen.clear();
                        }
                        if (response.getData() != null && response.getData().size() > 0) {
                            dataBeen.addAll(response.getData());
                        }
                        // Ten is the page size sent as sizes. A shorter page, e.g. 7 items, means
                        // no further page exists, so load-more is switched off.
                        if (response.getData() == null || response.getData().size() < 10) {
                            myMerchantImgXrefreshview.setLoadComplete(true);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        myMerchantImgXrefreshview.stopRefresh();
                    }
                });
    }
}
