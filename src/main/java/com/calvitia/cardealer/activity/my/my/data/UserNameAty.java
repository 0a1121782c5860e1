/*
 * Edits the user's nickname. The field is prefilled from the "nick" intent extra. On submit the
 * text is rejected if it contains a character in the isEmoji ranges or is empty; otherwise it is
 * sent as "nick" to "/upStoreInfo.do". A successful reply shows a toast, posts an empty string on
 * the default EventBus and closes the screen.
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

public class UserNameAty extends BaseActivity {
    @BindView(R.id.my_data_user_name_et)
    EditText myDataUserNameEt;
    @BindView(R.id.my_data_user_name_clean_iv)
    ImageView myDataUserNameCleanIv;
    @BindView(R.id.my_data_user_name_over_tv)
    TextView myDataUserNameOverTv;

    @Override
    public int setLayout() {
        return R.layout.activity_user_name_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.user_name));
    }

    @Override
    public void initData() {
        String nick = getIntent().getStringExtra("nick");
        myDataUserNameEt.setText(nick);
        // Puts the cursor after the last character; a missing extra gives setText(null), which a
        // TextView shows as empty, so the selection is 0.
        myDataUserNameEt.setSelection(myDataUserNameEt.getText().toString().length());
    }

    @OnClick({R.id.my_data_user_name_clean_iv, R.id.my_data_user_name_over_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_data_user_name_clean_iv:
                // Clearing only empties the field; nothing is sent until the submit view is
                // tapped.
                myDataUserNameEt.setText("");
                break;
            case R.id.my_data_user_name_over_tv:
                // The emoji check runs first; an empty string never matches, so empty input falls
                // through to the next check.
                if(isEmoji(myDataUserNameEt.getText().toString())){
                    Utils.showShortToast(getResources().getString(R.string.no_Emoji));
                }else if(TextUtils.isEmpty(myDataUserNameEt.getText().toString())){
                    Utils.showShortToast(getResources().getString(R.string.in_user_name));
                }else {
                    Map<String, String> map = new HashMap<>();
                    // The text is sent untrimmed, so a name made only of spaces passes
                    // TextUtils.isEmpty and is submitted.
                    map.put("nick", myDataUserNameEt.getText().toString());
                    NewNetTool.getInstance().startRequest(this, true, "/upStoreInfo.do", map, LoginBean.class, new NewCallBack<LoginBean>() {
                        @Override
                        public void onSuccess(LoginBean response) {
                            Utils.showShortToast(getResources().getString(R.string.user_name_change_success));
                            EventBus.getDefault().post("");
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
    public boolean isEmoji(String string) {
        Pattern p =
                Pattern.compile(
                        "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(string);
        return m.find();
    }
}
