/*
 * Collects the phone number to recharge and passes it, with channelNo and callbackUrl, to the
 * amount-selection screen. The number is first preset to the owner's phone and can then be
 * replaced from the history screen (request 1988) or the contact book (any other request code).
 * The flags isFromHistory and isFromPhoneBook record where it came from. If the user edits a
 * picked number by hand, isInputValid reveals a second field and requires the number to be typed
 * twice before nextStep opens the next screen.
 */
package com.fenvetix.cashier.ui.phone.mobilecharge;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;

import com.fenvetix.cashier.config.AppConfig;
import com.fenvetix.cashier.util.CommonUtils;
import com.fenvetix.cashier.ui.BaseActivity;
import com.fenvetix.cashier.ui.component.BtnWithTopLine;
import com.fenvetix.cashier.ui.component.CommonNumberInputHandler;
import com.fenvetix.cashier.ui.component.ContactBookHandler;
import com.fenvetix.cashier.ui.component.PhoneNumberInputWatcher;

/**
 * 充值手机号码输入界面
 *
 */
public class FenvetixRechargeOrderInputActivity extends BaseActivity {
    private BtnWithTopLine nextStepButton;
    private EditText phoneEdit, editPhoneAgain;
    private ImageButton phoneImg;
    private CommonNumberInputHandler commonNumberInputHandler;
    private View layoutAgain;
    private boolean isFromPhoneBook = false; // 记录号码是否来源于手机通讯录
    private ContactBookHandler contactBookHandler;
    private boolean isFromHistory = false; // 记录号码是否来源于历史
    /**
     * The last number filled from history or from the owner's phone, compared with the field's
     * text in isInputValid to detect hand edits.
     */
    private String phone = "";
    /**
     * 渠道标识
     */
    private String channelNo = "";
    /**
     * This class only forwards channelNo and callbackUrl, to the next screen and to the exit
     * request.
     */
    private String callbackUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(getLayout("fenvetix_activity_shoudan_mobile_recharge_order_input"));
        initUI();
    }

    @Override
    protected void initUI() {
        // navigation bar
        initNavigation();
        setTitle("手机充值");
        navigationBar.setActionBtnText("历史");
        navigationBar.setOnActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FenvetixRechargeOrderInputActivity.this, FenvetixRechargeHistoryActivity.class);
                // The chosen number comes back in onActivityResult under request 1988.
                startActivityForResult(intent, 1988);
            }
        });
        nextStepButton = (BtnWithTopLine)findViewById(getId("btn_next"));
        phoneEdit = (EditText)findViewById(getId("edit_phone"));
        phoneEdit.addTextChangedListener(new PhoneNumberInputWatcher());
        phoneImg = (ImageButton)findViewById(getId("img_btn_u"));
        phoneImg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // 调用系统通讯录
                commonNumberInputHandler.hideKeyBoard();
                ContactBookHandler.onContactBookClick(FenvetixRechargeOrderInputActivity.this);
            }
        });
        // 再次输入
        layoutAgain = findViewById(getId("layout_again"));
        editPhoneAgain = (EditText)findViewById(getId("edit_phoneagain"));
        editPhoneAgain.addTextChangedListener(new PhoneNumberInputWatcher());
        // A limit of 13 leaves room for an 11-digit number with two spaces; the spaces are removed
        // before the two entries are compared.
        InputFilter.LengthFilter[] phoneFilters = {
                new InputFilter.LengthFilter(13)
        };
        editPhoneAgain.setFilters(phoneFilters);
        nextStepButton.setBtnText("下一步");
        nextStepButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                commonNumberInputHandler.hideKeyBoard();
                nextStep();
            }
        });
        // Only the handler for phoneEdit is kept, for hideKeyBoard and onKeyDown; the one for
        // editPhoneAgain is not stored.
        commonNumberInputHandler = new CommonNumberInputHandler(this, getId("id_input_scroll"), phoneEdit, true);
        new CommonNumberInputHandler(this, getId("id_input_scroll"), editPhoneAgain, true);
        // Runs last, after the views and handlers exist, and marks the preset number as coming
        // from history so that a later hand edit triggers the confirmation.
        initOwnersPhone();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // True means the number handler has consumed the back key, so the screen stays open.
            boolean isKeyBoardVisibleAndEdit = commonNumberInputHandler.onKeyDown(keyCode, keyEvent);
            if (isKeyBoardVisibleAndEdit) {
                return true;
            }
            CommonUtils.onExitRequest(this, channelNo, callbackUrl);
            return super.onKeyDown(keyCode, keyEvent);
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    protected void nextStep() {
        if (isInputValid()) {
            Intent intent = new Intent(FenvetixRechargeOrderInputActivity.this, RechargeSelectAmountActivity.class);
            // Spaces are stripped so the next screen receives bare digits.
            intent.putExtra("phoneNumber", CommonUtils.removeSpaces(phoneEdit.getText().toString()));
            intent.putExtra("channelNo", channelNo);
            intent.putExtra("callbackUrl", callbackUrl);
            startActivity(intent);

        }
    }

    protected boolean isInputValid() {
        boolean valid = false;
        String phone = CommonUtils.removeSpaces(phoneEdit.getText().toString()).trim();
        String againPhone = CommonUtils.removeSpaces(editPhoneAgain.getText().toString()).trim();
        //处理在通讯录中选择手机号码，但再次手动修改手机号码的情况
        if (isFromPhoneBook && !CommonUtils.isEmpty(phone)) {
            // If the number differs from the one picked from contacts, the second field is shown
            // and cleared and the flag is dropped. The next press then goes through the two-entry
            // check.
            if (!contactBookHandler.numberFromPhoneBook.equals(phone)) {
                visibleView();
                editPhoneAgain.setText("");
                showToast("您手动输入了手机号码，请再次输入以确认");
                isFromPhoneBook = false;
                return false;
            }
        }
        //处理在历史记录中选择手机号码，但再次手动修改手机号码的情况
        if (isFromHistory && !CommonUtils.isEmpty(phone)) {
            // For example, if the preset owner's number is kept but one digit is changed, this
            // returns false once, and from then on both fields must match.
            if (!this.phone.equals(phone)) {
                visibleView();
                editPhoneAgain.setText("");
                showToast("您手动输入了手机号码，请再次输入以确认");
                isFromPhoneBook = false;
                isFromHistory = false;
                return false;
            }
        }
        // valid is still false here, so the format checks below run on every call.
        if (!valid) {
            // 手机号码校验
            if (CommonUtils.isEmpty(phone)) {
                showToast("请输入手机号");
            } else if (!CommonUtils.isValidMobile(CommonUtils.removeSpaces(phone))) {
                showToast("请输入的11位有效手机号");
            } else if (layoutAgain.getVisibility() == View.VISIBLE) {
                // 再次输入
                if (CommonUtils.isEmpty(againPhone)) {
                    showToast("请再次输入手机号");
                } else if (!againPhone.equals(phone)) {
                    showToast("两次输入的手机号不一致");
                } else {
                    valid = true;
                }
            } else {
                valid = true;
            }
        }
        return valid;
    }

    private void initOwnersPhone() {
        isFromHistory = true;
        isFromPhoneBook = false;
        // Any earlier confirmation field is hidden, since the preset number needs no second entry.
        goneView();
        phone = AppConfig.TransType.ownerPhone;
        phoneEdit.setText(phone);
        phoneEdit.setSelection(phoneEdit.getText().toString().length());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            //历史号码选择后的处理
            if (requestCode == 1988) {
                isFromHistory = true;
                isFromPhoneBook = false;
                goneView();
                phone = intent.getStringExtra("phone");
                phoneEdit.setText(phone);
                phoneEdit.setSelection(phoneEdit.getText().toString().length());
            }
            //手机通讯录选择后的处理
            else {
                goneView();
                isFromHistory = false;
                isFromPhoneBook = true;
                // Kept in a field so isInputValid can compare the field's text against
                // numberFromPhoneBook.
                contactBookHandler = new ContactBookHandler(this, phoneEdit, intent);
                contactBookHandler.setPhoneNumberToEditText();
                phoneEdit.setSelection(phoneEdit.getText().toString().length());
            }
        }
    }

    /**
     * 显示再次输入的视图
     */
    private void visibleView() {
        layoutAgain.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏再次输入的视图
     */
    private void goneView() {
        layoutAgain.setVisibility(View.GONE);
    }

    @Override
    protected void onNavigationBackPressed() {
        // The navigation back button and the system back action both end in usrCancel.
        usrCancel();
    }

    @Override
    public void onBackPressed() {
        usrCancel();
    }
}
