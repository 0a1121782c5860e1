/*
 * Builds the marketing center screen from one marketing-info request: a news article preview, an
 * optional good-news report preview, a grid of poster images, and merchant details reused when a
 * poster is shared. Poster taps branch on the parallel typeList. Type "1" first fetches the
 * current main or child account profile and then opens TuyaLookShareAty; any other type opens
 * TuyaShareAty with the cached merchant fields. A badge shows the shared-record count: it is
 * fetched in initData and fetched again on any String event from the EventBus registration, which
 * onDestroy undoes before sending a broadcast. Click handlers open the related screens, passing
 * the article URL or the report captured from the response.
 */
package com.calvitia.cardealer.activity.marketcenter;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.share.ShareNewActivity;
import com.calvitia.cardealer.activity.marketcenter.xibao.XiBaoAty;
import com.calvitia.cardealer.activity.marketcenter.xibao.XiBaoShowDetailAty;
import com.calvitia.cardealer.activity.marketcenter.xibao.XiBaoSonAty;
import com.calvitia.cardealer.activity.tip.TipDetailAty;
import com.calvitia.cardealer.adapter.marketcenter.CarProsperityImageAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.model.MarketCenterBean;
import com.calvitia.cardealer.model.mybean.MyDataBean;
import com.calvitia.cardealer.model.mybean.MySonDataBean;
import com.calvitia.cardealer.model.xibao.XibaoCountBean;
import com.calvitia.cardealer.model.xibao.XibaoShowBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;
import com.calvitia.cardealer.view.FullyGridLayoutManager;
import com.calvitia.cardealer.view.RecyclerItemClickListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 营销中心
 */

public class MarketCenterActivity extends BaseActivity {

    @BindView(R.id.xibao_count_tv)
    TextView xibaoCountTv;
    @BindView(R.id.hot_poster_rv)
    RecyclerView recyclerView;
    /**
     * Built over imageList. The marketing response handler fills that list and then calls
     * notifyDataSetChanged so the grid shows the posters.
     */
    CarProsperityImageAdapter imageAdapter;
    @BindView(R.id.article_image)
    ImageView articleImage;
    @BindView(R.id.article_title_tv)
    TextView articleTitle;
    @BindView(R.id.xibao_show_title_tv)
    TextView prosperityTitle;
    @BindView(R.id.xibao_show_time_tv)
    TextView prosperityTime;
    @BindView(R.id.article_time_tv)
    TextView articleTime;
    @BindView(R.id.xibao_layout)
    LinearLayout xiBaoLayout;
    @BindView(R.id.dkhb_ll)
    LinearLayout dkhb_ll;
    /**
     * Parallel lists: entry i of imageList is a poster's picture path and entry i of typeList is
     * its poster type, so one grid position indexes both.
     */
    private List<String> imageList = new ArrayList<>();
    private List<String> typeList = new ArrayList<>();
    /**
     * Article click URL from the response. It stays null until the marketing request succeeds with
     * a news item, and it is also sent as tuya_url for type "1" posters.
     */
    private String url;
    /**
     * Report copy handed to the detail screen. It stays null when the response has no report, and
     * the report click then does nothing.
     */
    private XibaoShowBean showBean;
    private int xibaoCount;
    /**
     * Merchant fields from the response's user info, used as extras when a poster is shared. They
     * are null before the response arrives or when it has no user info.
     */
    private String merchantUrl;
    private String merchantName;
    private String merchantDescr;

    @Override
    public void initView() {

        isRightMenu = true;
        initMenuDrawable(R.mipmap.help);
        titleRightTv1.setText(getResources().getString(R.string.shuomingshu));
        setTitle(getString(R.string.market_center_text));

        // The instructions dialog is keyed by the stored phone number plus the suffix 202, so each
        // signed-in number sees it until the stored flag for that key is set. The same 202 goes to
        // showDialog and, in doMenuClick, to the tip_video extra.
        if (!SharedPreferencesUtils.getDialogIsShowImg(getApplicationContext(),
                SharedPreferencesUtils.getTel(getApplicationContext()) + "202")) {
            Dialog dialog = Utils.showDialog(getResources().getString(R.string.dialog_instructions_market_center), 202, this);
            dialog.show();
        }

        imageAdapter = new CarProsperityImageAdapter(this, imageList);
        // A three-column grid with nested scrolling off, so the posters scroll with the enclosing
        // layout rather than inside their own list.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(imageAdapter);
    }

    @Override
    public void doMenuClick() {
        super.doMenuClick();
        Intent intent = new Intent(MarketCenterActivity.this, TipDetailAty.class);
        intent.putExtra("tip_video", 202);
        startActivity(intent);
    }

    @Override
    public void initData() {
        // This registration is paired with the unregister in onDestroy; without it helloEventBus
        // would never receive events.
        EventBus.getDefault().register(this);
        xibaoCount();
        NewNetTool.getInstance().startRequest(this, true, "/getMarketingInfo.do", null, MarketCenterBean.class, new NewCallBack<MarketCenterBean>() {

            @Override
            public void onSuccess(MarketCenterBean response) {
                // Each section of the response is handled on its own: a missing article, poster
                // list or user info leaves that part of the screen untouched, while a missing
                // report hides the report layout.
                if (response.getData().getCarNews() != null) {
                    GlideUtil.showImg(MarketCenterActivity.this, response.getData().getCarNews().getPicUrl(), articleImage);
                    articleTitle.setText(response.getData().getCarNews().getTitle());
                    if (response.getData().getCarNews().getCreatedate() != null) {
                        // Keeps the first 10 characters, i.e. the date part of a value shaped like
                        // yyyy-MM-dd HH:mm:ss.
                        articleTime.setText(response.getData().getCarNews().getCreatedate().substring(0, 10));
                    }
                    url = response.getData().getCarNews().getClickUrl();
                }
                if (response.getData().getGleefulReport() != null) {
                    xiBaoLayout.setVisibility(View.VISIBLE);
                    prosperityTime.setText(response.getData().getGleefulReport().getDate());
                    prosperityTitle.setText(response.getData().getGleefulReport().getTitle());
                    // Field-by-field copy into a XibaoShowBean, the type the detail screen
                    // receives under the xibao_model extra.
                    showBean = new XibaoShowBean();
                    showBean.setAccountId(response.getData().getGleefulReport().getAccountId());
                    showBean.setContent(response.getData().getGleefulReport().getContent());
                    showBean.setCreateTime(response.getData().getGleefulReport().getCreateTime());
                    showBean.setDate(response.getData().getGleefulReport().getDate());
                    showBean.setEnable(response.getData().getGleefulReport().getEnable());
                    showBean.setId(response.getData().getGleefulReport().getId());
                    showBean.setPicList(response.getData().getGleefulReport().getPicList());
                    showBean.setTitle(response.getData().getGleefulReport().getTitle());
                    showBean.setType(response.getData().getGleefulReport().getType());
                    showBean.setUpdateTime(response.getData().getGleefulReport().getUpdateTime());

                } else {
                    xiBaoLayout.setVisibility(View.GONE);
                }
                // Appends to both lists in step, so a position still pairs each picture with its
                // type. Nothing is cleared first, so the lists only grow during the screen's life.
                if (response.getData().getPoster() != null && response.getData().getPoster().size() > 0) {
                    for (int i = 0; i < response.getData().getPoster().size(); i++) {
                        imageList.add(response.getData().getPoster().get(i).getPicPath());
                        typeList.add(response.getData().getPoster().get(i).getPosterType());
                    }
                    imageAdapter.notifyDataSetChanged();
                }
                if (response.getData().getUserInfo() != null) {
                    merchantUrl = response.getData().getUserInfo().getMerchantUrl();
                    merchantName = response.getData().getUserInfo().getMerchantName();
                    merchantDescr = response.getData().getUserInfo().getMerchantDescr();
                }

            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
        // Taps come through a touch listener on the RecyclerView. The position indexes typeList
        // and imageList, which stay empty until the marketing response fills them.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Type "1" posters need the current account's name and avatar, fetched from the
                // main or child endpoint as the stored flag says. Other types use the merchant
                // fields cached from the marketing response.
                if ("1".equals(typeList.get(position))) {
                    if (SharedPreferencesUtils.getMain(MarketCenterActivity.this)) {
                        getUserInfo(position);
                    } else {
                        getChildInfo(position);
                    }
                } else {
                    Intent intent = new Intent(MarketCenterActivity.this, TuyaShareAty.class);
                    intent.putExtra("tuya_pic_url", imageList.get(position));
                    intent.putExtra("tuya_url", merchantUrl);
                    intent.putExtra("tuya_merchantName", merchantName);
                    intent.putExtra("tuya_merchantDescr", merchantDescr);
                    startActivity(intent);
                }

            }
        }));

    }


    /**
     * Any String posted on the default EventBus refreshes the badge; the message content itself is
     * ignored.
     */
    @Subscribe
    public void helloEventBus(String message) {
        xibaoCount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Sends this broadcast action each time the screen is destroyed, after the EventBus
        // registration has been removed.
        Intent intent1 = new Intent("com.calvitia.cardealder.update1");
        sendBroadcast(intent1);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_market;
    }

    @OnClick(R.id.sofr_text_layout)
    public void sofr_text_layout() {
        MobclickAgent.onEvent(this, "yxzx_ruanwen");
        Intent intent = new Intent(this, MarketCenterSoftTextActivity.class);
        intent.putExtra("type", "1");
        startActivity(intent);
    }

    @OnClick(R.id.tuya_layout)
    public void tuya_layout() {
        MobclickAgent.onEvent(this, "yxzx_tupianuya");
        Intent intent = new Intent(this, TuyaAty.class);
        startActivity(intent);
    }

    @OnClick(R.id.dkhb_ll)
    public void dkhb_ll() {

        Intent intent = new Intent(this, LoanMarketAty.class);
        startActivity(intent);
    }


    /**
     * Opens the main-account or child-account report list, depending on the stored main-account
     * flag read through the application context.
     */
    @OnClick(R.id.xibao_layout)
    public void onClick() {
        MobclickAgent.onEvent(this, "yxzx_chehangxibao");
        if (SharedPreferencesUtils.getMain(MyApp.getmContext())) {
            Intent intent = new Intent(this, XiBaoAty.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, XiBaoSonAty.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.article_layout)
    public void articleLayoutClick() {
        // url may still be null here if the response had no article or has not arrived yet; the
        // extra is then sent as null.
        Intent intent = new Intent(this, MarketCenterSoftTextActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type", "2");
        startActivity(intent);
    }

    @OnClick(R.id.xibao_show_layout)
    public void xibaoClick() {
        if (showBean != null) {
            Intent intent = new Intent(this, XiBaoShowDetailAty.class);
            intent.putExtra("xibao_model", showBean);
            startActivity(intent);
        }

    }

    /**
     * Badge text: 1 to 99 shows the number, e.g. 42 shows "42"; 100 or more shows "99+". A count
     * of zero or less hides the badge.
     */
    public void xibaoCount() {
        // Uses the GET variant of the request tool, unlike the other requests in this class. A
        // failure leaves the badge as it was.
        NewNetTool.getInstance().startGetRequest(this, true, "/getGleefulSharedRecordCount.do", null, XibaoCountBean.class, new NewCallBack<XibaoCountBean>() {

            @Override
            public void onSuccess(XibaoCountBean response) {
                xibaoCount = response.getData();
                if (xibaoCount > 0) {
                    if (xibaoCount > 99) {
                        xibaoCountTv.setText("99+");
                    } else {
                        xibaoCountTv.setText(xibaoCount + "");
                    }

                    xibaoCountTv.setVisibility(View.VISIBLE);
                } else {
                    xibaoCountTv.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    @OnClick(R.id.share_to_circle)
    public void shareIntent() {
        Intent intent = new Intent(this, ShareNewActivity.class);
        startActivity(intent);
    }

    /**
     * Reads imageList at the given position when the profile arrives, not at tap time. tuya_url
     * carries the article URL, and the description comes from the cached marketing response. A
     * failed request opens nothing.
     */
    public void getUserInfo(final int position) {
        NewNetTool.getInstance().startRequest(this, false, "/getUserInfo.do", null, MyDataBean.class, new NewCallBack<MyDataBean>() {
            @Override
            public void onSuccess(MyDataBean response) {
                Intent intent = new Intent(MarketCenterActivity.this, TuyaLookShareAty.class);
                intent.putExtra("tuya_pic_url", imageList.get(position));
                intent.putExtra("tuya_url", url);
                intent.putExtra("tuya_merchantName", response.getData().getMerchantName());
                intent.putExtra("tuya_merchantDescr", merchantDescr);
                intent.putExtra("tuya_merchantHead", response.getData().getHeadPortraitPath());
                startActivity(intent);
            }

            @Override
            public void onError(Throwable e) {
            }
        });

    }

    /**
     * Same as getUserInfo(int), but the name and head picture come from the child account's
     * profile.
     */
    public void getChildInfo(final int position) {
        NewNetTool.getInstance().startRequest(this, false, "/getChildInfo.do", null, MySonDataBean.class, new NewCallBack<MySonDataBean>() {
            @Override
            public void onSuccess(MySonDataBean response) {
                Intent intent = new Intent(MarketCenterActivity.this, TuyaLookShareAty.class);
                intent.putExtra("tuya_pic_url", imageList.get(position));
                intent.putExtra("tuya_url", url);
                intent.putExtra("tuya_merchantName", response.getData().getChildAccountName());
                intent.putExtra("tuya_merchantDescr", merchantDescr);
                intent.putExtra("tuya_merchantHead", response.getData().getChildHeadPic());
                startActivity(intent);
            }

            @Override
            public void onError(Throwable e) {
            }
        });

    }

}
