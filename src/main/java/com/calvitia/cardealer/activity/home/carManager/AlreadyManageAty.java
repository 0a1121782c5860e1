/*
 * Shows a confirm screen for one item: cancel closes it, and delete posts the item's id to
 * "/prodcutDel.do" through NewNetTool. onCreate reads the id and list position from the launching
 * intent, and delete relies on both. On a successful reply it shows a toast and sends two
 * broadcasts, the second carrying the position so a listening list can drop that row. Then the
 * screen closes.
 */
package com.calvitia.cardealer.activity.home.carManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.model.carManager.StateBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;

import java.util.HashMap;
import java.util.Map;

public class AlreadyManageAty extends Activity {

    private String id;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_manage_already_manage_aty);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // If the "glId" extra is absent, id stays null and that null is what delete puts into the
        // request map.
        id = intent.getStringExtra("glId");
        // Defaults to 0 when "i" is missing, so a missing extra would report row 0 as deleted.
        position = intent.getIntExtra("i", 0);
    }

    @OnClick(R.id.manage_cancle_layout)
    public void cancleClick() {
        finish();
    }

    @OnClick(R.id.already_delete_layout)
    public void delete() {

        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        NewNetTool.getInstance().startRequest(AlreadyManageAty.this, true, "/prodcutDel.do", map, StateBean.class, new NewCallBack<StateBean>() {
            @Override
            public void onSuccess(StateBean response) {
                Toast.makeText(AlreadyManageAty.this, "删除成功", Toast.LENGTH_SHORT).show();
                // This first broadcast has no extras; only the second one below carries the
                // position.
                Intent intent = new Intent("com.calvitia.cardealer.activity.home.carManagercarNum");
                sendBroadcast(intent);
                Intent intent1 = new Intent("com.calvitia.cardealer.activity.home.carManagercarHavaSelf");
                // The same key "i" it was read under is reused, so receivers read it back with
                // that key.
                intent1.putExtra("i", position);
                sendBroadcast(intent1);
                // The screen closes only on success; on error it stays open.
                finish();
            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }
}
