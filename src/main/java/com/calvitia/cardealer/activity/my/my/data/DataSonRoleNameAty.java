/*
 * Displays the role names from the "role_list" extra as a vertical list through MyRoleNameAdapter,
 * with no item click handling. It reuses the same layout as DataSonRoleAty. initView builds the
 * adapter over the shared list, and initData then fills that list and notifies the adapter, so
 * initData needs initView done first and the extra present.
 */
package com.calvitia.cardealer.activity.my.my.data;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.adapter.my.MyRoleNameAdapter;
import com.calvitia.cardealer.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DataSonRoleNameAty extends BaseActivity {
    @BindView(R.id.role_book_recyclerview)
    public RecyclerView recyclerView;
    private MyRoleNameAdapter adapter;
    private List<String> list = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_data_use_book_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.user_role_name));
        adapter = new MyRoleNameAdapter(this, list);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void initData() {
        list.addAll(getIntent().getStringArrayListExtra("role_list"));
        adapter.notifyDataSetChanged();
    }
}
