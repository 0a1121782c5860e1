/*
 * Collects a six-character payment PIN on a custom keypad view and returns it to the caller.
 * Confirm returns RESULT_OK with the text under "Intent_Pin_Key", while the close button and the
 * back key return RESULT_CANCELED. The activity is its own TextWatcher: onTextChanged records
 * whether exactly six trimmed characters are present and closes the keypad when they are, and
 * isInputValid checks that state when confirm is pressed.
 */
package com.fenvetix.cashier.ui.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.fenvetix.cashier.ui.BaseActivity;
import com.fenvetix.cashier.ui.component.keyboard.PayPwdInputView;
import com.fenvetix.cashier.util.CommonUtils;

public class PayPwdInputActivity extends BaseActivity implements TextWatcher {
	private PayPwdInputView mPasswordEditText; // 支付密码输入框

	/**
	 * Set in onTextChanged when the trimmed input reaches six characters, reset to 0 otherwise. isInputValid
	 * accepts only a value of 6.
	 */
	private int pwdLength = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before content is set, so this must
		// stay ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView("fenvetix_activity_pay_pwd_input");
		initUI();
	}

	@Override
	protected void initUI() {
		TextView textView = (TextView) findViewById("notice");
		textView.setText("请输入当前支付密码");
		
		mPasswordEditText = (PayPwdInputView) findViewById("id_register_input_pay_pwd");
		mPasswordEditText.addTextChangedListener(this);
		// The keypad opens at once, so input can start without a tap.
		mPasswordEditText.openSAKbd();
		
		findViewById("close").setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					    	setResult(Activity.RESULT_CANCELED);
					    	finish();
					}
				});
		
		findViewById("pwd_confirm").setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
                        // While the input is invalid, confirm neither sets a result nor finishes.
                        if(isInputValid()){
                        	setResult(Activity.RESULT_OK,
									new Intent().putExtra(Intent_Pin_Key,
											mPasswordEditText.getPassword()));
                        	finish();
                        }
					}
				});
		

	}

	/**
	 * 判断输入密码有效性
	 * 
	 * @return:boolean
	 */
	private boolean isInputValid() {
		// 一个密码框要执行错误处理和提示操作
		String pwd = mPasswordEditText.getPassword();

		// 判空处理,点击时为空不进行报错提示
		if ((pwd == null) || TextUtils.isEmpty(pwd)) {
			return false;
        }else if (pwdLength != 6) {
			// Non-empty input that is not six characters gets a toast and then falls through to
			// return false.
			showToast("请输入正确的6位支付密码");
		}else {
			return true;
		}
		

		return false;
	}

	@Override
	public void onBackPressed() {
		setResult(Activity.RESULT_CANCELED);
		finish();
	}

	private void submit() {

	}

	/**
	 * CommonPaymentActivity.onActivityResult reads the PIN under this same string, so the two must
	 * stay equal.
	 */
	private final static String Intent_Pin_Key = "Intent_Pin_Key";

	/**
	 * Only onTextChanged carries logic. The other two TextWatcher callbacks are required by the
	 * interface and left empty.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The length is taken after trimming. For example, "123456" gives 6 and sets flag, while "
		// 12345" trims to 5, so pwdLength becomes 0.
		boolean flag=s!=null && s.toString().trim().length()==6;
		Log.e("", "onTextChanged");
		if(flag){
			// The keypad closes as soon as six characters are present.
			mPasswordEditText.closeSAKbd();
			CommonUtils.processText(mPasswordEditText.getPassword());
			pwdLength=s.toString().trim().length();
		}else{
			pwdLength=0;
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
