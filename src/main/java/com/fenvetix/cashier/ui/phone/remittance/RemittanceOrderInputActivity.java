/*
 * Collects a bank transfer order (receiving bank, card number, payee name, amount, optional remark
 * and optional SMS phone) and passes it to the confirmation screen. On creation, a background
 * thread loads fee rules into feeRules. Choosing a bank from the bank list or a history card
 * copies that bank's flags, and the flags decide which transfer modes appear in supportList and
 * the mode list. The chosen index selectPosition drives the fee in feeEdit, which getFee
 * recomputes when the amount changes or a mode is tapped. Worker threads post message codes to
 * defaultHandler, which handleMessage handles on the UI thread. The next button runs isInputValid,
 * which fills the order fields, then nextStep.
 */
package com.fenvetix.cashier.ui.phone.remittance;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenvetix.cashier.config.AppConfig;
import com.fenvetix.cashier.datadefine.FeeRule;
import com.fenvetix.cashier.model.ApiResponse;
import com.fenvetix.cashier.model.BankInfo;
import com.fenvetix.cashier.service.TaskRunner;
import com.fenvetix.cashier.net.api.QueryService;
import com.fenvetix.cashier.service.api.TransactionService;
import com.fenvetix.cashier.ui.common.CommonBankListActivity;
import com.fenvetix.cashier.ui.component.BtnWithTopLine;
import com.fenvetix.cashier.ui.component.ContactBookHandler;
import com.fenvetix.cashier.ui.component.PhoneNumberInputWatcher;
import com.fenvetix.cashier.ui.custom.BasePwdAndNumberKeyboardActivity;
import com.fenvetix.cashier.ui.custom.CustomCheckedChangeListener;
import com.fenvetix.cashier.ui.custom.DialogCreator;
import com.fenvetix.cashier.ui.custom.ListUtil;
import com.fenvetix.cashier.ui.custom.MoneyInputWatcher;
import com.fenvetix.cashier.ui.phone.common.ProtocalActivity;
import com.fenvetix.cashier.util.CardNoUtils;
import com.fenvetix.cashier.util.CommonUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 汇款录入界面。
 */
public class RemittanceOrderInputActivity extends BasePwdAndNumberKeyboardActivity implements View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener {

	private EditText openBankEdit;// 开户银行
	private EditText codeEdit;// 收款人卡号
	private EditText nameEdit;// 收款人姓名
	private EditText amountEdit;// 转账金额
	private EditText feeEdit;// 手续费
	private EditText phoneEdit;// 手机号码
	/**
	 * Optional remark, limited to 10 characters in initUI and copied into the order as its
	 * addition.
	 */
	private EditText usedForEdit;
	/**
	 * Compared with the card number only while repeatLayout is visible; picking a history card
	 * hides that row, so the second entry is skipped.
	 */
	private EditText repeatCodeEdit;// 重新输入的银行卡号

	private BtnWithTopLine nextButton;
	private LinearLayout repeatLayout;
	private TextView modeTitleText;
	private ListView feeListView;

	private ListSelectAdapter adapter;
	private LinearLayout selectModeLayout;

	private RelativeLayout switchLayout;
	private CheckBox smsCheck;// 短信通知收款人

	private BankInfo openBankInfo;
	private CheckBox protocalCheck;
	private TextView protocalText;

	/**
	 * Written by isInputValid from amountEdit; nextStep and the card-limit branch of handleMessage
	 * parse it, so they rely on validation having filled it first.
	 */
	private String amount = ""; // 付款金额
	private String cardNumber = "";
	/**
	 * The full history card number, kept because the card fields only show its masked form;
	 * isInputValid swaps it back in while the field still equals that mask.
	 */
	private String historyCardNo = null; // 常用卡的完整卡号
	/**
	 * Filled from phoneEdit during validation and blanked in nextStep when the SMS switch is off.
	 */
	private String phone = ""; // 手机号
	private String sidCode = ""; // 商品号码
	private String billno = ""; // 流水号
	private String price = ""; // 实际付款金额
	/**
	 * Taken from feeEdit's text at nextStep, so it is whatever getFee last displayed.
	 */
	private String handlingCharge = ""; // 手续费
	/**
	 * Set to bankaliasb for modes "1" and "2" and to bankaliasp for mode "3", both when a mode is
	 * auto-selected and when one is tapped.
	 */
	private String bankCode = ""; // 银行号
	private String name = "";

	private String bankname = "";
	private String orderId = "";

	/**
	 * Filled by the worker thread in getFeeRule; getFee and getFeeItem search it by feeId and fall
	 * back to an empty FeeRule when no id matches.
	 */
	private List<FeeRule> feeRules = null;
	/**
	 * Modes the chosen bank supports, always in the order "1", "2", "3"; the adapter reads this
	 * list directly, so it is rebuilt together with a new adapter.
	 */
	private List<FeeRule> supportList = null;

	/**
	 * Copied from the chosen BankInfo; a value of "1" enables mode "3" (paymentflag), "2"
	 * (batchflag) or "1" (commonflag) in isRemitModeValid.
	 */
	private String paymentflag = "";
	private String batchflag = "";
	private String commonflag = "";

	private String bankaliasb = "";
	private String bankaliasp = "";

	/**
	 * Index into supportList; -1 means no mode chosen, which makes validation fail and stops the
	 * amount watcher from recomputing the fee.
	 */
	private int selectPosition = -1;

	private String tranType = "";
	private String tranTypeText = "";

	private String channelNo = "";

	/**
	 * These values match the feeId strings "1", "2" and "3" that the mode code compares as
	 * literals.
	 */
	private final String SLOW_MODE = "1";
	private final String FAST_MODE = "2";
	private final String JIT_MODE = "3";

	/**
	 * feeRules must exist before getFeeRule starts, because the worker thread appends to it; the
	 * view setup in initUI comes first.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(getLayout("fenvetix_activity_remittance_order_input"));
		initUI();
		feeRules = new ArrayList<FeeRule>();
		getFeeRule();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void initUI() {
		// Most fields live inside reusable combination layouts, so each view is found by the outer
		// include id and then the shared inner id.
		super.initUI();
		navigationBar.setTitle("转账汇款");
		// The action button hides the number keyboard and opens the history-card picker, whose
		// result returns under request code 2184.
		navigationBar.setOnActionClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideNumberKeyboard();
				openBankEdit.requestFocus();
				openBankEdit.setFocusable(true);
				select();
			}
		});

		nextButton = (BtnWithTopLine) findViewById(getId("id_common_guide_button"));
		nextButton.setBtnText("下一步");
		navigationBar.setActionBtnText("常用");
		// 收款银行
		TextView bankName = (TextView) findViewById(getId("account_pay_bank")).findViewById(getId("id_combination_text_edit_image_text"));
		openBankEdit = (EditText) findViewById(getId("account_pay_bank")).findViewById(getId("id_combination_text_edit_image_edit"));
		bankName.setText(CommonUtils.getLabel("开户银行"));
		// The bank field takes no typed input; tapping it opens the bank list via onClick, and the
		// text is only set from activity results.
		openBankEdit.setInputType(InputType.TYPE_NULL);
		openBankEdit.setCursorVisible(false);
		openBankEdit.setFocusable(false);
		// 收款人卡号
		TextView cardCode = (TextView) findViewById(getId("account_pay_code")).findViewById(getId("id_combinatiion_text_edit_text"));
		codeEdit = (EditText) findViewById(getId("account_pay_code")).findViewById(getId("id_combination_text_edit_edit"));
		cardCode.setText(CommonUtils.getLabel("收款人卡号"));
		codeEdit.setHint("输入卡号");
		codeEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		// Long-press is disabled on both card fields, so the text selection menu does not open on
		// them.
		codeEdit.setLongClickable(false);

		repeatLayout = (LinearLayout) findViewById(getId("account_pay_repeat_code"));
		TextView repeatCode = (TextView) findViewById(getId("account_pay_repeat_code")).findViewById(getId("id_combinatiion_text_edit_text"));
		repeatCodeEdit = (EditText) findViewById(getId("account_pay_repeat_code")).findViewById(getId("id_combination_text_edit_edit"));
		repeatCode.setText(CommonUtils.getLabel("收款人卡号"));
		repeatCodeEdit.setHint("再次确认卡号");
		repeatCodeEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		repeatCodeEdit.setLongClickable(false);

		// 收款人姓名
		TextView name = (TextView) findViewById(getId("account_pay_name")).findViewById(getId("id_combinatiion_text_edit_text"));
		nameEdit = (EditText) findViewById(getId("account_pay_name")).findViewById(getId("id_combination_text_edit_edit"));
		name.setText(CommonUtils.getLabel("收款人姓名"));
		nameEdit.setHint("真实姓名");
		nameEdit.setFocusableInTouchMode(true);
		InputFilter.LengthFilter[] textfilters = new InputFilter.LengthFilter[1];
		// The payee name is capped at 20 characters.
		textfilters[0] = new InputFilter.LengthFilter(20);
		nameEdit.setFilters(textfilters);
		nameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		nameEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
		nameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				CommonUtils.hideKeyboard(nameEdit);
				// Returning false leaves the default IME action handling in place after the
				// keyboard is hidden.
				return false;
			}
		});

		// 转账金额
		TextView amount = (TextView) findViewById(getId("account_pay_amount")).findViewById(getId("id_combinatiion_text_edit_text"));
		amountEdit = (EditText) findViewById(getId("account_pay_amount")).findViewById(getId("id_combination_text_edit_edit"));
		amount.setText(CommonUtils.getLabel("转账金额"));
		amountEdit.setHint("转账金额");
		amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		InputFilter.LengthFilter[] filter = new InputFilter.LengthFilter[1];
		// Amount input is capped at 10 characters, including the decimal point.
		filter[0] = new InputFilter.LengthFilter(10);
		amountEdit.setFilters(filter);
		amountEdit.addTextChangedListener(amountTextWatcher);

		// 手续费
		LinearLayout feeLayout = (LinearLayout) findViewById(getId("account_pay_fee")); // 外层布局
		TextView fee = (TextView) feeLayout.findViewById(getId("id_combinatiion_text_edit_text_01")); // 左边textView
		TextView feeDetail = (TextView) feeLayout.findViewById(getId("id_combinatiion_text_edit_text_02")); // 右边textView
		feeEdit = (EditText) feeLayout.findViewById(getId("id_combination_text_edit_edit")); // 中间EditText
		fee.setText(CommonUtils.getLabel("手续费"));
		feeEdit.setInputType(InputType.TYPE_NULL);
		feeEdit.setCursorVisible(false);
		// The fee starts at 0.00 and is written only by code; both the fee row and the underlined
		// rule text open the fee-rule page.
		feeEdit.setText("0.00");
		feeDetail.setText("收费规则");
		feeDetail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		feeDetail.setOnClickListener(this);
		feeLayout.setOnClickListener(this);

		// 转账方式
		modeTitleText = (TextView) findViewById(getId("mode_title"));
		// The transfer-mode section stays hidden until a bank is chosen; UpdateRemiteModeLayout
		// makes it visible.
		modeTitleText.setVisibility(View.GONE);
		findViewById(getId("receive_time")).setVisibility(View.GONE);
		// 转账方式
		selectModeLayout = (LinearLayout) findViewById(getId("list_bg_layout"));
		selectModeLayout.setVisibility(View.GONE);
		// 转账方式列表
		feeListView = (ListView) findViewById(getId("remit_mode_list"));
		feeListView.setOnItemClickListener(this);

		// 备注(选填)
		TextView used = (TextView) findViewById(getId("remit_used_for")).findViewById(getId("id_combinatiion_text_edit_text"));
		used.setText("备注(选填)");
		usedForEdit = (EditText) findViewById(getId("remit_used_for")).findViewById(getId("id_combination_text_edit_edit"));
		InputFilter.LengthFilter[] textfilter = new InputFilter.LengthFilter[1];
		textfilter[0] = new InputFilter.LengthFilter(10);
		usedForEdit.setFilters(textfilter);
		usedForEdit.setHint("选填");
		usedForEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		usedForEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
		usedForEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				CommonUtils.hideKeyboard(usedForEdit);
				return false;
			}
		});
		// 短信通知收款人
		switchLayout = (RelativeLayout) findViewById(getId("include3"));
		RelativeLayout phoneview = (RelativeLayout) findViewById(getId("id_include_phone_item"));
		TextView isSendSms = (TextView) findViewById(getId("id_combination_text_switch_text"));
		isSendSms.setText("免费短信通知收款人");
		smsCheck = (CheckBox) findViewById(getId("id_combination_text_switch_switch"));
		View phoneLine = findViewById(getId("phone_item_line"));
		smsCheck.setOnCheckedChangeListener(new CustomCheckedChangeListener(phoneview, phoneLine));
		// 手机号
		TextView phoneTip = (TextView) findViewById(getId("id_common_phone_edit_image_phone"));
		phoneTip.setText(CommonUtils.getPhoneLabel("手机号码"));
		phoneEdit = (EditText) findViewById(getId("id_common_phone_edit_image_edit"));
		phoneEdit.addTextChangedListener(new PhoneNumberInputWatcher());
		ImageView addressBook = (ImageView) findViewById(getId("id_common_phone_edit_image_image"));

		// 协议
		protocalCheck = (CheckBox) findViewById(getId("check_agree"));
		protocalText = (TextView) findViewById(getId("scan_agreement"));
		// Agreement text sizes follow the screen density; densities other than these three keep
		// the layout's sizes.
		switch (AppConfig.screenDensity) {
		case MDPI:
			protocalCheck.setTextSize(10);
			protocalText.setTextSize(10);
			break;
		case HDPI:
			protocalCheck.setTextSize(13);
			protocalText.setTextSize(13);
			break;
		case XHDPI:
			protocalCheck.setTextSize(15);
			protocalText.setTextSize(15);
			break;
		}
		protocalText.setOnClickListener(this);
		// The agreement starts checked, so the next button begins enabled; unchecking it disables
		// the button and greys it out.
		protocalCheck.setChecked(true);
		protocalCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					nextButton.setEnabled(true);
					nextButton.setBtnBackgroundDrawable(getResources().getDrawable(getDrawable("fenvetix_btn_topline_selector")));
				} else {
					nextButton.setEnabled(false);
					nextButton.setBtnBackgroundDrawable(getResources().getDrawable(getDrawable("fenvetix_gray")));
				}
			}
		});
		// Created here so that any bank result arriving later has a list to clear and fill.
		supportList = new ArrayList<FeeRule>();
		openBankEdit.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		switchLayout.setOnClickListener(this);
		addressBook.setOnClickListener(this);
		switchLayout.setOnTouchListener(this);
		openBankEdit.setOnTouchListener(this);
		nextButton.setOnTouchListener(this);
		phoneEdit.setOnTouchListener(this);
		usedForEdit.setOnTouchListener(this);
		nameEdit.setOnTouchListener(this);
		// 数字键盘
		initNumberKeyboard();
		// These four fields use the base class's custom number keyboard instead of the system
		// keyboard.
		initNumberEdit(codeEdit, 0, 30);
		initNumberEdit(repeatCodeEdit, 0, 30);
		initNumberEdit(amountEdit, 2, 30);
		initNumberEdit(phoneEdit, 0, 30);
		// Kept invisible until UpdateRemiteModeLayout has filled it for a chosen bank.
		feeListView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == getId("account_pay_fee") || v.getId() == getId("id_combinatiion_text_edit_text_02")) {
			Intent intent = new Intent(this, ProtocalActivity.class);
			intent.putExtra("protocalKey", ProtocalActivity.EProtocalType.ZHUAN_ZHANG_FEE_RULE);
			startActivity(intent);
		} else if (v.getId() == getId("id_common_guide_button")) {
			hideNumberKeyboard();
			// nextStep runs only after isInputValid passes, and that call also fills cardNumber,
			// name, amount and phone, which nextStep reads.
			if (isInputValid()) {
				nextStep();
			}
		} else if (v.getId() == getId("id_common_phone_edit_image_image")) {
			hideNumberKeyboard();
			getPhoneNumber();
		} else if (v.getId() == getId("id_combination_text_edit_image_edit")) {
			hideNumberKeyboard();
			// The current bank name goes to the bank list as a preselection; the chosen bank
			// returns under OPEN_BANK_LIST_REQUEST_CODE.
			startActivityForResult(CommonBankListActivity.getIntent(this, openBankEdit.getText().toString().trim(), "M50010"), OPEN_BANK_LIST_REQUEST_CODE);
		} else if (v.getId() == getId("include3")) {
			// A tap anywhere on the switch row flips the SMS checkbox.
			if (smsCheck.isChecked()) {
				smsCheck.setChecked(false);
			} else {
				smsCheck.setChecked(true);
			}
		} else if (v.getId() == getId("scan_agreement")) {
			Intent intent = new Intent(this, BaoXian_BusinessDetil_Activity.class);
			intent.putExtra("categoryId", "M50010_1");
			startActivity(intent);
		} else {
			super.onClick(v);
		}
	}

	/**
	 * Clearing the amount resets the fee to 0.00; with a mode selected, the fee is recomputed for
	 * that mode's feeId. For example, with mode "2" selected, typing "1000" shows getFee("2") for
	 * 1000.
	 */
	private TextWatcher amountTextWatcher = new MoneyInputWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (s.length() == 0) {
				feeEdit.setText("0.00");
			}
			if (selectPosition != -1) {
				if (supportList.get(selectPosition).feeId.equals("1")) {
					feeEdit.setText(getFee("1"));
				}
				if (supportList.get(selectPosition).feeId.equals("2")) {
					feeEdit.setText(getFee("2"));
				}
				if (supportList.get(selectPosition).feeId.equals("3")) {
					feeEdit.setText(getFee("3"));
				}
			}
		}
	};

	private DialogInterface.OnClickListener retryOnClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Dismissing the network-error dialog for a failed fee-rule load closes the screen.
			finish();
		}
	};

	/**
	 * amountInfo and maxAmount are set by checkAmountLimitInfo from a "|"-separated dictionary
	 * value; with maxAmount still 0.0, any positive amount counts as above the limit.
	 */
	private String amountInfo = "";

	private double maxAmount = 0.0;

	/**
	 * 提示金额超过一定限度，跳转到开通大额业务的界面
	 */
	private void showOpenBigAmountBusiness() {
		// Cancel passes a null listener and only closes the dialog; confirm opens
		// RemittanceOpenActivity.
		DialogCreator.createFullContentDialog(this, "取消", "立即开通", CommonUtils.formatContent(amountInfo), null, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(RemittanceOrderInputActivity.this, RemittanceOpenActivity.class);
				startActivity(intent);
			}
		}).show();
	}

	@Override
	protected void onNumberKeyboardVisibilityChanged(boolean isShow, int visibleHeight) {
		// The input scroll view is resized each time the custom keyboard is shown or hidden.
		ScrollView scrollView = (ScrollView) findViewById(getId("id_input_scroll"));
		resizeScrollView(scrollView);
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what != DIALOG_SHOW) {
			enableView(nextButton);
		}
		hideProgressDialog();
		switch (msg.what) {
		case DIALOG_SHOW:
			showProgressDialog(null);
			break;
		case QUERY_HANDINGCHARGE:
			queryData();
			break;
		case SHOW_NEXT:
			nextStep();
			break;
		// 大额远快更
		case CHECK_CARD_LIMIT_INFO_OK:

			// The parsed amount is compared with maxAmount. With maxAmount 50000, "60000" leads to
			// queryBigAmountBusiness and "100" goes straight to nextStep.
			double limtPrice = Double.parseDouble(amount);
			if (limtPrice > maxAmount) {
				queryBigAmountBusiness();
			} else {
				nextStep();
			}
			break;

		case ERROR_MSG:
			CommonUtils.showToast(info);
			break;
		case GET_FEE_RULE_FAIL:
			// The confirm button uses retryOnClickListener, so acknowledging this error finishes
			// the activity.
			DialogCreator.createOneConfirmButtonDialog(this, "确定", "网络异常", retryOnClickListener).show();
			break;
		case CHECK_NO_CARD_INFO:
			showOpenBigAmountBusiness();
			break;
		case CHECK_HAVE_CARD_INFO:
			queryData();
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Computes the fee for amountEdit's value under the rule with this feeId: amount times
	 * chargeRate, clamped between minFee/100 and maxFee/100. With chargeRate "0.001", minFee "200"
	 * and maxFee "2500": 1000 gives 1.000 ≤ 2.00, so 2.00; 10000 gives 10.00; 50000 gives 50 ≥
	 * 25.00, so 25.00. An empty amount gives "0.00".
	 */
	private String getFee(final String type) {
		String fee = "";
		String value = amountEdit.getText().toString().trim();
		if (value.equals("")) {
			fee = "0.00";
		} else if (!value.equals(".")) {
			if (feeRules.size() > 0) {
				BigDecimal big = new BigDecimal(value);
				BigDecimal zero = new BigDecimal("0");
				// A zero amount returns "0.00" at once, without applying the minimum fee and
				// without formatAmount.
				if (big.compareTo(zero) == 0) {
					return "0.00";
				}
				FeeRule item = new FeeRule();
				// If no rule has this feeId, item stays an empty FeeRule.
				for (int i = 0; i < feeRules.size(); i++) {
					if (feeRules.get(i).feeId.equals(type)) {
						item = feeRules.get(i);
						break;
					}
				}
				BigDecimal rateBig = big.multiply(new BigDecimal(item.chargeRate));
				// minFee and maxFee are divided by 100 before comparing, but chargeRate multiplies
				// the amount directly.
				BigDecimal minBig = new BigDecimal(item.minFee).divide(new BigDecimal("100"));
				BigDecimal maxBig = new BigDecimal(item.maxFee).divide(new BigDecimal("100"));
				int rateVsMin = rateBig.compareTo(minBig);
				if (rateVsMin == -1 || rateVsMin == 0) {
					fee = new BigDecimal(item.minFee).divide(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
				}
				int rateVsMax = rateBig.compareTo(maxBig);
				// The maximum check runs after the minimum check, so when both match (min ≥ max)
				// the maximum fee wins.
				if (rateVsMax == 1 || rateVsMax == 0) {
					fee = new BigDecimal(item.maxFee).divide(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
				}
				// Neither bound applied, so the plain rate result, rounded half-up to two
				// decimals, is used.
				if (fee.equals("")) {
					fee = rateBig.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
				}
			}
			if (!fee.equals("")) {
				fee = CommonUtils.formatAmount(fee);
			}
		}
		return fee;
	}

	/**
	 * Maps a mode id to its bank flag, and is true only when that flag equals "1"; any other id
	 * returns false.
	 */
	private boolean isRemitModeValid(final String index) {
		boolean valid = false;
		if (index.equals("3")) {
			if ("1".equals(paymentflag)) {
				valid = true;
			}
		}
		if (index.equals("2")) {
			if ("1".equals(batchflag)) {
				valid = true;
			}
		}
		if (index.equals("1")) {
			if ("1".equals(commonflag)) {
				valid = true;
			}
		}
		return valid;
	}

	protected void nextStep() {
		// Assembles a RemittanceTransInfo from the fields that validation and mode selection
		// filled, then starts the confirmation screen with it as the "trans_info" extra.
		Intent intent = new Intent(RemittanceOrderInputActivity.this, RemittanceOrderConfirmActivity.class);
		RemittanceTransInfo info = new RemittanceTransInfo();
		info.setBankName(bankname);
		info.setBankCode(bankCode);
		info.setCardNumber(cardNumber);
		info.setName(name);
		info.setAmount(amount);
		info.setTranType(tranType);
		info.setTranTypeText(tranTypeText);
		handlingCharge = feeEdit.getText().toString();
		info.setHandlingCharge(handlingCharge);
		// The price is the fee plus the amount, scaled to two decimals; for example, fee "2.00"
		// and amount "1000" give "1002.00".
		info.setPrice(new BigDecimal(handlingCharge).add(new BigDecimal(amount)).setScale(2).toString());
		info.setBillNo(billno);
		info.setSidCode(sidCode);
		info.setChannelNo(this.channelNo);
		info.setAmountInfo(amountInfo);
		// Passed as text by string concatenation, so the default 0.0 becomes "0.0".
		info.setMaxAmount(maxAmount + "");
		info.setAddition(usedForEdit.getText().toString());
		// With the SMS switch off, no phone number is sent even if one was typed.
		if (!smsCheck.isChecked()) {
			phone = "";
		}
		info.setPhoneNum(phone);
		intent.putExtra("trans_info", info);
		startActivity(intent);
	}

	protected boolean isInputValid() {
		// Reads every field into the order fields first, then checks them in order. The first
		// failure shows a toast and returns false; true only when all checks pass.
		boolean isValid = false;
		String bank = openBankEdit.getText().toString().trim();
		String codeText = codeEdit.getText().toString();
		// While the field still shows the masked history card, the full stored number is used
		// instead; either way, the result goes through formatCardNo.
		cardNumber = CardNoUtils.formatCardNo(historyCardNo != null && codeText.equals(CommonUtils.maskCardNo(historyCardNo)) ? historyCardNo : codeText);
		name = CommonUtils.clean(nameEdit.getText().toString().trim());
		amount = amountEdit.getText().toString().trim(); // 付款金额

		phone = phoneEdit.getText().toString();

		if (bank.length() == 0) {
			CommonUtils.showToast("请先选择收款银行");
		} else if (cardNumber.equals("")) {
			CommonUtils.showToast("请输入收款人账号");
		} else {
			// The repeat check compares the formatted card number with the trimmed second entry,
			// and returns early on a mismatch.
			if (repeatLayout.getVisibility() == View.VISIBLE) {
				String repeatCode = repeatCodeEdit.getText().toString().trim();
				if (repeatCode.equals("")) {
					CommonUtils.showToast("再次确认卡号");
					return isValid;
				} else if (!cardNumber.equals(repeatCode)) {
					CommonUtils.showToast("两次输入的卡号不一致");
					return isValid;
				}
			}
			if (name.equals("")) {
				CommonUtils.showToast("请输入收款人姓名");
			} else if (amount.trim().equals("") || amount.trim() == null || amount.trim().equals(".") || Double.parseDouble(amount.trim()) < 1) {
				CommonUtils.showToast("单笔金额小于限制，请重新输入（金额必须不小于1元）。");
			} else if (Double.parseDouble(amount.trim()) > 9999999.99) {
				CommonUtils.showToast("金额输入超过限制");
			} else if (selectPosition == -1) {
				CommonUtils.showToast("请选择转账方式");
			} else if (smsCheck.isChecked() && !CommonUtils.isValidPhone(CommonUtils.clean(phone))) {
				CommonUtils.showToast("请输入11位有效手机号");
			} else {
				isValid = true;
			}
		}
		return isValid;
	}

	private void select() {
		// The history-card list returns under request code 2184, handled in onActivityResult.
		Intent intent = new Intent(this, RemittanceHistoryCardDataActivity.class);
		startActivityForResult(intent, 2184);
	}

	private void queryData() {

	}

	private final int SHOW_NEXT = 3;

	public void getPhoneNumber() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_PICK);
		intent.setData(ContactsContract.Contacts.CONTENT_URI);
		// Request code 0 sends the picked contact to the final else branch of onActivityResult.
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (data != null) {
			// 历史卡
			if (requestCode == 2184) {
				openBankInfo = (BankInfo) data.getSerializableExtra("openBankInfo");
				// The full number is kept in historyCardNo, while both card fields show only the
				// masked form.
				historyCardNo = data.getStringExtra("cardNo");
				codeEdit.setText(CommonUtils.maskCardNo(data.getStringExtra("cardNo")));
				repeatCodeEdit.setText(CommonUtils.maskCardNo(data.getStringExtra("cardNo")));
				nameEdit.setText(data.getStringExtra("name"));
				// The repeat row is hidden for history cards, so isInputValid skips the
				// second-entry check.
				repeatLayout.setVisibility(View.GONE);
				UpdateRemiteModeLayout();
			} else if (requestCode == OPEN_BANK_LIST_REQUEST_CODE) {
				openBankInfo = (BankInfo) data.getSerializableExtra("openBankInfo");
				UpdateRemiteModeLayout();
			} else {
				// Request code 0 from getPhoneNumber lands here.
				if (resultCode == RESULT_OK) {
					ContactBookHandler contactBookHandler = new ContactBookHandler(this, phoneEdit, data);
					contactBookHandler.setPhoneNumberToEditText();
				}
			}
			// Runs for every non-null result, to fit the scroll view to any rows that were shown
			// or filled.
			ScrollView scrollView = (ScrollView) findViewById(getId("id_input_scroll"));
			resizeScrollView(scrollView);
		}
	}

	private void UpdateRemiteModeLayout() {
		// Copies the bank's flags and resets the selection and fee, then rebuilds supportList in
		// the order "1", "2", "3". When exactly one mode is supported, it is auto-selected: for
		// example, with only batchflag "1", supportList holds rule "2", selectPosition becomes 0
		// and bankCode becomes bankaliasb. With several modes the user must tap one; with none,
		// validation stops at the mode check.
		bankname = openBankInfo.bankName;
		paymentflag = openBankInfo.paymentFlag;
		batchflag = openBankInfo.batchFlag;
		commonflag = openBankInfo.commonFlag;
		bankaliasb = openBankInfo.bankAliasB;
		bankaliasp = openBankInfo.bankAliasP;
		openBankEdit.setText(bankname);
		selectPosition = -1;
		feeEdit.setText("0.00");
		supportList.clear();
		if (isRemitModeValid("1")) {
			supportList.add(getFeeItem("1"));
		}
		if (isRemitModeValid("2")) {
			supportList.add(getFeeItem("2"));
		}
		if (isRemitModeValid("3")) {
			supportList.add(getFeeItem("3"));
		}
		if (supportList.size() == 1) {
			selectPosition = 0;
			if (supportList.get(selectPosition).feeId.equals("1")) {
				feeEdit.setText(getFee("1"));
				tranType = "1";
				bankCode = bankaliasb;
				tranTypeText = getFeeItem("1").realName;
			}
			if (supportList.get(selectPosition).feeId.equals("2")) {
				feeEdit.setText(getFee("2"));
				tranType = "2";
				bankCode = bankaliasb;
				tranTypeText = getFeeItem("2").realName;
			}
			if (supportList.get(selectPosition).feeId.equals("3")) {
				feeEdit.setText(getFee("3"));
				tranType = "3";
				bankCode = bankaliasp;
				tranTypeText = getFeeItem("3").realName;
			}
		}
		// A new adapter is attached after supportList is rebuilt, and the list height is then set
		// from its rows.
		adapter = new ListSelectAdapter(this);
		feeListView.setAdapter(adapter);
		ListUtil.setListViewHeightBasedOnChildren(feeListView);
		selectModeLayout.setVisibility(View.VISIBLE);
		modeTitleText.setVisibility(View.VISIBLE);
		feeListView.setVisibility(View.VISIBLE);
		findViewById(getId("receive_time")).setVisibility(View.VISIBLE);
	}

	/**
	 * Returns the first rule whose feeId matches, or a new empty FeeRule when none does.
	 */
	private FeeRule getFeeItem(final String feeId) {
		FeeRule item = new FeeRule();
		for (int i = 0; i < feeRules.size(); i++) {
			if (feeRules.get(i).feeId.equals(feeId)) {
				item = feeRules.get(i);
				break;
			}
		}
		return item;
	}

	/**
	 * Reads the activity's supportList and selectPosition directly; each item and its id are
	 * simply the row position.
	 */
	private class ListSelectAdapter extends BaseAdapter {
		private Context context;

		public ListSelectAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return supportList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup viewGroup) {
			TypeHolder typeHolder;
			// Rows are inflated once and reused through the TypeHolder stored as the view's tag.
			if (view == null) {
				view = (LinearLayout) LinearLayout.inflate(this.context, getLayout("fenvetix_common_select_item_image"), null);
				typeHolder = new TypeHolder();
				typeHolder.textView = (TextView) view.findViewById(getId("id_check_text"));
				typeHolder.imageView = (ImageView) view.findViewById(getId("id_check_image"));
				typeHolder.editImage = (ImageView) view.findViewById(getId("id_check_check_btn"));
				view.setTag(typeHolder);
			} else {
				typeHolder = (TypeHolder) view.getTag();
			}
			typeHolder.textView.setId(position);
			typeHolder.textView.setText(supportList.get(position).realName);
			typeHolder.editImage.setId(position);
			// Only the row at selectPosition gets the selected radio image; all other rows show
			// the unselected one.
			if (position == selectPosition) {
				typeHolder.editImage.setBackgroundResource(getDrawable("fenvetix_radio_button_selected"));
				typeHolder.editImage.setVisibility(View.VISIBLE);
			} else {
				typeHolder.editImage.setBackgroundResource(getDrawable("fenvetix_radio_button_unselect"));
				typeHolder.editImage.setVisibility(View.VISIBLE);
			}
			typeHolder.imageView.setVisibility(View.GONE);
			return view;
		}

		private class TypeHolder {
			public TextView textView;
			public ImageView imageView;
			public ImageView editImage;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		selectPosition = position;
		adapter.notifyDataSetChanged();
		feeEdit.setText(getFee(supportList.get(position).feeId));
		if (supportList.get(position).feeId.equals("3")) {
			bankCode = bankaliasp;
			tranType = "3";
			tranTypeText = getFeeItem("3").realName;
		} else if (supportList.get(position).feeId.equals("2")) {
			bankCode = bankaliasb;
			tranType = "2";
			tranTypeText = getFeeItem("2").realName;
		} else if (supportList.get(position).feeId.equals("1")) {
			bankCode = bankaliasb;
			tranType = "1";
			tranTypeText = getFeeItem("1").realName;
		}
	}

	/**
	 * These message codes, together with SHOW_NEXT, must stay distinct, because handleMessage
	 * switches on them.
	 */
	private final int DIALOG_SHOW = 0;
	private final int DIALOG_CANCEL = 1;
	private final int QUERY_HANDINGCHARGE = 2;
	private final int ERROR_MSG = 5;
	private final int GET_FEE_RULE_FAIL = 7;
	/**
	 * The last server message, written by worker threads and shown as a toast for ERROR_MSG.
	 */
	private String info = "";

	private final int CHECK_NO_CARD_INFO = 8;
	private final int CHECK_HAVE_CARD_INFO = 9;
	private final int CHECK_CARD_LIMIT_INFO_OK = 10;

	private void getFeeRule() {
		// Runs on a raw thread. A "0000" response whose data is a JSON array is parsed entry by
		// entry into feeRules, then DIALOG_CANCEL is posted. Any other code, or any exception
		// including a missing JSON key, posts GET_FEE_RULE_FAIL.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					defaultHandler.sendEmptyMessage(DIALOG_SHOW);
					ApiResponse apiResponse = TransactionService.getInstance().queryFeeRules("0", "M50010", "", channelNo);
					String responseCode = apiResponse.code;
					Object obj = apiResponse.data;
					info = apiResponse.message;
					if (responseCode.equals("0000")) {
						if (obj instanceof JSONArray) {
							// 将收费数据写入feeRules
							JSONArray jsonArray = (JSONArray) obj;
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject feeJson = jsonArray.getJSONObject(i);
								FeeRule item = new FeeRule();
								item.feeId = feeJson.getString("feeId");
								item.minFee = feeJson.getString("minFee");
								item.maxFee = feeJson.getString("maxFee");
								item.chargeRate = feeJson.getString("chargeRate");
								item.realName = feeJson.getString("realName");
								feeRules.add(item);
							}
							defaultHandler.sendEmptyMessage(DIALOG_CANCEL);
						}
					} else {
						defaultHandler.sendEmptyMessage(GET_FEE_RULE_FAIL);
					}
				} catch (Exception e) {
					defaultHandler.sendEmptyMessage(GET_FEE_RULE_FAIL);
					CommonUtils.logException(e);
				}
			}
		}).start();
	}

	/**
	 * 判断能不能走大额远快更 1.判断客户是否有开过
	 */
	private void queryBigAmountBusiness() {
		// When the response's "info" is empty or the literal "null", CHECK_NO_CARD_INFO offers to
		// open the large-amount service; otherwise CHECK_HAVE_CARD_INFO follows. A non-"0000" code
		// posts ERROR_MSG with the server message.
		TaskRunner.execute("zkhkktdequerybigamountbusiness", new Runnable() {
			@Override
			public void run() {
				try {
					defaultHandler.sendEmptyMessage(DIALOG_SHOW);
					ApiResponse response = QueryService.getInstance().queryBigAmount("M50030", AppConfig.currentTrans.merchantNo, "FENVETIX",
							AppConfig.currentTrans.termNo, "", "0");
					info = response.message;
					if (response.code.equals("0000")) {
						JSONObject jsonObject = (JSONObject) response.data;
						String repsonseCode = jsonObject.getString("info");
						if (CommonUtils.isEmptyOrNull(repsonseCode) || "null".equals(repsonseCode)) {
							defaultHandler.sendEmptyMessage(CHECK_NO_CARD_INFO);
						} else {
							defaultHandler.sendEmptyMessage(CHECK_HAVE_CARD_INFO);
						}
					} else {
						defaultHandler.sendEmptyMessage(ERROR_MSG);
					}
				} catch (Exception e) {
					// On exceptions, DIALOG_CANCEL only closes the progress dialog and re-enables
					// the button; exceptionFilter then handles the error.
					defaultHandler.sendEmptyMessage(DIALOG_CANCEL);
					exceptionFilter(e);
				}
			}
		});
	}

	/**
	 * 查询大额转账的限额及提示信息
	 */
	private void checkAmountLimitInfo() {
		// Reads the first dictionary entry and splits its value on "|": the first part becomes
		// amountInfo, and the second, cleaned, becomes maxAmount. For example, "text|50000" gives
		// maxAmount 50000.0. An empty or "null" value keeps the previous limits, and
		// CHECK_CARD_LIMIT_INFO_OK is still posted.
		TaskRunner.execute("zkhkktdecxdezzje", new Runnable() {
			@Override
			public void run() {
				try {
					defaultHandler.sendEmptyMessage(DIALOG_SHOW);
					ApiResponse response = TransactionService.getInstance().queryDict("DEZZXE0", "0001");
					if (response.code.equals("0000")) {
						JSONArray jsonArray = (JSONArray) response.data;
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String repsonseCode = jsonObject.getString("dictValue");
						if (!CommonUtils.isEmptyOrNull(repsonseCode) && !"null".equals(repsonseCode)) {
							String[] infoArr = repsonseCode.split("\\|");
							amountInfo = infoArr[0];
							maxAmount = Double.parseDouble(CommonUtils.clean(infoArr[1]));
						}
						defaultHandler.sendEmptyMessage(CHECK_CARD_LIMIT_INFO_OK);
					} else {
						defaultHandler.sendEmptyMessage(ERROR_MSG);
					}
				} catch (Exception e) {
					defaultHandler.sendEmptyMessage(DIALOG_CANCEL);
					exceptionFilter(e);

				}
			}
		});
	}

	protected void simulateClickNextStep() {
		queryData();
	}

	/** 选择收款银行 */
	private static final int OPEN_BANK_LIST_REQUEST_CODE = 40080;

	@Override
	protected void onNavigationBackPressed() {
		usrCancel();
	}

	@Override
	public void onBackPressed() {
		usrCancel();
	}
}
