/*
 * Collects one follow-up record for a dealer and posts it to the server, then returns RESULT_OK
 * and closes once the server reports success. A text watcher caps the follow-up text at MAX_TEXT
 * characters and keeps a counter label current. The follow-up type is picked from a resource
 * string array in a dialog. The commit handler refuses blank text, then builds the request map
 * from the market_id intent extra and the form fields.
 */
package com.calvitia.cardealer.activity.home.marketExpand;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

import java.util.HashMap;
import java.util.Map;

/**
 * 新增一条市场拓展跟进记录（market_id 为车商 id），成功后返回 RESULT_OK 让车商页刷新跟进记录
 */
public class MarketFollowInfoAty extends BaseActivity {
    @BindView(R.id.market_add_follow_people_info)
    EditText infoFollowEd;
    @BindView(R.id.market_add_integration_people)
    EditText integrationPeopleEd;
    @BindView(R.id.market_add_follow_people)
    EditText followPeopleEd;
    @BindView(R.id.input_text_num)
    TextView textNumTv;
    @BindView(R.id.market_chose_role)
    EditText choserole;
    @BindView(R.id.market_add_address_tv)
    TextView addressTv;

    /**
     * Upper bound on follow-up text length, also shown in the counter; for example 37 typed
     * characters display as 37/200.
     */
    private static final int MAX_TEXT = 200;

    @Override
    public int setLayout() {
        return R.layout.activity_market_follow_info_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.market_follow_add_title));
    }

    @Override
    public void initData() {
        // The counter is set here because afterTextChanged only fires on edits, so without it the
        // label stays empty until the first keystroke.
        textNumTv.setText("0/" + MAX_TEXT);
        infoFollowEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims overflow in place. Pasting 250 characters deletes positions 200 to 250 and
                // leaves 200. The delete fires this watcher again, and that second pass finds the
                // length within the limit and only refreshes the counter.
                if (s.length() > MAX_TEXT) {
                    s.delete(MAX_TEXT, s.length());
                }
                textNumTv.setText(s.length() + "/" + MAX_TEXT);
            }
        });
    }

    //跟进方式
    @OnClick(R.id.market_chose_role)
    public void choseRoleClick() {
        // The dialog lists the resource items in order, so which indexes this array directly; the
        // chosen label text is what commitClick later sends as followupType.
        final String[] items = getResources().getStringArray(R.array.market_follow_type);
        new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                choserole.setText(items[which]);
            }
        }).show();
    }

    @OnClick(R.id.market_add_follow_commit)
    public void commitClick() {
        // Only the follow-up text is required; the other fields may be empty and are sent as empty
        // strings. Type and address are sent untrimmed.
        if (TextUtils.isEmpty(infoFollowEd.getText().toString().trim())) {
            Utils.showShortToast(getResources().getString(R.string.market_follow_info_null));
            return;
        }
        Map<String, String> map = new HashMap<>();
        // If the market_id extra is absent, the value put here is null.
        map.put("bussinesId", getIntent().getStringExtra("market_id"));
        map.put("followupInfo", infoFollowEd.getText().toString().trim());
        map.put("integrationPerson", integrationPeopleEd.getText().toString().trim());
        map.put("followupPerson", followPeopleEd.getText().toString().trim());
        map.put("followupType", choserole.getText().toString());
        map.put("address", addressTv.getText().toString());
        // The response is parsed as LoginBean only to signal success; none of its content is read
        // before the result is set.
        NewNetTool.getInstance().startRequest(this, true, "/bussinesPage/saveFollowup.do", map, LoginBean.class, new NewCallBack<LoginBean>() {
            @Override
            public void onSuccess(LoginBean response) {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
