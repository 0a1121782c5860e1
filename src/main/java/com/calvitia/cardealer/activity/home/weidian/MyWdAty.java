/*
 * Fetches the shop's product message from the server and loads the wechatUrl it returns into a
 * JavaScript-enabled web view, so the shop page appears only after the request succeeds.
 */
package com.calvitia.cardealer.activity.home.weidian;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.xibao.XibaoShareBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;

/**
 * 我的微店：打开本店微店地址
 */
public class MyWdAty extends BaseActivity {
    @BindView(R.id.Wd_web)
    WebView WdWeb;

    @Override
    public int setLayout() {
        return R.layout.activity_my_wd_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.my_wd_title));
        WdWeb.getSettings().setJavaScriptEnabled(true);
        // Setting any WebViewClient keeps link navigation inside this web view rather than handing
        // it to an external browser.
        WdWeb.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        NewNetTool.getInstance().startGetRequest(this, true, "/getProductMsg.do", null, XibaoShareBean.class, new NewCallBack<XibaoShareBean>() {
            @Override
            public void onSuccess(XibaoShareBean response) {
                // On error nothing is loaded and the web view stays blank.
                WdWeb.loadUrl(response.getData().getWechatUrl());
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
