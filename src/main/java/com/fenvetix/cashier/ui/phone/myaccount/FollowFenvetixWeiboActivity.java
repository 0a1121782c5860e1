/*
 * Shows a fixed web page in a WebView, with link navigation kept inside it. Load progress from the
 * chrome client drives the window progress bar and switches the navigation title between a loading
 * label and the final title.
 */
package com.fenvetix.cashier.ui.phone.myaccount;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvetix.cashier.ui.BaseActivity;

public class FollowFenvetixWeiboActivity extends BaseActivity {

	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature must come before setContentView, otherwise the window throws.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		setContentView(getLayout("fenvetix_activity_shoudan_follow_weibo"));
		getWindow().setFeatureInt(Window.FEATURE_PROGRESS,
				Window.PROGRESS_VISIBILITY_ON);
		initUI();
	}

	@Override
	protected void initUI() {
		super.initUI();

		mWebView = (WebView) findViewById(getId("webview_weibo"));
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// WebView progress runs 0 to 100, while window progress runs 0 to 10000. For
				// example, 50 becomes 5000.
				FollowFenvetixWeiboActivity.this
						.setProgress(newProgress * 100);
				// The title changes only at exactly 0 and 100, so it stays unchanged between those
				// values.
				if (newProgress == 0) {
					navigationBar.setTitle("Loading...");
				}
				if (newProgress == 100) {
					navigationBar.setTitle("示例微博");
				}
			}

		});

		mWebView.loadUrl("http://www.weibo.cn/example");

	}
}
