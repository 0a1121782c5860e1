/*
 * Collects a merchant's identity, contact, business, region and bank-account details, plus photos
 * of both sides of an ID card, and submits them to open or correct a merchant account. onCreate
 * inflates the layout and calls initUI, which binds the views and listeners and then calls
 * modifyModeInit. When AppConfig.merchantInfo exists, modifyModeInit adopts it as registerInfo,
 * fills the fields and downloads the stored photos on a background thread. Confirm runs
 * isInputValid, which copies the fields into registerInfo, and then a background task uploads the
 * photos and only then registers. Background work reports back through defaultHandler, and
 * clickIndex ties each picker or camera result to the photo slot that asked for it.
 */
package com.fenvetix.cashier.ui.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenvetix.cashier.config.AppConfig;
import com.fenvetix.cashier.model.ApiResponse;
import com.fenvetix.cashier.model.CashierUtils;
import com.fenvetix.cashier.model.OpenBankInfo;
import com.fenvetix.cashier.model.RegisterResponse;
import com.fenvetix.cashier.payment.PaymentCallTransInfo;
import com.fenvetix.cashier.service.TaskRunner;
import com.fenvetix.cashier.service.api.BankInfoService;
import com.fenvetix.cashier.service.api.TransactionService;
import com.fenvetix.cashier.util.AssetDrawableLoader;
import com.fenvetix.cashier.util.CommonUtils;
import com.fenvetix.cashier.util.ResourceHelper;
import com.fenvetix.cashier.ui.BaseActivity;
import com.fenvetix.cashier.ui.component.BtnWithTopLine;
import com.fenvetix.cashier.ui.component.SpaceTextWatcher;
import com.fenvetix.cashier.ui.core.BusinessCode;
import com.fenvetix.cashier.ui.core.BusinessListener;
import com.fenvetix.cashier.ui.custom.CustomDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class CorrectMerchantInfoActivity extends BaseActivity {

    /**
     * MIME type given to the album pick intent so the picker lists only images.
     */
    public static final String IMAGE_UNSPECIFIED = "image/*";

    /**
     * Request code for the bank list screen; onActivityResult accepts that screen's answer only
     * when it also carries result code 2457.
     */
    private static final int REQUEST_OPENBANK_LIST = 99;
    private static final int REQUEST_AREA_LIST = 560;  // 地区查询请求
    /**
     * Used both as the request code for the branch screen and as the result code that
     * onActivityResult matches, so any result carrying 816 is treated as a branch choice.
     */
    public static final int QUERY_BANK_BRANCH_RESULT = 816;
    /**
     * Photo slot markers held in clickIndex. The image views set the CLICK_2 values directly,
     * takePhotos promotes CLICK_1 values to CLICK_2, and onActivityResult stores a picture only
     * for a CLICK_2 value.
     */
    public static final int PHOTO_1_CLICK_1 = 1;
    public static final int PHOTO_1_CLICK_2 = 3;
    public static final int PHOTO_2_CLICK_1 = 2;
    public static final int PHOTO_2_CLICK_2 = 4;
    /**
     * No photo slot is waiting for a result; onActivityResult resets clickIndex to this after
     * storing a picture, so a later unrelated result cannot land in a slot.
     */
    public static final int PHOTO_CLICK_START = 0;
    /**
     * Read from the "trans_info" extra in initUI and dereferenced at once for its security
     * parameter, so starting this screen without that extra fails.
     */
    private PaymentCallTransInfo paymentForCallTransInfo;

    /**
     * Request object that isInputValid fills and that register and uploadIdPhotos read; in modify
     * mode it is replaced by the AppConfig.merchantInfo object itself, so edits are written into
     * that shared object.
     */
    private CashierUtils registerInfo = new CashierUtils();

    /**
     * Full-size decoded photos of the ID front and back; the image views show scaled copies,
     * postPicData shrinks these for upload, and onDestroy recycles them.
     */
    protected Bitmap photo1;
    protected Bitmap photo2;
    private ImageView idPhotoFront;
    private ImageView idPhotoBack;
    private Uri imgUri;
    private EditText id;
    private EditText realName;
    private EditText email;
    private EditText mrchName;
    private EditText mrchAddress;

    private RadioButton individualAccount;
    private RadioButton companyAccount;
    /**
     * Account type code, INDIVIDUAL_ACCOUNT "0" or COMPANY_ACCOUNT "1"; it picks the bank list
     * filter, whether the branch row is shown and which branch rules isInputValid applies.
     */
    private String accountType;

    private TextView mOpenBankBranchEdit;    //开户行
    private TextView mOpenBankEdit;    //银行名称
    private EditText bankAccountNo;  //银行帐号
    private EditText bankAccountName;    //开户名

    /**
     * Submit button; disabled while a submission runs and re-enabled through
     * MESSAGE_WHAT_ENABLE_BUTTON or onResume.
     */
    private BtnWithTopLine registerComfirm;

    private final String COMPANY_ACCOUNT = "1";
    private final String INDIVIDUAL_ACCOUNT = "0";

    private InputMethodManager imm;

    /**
     * Message codes handled by defaultHandler, sent from background threads so the matching UI
     * work runs on the main thread.
     */
    private final int MESSAGE_WHAT_RESULT_SUCCESS = 21;
    private final int MESSAGE_WHAT_ENABLE_BUTTON = 24;
    private final int LOADING_ID_PIC_FINISHED = 26;

    /**
     * Bank most recently returned by the bank list screen; updateBankInfo copies its name and code
     * into the field and registerInfo.
     */
    private OpenBankInfo mOpenBankInfo;

    /**
     * Separate snapshots of the bank inputs for each account type, so switching tabs saves the
     * current type's values and restores the other type's.
     */
    private BankInfo personBankInfo = new BankInfo();
    private BankInfo companyBankInfo = new BankInfo();
    /**
     * Longest-edge limit in pixels for uploaded photos; for example a 1200x900 photo is sent as
     * 600x450.
     */
    private static int BITMAP_SIZE = 600;

    /**
     * Created as a field of the activity, so it is bound to the main thread's looper and runs UI
     * updates posted from TaskRunner and download threads.
     */
    private Handler defaultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MESSAGE_WHAT_ENABLE_BUTTON:
                    // Sent after a submission attempt ends, whether it succeeded or failed, so the
                    // user can try again.
                    enableView(registerComfirm);
                    break;
                case MESSAGE_WHAT_RESULT_SUCCESS:
                    showToast("修改成功");
                    break;

                case LOADING_ID_PIC_FINISHED:
                    // Sent by getIdCardPicture once both downloads have been tried. Each
                    // downloaded photo is scaled to its view's current size and its flag is set,
                    // so stored photos count as already submitted.
                    ImageView front = (ImageView) findViewById(getId("shoudan_id_photo_front"));

                    if (photo1 != null) {
                        // With authStatus "REJECT" the bitmap is shown as it is; any other value
                        // first passes it through AssetDrawableLoader.transformBitmap.
                        if (authStatus.equals("REJECT")) {
                            front.setImageBitmap(Bitmap.createScaledBitmap(photo1,
                                    idPhotoFront.getWidth(), idPhotoFront.getHeight(), false));
                            isOneModified = true;
                        }
                        else {
                            front.setImageBitmap(Bitmap.createScaledBitmap(
                                    AssetDrawableLoader.transformBitmap(photo1),
                                    idPhotoFront.getWidth(), idPhotoFront.getHeight(), false));
                            isOneModified = true;
                        }
                    }

                    ImageView back = (ImageView) findViewById(getId("shoudan_id_photo_back"));
                    if (photo2 != null) {
                        if (authStatus.equals("REJECT")) {
                            back.setImageBitmap(Bitmap.createScaledBitmap(photo2,
                                    idPhotoBack.getWidth(), idPhotoBack.getHeight(), false));
                            isAnotherModified = true;
                        }
                        else {
                            back.setImageBitmap(Bitmap.createScaledBitmap(
                                    AssetDrawableLoader.transformBitmap(photo2),
                                    idPhotoBack.getWidth(), idPhotoBack.getHeight(), false));
                            isAnotherModified = true;
                        }
                    }
                    break;
            }
        }
    };

    private String authStatus = "REJECT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout is looked up by name, and initUI needs all its views to exist, so it must run
        // after setContentView.
        setContentView(getLayout("fenvetix_activity_correct_merchant_info"));
        initUI();
    }

    /**
     * Built on the first region tap and then kept, so later taps reopen the same dialog with its
     * previous spinner selections and skip the network fetch.
     */
    private Dialog areaSelecitonDialog;

    /**
     * The region list is read only when the dialog is first built, which is why getChina may pass
     * null once the dialog is cached.
     */
    private void showAreaSelectionDialog(final List<BankInfoService.RegionItem> regionItemList) {


        if (areaSelecitonDialog == null) {

            final SpinnerDialog spinnerDialog = new SpinnerDialog(this, regionItemList);

            spinnerDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Copies the chosen province, city and district names and codes into
                    // registerInfo; getChild creates empty levels on demand, so a level that was
                    // never selected gives null name and code instead of throwing.
                    SpinnerDialog.AreaInfo areaInfo = spinnerDialog.getSelectionRegion();
                    TextView province = (TextView) findViewById(getId("userAddress_province"));
                    province.setText(areaInfo.getInfo());

                    registerInfo.setProvinceName(areaInfo.getName());
                    registerInfo.setProvinceCode(areaInfo.getCode());
                    registerInfo.setCityName(areaInfo.getChild().getName());
                    registerInfo.setCityCode(areaInfo.getChild().getCode());
                    registerInfo.setDistrictName(areaInfo.getChild().getChild().getName());
                    registerInfo.setDistrictCode(areaInfo.getChild().getChild().getCode());
                }

            });

            spinnerDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });
            areaSelecitonDialog = spinnerDialog.create();
        }

        areaSelecitonDialog.show();

    }

    /**
     * On the first call, fetches the region tree for "G_MT_AREA" on a TaskRunner thread and posts
     * the dialog build to the main thread through defaultHandler; later calls show the cached
     * dialog directly.
     */
    private void getChina() {

        if (areaSelecitonDialog == null) {
            TaskRunner.execute("get china", new Runnable() {
                @Override
                public void run() {

                    showProgressDialog(null);
                    try {
                        final List<BankInfoService.RegionItem> regions =
                                BankInfoService.getInstance().getRegions("G_MT_AREA");
                        defaultHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showAreaSelectionDialog(regions);
                            }
                        });

                    }

                    catch (Exception e) {
                        e.printStackTrace();
                        // On failure the dialog is never built, so areaSelecitonDialog stays null
                        // and the next tap on the region field fetches again.
                        showErrorMessage(e);
                    }

                    finally {
                        hideProgressDialog();
                    }

                }
            });
        }

        else {
            showAreaSelectionDialog(null);
        }

    }

    /**
     * Colours the labels of fields the server rejected: each label view's tag holds the field key
     * passed to AppConfig.merchantInfo.isRejectedField, and matches turn orange.
     */
    private void setEditTagRed() {

        if (AppConfig.merchantInfo != null) {
            int[] colorChangeList = {
                    getId("id_tag"),
                    getId("name_tag"),
                    getId("email_tag"),
                    getId("mer_name_tag"),
                    getId("mer_addr_tag"),
                    getId("bank_tag"),
                    getId("bank_account_tag"),
                    getId("account_name_tag"),
            };
            for (int i : colorChangeList) {
                if (AppConfig.merchantInfo.isRejectedField((String) findViewById(i).getTag())) {
                    ((TextView) findViewById(i)).setTextColor
                            (getResources().getColor(getId("fenvetix_orange")));
                }
            }
        }
    }

    /**
     * Checks the inputs in a fixed order and stops at the first failure with a tip dialog. Each
     * value that passes is written into registerInfo straight away, so a failed run still leaves
     * the earlier fields updated.
     */
    protected boolean isInputValid() {

        // The ID card type is always sent as "ID"; postPicData reads it back from registerInfo.
        registerInfo.setIdCardType("ID");
        String idCardIdStr = id.getText().toString().trim();
        if (idCardIdStr.length() == 0 || !CommonUtils.isValidIdCard(idCardIdStr)) {
            showInputTipsDialog("您未输入身份证号,或者输入不正确");

            return false;
        }

        registerInfo.setIdCardNo(idCardIdStr);

        String realNameStr = realName.getText().toString().trim();
        if (realNameStr.length() == 0) {
            showInputTipsDialog("您未输入真实姓名,或者输入不正确");
            return false;
        }

        registerInfo.setRealName(realNameStr);

        String emailStr = email.getText().toString().trim();
        if (emailStr.length() == 0 || !CommonUtils.isValidEmail(emailStr)) {
            showInputTipsDialog("您未输入电子邮件,或者输入不正确");
            return false;
        }
        registerInfo.setEmail(emailStr);
        // Both photo flags must be set. They are set by picking or capturing a photo, or by the
        // downloaded photos arriving.
        if (!isOneModified || !isAnotherModified) {
            showInputTipsDialog("您未提交身份证正反面");
            return false;
        }

        String mrchNameStr = mrchName.getText().toString().trim();

        if (mrchNameStr.length() == 0) {
            showInputTipsDialog("您未输入商户名,或者输入不正确");
            return false;
        } else {

            try {
                // Measures the name in GBK bytes: re-reading the GBK bytes as ISO8859_1 turns each
                // byte into one char. For example, 32 Chinese characters are 64 bytes and pass,
                // while 33 are 66 and fail. If the encoding is missing, the check is skipped and
                // only logged.
                String nameValue = new String(mrchNameStr.getBytes("GBK"), "ISO8859_1");
                if (nameValue.length() > 64) {
                    showInputTipsDialog("商户名称过长");
                    return false;
                }

            } catch (Exception e) {
                Log.d(this.getClass().getName(), "Unsupported encoding", e);
            }

            registerInfo.setMerchantName(mrchNameStr);
        }

        // Fails only when getArea returns exactly an empty string; the region dialog's confirm
        // button is what writes the province, city and district into registerInfo.
        if ("".equals(registerInfo.getArea())) {
            showInputTipsDialog("请选择地区");
            return false;
        }

        String mrchAddressStr = mrchAddress.getText().toString().trim();
        if ("".equals(mrchAddressStr)) {
            showInputTipsDialog("您未输入经营地址,或者输入不正确");
            return false;
        }
        registerInfo.setMerchantAddress(mrchAddressStr);

        registerInfo.setAccountType(accountType);

        if (registerInfo.getBankCode() == null || registerInfo.getBankCode().length() == 0) {
            showInputTipsDialog("未选择开户行");
            return false;
        }

        // Individual accounts send an empty branch code. Company accounts need a branch name on
        // screen and take the code from companyBankInfo, which the branch screen's result fills.
        if ("0".equals(accountType)) {
            registerInfo.setBankBranchCode("");
        }

        else {
            String bankName = mOpenBankBranchEdit.getText().toString().trim();
            if (bankName == null || "".equals(bankName)) {
                showInputTipsDialog("未选择支行");
                return false;
            }

            registerInfo.setBankBranchCode(companyBankInfo.bankBranchCode);
        }

        // Spaces are removed before the length check, so one to 32 characters are accepted; the
        // account number watcher already keeps the field to digits.
        String bankCardIdStr = bankAccountNo.getText().toString().trim().replace(" ", "");

        if (bankCardIdStr.length() <= 0 || bankCardIdStr.length() > 32) {
            showInputTipsDialog("您未输入银行帐号,或者输入不正确");
            return false;
        }
        registerInfo.setAccountNo(bankCardIdStr);

        String bankNameStr = bankAccountName.getText().toString().trim();
        if (bankNameStr.length() == 0) {
            showInputTipsDialog("您未输入开户名,或者输入不正确");
            return false;
        }

        // For an individual account, the trimmed account holder name must equal the trimmed real
        // name exactly.
        if ("0".equals(accountType) && !bankNameStr.equals(realNameStr)) {
            showInputTipsDialog("真实姓名和开户姓名必须一致");
            return false;
        }

        registerInfo.setAccountName(bankNameStr);

        return true;
    }

    /**
     * Modal tip with a single confirm button that cancels it; used for every validation failure.
     */
    private void showInputTipsDialog(String info) {

        CustomDialog builder = new CustomDialog(this);
        builder.setTitle("提示");
        builder.setMessage(info);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Binds every view before modifyModeInit runs last, because modifyModeInit fills those views
     * and may override the default accountType set below.
     */
    @Override
    protected void initUI() {
        initNavigation();
        setTitle("商户开通");
        paymentForCallTransInfo = (PaymentCallTransInfo) getIntent().getSerializableExtra("trans_info");

        // Marks the shared payment flow with the DEVICE_BIND business code before startResgister
        // later calls retryPay.
        fenvetixPayment.setBusinessCode(BusinessCode.DEVICE_BIND);

        // Applied here for a new registration; modifyModeInit applies it again after swapping
        // registerInfo for the stored merchant info.
        registerInfo.setSecurityParam(paymentForCallTransInfo.getSecurityParam());

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        ((TextView) findViewById(getId("fenvetix_cashier_id_titlebar_title"))).setText("商户开通");
        id = ((EditText) findViewById(getId("idCardId")));
        realName = ((EditText) findViewById(getId("realName")));
        email = ((EditText) findViewById(getId("email")));
        id.addTextChangedListener(new SpaceTextWatcher());
        realName.addTextChangedListener(new SpaceTextWatcher());
        email.addTextChangedListener(new SpaceTextWatcher());
        idPhotoFront = ((ImageView) findViewById(getId("shoudan_id_photo_front")));
        idPhotoFront.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Sets the CLICK_2 value directly, so the promotion in takePhotos leaves it
                // unchanged and the result goes to the front slot.
                clickIndex = PHOTO_1_CLICK_2;
                takePhotos();
            }
        });

        idPhotoBack = ((ImageView) findViewById(getId("shoudan_id_photo_back")));
        idPhotoBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                clickIndex = PHOTO_2_CLICK_2;
                takePhotos();
            }
        });

        mrchName = ((EditText) findViewById(getId("businessName")));
        mrchName.addTextChangedListener(new SpaceTextWatcher());
        mrchAddress = ((EditText) findViewById(getId("userAddress_homeAddr")));
        mrchAddress.addTextChangedListener(new SpaceTextWatcher());

        mOpenBankEdit = (TextView) findViewById(getId("bankName"));
        mOpenBankEdit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (getCurrentFocus() != null
                        && getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(CorrectMerchantInfoActivity.this.getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

                // The bank list gets a different filter argument for each account type; the branch
                // text is cleared as soon as the list opens, even if the user then backs out.
                Intent intentKey = null;
                if (accountType.equals(COMPANY_ACCOUNT)) {

                    intentKey = CommonBankListActivity.getIntent(CorrectMerchantInfoActivity.this, "", "18X_2");

                } else {
                    intentKey = CommonBankListActivity.getIntent
                            (CorrectMerchantInfoActivity.this, "", "18X");
                }
                startActivityForResult(intentKey, REQUEST_OPENBANK_LIST);

                mOpenBankBranchEdit.setText("");
            }
        });

        mOpenBankBranchEdit = (TextView) findViewById(getId("subBankCode"));
        mOpenBankBranchEdit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (getCurrentFocus() != null
                        && getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(CorrectMerchantInfoActivity.this.getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

                // A branch can only be chosen after a bank; the bank's name and code from
                // registerInfo are passed to the branch screen.
                String bankNameStr = mOpenBankEdit.getText().toString().trim();
                if (bankNameStr == null || "".equals(bankNameStr)) {
                    showInputTipsDialog("未选择开户行");
                    return;
                }

                Intent itn = new Intent(CorrectMerchantInfoActivity.this, FenvetixRegisterBankBranchActivity.class);
                itn.putExtra("bank_name", registerInfo.getBankName());
                itn.putExtra("bank_code", registerInfo.getBankCode());
                // The result is matched in onActivityResult by result code, not by this request code.
                CorrectMerchantInfoActivity.this.startActivityForResult(itn, QUERY_BANK_BRANCH_RESULT);
            }
        });

        bankAccountNo = ((EditText) findViewById(getId("accountNo")));
        // Keeps the account number to digits with no spaces. Spaces are removed while the cursor
        // is kept in place, and any change that adds another character is undone.
        bankAccountNo.addTextChangedListener(new TextWatcher() {

            String before;
            // cursorIndex is updated before each change to the end of the text being replaced,
            // which is where the cursor stood before that change.
            int cursorIndex = bankAccountNo.getSelectionEnd();

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Saves the text before the change and puts the cursor at start plus the count of
                // replaced chars, the point where typing began.
                this.before = charSequence.toString();
                cursorIndex = i + i1;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                StringBuffer str = new StringBuffer(editable.toString());

                if (str.toString().contains(" ")) {
                    // Worked example: with "12" and "5 6" pasted at the end, cursorIndex is 2, the
                    // stripped text "1256" has length 4 and before has length 2, so the cursor
                    // goes to 2 + 4 − 2 = 4.
                    int target = cursorIndex + str.toString().replace(" ", "").length() - before.length();
                    // setText runs this watcher again; the second pass finds no spaces and only
                    // runs the digit check.
                    bankAccountNo.setText(str.toString().replace(" ", ""));
                    bankAccountNo.setSelection(target);
                }

                // Deletes every digit from the raw text and trims it; whitespace alone leaves it
                // empty and passes, while any letter or symbol, as in "12a", restores the previous
                // text and cursor.
                if (!"".equals(Pattern.compile("[\\d]").matcher(str).replaceAll("").trim())) {
                    bankAccountNo.setText(before);
                    bankAccountNo.setSelection(cursorIndex);
                }


            }
        });
        bankAccountName = ((EditText) findViewById(getId("accountName")));
        bankAccountNo.addTextChangedListener(new SpaceTextWatcher());
        bankAccountName.addTextChangedListener(new SpaceTextWatcher());
        registerComfirm = (BtnWithTopLine) findViewById(getId("shoudan_register_comfirm"));
        registerComfirm.setBtnText("确定");
        registerComfirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The button stays disabled until the background submission posts
                // MESSAGE_WHAT_ENABLE_BUTTON, which blocks double submission.
                if (isInputValid()) {
                    disableView(registerComfirm);
                    registerThread();
                }
            }
        });


        // Default before modify mode; modifyModeInit replaces it with the stored type.
        accountType = INDIVIDUAL_ACCOUNT;
        companyAccount = ((RadioButton) findViewById(getId("radio_enterprise_account")));
        individualAccount = ((RadioButton) findViewById(getId("radio_private_account")));
        companyAccount.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                companyAccount.setBackgroundResource(getDrawable("fenvetix_tab_2way_right_selected"));
                individualAccount.setBackgroundResource(getDrawable("fenvetix_tab_2way_left_normal"));

                // Saves the individual tab's inputs, clears every bank field, then loads the
                // company snapshot. The bank name and code in registerInfo follow the restored
                // snapshot, so validation sees the company bank.
                personBankInfo.bankName = mOpenBankEdit.getText().toString();
                personBankInfo.bankbranch = mOpenBankBranchEdit.getText().toString();
                personBankInfo.bankNo = registerInfo.getBankCode();
                personBankInfo.accountNo = bankAccountNo.getText().toString();
                personBankInfo.accountName = bankAccountName.getText().toString();
                initBankInfo();

                mOpenBankEdit.setText(companyBankInfo.bankName);
                bankAccountName.setText(companyBankInfo.accountName);
                bankAccountNo.setText(companyBankInfo.accountNo);
                mOpenBankBranchEdit.setText(companyBankInfo.bankbranch);
                registerInfo.setBankName(companyBankInfo.bankName);
                registerInfo.setBankCode(companyBankInfo.bankNo);

                accountType = COMPANY_ACCOUNT;
                // The selected tab is disabled because clicking it again would save the same
                // type's values into the other type's snapshot.
                disableView(companyAccount);
                enableView(individualAccount);
                showSubbankSelection();
            }
        });
        // Mirror of the company tab: saves the company inputs, restores the individual snapshot
        // and hides the branch row, which individual accounts do not use.
        individualAccount.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                companyAccount.setBackgroundResource(getDrawable("fenvetix_tab_2way_right_normal"));
                individualAccount.setBackgroundResource(getDrawable("fenvetix_tab_2way_left_selected"));

                companyBankInfo.bankName = mOpenBankEdit.getText().toString();
                companyBankInfo.bankNo = registerInfo.getBankCode();
                companyBankInfo.accountNo = bankAccountNo.getText().toString();
                companyBankInfo.accountName = bankAccountName.getText().toString();
                companyBankInfo.bankbranch = mOpenBankBranchEdit.getText().toString();
                initBankInfo();

                mOpenBankEdit.setText(personBankInfo.bankName);
                bankAccountName.setText(personBankInfo.accountName);
                bankAccountNo.setText(personBankInfo.accountNo);
                mOpenBankBranchEdit.setText(personBankInfo.bankbranch);
                registerInfo.setBankName(personBankInfo.bankName);
                registerInfo.setBankCode(personBankInfo.bankNo);

                accountType = INDIVIDUAL_ACCOUNT;
                disableView(individualAccount);
                enableView(companyAccount);
                hideSubbankSelection();

            }
        });

        // Hides the keyboard first so the region dialog is not drawn under it.
        findViewById(getId("userAddress_province")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getCurrentFocus() != null
                        && getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(CorrectMerchantInfoActivity.this.getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                getChina();
            }
        });


        modifyModeInit();

    }

    private void hideSubbankSelection() {
        findViewById(getId("shoudan_openbank_branch")).setVisibility(View.GONE);
    }

    private void showSubbankSelection() {
        findViewById(getId("shoudan_openbank_branch")).setVisibility(View.VISIBLE);
    }

    /**
     * Runs only when a stored merchant record exists. It starts the photo download, fills every
     * field from the record, normalises the account type and then locks fields according to the
     * editability flags and the uneditable field list.
     */
    private void modifyModeInit() {
        CashierUtils merchantInfo = AppConfig.merchantInfo;
        if (merchantInfo != null) {
            // A reference assignment, so every later registerInfo setter also changes
            // AppConfig.merchantInfo.
            registerInfo = merchantInfo;
            //把图片id传入获取图片信息
            getIdCardPicture
                    (merchantInfo.getIdPhotoFrontPath(), merchantInfo.getIdPhotoBackPath());
            id.setText(merchantInfo.getIdCardNo());
            realName.setText(merchantInfo.getRealName());
            email.setText(merchantInfo.getEmail());
            ((TextView) findViewById(getId("userAddress_province"))).setText(registerInfo.getAreaText());
            mrchName.setText(merchantInfo.getMerchantName());
            mrchAddress.setText(merchantInfo.getMerchantAddress());

            // A null account type, or any value other than "0" or "1", is treated as individual.
            accountType = merchantInfo.getAccountType();
            if (accountType != null) {
                if (!accountType.equals(INDIVIDUAL_ACCOUNT) && !accountType.equals(COMPANY_ACCOUNT)) {
                    accountType = INDIVIDUAL_ACCOUNT;
                }
            }
            else {
                accountType = INDIVIDUAL_ACCOUNT;
            }

            if (accountType.equals(INDIVIDUAL_ACCOUNT)) {
                // onResume runs after onCreate and resets both tab backgrounds from accountType,
                // so the backgrounds set here are replaced before the screen is first shown.
                companyAccount.setBackgroundResource(getDrawable("fenvetix_tab_2way_right_selected"));
                individualAccount.setBackgroundResource(getDrawable("fenvetix_tab_2way_left_normal"));

                individualAccount.setChecked(true);
                disableView(individualAccount);
                enableView(companyAccount);
                // Seeds the current type's snapshot with the stored branch, so validation of a
                // company account finds a branch code without a new branch choice.
                personBankInfo.bankBranchCode = registerInfo.getBankBranchCode();
                personBankInfo.bankbranch = registerInfo.getBankBranchName();
                hideSubbankSelection();
            } else {
                companyAccount.setBackgroundResource(getDrawable("fenvetix_tab_2way_right_normal"));
                individualAccount.setBackgroundResource(getDrawable("fenvetix_tab_2way_left_selected"));

                companyAccount.setChecked(true);
                disableView(companyAccount);
                enableView(individualAccount);
                companyBankInfo.bankBranchCode = registerInfo.getBankBranchCode();
                companyBankInfo.bankbranch = registerInfo.getBankBranchName();
                showSubbankSelection();
            }
            // Only the bank name text is set; the bank code stays in registerInfo from the stored
            // record.
            setOpenBackInfo(merchantInfo.getBankName(), merchantInfo.getBankCode());
            bankAccountNo.setText(merchantInfo.getAccountNo());
            bankAccountName.setText(merchantInfo.getAccountName());
            if (!AppConfig.userInfoEditable) {
                setUsrInfoUnEditable();
            }
            // For authState 1, 2 or 4, the merchant and bank fields are locked as well.
            if (AppConfig.authState == 2 ||
                    AppConfig.authState == 1 ||
                    AppConfig.authState == 4) {
                setMerchantInfoUnEdita();
            }
            // Shown for either type, though the branch row is hidden for individual accounts.
            mOpenBankBranchEdit.setText(registerInfo.getBankBranchName());

            // A key "accountType" locks both tabs. Every key is also looked up as a view id name,
            // and any view found stops responding to clicks and focus.
            List<String> unEditableList = registerInfo.getUneditableFields();
            if (unEditableList.contains("accountType")) {
                individualAccount.setClickable(false);
                individualAccount.setFocusable(false);
                companyAccount.setClickable(false);
                companyAccount.setFocusable(false);
            }

            for (String s : unEditableList) {
                if (findViewById(getId(s)) != null) {
                    findViewById(getId(s)).setClickable(false);
                    findViewById(getId(s)).setFocusable(false);
                }
            }

            // Puts this screen's security parameter back, because registerInfo is now the stored
            // record.
            registerInfo.setSecurityParam(paymentForCallTransInfo.getSecurityParam());
        }
    }

    /**
     * Removes focus and clicks from the merchant, region and bank inputs; the ID number, name and
     * photo views are left to setUsrInfoUnEditable.
     */
    private void setMerchantInfoUnEdita() {

        email.setFocusable(false);
        mrchName.setFocusable(false);
        mrchAddress.setFocusable(false);
        companyAccount.setClickable(false);
        companyAccount.setFocusable(false);
        individualAccount.setClickable(false);
        individualAccount.setFocusable(false);

        bankAccountNo.setClickable(false);
        bankAccountNo.setFocusable(false);
        bankAccountName.setClickable(false);
        bankAccountName.setFocusable(false);
        findViewById(getId("bankName")).setClickable(false);
        findViewById(getId("userAddress_province")).setFocusable(false);
        findViewById(getId("userAddress_province")).setClickable(false);
    }

    private void setUsrInfoUnEditable() {
        // When user info cannot be edited, the photo views stop responding to taps, and an existing
        // photo counts as submitted once it has loaded (LOADING_ID_PIC_FINISHED sets its flag).
        isOneModified = photo1 != null;
        isAnotherModified = photo2 != null;

        idPhotoFront.setClickable(false);
        idPhotoBack.setClickable(false);
        id.setFocusable(false);
        realName.setFocusable(false);
    }

    private void setOpenBackInfo(String bankNameStr, String bankNumStr) {
        //开户银行
        mOpenBankEdit.setText(bankNameStr);
    }

    /**
     * Runs each time the screen returns to the front: it re-enables submission and sets the tab
     * backgrounds so the selected type looks selected.
     */
    @Override
    protected void onResume() {
        enableView(registerComfirm);
        if (accountType.equals(INDIVIDUAL_ACCOUNT)) {
            companyAccount.setBackgroundResource(getDrawable("fenvetix_tab_2way_right_normal"));
            individualAccount.setBackgroundResource(getDrawable("fenvetix_tab_2way_left_selected"));
        } else {
            companyAccount.setBackgroundResource(getDrawable("fenvetix_tab_2way_right_selected"));
            individualAccount.setBackgroundResource(getDrawable("fenvetix_tab_2way_left_normal"));
        }

        super.onResume();
    }

    /**
     * On a TaskRunner thread, uploads the photos and registers only if the upload reported
     * success. The progress dialog is then hidden and the button re-enabled whatever the outcome.
     */
    private void registerThread() {

        TaskRunner.execute("Register", new Runnable() {

            public void run() {
                showProgressDialog("正在提交...");
                if (postPicData()) {
                    startResgister();
                }
                hideProgressDialog();
                defaultHandler.sendEmptyMessage(MESSAGE_WHAT_ENABLE_BUTTON);
            }
        });
    }

    /**
     * Runs on the background thread after a successful photo upload. A failed response shows its
     * message through showErrorMsgAndExitSdk. On success, the securityParam from the response data
     * is passed to the payment flow, which is marked finished, and the pending payment is retried
     * with a listener for its outcome.
     */
    private void startResgister() {
        try {
            RegisterResponse registerResponse = BankInfoService.getInstance().register(registerInfo);
            if (!registerResponse.isSuccess()) {
                showErrorMsgAndExitSdk(registerResponse.getErrorMessage());
            }
            else {
                String securityParam = null;
                if (registerResponse.getData() != null) {
                    securityParam = registerResponse.getData().optString("securityParam");
                }
                fenvetixPayment.onPaymentSuccess(securityParam);
                fenvetixPayment.setIfFinish(true);
                fenvetixPayment.retryPay(this, new BusinessListener() {
                    @Override
                    public void onBusinessSucceed(BusinessCode source, String securityParam) {

                    }

                    @Override
                    public void onBusinessFailed(BusinessCode source, String securityParam, String errMsg) {
                        showMessageAndExit(errMsg);
                    }

                    @Override
                    public void onBusinessTimeout(BusinessCode source) {
                        showMessageAndExit("网络连接异常");
                    }

                    @Override
                    public void onInterrupted(BusinessCode source, int code, String message) {
                        showToast(message);
                        finish();
                    }
                }, securityParam);
                // Sent after retryPay has been started, so the success toast appears whatever the
                // retried payment later reports.
                defaultHandler.sendEmptyMessage(MESSAGE_WHAT_RESULT_SUCCESS);
            }
        } catch (Exception e) {
            // Any exception from registration or the retry call ends here, with a generic network
            // error shown.
            CommonUtils.handleException(e);
            showErrorMessage("网络连接错误");
        }
    }

    /**
     * Hides the keyboard, then offers album or camera in a list dialog. Each choice starts its
     * activity for a result and closes the dialog; clickIndex, set by the image view tapped, tells
     * onActivityResult which slot to fill.
     */
    private void takePhotos() {

        if (getCurrentFocus() != null
                && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(CorrectMerchantInfoActivity.this.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        final String[] items = {"用户相册", "拍照"};
        ListView listView = new ListView(this);
        listView.setBackgroundColor(0xffffffff);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                ResourceHelper.getLayoutId(this, "fenvetix_select_phone_number_item"), items);
        listView.setAdapter(adapter);

        final CustomDialog builder = new CustomDialog(this);
        builder.setTitle("请选择身份证照片来源");
        builder.setView(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                switch (position) {
                    case 0:
                        Intent albumIntent = new Intent(Intent.ACTION_PICK, null);
                        albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                IMAGE_UNSPECIFIED);
                        startActivityForResult(albumIntent, REQ_CODE_PICTURE);
                        if (clickIndex == PHOTO_1_CLICK_1) {
                            clickIndex = PHOTO_1_CLICK_2;
                        } else if (clickIndex == PHOTO_2_CLICK_1) {
                            clickIndex = PHOTO_2_CLICK_2;
                        }
                        break;
                    case 1:
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The camera writes the full-size photo into this file, and
                        // onActivityResult reads it back from cameraUri.
                        File photoFile = new File(getCacheDir(), "id_photo.jpg");
                        cameraUri = Uri.fromFile(photoFile);
                        // cameraUri keeps the plain file URI for this app's own reading, while the
                        // camera app gets a FileProvider URI for the same file.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(CorrectMerchantInfoActivity.this, "com.calvitia.cardealer.provider", photoFile));
                        startActivityForResult(intent, REQ_CODE_CAMERA);

                        if (clickIndex == PHOTO_1_CLICK_1) {
                            clickIndex = PHOTO_1_CLICK_2;
                        } else if (clickIndex == PHOTO_2_CLICK_1) {
                            clickIndex = PHOTO_2_CLICK_2;
                        }
                        break;
                    default:
                        break;
                }
                builder.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private int clickIndex = PHOTO_CLICK_START;
    private Uri cameraUri;
    private final int REQ_CODE_CAMERA = 0;
    private final int REQ_CODE_PICTURE = 1;
    protected final int PUT_DATA_DIALOG_SHOW = 7;
    protected final int PUT_DATA_DIALOG_CANCEL = 8;

    /**
     * The RESULT_OK block handles the camera and album pictures by request code. The later checks
     * are independent: the bank list by its request and result codes, the region request by its
     * code, and the branch screen by result code only.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Bitmap scaledBitmap = null;
            // Drops the old bitmap of the slot being replaced before decoding the new one, so both
            // are not held at once.
            if (clickIndex == PHOTO_1_CLICK_2) {
                if (photo1 != null) {
                    photo1 = null;
                    System.gc();
                }
            } else if (clickIndex == PHOTO_2_CLICK_2) {
                if (photo2 != null) {
                    photo2 = null;
                    System.gc();
                }
            }

            try {
                Bitmap bitmap = null;
                Uri uri = null;
                ContentResolver resolver = this.getContentResolver();
                switch (requestCode) {
                    case REQ_CODE_CAMERA:
                        // The camera has written the photo to cameraUri and may return no data.
                        // It is decoded with downsampling.
                        bitmap = decodeBitmap(resolver, cameraUri);

                        if (clickIndex == PHOTO_1_CLICK_2) {
                            photo1 = bitmap;
                            // The view shows a copy scaled to its size, while photo1 keeps the
                            // decoded picture for upload.
                            Bitmap bitmap2 = Bitmap.createScaledBitmap(photo1, idPhotoFront.getWidth(), idPhotoFront.getHeight(), false);
                            idPhotoFront.setImageBitmap(bitmap2);
                            isOneModified = true;
                            System.gc();
                            idPhotoFront.setAdjustViewBounds(true);
                            // Resetting clickIndex here means the back-slot check below cannot
                            // also fire for this result.
                            clickIndex = PHOTO_CLICK_START;
                            System.gc();
                        }
                        if (clickIndex == PHOTO_2_CLICK_2) {
                            photo2 = bitmap;
                            System.gc();
                            Bitmap bitmap2 = Bitmap.createScaledBitmap(photo2, idPhotoBack.getWidth(), idPhotoBack.getHeight(), false);
                            idPhotoBack.setImageBitmap(bitmap2);
                            isAnotherModified = true;
                            idPhotoBack.setAdjustViewBounds(true);
                            clickIndex = PHOTO_CLICK_START;
                            System.gc();
                        }
                        break;
                    case REQ_CODE_PICTURE:
                        // The album result's URI is queried for its file path to check the
                        // extension; if the query gives no cursor, the URI is decoded without that
                        // check.
                        uri = data.getData();
                        try {
                            Cursor cursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                            if (cursor != null) {
                                resolver = this.getContentResolver();
                                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                cursor.moveToFirst();
                                String img_path = cursor.getString(column_index);
                                // Only paths ending in jpg, jpeg or png, in any letter case, are
                                // decoded. Any other path leaves bitmap null, the scaling below
                                // throws, and the inner catch drops the result without changing
                                // either photo.
                                String lowerPath = img_path.toLowerCase(Locale.US);
                                if (lowerPath.endsWith("jpg") || lowerPath.endsWith("jpeg") || lowerPath.endsWith("png")) {
                                    bitmap = decodeBitmap(resolver, uri);
                                }
                            } else {
                                bitmap = decodeBitmap(resolver, uri);
                            }
                            scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                                    idPhotoFront.getWidth(),
                                    idPhotoFront.getHeight(), false);
                            if (clickIndex == PHOTO_1_CLICK_2) {
                                photo1 = bitmap;
                                idPhotoFront.setImageBitmap(scaledBitmap);
                                isOneModified = true;
                                System.gc();
                                idPhotoFront.setAdjustViewBounds(true);
                                clickIndex = PHOTO_CLICK_START;
                                // The front photo keeps its own reference; clearing the local one
                                // does not touch photo1.
                                bitmap = null;
                                System.gc();
                            }
                            if (clickIndex == PHOTO_2_CLICK_2) {
                                photo2 = bitmap;
                                idPhotoBack.setImageBitmap(scaledBitmap);
                                isAnotherModified = true;
                                System.gc();
                                idPhotoBack.setAdjustViewBounds(true);
                                clickIndex = PHOTO_CLICK_START;
                                System.gc();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                CommonUtils.handleException(e);
            }
        }

        // The bank list reports its choice with result code 2457 and an "openBankInfo" extra.
        if (requestCode == REQUEST_OPENBANK_LIST && 2457 == resultCode) {
            mOpenBankInfo = (OpenBankInfo) data.getSerializableExtra("openBankInfo");
            updateBankInfo();
        }

        if (requestCode == REQUEST_AREA_LIST) {
            System.out.println("地区选择");
        }
        // Only the branch name and code are used. The code goes into the current type's snapshot,
        // and for an individual account isInputValid replaces it with an empty string.
        if (resultCode == QUERY_BANK_BRANCH_RESULT) {
            Bundle bundle = data.getExtras();
            bundle.getString("provice_name");
            bundle.getString("provice_code");
            bundle.getString("area_name");
            bundle.getString("area_code");
            String dicno = bundle.getString("bank_branch_name");
            String cnaps = bundle.getString("bank_branch_code");
            if ("0".equals(accountType)) { //个人
                personBankInfo.bankBranchCode = cnaps;
            } else { //对公
                companyBankInfo.bankBranchCode = cnaps;
            }
            mOpenBankBranchEdit.setText(dicno);    //开户行
        }
    }

    /**
     * Submission flags for the front and back photos; isInputValid refuses to submit until both
     * are true.
     */
    private boolean isOneModified = false;
    private boolean isAnotherModified = false;
    //判断身份证照片是否需要上传
    private boolean isNeedUploadPic = false;
    private final int POST_IMG_OK = 11;
    private final int POST_IMG_FINISH = 12;
    private final int ERROR_MSG = 13;

    /**
     * Applies the chosen bank to the field and registerInfo, and clears the branch because a
     * branch belongs to a bank.
     */
    private void updateBankInfo() {
        mOpenBankEdit.setText(mOpenBankInfo.bankName);
        registerInfo.setBankName(mOpenBankInfo.bankName);
        registerInfo.setBankCode(mOpenBankInfo.bankCode);
        mOpenBankBranchEdit.setText("");
    }

    /**
     * Clears the on-screen bank inputs and the bank name and code in registerInfo before a tab
     * switch restores a snapshot; branch codes in the snapshots are left alone.
     */
    private void initBankInfo() {

        mOpenBankInfo = null;
        mOpenBankEdit.setText("");
        mOpenBankBranchEdit.setText("");
        bankAccountNo.setText("");
        bankAccountName.setText("");
        registerInfo.setBankName("");
        registerInfo.setBankCode("");
    }

    /**
     * Decodes in two passes: a bounds-only read to get the size, then a downsampled read. The
     * stream is opened twice because the first pass uses it up. An IOException returns whatever
     * bmp holds at that point, which is null from the bounds pass.
     */
    private Bitmap decodeBitmap(ContentResolver cr, Uri uri) {
        Bitmap bmp = null;
        try {
            int MAX_BITMAP_SIZE = 1256;
            BitmapFactory.Options opts1 = new BitmapFactory.Options();
            opts1.inJustDecodeBounds = true;
            InputStream in = cr.openInputStream(uri);
            bmp = BitmapFactory.decodeStream(in, null, opts1);
            in.close();
            int scale = 1;

            if (opts1.outHeight > MAX_BITMAP_SIZE || opts1.outWidth > MAX_BITMAP_SIZE) {
                // The sample size is 2 raised to the rounded number of halvings that bring the
                // longest side down to 1256. For 4000 px, log(0.314)/log(0.5) ≈ 1.67 rounds to 2,
                // giving scale 4 and about 1000 px. For 1500 px, it rounds to 0, so scale stays 1.
                scale = (int) Math.pow(2, (int) Math.round(Math.log(MAX_BITMAP_SIZE / (double) Math.max(opts1.outHeight,
                        opts1.outWidth)) / Math.log(0.5)));
            }
            BitmapFactory.Options opts2 = new BitmapFactory.Options();
            opts2.inSampleSize = scale;
            in = cr.openInputStream(uri);
            bmp = BitmapFactory.decodeStream(in, null, opts2);
            in.close();
        } catch (IOException e) {
        }
        return bmp;
    }

    /**
     * Applies the same power-of-two sample size rule to an in-memory JPEG of mBitmap, reading
     * bounds first; bmp starts as mBitmap and is returned as it is if an IOException occurs.
     */
    private Bitmap decodeBitmap(Bitmap mBitmap) {
        Bitmap bmp = mBitmap;
        try {
            int MAX_BITMAP_SIZE = 1256;

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            InputStream in = new ByteArrayInputStream(baos.toByteArray());

            BitmapFactory.Options opts1 = new BitmapFactory.Options();
            opts1.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, opts1);
            in.close();
            int scale = 1;

            if (opts1.outHeight > MAX_BITMAP_SIZE || opts1.outWidth > MAX_BITMAP_SIZE) {
                scale = (int) Math.pow(2, (int) Math.round(Math.log(MAX_BITMAP_SIZE / (double) Math.max(opts1.outHeight,
                        opts1.outWidth)) / Math.log(0.5)));
            }
            BitmapFactory.Options opts2 = new BitmapFactory.Options();
            opts2.inSampleSize = scale;
            bmp = BitmapFactory.decodeStream(in, null, opts2);
            baos.close();
            in.close();
        } catch (IOException e) {
        }
        return bmp;
    }

    /**
     * Runs on the submission thread after isInputValid, whose values it sends with the photos.
     * Both photos are shrunk to BITMAP_SIZE, encoded as JPEG at quality 100 and uploaded with the
     * session ID. Only the response code "0000" counts as success; another code shows the server
     * message through showErrorMsgAndExitSdk.
     */
    private boolean postPicData() {
        InputStream fis1 = null;
        InputStream fis2 = null;
        try {
            TransactionService transactionService = TransactionService.getInstance();

            Bitmap[] bitmaps = decodeBitmap(photo1, photo2);
            //身份证件图片
            ByteArrayOutputStream baos1 = new ByteArrayOutputStream();
            bitmaps[0].compress(Bitmap.CompressFormat.JPEG, 100, baos1);
            fis1 = new ByteArrayInputStream(baos1.toByteArray());

            // For a ByteArrayInputStream, available() is the whole remaining length, so one read
            // fills the array with the full encoded image.
            byte[] frontData = new byte[fis1.available()];
            fis1.read(frontData);
            ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
            bitmaps[1].compress(Bitmap.CompressFormat.JPEG, 100, baos2);
            fis2 = new ByteArrayInputStream(baos2.toByteArray());
            byte[] backData = new byte[fis2.available()];
            fis2.read(backData);
            ApiResponse response =
                    transactionService.uploadIdPhotos(AppConfig.session.sessionId,
                            frontData, backData, registerInfo.getRealName(),
                            registerInfo.getIdCardType(),
                            registerInfo.getIdCardNo(),
                            registerInfo.getEmail());
            if (response.code.equals("0000")) {
                return true;
            } else {
                showErrorMsgAndExitSdk(response.message);
                return false;
            }
        } catch (Exception localException) {
            Log.d("***", "Exception", localException);
            defaultHandler.sendEmptyMessage(MESSAGE_WHAT_ENABLE_BUTTON);
            showErrorMessage("网络异常,请稍后重试");
            return false;
        } finally {
            try {
                if (fis1 != null) {
                    fis1.close();
                }
                if (fis2 != null) {
                    fis2.close();
                }
            } catch (IOException e) {
                Log.e("postPicData", e.toString());
            }

        }

    }

    /**
     * Both bitmaps must be non-null. A photo is sent unchanged only when both sides are under 600;
     * a side of exactly 600 or more goes through setBitmapSize.
     */
    private Bitmap[] decodeBitmap(Bitmap bitmap1, Bitmap bitmap2) {

        Bitmap[] bitmaps = new Bitmap[2];
        int height1 = bitmap1.getHeight();
        int width1 = bitmap1.getWidth();
        int height2 = bitmap2.getHeight();
        int width2 = bitmap2.getWidth();
        if (height1 < BITMAP_SIZE && width1 < BITMAP_SIZE) {
            bitmaps[0] = bitmap1;
        } else {
            bitmaps[0] = setBitmapSize(bitmap1, width1, height1, BITMAP_SIZE);
        }

        if (width2 < BITMAP_SIZE && height2 < BITMAP_SIZE) {
            bitmaps[1] = bitmap2;
        } else {
            bitmaps[1] = setBitmapSize(bitmap2, width2, height2, BITMAP_SIZE);
        }

        return bitmaps;
    }

    /**
     * Scales so the longer side becomes size and the other keeps the aspect ratio, truncated. For
     * example, 1000x750 becomes 600x450 and 750x1001 becomes 449x600; a square takes the else
     * branch and becomes size by size.
     */
    private Bitmap setBitmapSize(Bitmap bitmap, int width, int height, int size) {

        if (width > height) {
            return Bitmap.createScaledBitmap(bitmap, size,
                    (int) (height / ((double) width / size)), false);
        } else {
            return Bitmap.createScaledBitmap(bitmap,
                    (int) (width / ((double) height / size)), size, false);
        }
    }

    /**
     * Downloads both stored photos on a new thread. Each side has its own try, so one failure
     * still lets the other load. A null or empty path leaves that photo null, and its flag stays
     * unset when the finished message arrives.
     */
    private void getIdCardPicture(final String downLoadUrl1, final String downLoadUrl2) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    TransactionService terminalService = TransactionService.getInstance();

                    showProgressDialog("正在载入身份证照片...");
                    //获取正面id图片
                    try {

                        if (downLoadUrl1 != null && !"".equals(downLoadUrl1)) {
                            InputStream fis = terminalService.downloadPicture(AppConfig.session.sessionId,
                                    AppConfig.session.accountId,
                                    downLoadUrl1);
                            if (fis != null) {
                                photo1 = AssetDrawableLoader.decodeStream(fis, 2);
                                fis.close();
                            }
                        }
                    } catch (Exception e) {
                        CommonUtils.handleException(e);
                    }
                    //获取反面id图片
                    try {

                        if (downLoadUrl2 != null && !"".equals(downLoadUrl2)) {
                            InputStream fis = terminalService.downloadPicture(AppConfig.session.sessionId,
                                    AppConfig.session.accountId,
                                    downLoadUrl2);
                            if (fis != null) {
                                photo2 = AssetDrawableLoader.decodeStream(fis, 2);
                                fis.close();
                            }
                        }
                    } catch (Exception e) {
                        CommonUtils.handleException(e);
                    }
                    // Sent after both attempts even when either failed; the handler fills only the
                    // slots whose bitmap is non-null.
                    defaultHandler.sendEmptyMessage(LOADING_ID_PIC_FINISHED);
                } catch (Exception e) {
                    showErrorMessage(e);
                } finally {
                    hideProgressDialog();
                }
            }

        }).start();


    }

    /**
     * Activity.onTouchEvent receives touches that no view handled, so tapping empty space hides
     * the keyboard.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(CorrectMerchantInfoActivity.this.getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Frees the full-size photos; the scaled copies shown in the image views are separate bitmaps.
     */
    @Override
    protected void onDestroy() {
        if (photo1 != null) {
            photo1.recycle();
        }
        if (photo2 != null) {
            photo2.recycle();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Does nothing for null or an already disabled view; it also marks the view pressed so a
     * disabled tab or button looks held down.
     */
    @Override
    protected void disableView(View btn) {
        if (btn == null) {
            return;
        }
        if (btn.isEnabled()) {
            btn.setEnabled(false);
            btn.setPressed(true);
        }
    }

    /**
     * Reverse of disableView: enables the view and clears its pressed look, only if it was
     * disabled.
     */
    @Override
    protected void enableView(View btn) {
        if (btn == null) {
            return;
        }
        if (!btn.isEnabled()) {
            btn.setEnabled(true);
            btn.setPressed(false);
        }
    }

    /**
     * Plain snapshot of one account type's bank inputs; every value starts as an empty string, so
     * restoring a type never sets null text.
     */
    class BankInfo {
        public String bankName = "";
        public String bankNo = "";
        public String bankbranch = "";
        public String accountNo = "";
        public String accountName = "";
        public String bankBranchCode = "";
    }

    /**
     * Dialog builder with three cascading spinners for province, city and district. A province
     * selection rebuilds the city spinner, a city selection rebuilds the district spinner, and
     * each level writes its name and code into the selectionRegion chain.
     */
    private class SpinnerDialog extends AlertDialog.Builder {


        private int cityIndex;
        private int provinceIndex;
        private AreaInfo selectionRegion;

        /**
         * Null until the province spinner reports a selection; the confirm button in
         * showAreaSelectionDialog reads it.
         */
        public AreaInfo getSelectionRegion() {
            return selectionRegion;
        }

        private SpinnerDialog(final Context context, final List<BankInfoService.RegionItem> regionItemList) {
            super(context);
            init(context, regionItemList);
        }

        private void init(final Context context, final List<BankInfoService.RegionItem> regionItemList) {
            setTitle("请点击选择");
            final LinearLayout inflate = (LinearLayout)
                    LayoutInflater.from(context).inflate(getLayout("fenvetix_spinner_dialog"), null);

            Spinner province = (Spinner) inflate.findViewById(getId("province"));
            province.setAdapter(new RegionAdapter(context, regionItemList));
            province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    BankInfoService.RegionItem item = (BankInfoService.RegionItem) adapterView.getItemAtPosition(i);
                    // A new AreaInfo for each province selection drops any earlier city and
                    // district, so stale lower levels cannot be kept.
                    selectionRegion = new AreaInfo();
                    selectionRegion.setName(item.getName());
                    selectionRegion.setCode(item.getCode());
                    provinceIndex = i;
                    Spinner city = (Spinner) inflate.findViewById(getId("city"));
                    // The city list is the selected province's children, found again through
                    // provinceIndex in the full region list.
                    city.setAdapter(new RegionAdapter(context, regionItemList.get(provinceIndex).getChildren()));

                    city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            BankInfoService.RegionItem item =
                                    (BankInfoService.RegionItem) adapterView.getItemAtPosition(i);

                            // getChild creates the city level the first time, so these setters
                            // never meet a null child.
                            selectionRegion.getChild().setCode(item.getCode());
                            selectionRegion.getChild().setName(item.getName());

                            final Spinner region = (Spinner) inflate.findViewById(getId("region"));
                            cityIndex = i;
                            // The district list is found by walking the province and city indexes
                            // saved in this builder.
                            region.setAdapter(new RegionAdapter(context,
                                    regionItemList.
                                            get(provinceIndex).
                                            getChildren().
                                            get(cityIndex).
                                            getChildren()));

                            region.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                    BankInfoService.RegionItem item = (BankInfoService.RegionItem) adapterView.getItemAtPosition(i);
                                    selectionRegion.getChild().getChild().setCode(item.getCode());
                                    selectionRegion.getChild().getChild().setName(item.getName());
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            this.setView(inflate);
        }

        /**
         * A region and its chosen sub-region chained through child: province, then city, then
         * district. getChild creates an empty level on demand and never returns null.
         */
        public class AreaInfo {
            private String name;
            private String code;
            private AreaInfo child;

            public AreaInfo getChild() {
                if (child == null) {
                    child = new AreaInfo();
                }
                return child;
            }

            public void setChild(AreaInfo child) {
                this.child = child;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            @Override
            public String toString() {
                return "AreaInfo{" +
                        "name='" + name + '\'' +
                        ", code='" + code + '\'' +
                        ", child=" + child +
                        '}';
            }

            /**
             * Joins the names with "-", for example "Province-City-District", and stops at the
             * first level whose name is null.
             */
            public String getInfo() {
                StringBuffer sb = new StringBuffer();
                sb.append(name);
                if (getChild().getName() != null) {
                    sb.append("-");
                    sb.append(getChild().getName());
                    if (getChild().getChild().getName() != null) {
                        sb.append("-");
                        sb.append(getChild().getChild().getName());
                    }
                }

                return sb.toString();
            }
        }

        /**
         * Spinner adapter that shows each region's name in a reused row view; the item id is just
         * the position.
         */
        private class RegionAdapter extends BaseAdapter {
            private Context context;
            private List<BankInfoService.RegionItem> regionItemList;

            private RegionAdapter(Context context, List<BankInfoService.RegionItem> regionItemList) {
                this.context = context;
                this.regionItemList = regionItemList;
            }

            @Override
            public int getCount() {
                return regionItemList.size();
            }

            @Override
            public Object getItem(int i) {
                return regionItemList.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {

                if (view == null) {
                    LayoutInflater inflater =
                            LayoutInflater.from(context);
                    int layout = getLayout("fenvetix_region_list_item");
                    view = inflater.inflate(layout, null);

                }

                TextView tv = (TextView) view.findViewById(getId("tv"));
                BankInfoService.RegionItem item = regionItemList.get(i);
                tv.setText(item.getName());
                return view;
            }

        }
    }

}
