/*
 * Shows the service terms page in a WebView, with agree and disagree buttons. Agreeing forwards
 * the intent that started this screen to the next activity. That activity is chosen by the
 * business code of the shared payment object: merchant registration, merchant info correction, or
 * password binding. Disagreeing and the base-class cancel both call usrCancel. A new intent
 * delivered to the running instance skips the buttons and advances at once.
 */
package com.fenvetix.cashier.ui.phone.myaccount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvetix.cashier.ui.BaseActivity;
import com.fenvetix.cashier.ui.common.CorrectMerchantInfoActivity;
import com.fenvetix.cashier.ui.common.MerchantRegisterActivity;
import com.fenvetix.cashier.ui.component.BtnWithTopLine;
import com.fenvetix.cashier.ui.core.BusinessCode;

/**
 * 服务条款
 */
public class FenvetixServiceProtocolActivity extends BaseActivity implements
		OnClickListener {

	private WebView webView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayout("fenvetix_activity_serviceprotocol"));
		initUI();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		stepToNext();
	}

	@Override
	protected void initUI() {
		super.initUI();
		BtnWithTopLine btn = (BtnWithTopLine) findViewById(getId("agree"));
		btn.setBtnText("同意");
		btn.setOnClickListener(this);
		btn = (BtnWithTopLine) findViewById(getId("agree_nor"));
		btn.setBtnText("不同意");
		btn.setOnClickListener(this);
		navigationBar.setTitle("示例收款宝");
		webView = (WebView) findViewById(getId("webview_serviceprotocol"));
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.getSettings().setJavaScriptEnabled(true);
		// Returning true after loadUrl keeps every link navigation inside this WebView.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		webView.setWebChromeClient(new WebChromeClient());
		webView.loadUrl("http://download.cashier.example/mobile/html/user.html");
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == getId("agree")) {
			stepToNext();
		} else if (v.getId() == getId("agree_nor")) {
			usrCancel();
		}
	}

	/**
	 * 跳到下一步
	 */
	private void stepToNext() {
		// The original intent is reused so its extras reach the next screen. For example,
		// SET_PASSWORD leads to BindPhoneNumActivity, which reads "trans_info" from those same
		// extras.
		BusinessCode businessCode = fenvetixPayment.getBusinessCode();
		Intent intent = getIntent();
		switch (businessCode) {
		case MERCHANT_REGISTER:
			// 进行商户注册
			intent.setClass(FenvetixServiceProtocolActivity.this,
					MerchantRegisterActivity.class);
			break;
		case CORRECT_MERCHANT_INFO:
			// 补充/修改商户信息
			intent.setClass(FenvetixServiceProtocolActivity.this,
					CorrectMerchantInfoActivity.class);
			break;
		case SET_PASSWORD:
			// 绑定手机号，设置保护密码
			intent.setClass(FenvetixServiceProtocolActivity.this,
					BindPhoneNumActivity.class);
			break;

		// Any other business code throws, so one of these three codes must be set before this
		// screen opens.
		default:
			throw new RuntimeException("未知的businessCode");
		}
		startActivity(intent);
	}

	/**
	 * Cancel from the base class is handled the same as the disagree button.
	 */
	@Override
	protected void cancelClick() {
		usrCancel();
	}
}
