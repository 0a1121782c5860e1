/*
 * Shows a role guide image in a WebView. initView sets up the view for cache-first loading,
 * JavaScript and wide-viewport scaling; initData then picks an image file from the role_name
 * intent extra and loads it from a fixed base URL. A role name outside the known list makes the
 * no-message layout visible instead of choosing a file.
 */
package com.calvitia.cardealer.activity.my.my.data;

import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;

public class DataRoleBookAty extends BaseActivity {

    @BindView(R.id.no_message_layout)
    public RelativeLayout noLayout;
    @BindView(R.id.role_book_webview)
    public WebView webview;
    private WebSettings webSettings;
    private WebChromeClient webChromeClient;
    private String url;

    @Override
    public int setLayout() {
        return R.layout.activity_data_role_book;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.my_user_used_book));
        webChromeClient = new WebChromeClient();
        webview.setWebChromeClient(webChromeClient);

        webview.setFocusable(true);
        webSettings = webview.getSettings();
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy whenever one exists, even a stale one, and
        // goes to the network only otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Wide viewport plus overview mode scales the page to the screen width, so a wide image
        // opens zoomed out to fit.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // setMixedContentMode only exists from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    @Override
    public void initData() {

        String rolename = getIntent().getStringExtra("role_name");

        String imgUrl = "http://cdn.example/";
        // Each known role name maps to one image file under the base URL, and "boss" maps to
        // user_guide.png. Matching is exact, so any other spelling falls to the default case.
        switch (rolename) {
            case "经理":
                url = imgUrl + "role_book_manager.png";
                break;
            case "财务专员":
                url = imgUrl + "role_book_cwzy.png";
                break;
            case "收车员":
                url = imgUrl + "role_book_scy.png";
                break;
            case "评估师":
                url = imgUrl + "role_book_pgs.png";
                break;
            case "整备员":
                url = imgUrl + "role_book_zby.png";
                break;
            case "运营专员":
                url = imgUrl + "role_book_yyzy.png";
                break;
            case "销售顾问":
                url = imgUrl + "role_book_xsgw.png";
                break;
            case "总经理(合伙人)":
                url = imgUrl + "role_book_zjl.png";
                break;
            case "合同专员":
                url = imgUrl + "role_book_htzy.png";
                break;
            case "手续员":
                url = imgUrl + "role_book_sxy.png";
                break;
            case "boss":
                url = imgUrl + "user_guide.png";
                break;
            default:
                 noLayout.setVisibility(View.VISIBLE);
                break;
        }
        webview.loadUrl(url);
    }
}
