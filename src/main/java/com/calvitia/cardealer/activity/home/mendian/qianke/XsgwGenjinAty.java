/*
 * Screen for entering a follow-up note on a lead. The user types a note while a counter shows its
 * length against 100, picks a level and, when the level equals the customer_f0 string, a reason,
 * then confirms. Level and reason share one OptionsPickerView and one pickerList, and chooseType,
 * set in onClick before initPickerView, tells the shared selection callback which text view to
 * fill. Confirming checks the note, then either starts CarManagerAty with the note left in a
 * static Constant field, or posts to rePurchase.do or followUpMsg.do depending on
 * Constant.QIANKE_LEVEL_STATE, finishing with result 666 on success. The cancel button and the
 * back key both pass through showCancleDialog before closing.
 */
package com.calvitia.cardealer.activity.home.mendian.qianke;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.global.WXCallbackConstants;
import com.calvitia.cardealer.model.login.LoginBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XsgwGenjinAty extends Activity {
    @BindView(R.id.xxgw_dialog_num_tv)
    TextView xxgwDialogNumTv;
    @BindView(R.id.xxgw_dialog_neirong_et)
    EditText xxgwDialogNeirongEt;
    @BindView(R.id.xxgw_dialog_level_tv)
    TextView xxgwDialogLevelTv;
    @BindView(R.id.xxgw_dialog_yuanyin_ll)
    LinearLayout xxgwDialogYuanyinLl;
    @BindView(R.id.xxgw_dialog_yuanyin_tv)
    TextView xxgwDialogYuanyinTv;
    @BindView(R.id.xxgw_dialog_cancel_rl)
    RelativeLayout xxgwDialogCancleRl;
    @BindView(R.id.xxgw_dialog_make_sure_rl)
    RelativeLayout xxgwDialogMakeSureRl;
    //    选择器
    private OptionsPickerView pickerView;
    //    选择器数据
    private ArrayList<String> pickerList = new ArrayList<String>();
    //    判断是选择级别还是流失原因
    private int chooseType;
    /**
     * Held as a field so the button callbacks built inside showCancleDialog can dismiss the
     * dialog; each call to showCancleDialog replaces it with a new dialog.
     */
    private NormalAlertDialog dialog3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_genjin_dialog);
        ButterKnife.bind(this);
        // The counter is recomputed on every edit from the whole field's length, so a paste or a
        // deletion shows the new total, e.g. 37/100.
        xxgwDialogNeirongEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                xxgwDialogNumTv.setText(xxgwDialogNeirongEt.getText().toString().length()+"/100");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The level passed in under qianke_level is shown as-is first, and the checks below may
        // change what is displayed; level is dereferenced at the customer_f0 check, so the caller
        // must supply this extra.
        String level = getIntent().getStringExtra("qianke_level");
        xxgwDialogLevelTv.setText(level);
//        初始化选择器
        pickerView = new OptionsPickerView(this);
        // When the shared level state equals customer_ycj, the displayed level becomes customer_n,
        // while the reason-row check below still tests the original extra.
        if (Constant.QIANKE_LEVEL_STATE.equals(this.getResources().getString(R.string.customer_ycj))) {
            xxgwDialogLevelTv.setText(this.getResources().getString(R.string.customer_n));
        }
        // The reason row is made visible here only when the starting level is customer_f0;
        // otherwise it keeps its layout visibility until a level is picked.
        if (level.equals(this.getResources().getString(R.string.customer_f0))) {
            xxgwDialogYuanyinLl.setVisibility(View.VISIBLE);
        }
        // Presetting the reason to customer_ygqt means a customer_f0 submission has a defeat value
        // even if no reason is ever picked.
        xxgwDialogYuanyinTv.setText(this.getResources().getString(R.string.customer_ygqt));
    }
    /**
     * One handler serves all five views; the binding class routes each click here through a
     * debouncing listener.
     */
    @OnClick({R.id.xxgw_dialog_level_tv, R.id.xsgw_dialog_refenpei_tv, R.id.xxgw_dialog_yuanyin_ll, R.id.xxgw_dialog_cancel_rl, R.id.xxgw_dialog_make_sure_rl})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
//          级别
            case R.id.xxgw_dialog_level_tv:
                //                设置选择的级别
                chooseType = 1;
                //                获取级别数据
                String[] customerLevelStr;
                // The level choices follow the same QIANKE_LEVEL_STATE test used in onCreate and
                // on submit, so the list offered matches the endpoint that will be called.
                if (Constant.QIANKE_LEVEL_STATE.equals(this.getResources().getString(R.string.customer_ycj))) {
                    customerLevelStr = this.getResources().getStringArray(R.array.customer_level_0);
                } else {
                    customerLevelStr = this.getResources().getStringArray(R.array.customer_level_xxgw);
                }
                // pickerList is shared with the reason case and read by the selection callback, so
                // it is cleared and refilled before every show; otherwise a picked index would map
                // to entries from the previous list.
                pickerList.clear();
                for (int i = 0; i < customerLevelStr.length; i++) {
                    pickerList.add(customerLevelStr[i]);
                }
                initPickerView();
                break;
            //流失原因
            case R.id.xxgw_dialog_yuanyin_ll:
                //设置选择的原因
                chooseType = 2;
                //获取原因数据
                String[] customerYuanyinStr = this.getResources().getStringArray(R.array.customer_yuanyin);
                pickerList.clear();
                for (int i = 0; i < customerYuanyinStr.length; i++) {
                    pickerList.add(customerYuanyinStr[i]);
                }
                this.initPickerView();
                break;
            //重新分配
            case R.id.xsgw_dialog_refenpei_tv:
                // Going to ReFenpeiAty finishes this screen without the cancel prompt and without
                // setting a result.
                intent = new Intent(XsgwGenjinAty.this, ReFenpeiAty.class);
                this.startActivity(intent);
                this.finish();
                break;
            //取消
            case R.id.xxgw_dialog_cancel_rl:
                showCancleDialog();
                break;
            //确定
            case R.id.xxgw_dialog_make_sure_rl:
//              判断内容输入框是不是为空
                if (TextUtils.isEmpty(xxgwDialogNeirongEt.getText().toString())) {
                    Utils.showShortToast(this.getResources().getString(R.string.customer_isnr));
                    return;
                }
                if (isEmoji(xxgwDialogNeirongEt.getText().toString())) {
                    Utils.showShortToast(this.getResources().getString(R.string.no_Emoji));
                    return;
                }
                // If the chosen level text is customer_ycj, no request is sent from here: the note
                // is stored in the static Constant.GENJIN_YINGCHENGJIAO_NEIRONG, CarManagerAty is
                // started and this screen closes.
                if (xxgwDialogLevelTv.getText().toString().equals(this.getResources().getString(R.string.customer_ycj))) {
                    Constant.GENJIN_YINGCHENGJIAO_NEIRONG = xxgwDialogNeirongEt.getText().toString();
                    Intent intentMakeSure = new Intent(XsgwGenjinAty.this, CarManagerAty.class);
                    this.startActivity(intentMakeSure);
                    this.finish();
                    return;
                }
                // Otherwise the endpoint is chosen by QIANKE_LEVEL_STATE: customer_ycj posts id,
                // note and level to rePurchase.do, and any other state posts to followUpMsg.do,
                // which also carries flag 0.
                if (Constant.QIANKE_LEVEL_STATE.equals(this.getResources().getString(R.string.customer_ycj))) {
                    Map map = new HashMap();
                    // QIANKE_ID is a static string; Integer.parseInt throws NumberFormatException
                    // if it is not a decimal integer, e.g. "12a".
                    map.put("custId", Integer.parseInt(WXCallbackConstants.QIANKE_ID));
                    map.put("customerFlowMessage", xxgwDialogNeirongEt.getText().toString());
                    map.put("level", xxgwDialogLevelTv.getText().toString());
                    NewNetTool.getInstance().startRequest(XsgwGenjinAty.this, true, "/latent/rePurchase.do", map, LoginBean.class, new NewCallBack<LoginBean>() {
                        @Override
                        public void onSuccess(LoginBean response) {
                            // Result 666 is set only on success and before finish, so the
                            // launching activity receives it.
                            XsgwGenjinAty.this.setResult(666);
                            Utils.showShortToast(XsgwGenjinAty.this.getResources().getString(R.string.customer_czcg));
                            XsgwGenjinAty.this.finish();
                        }
                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                } else {
                    Map map = new HashMap();
                    int  custId = Integer.parseInt(WXCallbackConstants.QIANKE_ID);
                    map.put("flag", 0);
                    map.put("custId", custId);
                    map.put("customerFlowMessage", xxgwDialogNeirongEt.getText().toString());
                    map.put("level", xxgwDialogLevelTv.getText().toString());
                    // defeat is sent only when the level is customer_f0; its value is whatever the
                    // reason text shows, the customer_ygqt default if nothing was picked.
                    if (xxgwDialogLevelTv.getText().toString().equals(this.getResources().getString(R.string.customer_f0))) {
                        map.put("defeat", xxgwDialogYuanyinTv.getText().toString());
                    }
                    NewNetTool.getInstance().startRequest(XsgwGenjinAty.this, true, "/latent/followUpMsg.do", map, LoginBean.class, new NewCallBack<LoginBean>() {
                        @Override
                        public void onSuccess(LoginBean response) {
                            XsgwGenjinAty.this.setResult(666);
                            Utils.showShortToast(XsgwGenjinAty.this.getResources().getString(R.string.customer_czcg));
                            XsgwGenjinAty.this.finish();
                        }
                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                }
                break;
        }
    }
    /**
     * 初始化选择器
     */
    public void initPickerView() {
        Utils.closeSoftKeyboard(this);
        // The picker is given the list just filled in onClick, and the callback indexes that same
        // list, so options1 is a position in it.
        pickerView.setPicker(pickerList);
        pickerView.setCyclic(false);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            // KEY_LEVEL is written for both picker kinds before the switch, so picking a reason
            // also stores the reason text there.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
//                点击选中
                Constant.KEY_LEVEL = pickerList.get(options1);
                // chooseType picks the target view: a level pick of customer_f0 shows the reason
                // row and any other level hides it; a value other than 1 or 2 changes no view.
                switch (chooseType) {
                    //                    点选择的是客户级别
                    case 1:
                        xxgwDialogLevelTv.setText(pickerList.get(options1));
//                        判断是否需要选择流失原因
                        if (pickerList.get(options1).equals(XsgwGenjinAty.this.getResources().getString(R.string.customer_f0))) {
                            xxgwDialogYuanyinLl.setVisibility(View.VISIBLE);
                        } else {
                            xxgwDialogYuanyinLl.setVisibility(View.GONE);
                        }
                        break;
                    //                    点选择的是流失原因
                    case 2:
                        xxgwDialogYuanyinTv.setText(pickerList.get(options1));
                        break;
                }
            }
        });
        pickerView.show();
    }
    /**
     * 判断是否输入表情
     */
    public boolean isEmoji(String str) {
        // The pattern is compiled on every call, and one match of any of the three ranges anywhere
        // in the note is enough to return true.
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher emojiMatcher = emoji.matcher(str);
        if (emojiMatcher.find()) {
            return true;
        }
        return false;
    }
    /**
     * 监听back键点击事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through the same confirmation as the cancel button; other
        // keys keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showCancleDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 展示取消dialog
     */
    public void showCancleDialog() {

        // Height and width are fractions of the screen size, here 0.23 and 0.65.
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
                    // The left button only closes the prompt and keeps the screen open with the
                    // note intact.
                    @Override
                    public void clickLeftButton(View view) {
                        dialog3.dismiss();
                    }

                    // The right button closes the prompt, then finishes the activity without
                    // setting a result.
                    @Override
                    public void clickRightButton(View view) {
                        dialog3.dismiss();
                        finish();
                    }
                })
                .build();
        dialog3.show();
    }

}
