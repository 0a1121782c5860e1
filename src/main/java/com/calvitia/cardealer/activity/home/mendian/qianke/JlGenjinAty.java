/*
 * Screen for writing a follow-up note on a prospective customer and choosing its level, then
 * sending the note to one of several server endpoints or moving on to another screen. onCreate
 * reads the starting level from the intent and, together with the static
 * Constant.QIANKE_LEVEL_STATE, decides which extra actions appear. onClick routes each tap, and
 * before any request it checks that the note is non-empty and has no character matched by isEmoji.
 * The level text view is shared state: initPickerView writes the picked value into it, and the
 * confirm branch later reads it to pick the endpoint. Each successful request sets result code 666
 * and finishes, and leaving by the cancel button or the back key goes through the same
 * confirmation dialog.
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

/**
 * Requires the launching intent to carry a non-null qianke_level extra, since onCreate and onClick
 * call equals on it. It also requires WXCallbackConstants.QIANKE_ID to parse as an int, because
 * every request sends it as custId.
 */
public class JlGenjinAty extends Activity {

    /**
     * Shows the running character count of the note, updated by the text watcher in onCreate.
     */
    @BindView(R.id.jl_dialog_num_tv)
    TextView jlDialogNumTv;
    @BindView(R.id.jl_dialog_neirong_et)
    EditText jlDialogNeirongEt;

    /**
     * Displays the chosen level. Its text, not the level field, is what every request sends as
     * level and what the confirm button branches on.
     */
    @BindView(R.id.jl_dialog_level_tv)
    TextView jlDialogLevelTv;
    /**
     * Only ever made visible in onCreate; it has no click handling.
     */
    @BindView(R.id.jl_dialog_zbsh_tv_1)
    TextView jlDialogZbshTv1;
    /**
     * Action button whose label onCreate sets from the starting level; its click branches on the
     * level field.
     */
    @BindView(R.id.jl_dialog_zbsh_tv_2)
    TextView jlDialogZbshTv2;
    /**
     * Made visible for levels f0 and f; a click opens ReFenpeiAty and closes this screen.
     */
    @BindView(R.id.jl_dialog_zbsh_tv_3)
    TextView jlDialogZbshTv3;

    @BindView(R.id.jl_dialog_cancel_rl)
    RelativeLayout jlDialogCancleRl;
    @BindView(R.id.jl_dialog_make_sure_rl)
    RelativeLayout jlDialogMakeSureRl;//确定按钮

    /**
     * Created once and reused for each opening of the level picker; initPickerView resets its data
     * and listener every time.
     */
    private OptionsPickerView pickerView;
    /**
     * Backing list for the picker, cleared and refilled on every tap of the level view so that the
     * options match the current entry state.
     */
    private ArrayList<String> pickerList = new ArrayList<>();

    /**
     * Level passed in by the caller. It stays unchanged after onCreate even if the user picks
     * another level in the picker.
     */
    private String level;
    private int chooseType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jl_genjin_aty);
        ButterKnife.bind(this);
        pickerView = new OptionsPickerView(this);
        jlDialogNeirongEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the whole field content rather than the changed span, so a note of 12
                // characters shows "12/100".
                jlDialogNumTv.setText(jlDialogNeirongEt.getText().toString().length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        Intent intent = getIntent();
        //接收传入的level，下面根据level的值选择是否显示战败上报，激活提报，重新提报
        level = intent.getStringExtra("qianke_level");
        jlDialogLevelTv.setText(level);
        // Only the displayed level is replaced with customer_n; the level field keeps the intent
        // value, so the visibility tests below still use the original.
        if (Constant.QIANKE_LEVEL_STATE.equals(getResources().getString(R.string.customer_ycj)) ){//说明是已成交进来
            jlDialogLevelTv.setText(getResources().getString(R.string.customer_n));
        }
        // Levels f0 and f show both extra buttons and relabel the action button. For any other
        // level, their visibility and label stay as the layout defines them.
        if (level.equals(getResources().getString(R.string.customer_f0))){
            jlDialogZbshTv1.setVisibility(View.VISIBLE);
            jlDialogZbshTv3.setVisibility(View.VISIBLE);
            jlDialogZbshTv2.setText(getResources().getString(R.string.customer_qrzb));//f0
        }else if (level.equals(getResources().getString(R.string.customer_f))){//f(+)
            jlDialogZbshTv1.setVisibility(View.VISIBLE);
            jlDialogZbshTv3.setVisibility(View.VISIBLE);
            jlDialogZbshTv2.setText(getResources().getString(R.string.customer_jh));//f(+)
        }
    }

    /**
     * One handler for the five clickable views. The empty-note and emoji checks use break to leave
     * the switch after showing a toast, with nothing sent.
     */
    @OnClick({R.id.jl_dialog_level_tv, R.id.jl_dialog_zbsh_tv_2, R.id.jl_dialog_zbsh_tv_3, R.id.jl_dialog_cancel_rl, R.id.jl_dialog_make_sure_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jl_dialog_level_tv:
                // The options depend on the static entry state: customer_level_0 when the screen
                // was entered as ycj, customer_level_jl otherwise.
                String[] customerLevelStr;
                if (Constant.QIANKE_LEVEL_STATE.equals(getResources().getString(R.string.customer_ycj)) ){//说明是已成交进来
                    customerLevelStr = getResources().getStringArray(R.array.customer_level_0);
                }else {
                    customerLevelStr = getResources().getStringArray(R.array.customer_level_jl);
                }
                // Clearing first keeps repeated taps from appending the same options again.
                pickerList.clear();
                for (int i = 0; i < customerLevelStr.length; i++) {
                    pickerList.add(customerLevelStr[i]);
                }
                initPickerView();
                break;
            case R.id.jl_dialog_zbsh_tv_2://注意level，来区分确认战败，激活提报，重新提报接口
                // Branches on the level field from the intent, not on a level picked since, yet
                // the request still sends the displayed text as level.
                if (level.equals(getResources().getString(R.string.customer_f0))){
                    if (TextUtils.isEmpty(jlDialogNeirongEt.getText().toString())){
                        Utils.showShortToast(getResources().getString(R.string.customer_isnr));
                        break;
                    }
                    if (isEmoji(jlDialogNeirongEt.getText().toString())){
                        Utils.showShortToast(getResources().getString(R.string.no_Emoji));
                        break;
                    }
                    //根据不同的level值，请求不同的接口。
                    //如果level是f0的话，需调用确认战败上报接口 followUpConfirmFailure
                    Map<String, Object> map = new HashMap<>();
                    // parseInt throws NumberFormatException if QIANKE_ID is not a whole number,
                    // before any request starts.
                    map.put("custId",Integer.parseInt(WXCallbackConstants.QIANKE_ID));
                    map.put("customerFlowMessage",jlDialogNeirongEt.getText().toString());
                    map.put("level",jlDialogLevelTv.getText().toString());
                    // On success the caller receives result code 666 and this screen closes.
                    // onError does nothing, so after a failure the screen stays open with the note
                    // intact.
                    NewNetTool.getInstance().startRequest(this, true, "/latent/followUpConfirmFailure.do", map, LoginBean.class, new NewCallBack<LoginBean>() {
                        @Override
                        public void onSuccess(LoginBean response) {
                            setResult(666);
                            Utils.showShortToast(getResources().getString(R.string.customer_czcg));
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });

                }else if (level.equals(getResources().getString(R.string.customer_f))){//激活提报
                    if (TextUtils.isEmpty(jlDialogNeirongEt.getText().toString())){
                        Utils.showShortToast(getResources().getString(R.string.customer_isnr));
                        break;
                    }
                    if (isEmoji(jlDialogNeirongEt.getText().toString())){
                        Utils.showShortToast(getResources().getString(R.string.no_Emoji));
                        break;
                    }
                    //如果level是f的话，需调用接口 activationLoan
                    Map<String, Object> map = new HashMap<>();
                    map.put("custId",Integer.parseInt(WXCallbackConstants.QIANKE_ID));
                    map.put("customerFlowMessage",jlDialogNeirongEt.getText().toString());
                    map.put("level",jlDialogLevelTv.getText().toString());
                    // Same request fields as the f0 branch; only the endpoint differs.
                    NewNetTool.getInstance().startRequest(this, true, "/latent/activationLoan.do", map, LoginBean.class, new NewCallBack<LoginBean>() {
                        @Override
                        public void onSuccess(LoginBean response) {
                            setResult(666);
                            Utils.showShortToast(getResources().getString(R.string.customer_czcg));
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                }else {//只要不是f0 f 两种情况，点击重新分配就跳转到重新分配的界面
                    // Any other starting level turns this button into a shortcut to reassignment,
                    // the same as the third button.
                    Intent intent = new Intent(JlGenjinAty.this,ReFenpeiAty.class);
                    startActivity(intent);
                    finish();
                }

                break;
            case R.id.jl_dialog_zbsh_tv_3://确定重新分配
                Intent intent = new Intent(JlGenjinAty.this,ReFenpeiAty.class);
                startActivity(intent);
                finish();
                break;
            case R.id.jl_dialog_cancel_rl:
                // Cancel does not close the screen directly; the user must confirm in the dialog.
                showCancleDialog();
                break;
            case R.id.jl_dialog_make_sure_rl:
                // These checks run before the level is read, so an empty note or one with emoji
                // never reaches any of the four branches below.
                if (TextUtils.isEmpty(jlDialogNeirongEt.getText().toString())){
                    Utils.showShortToast(getResources().getString(R.string.customer_isnr));
                    break;
                }
                if (isEmoji(jlDialogNeirongEt.getText().toString())){
                    Utils.showShortToast(getResources().getString(R.string.no_Emoji));
                    break;
                }
                // Order matters: the displayed level is tested for f0, then for ycj, and only then
                // is the static entry state consulted. For example, entered as ycj with the
                // displayed customer_n left unchanged, the first two tests fail and rePurchase is
                // called.
                if (jlDialogLevelTv.getText().toString().equals(getResources().getString(R.string.customer_f0))){
                    //根据不同的level值，请求不同的接口。
                    //如果level是f0的话，需调用确认战败上报接口 followUpConfirmFailure
                    Map<String, Object> map = new HashMap<>();
                    map.put("custId",Integer.parseInt(WXCallbackConstants.QIANKE_ID));
                    map.put("customerFlowMessage",jlDialogNeirongEt.getText().toString());
                    map.put("level",jlDialogLevelTv.getText().toString());
                    NewNetTool.getInstance().startRequest(this, true, "/latent/followUpConfirmFailure.do", map, LoginBean.class, new NewCallBack<LoginBean>() {
                        @Override
                        public void onSuccess(LoginBean response) {
                            setResult(666);
                            Utils.showShortToast(getResources().getString(R.string.customer_czcg));
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                }else if (jlDialogLevelTv.getText().toString().equals(getResources().getString(R.string.customer_ycj))){
                    //保存跟进内容后跳转到选车界面
                    Constant.GENJIN_YINGCHENGJIAO_NEIRONG = jlDialogNeirongEt.getText().toString();
                    // No request is made here. The note is handed over through the static field,
                    // and the screen finishes without setting a result code.
                    Intent intentYCJ = new Intent(JlGenjinAty.this,CarManagerAty.class);
                    startActivity(intentYCJ);
                    finish();
                }
                else if (Constant.QIANKE_LEVEL_STATE.equals(getResources().getString(R.string.customer_ycj))){//已成交进来
                    Map<String, Object> map = new HashMap<>();
                    map.put("custId",Integer.parseInt(WXCallbackConstants.QIANKE_ID));
                    map.put("customerFlowMessage",jlDialogNeirongEt.getText().toString());
                    map.put("level",jlDialogLevelTv.getText().toString());
                    //已成交客户跟进，调用重新购车接口
                    NewNetTool.getInstance().startRequest(this, true, "/latent/rePurchase.do", map, LoginBean.class, new NewCallBack<LoginBean>() {
                        @Override
                        public void onSuccess(LoginBean response) {
                            setResult(666);
                            Utils.showShortToast(getResources().getString(R.string.customer_czcg));
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                } else {
                    //上面的三种情况都不符合，那么就是仅仅修改level
                    Map<String, Object> map = new HashMap<>();
                    map.put("custId",Integer.parseInt(WXCallbackConstants.QIANKE_ID));
                    // flag 1 is sent only to this endpoint, alongside the same three fields that
                    // the other branches send.
                    map.put("flag",1);
                    map.put("customerFlowMessage",jlDialogNeirongEt.getText().toString());
                    map.put("level",jlDialogLevelTv.getText().toString());
                    NewNetTool.getInstance().startRequest(this, true, "/latent/followUpMsg.do", map, LoginBean.class, new NewCallBack<LoginBean>() {
                        @Override
                        public void onSuccess(LoginBean response) {
                            setResult(666);
                            Utils.showShortToast(getResources().getString(R.string.customer_czcg));
                            finish();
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
     * Must run after onClick has filled pickerList. It closes the soft keyboard so it does not
     * cover the picker, loads the list without wraparound, and replaces any earlier listener.
     */
    public void initPickerView() {
        Utils.closeSoftKeyboard(JlGenjinAty.this);
        pickerView.setPicker(pickerList);
        pickerView.setCyclic(false);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes pickerList. The choice is written both to the static
                // Constant.KEY_LEVEL and to the text view that the confirm branch reads.
                Constant.KEY_LEVEL = pickerList.get(options1);
                jlDialogLevelTv.setText(pickerList.get(options1));
            }
        });
        pickerView.show();

    }

    public boolean isEmoji(String content){
        Pattern pattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher   matcher = pattern.matcher(content);
        return matcher.find();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, so leaving always goes through the confirm
        // dialog; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showCancleDialog();
            return true;
        }

       return super.onKeyDown(keyCode, event);
    }
    /**
     * Holds the latest dialog so that its own button listeners can dismiss it. They read the field
     * at click time, after build has assigned it.
     */
    private NormalAlertDialog dialog3;
    public void showCancleDialog(){
        // Builds a new dialog on each call, sized to 23% of screen height and 65% of screen width.
        // The left button only dismisses, while the right one dismisses and finishes without
        // sending anything.
        dialog3 = new NormalAlertDialog.Builder(this)
                .setHeight(0.23f)  //屏幕高度*0.23
                .setWidth(0.65f)   //屏幕宽度*0.65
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
                        dialog3.dismiss();
                        finish();
                    }
                })
                .build();
        dialog3.show();
    }


}
