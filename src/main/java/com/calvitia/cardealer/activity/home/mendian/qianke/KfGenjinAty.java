/*
 * Shows a follow-up form for a prospective customer: three yes/no radio pairs, a free-text note
 * with a live length counter, and confirm, cancel and reassign actions. The radio clicks only
 * update the three answer strings, and the note is read from the text field at the moment an
 * action runs. Confirm sends the customer id, note and answers to the backend and closes the
 * screen with a result code on success. Reassign hands the answers and note to another screen
 * through static fields instead. Cancel and the back key both ask before leaving.
 */
package com.calvitia.cardealer.activity.home.mendian.qianke;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.global.WXCallbackConstants;
import com.calvitia.cardealer.model.login.LoginBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KfGenjinAty extends Activity {


    @BindView(R.id.home_customer_add_kf_fou_1_rb)
    RadioButton rbForse1;
    @BindView(R.id.home_customer_add_kf_fou_2_rb)
    RadioButton rbForse2;
    @BindView(R.id.home_customer_add_kf_fou_3_rb)
    RadioButton rbForse3;
    @BindView(R.id.home_customer_add_kf_shi_1_rb)
    RadioButton rbTrue1;
    @BindView(R.id.home_customer_add_kf_shi_2_rb)
    RadioButton rbTrue2;
    @BindView(R.id.home_customer_add_kf_shi_3_rb)
    RadioButton rbTrue3;
     @BindView(R.id.kf_dialog_neirong_et)
     EditText kfDialogNeirongEt;
    @BindView(R.id.kf_dialog_num_tv)
    TextView kfDialogNumTv;

    /**
     * Each answer holds the localized "yes" or "no" string itself, not a boolean, and is sent to
     * the server as that text; all three start as "yes" in onCreate.
     */
    private String isTrue1;
    private String isTrue2;
    private String isTrue3;
    @BindView(R.id.kf_dialog_make_sure_rl)
    RelativeLayout kfDialogMakeSureRl;
    @BindView(R.id.kf_dialog_cancel_rl)
    RelativeLayout kfDialogCancleRl;
    /**
     * Kept as a field so the button callbacks, built before the dialog exists, can dismiss it.
     */
    private NormalAlertDialog dialog3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kf_genjin_aty);
        ButterKnife.bind(this);
        isTrue1 = getResources().getString(R.string.customer_shi);
        isTrue2 = getResources().getString(R.string.customer_shi);
        isTrue3 = getResources().getString(R.string.customer_shi);
        kfDialogNeirongEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Counts the whole current text rather than using the callback arguments, so
                // pasting 12 characters into an empty field shows "12/100".
                kfDialogNumTv.setText(kfDialogNeirongEt.getText().toString().length()+"/100");
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        }



    /**
     * One handler serves the six radio buttons, the two action bars and the reassign label,
     * dispatching on the clicked view's id.
     */
    @OnClick({R.id.home_customer_add_kf_shi_1_rb, R.id.home_customer_add_kf_fou_1_rb, R.id.home_customer_add_kf_shi_2_rb,
            R.id.home_customer_add_kf_fou_2_rb, R.id.home_customer_add_kf_shi_3_rb, R.id.home_customer_add_kf_fou_3_rb,
            R.id.kf_dialog_make_sure_rl, R.id.kf_dialog_cancel_rl, R.id.kf_dialog_refenpei_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.kf_dialog_refenpei_tv:
                // Tells the reassign screen that it was opened from this follow-up flow.
                WXCallbackConstants.QIANKE_IS_KEFU=true;
                Intent intent = new Intent(this, ReFenpeiAty.class);
                startActivity(intent);
                // The three answers and the note travel to the next screen through static fields,
                // so they are not in the Intent extras.
                WXCallbackConstants.KEFU_ONE  =isTrue1;
                WXCallbackConstants.KEFU_TWO  =isTrue2;
                WXCallbackConstants.KEFU_THREE=isTrue3;
                Constant.GENJIN_YINGCHENGJIAO_NEIRONG = kfDialogNeirongEt.getText().toString();
                finish();
            case R.id.home_customer_add_kf_shi_1_rb:
                isTrue1 = getResources().getString(R.string.customer_shi);
                break;
            case R.id.home_customer_add_kf_fou_1_rb:
                isTrue1 = getResources().getString(R.string.customer_fou);
                break;
            case R.id.home_customer_add_kf_shi_2_rb:
                isTrue2 = getResources().getString(R.string.customer_shi);

                break;
            case R.id.home_customer_add_kf_fou_2_rb:
                isTrue2 = getResources().getString(R.string.customer_fou);
                break;
            case R.id.home_customer_add_kf_shi_3_rb:
                isTrue3 = getResources().getString(R.string.customer_shi);

                break;
            case R.id.home_customer_add_kf_fou_3_rb:
                isTrue3 = getResources().getString(R.string.customer_fou);
                break;
            case R.id.kf_dialog_cancel_rl:
                showCancleDialog();
                break;
            case R.id.kf_dialog_make_sure_rl:
                // Sending stops here with a toast when the note matches the emoji pattern; nothing
                // is posted.
                if (isEmoji(kfDialogNeirongEt.getText().toString())) {
                    Utils.showShortToast( getResources().getString(R.string.no_Emoji));
                }else{

                    Map<String, Object> map = new HashMap<>();
                    // QIANKE_ID must hold a decimal integer string, since Integer.parseInt throws
                    // NumberFormatException on anything else.
                    map.put("custId", Integer.parseInt(WXCallbackConstants.QIANKE_ID));
                    map.put("customerFlowMessage",kfDialogNeirongEt.getText().toString());
                    map.put("enthusiasm", isTrue1);
                    map.put("concentrate", isTrue2);
                    map.put("visit", isTrue3);
                    // The response is parsed as LoginBean; only the success callback acts, closing
                    // this screen.
                    NewNetTool.getInstance().startRequest(this, true, "/latent/CusFollowInfo.do", map, LoginBean.class, new NewCallBack<LoginBean>() {

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onSuccess(LoginBean response) {

                            // 666 is the result code the calling screen receives when the
                            // follow-up was saved.
                            setResult(666);
                            Utils.showShortToast(getResources().getString(R.string.customer_czcg));
                            finish();
                        }
                    });

                }
                break;
        }
    }

    /**
     * Reports whether any part of the text matches one of the three character ranges in the
     * pattern; find() scans the whole string, so one matching character anywhere is enough. The
     * pattern is compiled again on every call.
     */
    public boolean isEmoji(String string) {
        Pattern p = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(string);
        return m.find();

    }
    /**
     * Back is consumed and routed to the same confirmation dialog as the cancel bar, so the screen
     * never closes without the user confirming.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showCancleDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
    public void showCancleDialog() {
        dialog3 = new NormalAlertDialog.Builder(this)
                .setHeight(0.23f)  //屏幕高度*0.23
                .setWidth(0.65f)  //屏幕宽度*0.65
                .setTitleVisible(true)
                .setTitleText("温馨提示")
                .setTitleTextColor(R.color.black_light)
                .setContentText("信息未保存，是否退出")
                .setContentTextColor(R.color.black_light)
                .setLeftButtonText("取消")
                .setLeftButtonTextColor(R.color.gray)
                .setRightButtonText("确定")
                .setRightButtonTextColor(R.color.black_light)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        dialog3.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        // Only the right button leaves the screen; the left one just closes the
                        // dialog and keeps the entered data.
                        dialog3.dismiss();
                        finish();
                    }
                })
                .build();
        dialog3.show();
    }
}
