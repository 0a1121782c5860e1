/*
 * Shows a login form inside a cashier payment flow, checks the phone and password on the device,
 * then logs in on a background thread and sends the result back to the main thread through a
 * Handler. The launching intent supplies a PaymentCallTransInfo, which gives the prefilled phone
 * number, the channel code and the security parameter sent with the login. The worker thread reads
 * the phone and password that isInputValid stored and encrypts the password. It then either passes
 * the server's "param" to fenvetixPayment for a payment retry or posts a message code, which the
 * handler turns into a dialog, a toast or a finish. The login button is disabled when clicked and
 * stays disabled until the handler receives any message other than DIALOG_SHOW.
 */
package com.fenvetix.cashier.ui.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetix.cashier.payment.PaymentCallTransInfo;
import com.fenvetix.cashier.model.ResultData;
import com.fenvetix.cashier.model.MerchantInfo;
import com.fenvetix.cashier.crypto.CryptoHelper;
import com.fenvetix.cashier.net.request.RequestManager;
import com.fenvetix.cashier.net.request.LoginService;
import com.fenvetix.cashier.util.CommonUtils;
import com.fenvetix.cashier.util.InputUtil;
import com.fenvetix.cashier.ui.BaseActivity;
import com.fenvetix.cashier.ui.component.BtnWithTopLine;
import com.fenvetix.cashier.ui.core.BusinessCode;
import com.fenvetix.cashier.ui.core.BusinessListener;
import com.fenvetix.cashier.ui.custom.CustomDialog;
import com.fenvetix.cashier.ui.phone.common.DeviceManagementActivity;

import org.json.JSONObject;

public class FenvetixLoginActivity extends BaseActivity {

    /**
     * Message codes for defaultHandler. NOT_REGISTER and ERROR_PASSWORD are also passed to
     * showLoginState to choose which dialog to show.
     */
    private final int DIALOG_SHOW = 0;

    private final int DIALOG_CANCEL = 1;

    private final int NOT_REGISTER = 2;

    private final int ERROR_PASSWORD = 3;

    private final int CHECK_IN_OK = 4;

    private final int ERROR_MSG = 5;

    private final int LOGIN_FAIL = 6;

    private final int TO_SHOUDAN = 7;

    /**
     * A message with this code must carry the Intent to start in its obj field.
     */
    private static final int MESSAGE_WHAT_SHOW_UPDATE_DIALOG = 8;

    public static FenvetixLoginActivity instance = null;
    private TextView findPWText;
    private TextView registerBtn;
    private CheckBox checkkeep;
    private ImageView phoneText;
    private ImageView passwordText;
    private EditText phoneEdit;
    private EditText passwordEdit;
    private BtnWithTopLine loginBtn;

    private SharedPreferences sp;
    private RequestManager manager;

    private PaymentCallTransInfo transInfo;
    private MerchantInfo merchantInfo;
    private String params;

    /**
     * phone and password are filled by isInputValid and read by the login thread. info carries the
     * server message to the ERROR_MSG case.
     */
    private String userToken = null;
    private String info = null;
    private String phone = null;
    private String password = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout("fenvetix_activity_login"));
        // Holds the most recently created login screen in a static field until that screen is
        // destroyed.
        instance = this;

        // Precondition: the intent must carry a PaymentCallTransInfo under "trans_info". If the
        // extra is missing, the next line throws NullPointerException.
        transInfo = (PaymentCallTransInfo) getIntent().getSerializableExtra("trans_info");
        // Every login request sends this security parameter unchanged.
        params = transInfo.getSecurityParam();
        initUI();
    }

    @Override
    protected void initUI() {
        ((TextView) findViewById(getId("fenvetix_cashier_id_titlebar_title"))).setText("登录");
        phoneText = (ImageView) findViewById(getId("id_phone_text"));
        phoneEdit = (EditText) findViewById(getId("id_phone_edit"));
        CommonUtils.traceLabel("　账　号");
        passwordText = (ImageView) findViewById(getId("id_passwor_text"));
        passwordEdit = (EditText) findViewById(getId("id_passwor_edit"));
        CommonUtils.traceLabel("　密　码");
        // The password is masked and capped at 20 characters, which matches the upper bound
        // checked in isInputValid.
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(20)};
        passwordEdit.setFilters(filters);
        checkkeep = (CheckBox) findViewById(getId("keep_phone"));
        findPWText = (TextView) findViewById(getId("find_login_PW"));
        registerBtn = (TextView) findViewById(getId("tv_register"));
        loginBtn = (BtnWithTopLine) findViewById(getId("login"));
        phoneEdit.setText(transInfo.getPhoneNumber());
        loginBtn.setBtnText("登录");
        loginBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Validation also stores the trimmed phone and password that the login thread
                // reads, so it must run first. Disabling the button stops a second click from
                // starting another login thread while one is running.
                if (isInputValid()) {
                    InputUtil.hideSoftInput(FenvetixLoginActivity.this);
                    disableView(loginBtn);
                    startLogin();
                }
            }
        });
    }

    private void startShouDan() {
        Intent intent = new Intent();
        intent.setClass(FenvetixLoginActivity.this, DeviceManagementActivity.class);
        startActivity(intent);
    }

    private void recordUserName() {
        // Writes either the current phone text or an empty string under "userName", so unchecking
        // the box clears a number saved earlier. commit writes synchronously on the main thread.
        if (checkkeep.isChecked()) {//记住手机号
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("userName", phoneEdit.getText().toString());
            editor.commit();
        } else {//不记住手机号
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("userName", "");
            editor.commit();
        }
    }

    private Handler defaultHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Every outcome message re-enables the button here. The enableView calls inside the
            // cases then do nothing, because enableView only acts on a disabled view.
            if (msg.what != DIALOG_SHOW) {
                enableView(loginBtn);
            }
            switch (msg.what) {
                case DIALOG_SHOW:
                    showProgressDialog(null);
                    break;
                case DIALOG_CANCEL:
                    hideProgressDialog();
                    enableView(loginBtn);
                    break;
                case NOT_REGISTER:
                    hideProgressDialog();
                    showLoginState(NOT_REGISTER);
                    enableView(loginBtn);
                    break;
                case LOGIN_FAIL:
                    hideProgressDialog();
                    final CustomDialog loginFailDialog = new CustomDialog(FenvetixLoginActivity.this);
                    loginFailDialog.setMessage("登录失败，请重新登录");
                    loginFailDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            loginFailDialog.dismiss();
                        }
                    });
                    loginFailDialog.show();
                    enableView(loginBtn);
                    break;
                case ERROR_PASSWORD:
                    hideProgressDialog();
                    showLoginState(ERROR_PASSWORD);
                    loginBtn.requestFocus();
                    enableView(loginBtn);
                    break;
                case ERROR_MSG:
                    hideProgressDialog();
                    enableView(loginBtn);
                    // The login thread assigns info from the response message before it posts
                    // ERROR_MSG, so this shows that response's text.
                    showToast(FenvetixLoginActivity.this.info);
                    break;
                // Hands the launching intent back with RESULT_OK so the calling screen sees a
                // successful login, then closes.
                case CHECK_IN_OK:
                    recordUserName();
                    hideProgressDialog();
                    setResult(Activity.RESULT_OK, getIntent());
                    FenvetixLoginActivity.this.finish();
                    break;

                case TO_SHOUDAN:
                    recordUserName();
                    startShouDan();
                    FenvetixLoginActivity.this.finish();
                    break;

                // msg.obj must be an Intent, otherwise the cast throws ClassCastException.
                case MESSAGE_WHAT_SHOW_UPDATE_DIALOG:
                    FenvetixLoginActivity.this.startActivity((Intent) msg.obj);
                    break;
                default:
                    break;
            }

        }

    };

    /**
     * Runs the network login off the main thread. Server code "0000" passes the response "param"
     * to fenvetixPayment and retries payment; "1002" means not registered; "1004" means wrong
     * password; any other code shows the server message. A null code throws and ends up as
     * LOGIN_FAIL.
     */
    private void startLogin() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    showProgressDialog(null);
                    ResultData response = LoginService.getInstance().login(transInfo.getChannelCode(),
                            CommonUtils.getDeviceId(FenvetixLoginActivity.this),
                            phone, params, CryptoHelper.getInstance(1).encrypt(password));
                    String code = response.code;
                    Object data = response.data;
                    String message = response.message;
                    info = message;
                    // Only JSONObject data is inspected. Any other data, including null, reports
                    // "服务异常" to fenvetixPayment and posts DIALOG_CANCEL so the button comes back.
                    if (data instanceof JSONObject) {
                        String param = ((JSONObject) data).optString("param");
                        if (code.equals("0000")) {
                            // On success no handler message is posted. The finally block hides the
                            // progress dialog, the button stays disabled while retryPay runs, and
                            // the listener given to it leaves every callback empty.
                            fenvetixPayment.onPaymentSuccess(param);
                            fenvetixPayment.setIfFinish(true);
                            fenvetixPayment.retryPay(FenvetixLoginActivity.this, new BusinessListener() {

                                @Override
                                public void onBusinessFailed(BusinessCode businessCode, String code, String info) {

                                }

                                @Override
                                public void onBusinessSucceed(BusinessCode businessCode, String data) {

                                }

                                @Override
                                public void onBusinessTimeout(BusinessCode businessCode) {

                                }

                                @Override
                                public void onInterrupted(BusinessCode businessCode, int code, String msg) {

                                }
                            }, param);

                        } else if(code.equals("1002")) {
                            defaultHandler.sendEmptyMessage(NOT_REGISTER);
                        } else if(code.equals("1004")) {
                            defaultHandler.sendEmptyMessage(ERROR_PASSWORD);
                        } else {
                            defaultHandler.sendEmptyMessage(ERROR_MSG);
                        }
                    } else {
                        fenvetixPayment.onInterrupted(0,"服务异常");
                        defaultHandler.sendEmptyMessage(DIALOG_CANCEL);
                    }

                } catch (Exception e) {
                    // Any exception from the request, the encryption or the response handling is
                    // logged here and shown to the user as the LOGIN_FAIL dialog.
                    Log.e("", "Login Error", e);
                    defaultHandler.sendEmptyMessage(LOGIN_FAIL);
                } finally {
                    // Runs on every path, including the success path, where nothing else hides the
                    // progress dialog.
                    hideProgressDialog();
                }

            }
        }).start();
    }

    /**
     * Shows a one-button dialog for NOT_REGISTER or ERROR_PASSWORD. Any other state shows nothing.
     */
    private void showLoginState(int state) {
        switch (state) {
            case NOT_REGISTER:
                final CustomDialog dialog1 = new CustomDialog(this);
                dialog1.setTitle("用户名错误");
                dialog1.setMessage("输入的用户名未注册");
                dialog1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog1.dismiss();
                    }
                });
                dialog1.show();
                break;
            case ERROR_PASSWORD:
                final CustomDialog dialog2 = new CustomDialog(this);
                dialog2.setTitle("登录失败");
                dialog2.setMessage("用户名或密码错误");
                dialog2.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog2.dismiss();
                    }
                });
                dialog2.show();
                break;
            default:
                break;
        }

    }

    /**
     * Trims both fields and stores them for startLogin, then accepts only a non-empty phone and a
     * password of 6 to 20 characters. For example, "  abc12 " trims to "abc12", which has length
     * 5, so it gets the length toast and returns false. An empty phone is reported first, even
     * when the password is also wrong.
     */
    protected boolean isInputValid() {
        boolean flag = false;
        phone = phoneEdit.getText().toString().trim();
        password = passwordEdit.getText().toString().trim();
        if (phone.length() == 0) {
            showToast("请输入用户名");
        } else if (password.length() < 6 || password.length() > 20) {
            showToast("请输入6-20位登录密码");
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 111 that carries data replaces the phone field, using its
        // "phoneNumber" extra. Every other result is ignored.
        if (data != null && requestCode == 111) {
            phoneEdit.setText(data.getStringExtra("phoneNumber"));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Takes the first signing certificate's character string, appends a fixed salt and the current
     * password, hashes that with CommonUtils.md5, and encrypts the hash with the same CryptoHelper
     * used for login. It returns an empty string when the package lookup fails or no signature is
     * present.
     */
    private String getSignatureMd5() {
        String md5 = "";
        try {
            PackageManager pm = getPackageManager();
            String packageName = getPackageName();
            int flags = PackageManager.GET_SIGNATURES;
            PackageInfo packageInfo = pm.getPackageInfo(packageName, flags);
            Signature[] signatures = packageInfo.signatures;
            if (signatures.length != 0) {
                Signature signature = signatures[0];
                md5 = CommonUtils.md5(signature.toCharsString() + "YOUR_SIGNATURE_SALT" + password);
                md5 = CryptoHelper.getInstance(1).encrypt(md5);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("getSignatureMd5", e.toString());
        }
        return md5;
    }

    /**
     * The isEnabled guard makes repeated calls harmless. setPressed keeps the button looking
     * pressed while it is disabled.
     */
    @Override
    protected void disableView(View view) {
        if (view != null && view.isEnabled()) {
            view.setEnabled(false);
            view.setPressed(true);
        }

    }

    /**
     * Reverses disableView only for a view that is currently disabled, which clears the pressed
     * look at the same time.
     */
    @Override
    protected void enableView(View view) {
        if (view != null && !view.isEnabled()) {
            view.setEnabled(true);
            view.setPressed(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points to this screen, so destroying an
        // older screen does not clear a newer one.
        if (instance == this) {
            instance = null;
        }
    }


}
