/*
 * Lists the role names passed in the "role_list" extra and opens DataRoleBookAty for the tapped
 * one, passing its name as "role_name". initView creates the adapter over the shared list and
 * initData fills that same list from the intent and notifies the adapter, so initData depends on
 * initView having run first and on the extra being present.
 */
package com.calvitia.cardealer.activity.my.my.data;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.adapter.my.MyRoleBookAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.view.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class DataSonRoleAty extends BaseActivity {
    @BindView(R.id.role_book_recyclerview)
    public RecyclerView recyclerView;
    private MyRoleBookAdapter adapter;
    /**
     * Shared by the adapter and the click handler, so a tapped position indexes directly into it.
     */
    private List<String> list = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_data_use_book_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.my_user_used_book));
        adapter = new MyRoleBookAdapter(this, list);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(DataSonRoleAty.this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(DataSonRoleAty.this,DataRoleBookAty.class);
                // The name at the tapped position is the only data passed on.
                intent.putExtra("role_name", list.get(position));
                startActivity(intent);
            }
        }));
    }

    @Override
    public void initData() {
        // The list is filled after the adapter was created, so notifyDataSetChanged is what makes
        // the rows appear.
        list.addAll(getIntent().getStringArrayListExtra("role_list"));
        adapter.notifyDataSetChanged();
    }
}
