/*
 * Lets the user edit the merchant name passed in the merchant_name extra, clear it, or submit it
 * to /upStoreInfo.do. Submission checks the text against a character-range pattern first, then for
 * emptiness, and only a name that passes both is sent. On success it posts a String on EventBus so
 * subscribers can react, then closes the screen.
 */
package com.calvitia.cardealer.activity.my.my.data;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class MerchantNameAty extends BaseActivity {

    @BindView(R.id.my_data_merchant_back_et)
    EditText myDataMerchantBackEt;
    @BindView(R.id.my_data_merchant_name_clean_iv)
    ImageView myDataMerchantNameCleanIv;
    @BindView(R.id.my_data_merchant_name_over_tv)
    TextView myDataMerchantNameOverTv;

    @Override
    public int setLayout() {
        return R.layout.activity_merchant_name_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.car_text_name));
    }

    @Override
    public void initData() {
        String merchantName = getIntent().getStringExtra("merchant_name");
        myDataMerchantBackEt.setText(merchantName);
        // Moves the cursor to the end of the prefilled text so typing appends to it.
        myDataMerchantBackEt.setSelection(myDataMerchantBackEt.getText().toString().length());
    }

    @OnClick({R.id.my_data_merchant_name_clean_iv, R.id.my_data_merchant_name_over_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_data_merchant_name_clean_iv:
                // Only empties the field, and nothing is saved until the confirm text is tapped.
                myDataMerchantBackEt.setText("");
                break;
            case R.id.my_data_merchant_name_over_tv:
                // The pattern check comes first. Empty text finds no match, so it falls through to
                // the emptiness check.
                if (isEmoji(myDataMerchantBackEt.getText().toString())) {
                    Utils.showShortToast(getResources().getString(R.string.no_Emoji));
                } else {
                    if (TextUtils.isEmpty(myDataMerchantBackEt.getText().toString())) {
                        Utils.showShortToast(getResources().getString(R.string.change_car_name));
                    } else {
                        Map<String, String> map = new HashMap<>();
                        map.put("merchantName", myDataMerchantBackEt.getText().toString());
                        NewNetTool.getInstance().startRequest(this, true, "/upStoreInfo.do", map, LoginBean.class,
                                new NewCallBack<LoginBean>() {
                                    @Override
                                    public void onSuccess(LoginBean response) {
                                        Utils.showShortToast(getResources().getString(R.string.change_car_success));
                                        // Any subscriber registered for String events receives
                                        // this post before the screen finishes.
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
                break;
        }
    }
    public boolean isEmoji(String string) {
        // Matches three ranges: two of surrogate-pair code units and one of single characters.
        // find() succeeds on the first match anywhere, so one such character rejects the whole
        // name. The pattern is compiled anew on every call.
        Pattern p = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        Matcher m = p.matcher(string);
        return m.find();
    }
}
