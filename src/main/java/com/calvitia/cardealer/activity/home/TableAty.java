/*
 * Shows one of eight web report pages in the base class's WebView, chosen by the integer extra
 * "table_home". initData maps that extra to a page address and a title. It then installs a
 * WebViewClient that handles link clicks and main-frame load errors, and loads the page with the
 * session token attached as a query parameter.
 */
package com.calvitia.cardealer.activity.home;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseWebViewActivity;
import com.calvitia.cardealer.net.NewOkTool;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.HashMap;
import java.util.Map;

public class TableAty extends BaseWebViewActivity{

    private int intentType;
    private String url;
    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        // A missing extra reads as 0. Only values 1 through 8 set url and the title; any other
        // value leaves both unset.
        intentType=getIntent().getIntExtra("table_home",0);
        switch (intentType){
            case 1://销售报表
                url="https://reports.example/html/operatingReports/salesReport.html";
                setTitle(getResources().getString(R.string.new_car_home_sale_table));
                break;
            case 2://潜客报表
                url="https://reports.example/html/operatingReports/prospectiveCustomerReport.html";
                setTitle(getResources().getString(R.string.new_car_home_latent_table));
                break;
            case 3://意向报表
                url="https://reports.example/html/operatingReports/intentionReport.html";
                setTitle(getResources().getString(R.string.new_car_home_intention_table));
                break;
            case 4://来源报表
                url="https://reports.example/html/operatingReports/sourceReport.html";
                setTitle(getResources().getString(R.string.new_car_home_source_table));
                break;
            case 5://跟进报表
                url="https://reports.example/html/operatingReports/followUpReport.html";
                setTitle(getResources().getString(R.string.new_car_home_follow_table));
                break;
            case 6://成交报表
                url="https://reports.example/html/operatingReports/dealReport.html";
                setTitle(getResources().getString(R.string.home_yunying_cjbb));
                break;
            case 7://区域报表
                url="https://reports.example/html/operatingReports/areaReport.html";
                setTitle(getResources().getString(R.string.home_yunying_qybb));
                break;
            case 8://逾期报表
                url="https://reports.example/html/operatingReports/overdueReport.html";
                setTitle(getResources().getString(R.string.home_yunying_yqbb));
                break;
        }


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean  shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }


            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors in sub-resources such as images or scripts are ignored; only a failure of
                // the page itself switches to the no-network layout.
                if (!request.isForMainFrame()) {
                    return;
                }
                Utils.showShortToast("加载失败");
                //加载失败时显示无网络布局
                noNetLayout.setVisibility(View.VISIBLE);
                haveNetLayout.setVisibility(View.GONE);
            }
        });
        Map<String,String> map = new HashMap<>();
        // When getMain is true, the stored token is sent under the name token; otherwise the same
        // value is sent as subToken.
        if(SharedPreferencesUtils.getMain(this)) {
            map.put("token", SharedPreferencesUtils.getToken(this));
        }else{
            map.put("subToken", SharedPreferencesUtils.getToken(this));
        }
        // The client is set before loadUrl so that the first page load already uses these
        // callbacks; formatGetParameter adds the token map to url.
        webView.loadUrl(NewOkTool.formatGetParameter(url,map));

    }
}
