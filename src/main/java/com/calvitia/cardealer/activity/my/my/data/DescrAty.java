/*
 * Edits a store description. initData pre-fills the text from the "descr" extra, moves the cursor
 * to its end and keeps a live "n/1000" character counter. Tapping the finish text rejects input
 * containing any character from isEmoji's ranges. Otherwise it posts the text as merchantDescr to
 * "/upStoreInfo.do", and on success shows a toast, posts a String event on the default EventBus
 * and finishes.
 */
package com.calvitia.cardealer.activity.my.my.data;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.login.LoginBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DescrAty extends BaseActivity {
    @BindView(R.id.my_data_descr_et)
    EditText myDataDescrEt;
    @BindView(R.id.my_data_descr_over_tv)
    TextView myDataDescrOverTv;
    @BindView(R.id.my_data_descr_num_tv)
    TextView myDataDescrNumTv;
    @Override
    public int setLayout() {
        return R.layout.activity_descr_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.show_car_name));
    }

    @Override
    public void initData() {
        String descr = getIntent().getStringExtra("descr");
        myDataDescrEt.setText(descr);

        // The cursor is moved only for non-empty text, since a null extra has no length to take.
        if (!TextUtils.isEmpty(descr)) {
            myDataDescrEt.setSelection(descr.length());
        }

        // String.length counts UTF-16 units, so "ab" shows "2/1000" and a character outside the
        // basic plane counts as 2; the 1000 is only displayed here.
        myDataDescrNumTv.setText(myDataDescrEt.getText().toString().length() + "/1000");
        myDataDescrEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s; both hold the same text at this point, and the
                // counter is refreshed on every edit.
                myDataDescrNumTv.setText(myDataDescrEt.getText().toString().length() + "/1000");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.my_data_descr_over_tv)
    public void onClick(){
        // Any match anywhere blocks the whole save and only a toast is shown; nothing is sent.
        if (isEmoji(myDataDescrEt.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.no_Emoji));
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("merchantDescr", myDataDescrEt.getText().toString());
            NewNetTool.getInstance().startRequest(this, true, "/upStoreInfo.do", map, LoginBean.class,
                    new NewCallBack<LoginBean>() {
                        @Override
                        public void onSuccess(LoginBean response) {
                            Utils.showShortToast(getResources().getString(R.string.change_success));
                            // Subscribers match the event by its String type; this code does not
                            // use its content.
                            String event = "";
                            EventBus.getDefault().post(event);
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
    }

    /**
     * Returns true as soon as find() meets one character in any of the three ranges; an empty or
     * pure ASCII string such as "abc" returns false.
     */
    public boolean isEmoji(String string) {
        String check = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
        Pattern p = Pattern.compile(check, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(string);
        return m.find();
    }
}
