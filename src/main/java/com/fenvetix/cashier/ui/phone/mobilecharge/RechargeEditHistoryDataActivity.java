/*
 * Lets the user rename or delete one saved recharge phone record. The launching intent supplies
 * the phone, the current alias ("name") and a "position" that is handed back unchanged. Delete
 * goes through a confirm dialog to a worker thread that calls deleteMobileRecord. Confirm calls
 * updateMobileAlias only when the trimmed alias differs from the original; otherwise it finishes
 * with RESULT_CANCELED. The worker threads post what codes through defaultHandler, and
 * handleMessage hides the progress dialog and then either returns a result intent with "isdelete"
 * and "position" or shows a toast.
 */
package com.fenvetix.cashier.ui.phone.mobilecharge;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvetix.cashier.config.AppConfig;
import com.fenvetix.cashier.model.ApiResponse;
import com.fenvetix.cashier.service.api.TransactionService;
import com.fenvetix.cashier.util.CommonUtils;
import com.fenvetix.cashier.ui.BaseActivity;
import com.fenvetix.cashier.ui.custom.CustomDialog;

/**
 * 编辑充值号码记录
 */
public class RechargeEditHistoryDataActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 手机号码别名
     */
    private EditText nameAlias;
    private TextView phoneNumber;
    private final int DELETE_TAG = 1;
    private final int CONFIRM_TAG = 2;
    /**
     * What codes posted by the worker threads and matched in handleMessage; they must stay
     * distinct from each other, and RESULT_ERROR is the one code that carries the server's message
     * text in obj.
     */
    private final int MESSAGE_WHAT_UPDATE_OK = 3;
    private final int MESSAGE_WHAT_UPDATE_ERROR = 4;
    private final int MESSAGE_WHAT_DELETE_OK = 5;
    private final int MESSAGE_WHAT_DELETE_ERROR = 6;
    private final int MESSAGE_WHAT_RESULT_ERROR = 7;
    /**
     * Alias received from the intent; confirm compares the trimmed edit text with it to decide
     * whether any request is needed.
     */
    private String name = "";
    /**
     * Opaque value from the caller, echoed back in every RESULT_OK intent so the caller can find
     * which record changed.
     */
    private String position;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout("fenvetix_activity_mobile_recharge_edit_history_data"));
        initUI();
    }

    @Override
    protected void initUI() {
        super.initUI();
        initNavigation();
        showNavigationBack();
        position = getIntent().getStringExtra("position");
        TextView phoneTag = (TextView) findViewById(getId("id_combination_label_value_label"));
        TextView nameTag = (TextView) findViewById((getId("id_edit_history_include2"))).findViewById(getId
                ("id_combinatiion_text_edit_text"));
        navigationBar.setActionBtnText("删除");
        navigationBar.setTitle("编辑手机号码信息");
        navigationBar.setActionBtnVisibility(View.VISIBLE);
        navigationBar.setOnActionClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showConfirmDeleteDialog();
            }
        });
        phoneTag.setText(CommonUtils.localize("手机号码"));
        // 命名
        nameTag.setText(CommonUtils.localize("无法获取号码，请输入"));

        String phoneStr = getIntent().getStringExtra("phone");
        name = getIntent().getStringExtra("name");
        position = getIntent().getStringExtra("position");
        phoneNumber = (TextView) findViewById(getId("id_combination_label_value_value"));
        phoneNumber.setText(phoneStr);
        nameAlias = (EditText) findViewById(getId("id_combination_text_edit_edit"));
        nameAlias.setInputType(InputType.TYPE_CLASS_TEXT);
        nameAlias.setGravity(Gravity.CENTER_VERTICAL);
        // Caps the alias at 20 characters as it is typed or set; longer input is cut off by the
        // filter, not rejected.
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(20);
        InputFilter[] inputFilters = {lengthFilter};
        nameAlias.setFilters(inputFilters);
        nameAlias.setText(name);
        // Puts the cursor after the existing alias; name comes straight from the intent extra.
        nameAlias.setSelection(name.length());
        View confirmView = findViewById(getId("id_xykhk1_edit_history_include4"));
        Button confirm = (Button) confirmView.findViewById(getId("id_common_guide_button"));
        confirm.setText("确定");
        confirm.setOnClickListener(this);
        // The tag is stored, but onClick dispatches on the view id, not on this tag.
        confirm.setTag(CONFIRM_TAG);
    }

    public void showConfirmDeleteDialog() {
        final CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitle("提示");
        customDialog.setMessage("确认删除该充值号码？");
        // The positive button runs deleteListener, which starts the deletion and then dismisses
        // the dialog; the negative button only dismisses.
        customDialog.setPositiveButton(deleteListener);
        customDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    @Override
    public void onClick(View v) {

        // The id is looked up by resource name at runtime, so only the guide button leads to
        // confirm().
        if (v.getId() == getId("id_common_guide_button")) {
            confirm();
        }

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Update succeeded: the alias is read again from the field and trimmed, so the caller
        // receives exactly what was sent to the server.
        if (msg.what == MESSAGE_WHAT_UPDATE_OK) {
            hideProgressDialog();
            Intent intent = new Intent();
            intent.putExtra("isdelete", false);
            intent.putExtra("position", position);
            intent.putExtra("name", nameAlias.getText().toString().trim());
            setResult(RESULT_OK, intent);
            finish();
        } else if (msg.what == MESSAGE_WHAT_UPDATE_ERROR) {
            hideProgressDialog();
            CommonUtils.showToast("更新姓名失败");

        } else if (msg.what == MESSAGE_WHAT_DELETE_OK) {
            hideProgressDialog();
            Intent intent = new Intent();
            intent.putExtra("isdelete", true);
            intent.putExtra("position", position);
            setResult(RESULT_OK, intent);
            finish();

        } else if (msg.what == MESSAGE_WHAT_RESULT_ERROR) {
            hideProgressDialog();
            CommonUtils.showToast((String) msg.obj);

        } else if (msg.what == MESSAGE_WHAT_DELETE_ERROR) {
            hideProgressDialog();
            CommonUtils.showToast("删除失败");
        }
        // Every message is reported as handled, including unknown codes.
        return true;
    }

    /**
     * 删除单条记录
     */
    private DialogInterface.OnClickListener deleteListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            deleteThisRecord();
            dialog.dismiss();
        }
    };

    // 删除当前号码
    private void deleteThisRecord() {
        // The progress dialog is shown on the UI thread before the worker starts; every path in
        // the worker posts exactly one message, and each handler branch hides it.
        showProgressDialog(null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // Blocking network call kept off the main thread; the number sent is the
                    // displayed phone text, trimmed.
                    ApiResponse response = TransactionService.getInstance().deleteMobileRecord(
                            AppConfig.TransType.RECHARGE, phoneNumber.getText().toString().trim());

                    // "0000" is the success code; any other code goes to RESULT_ERROR with the
                    // response message.
                    if ("0000".equals(response.code)) {
                        defaultHandler.sendEmptyMessage(MESSAGE_WHAT_DELETE_OK);
                    } else {
                        Message msg = new Message();
                        msg.what = MESSAGE_WHAT_RESULT_ERROR;
                        msg.obj = response.message;
                        defaultHandler.sendMessage(msg);
                    }

                } catch (Exception e) {
                    // Any exception, such as a network failure or a null response, ends in the
                    // generic delete-failure toast.
                    Log.e("deleteThisRecord", e.toString());
                    defaultHandler.sendEmptyMessage(MESSAGE_WHAT_DELETE_ERROR);
                }
            }
        }).start();
    }

    // 确认修改
    private void confirm() {
        // Both values are captured on the UI thread as final locals before the worker thread uses
        // them.
        final String alias = nameAlias.getText().toString().trim();
        final String phone = phoneNumber.getText().toString().trim();
        // Example: with name "Mom" and the field holding " Mom ", the trim gives "Mom", which is
        // equal, so no request is made and the activity closes with RESULT_CANCELED.
        if (!alias.equals(name)) {
            showProgressDialog(null);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ApiResponse response = TransactionService.getInstance().updateMobileAlias(
                                AppConfig.TransType.RECHARGE, phone, alias);

                        if ("0000".equals(response.code)) {
                            defaultHandler.sendEmptyMessage(MESSAGE_WHAT_UPDATE_OK);
                        } else {
                            Message msg = new Message();
                            msg.what = MESSAGE_WHAT_RESULT_ERROR;
                            msg.obj = response.message;
                            defaultHandler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        Log.e("confirm", e.toString());
                        // Exceptions map to the generic update-failure toast; the activity stays
                        // open so the user can retry.
                        defaultHandler.sendEmptyMessage(MESSAGE_WHAT_UPDATE_ERROR);
                    }
                }
            }).start();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

}
