/*
 * Edits a sub-account's name and phone. initView binds the two fields, then initData fills them
 * from the son_id, son_name and son_tel extras and wires the submit button to commit. commit
 * rejects an empty trimmed name or phone, sends id, childAccountName and childAccountMobile to
 * /updateSubUser.do, and on success posts "add_son_account" on EventBus and closes.
 */
package com.calvitia.cardealer.activity.my.my.sub;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.mybean.SonAccountBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改子账号姓名和手机号（SonAccountAdapter 传入 son_id、son_name、son_tel），成功后通知 SonAccountAty 刷新列表
 */
public class SonUpdateAty extends BaseActivity {
    private EditText nameEt;
    private EditText telEt;
    private String sonId;

    @Override
    public int setLayout() {
        return R.layout.activity_son_update_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.son_update_title));
        // initData writes into these fields, so they have to be bound before it runs.
        nameEt = bindView(R.id.son_update_name_et);
        telEt = bindView(R.id.son_update_tel_et);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // son_id arrives as an int. If it is missing, the default -1 is used, so the string "-1"
        // is sent as the id.
        sonId = String.valueOf(intent.getIntExtra("son_id", -1));
        nameEt.setText(intent.getStringExtra("son_name"));
        telEt.setText(intent.getStringExtra("son_tel"));
        bindView(R.id.son_update_over_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    private void commit() {
        String name = nameEt.getText().toString().trim();
        String tel = telEt.getText().toString().trim();
        // The name is checked before the phone, so when both are empty only the name toast
        // appears. The phone gets no format check beyond being non-empty.
        if (TextUtils.isEmpty(name)) {
            Utils.showShortToast(getResources().getString(R.string.input_son_user_name));
            return;
        }
        if (TextUtils.isEmpty(tel)) {
            Utils.showShortToast(getResources().getString(R.string.son_update_tel_null));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", sonId);
        map.put("childAccountName", name);
        map.put("childAccountMobile", tel);
        // On failure the screen stays open and no event is posted.
        NewNetTool.getInstance().startRequest(this, true, "/updateSubUser.do", map, SonAccountBean.class, new NewCallBack<SonAccountBean>() {
            @Override
            public void onSuccess(SonAccountBean response) {
                // SonAccountAty.helloEventBus 收到后重新加载子账号列表
                EventBus.getDefault().post("add_son_account");
                finish();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
