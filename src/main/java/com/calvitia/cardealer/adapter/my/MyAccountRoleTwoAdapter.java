/*
 * Binds each ChildPowerListBean to a check box labelled with its power value and checked when
 * getPowerIf is 1. Each user toggle is forwarded, with the box, its position and the new state, to
 * the CheckTwoListener declared in MyAccountRolAdapter and set through setmCheckTwoLister. The
 * adapter itself never writes the new state back to the bean.
 */
package com.calvitia.cardealer.adapter.my;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.model.mybean.MyRoleListBean;

import java.util.List;

/**
 * 子账号 角色列表 second level: one check box per child permission. A tap is handed to the
 * CheckTwoListener, which records it and updates the parent.
 */
public class MyAccountRoleTwoAdapter extends RecyclerView.Adapter<MyAccountRoleTwoAdapter.MyViewHolder> {

    private Context context;
    private List<MyRoleListBean.ChildPowerListBean> list;
    /**
     * Optional; while it is null, a toggle changes only the box on screen.
     */
    private MyAccountRolAdapter.CheckTwoListener mCheckTwoLister;

    public MyAccountRoleTwoAdapter(Context context, List<MyRoleListBean.ChildPowerListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.itme_my_account_role_two, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.checkBox.setText(list.get(position).getPowerValue());
        // The listener is taken off while the stored state is shown, so binding reports no tap.
        holder.checkBox.setOnCheckedChangeListener(null);
        // Any value other than 1, such as 0 or 2, shows the box unchecked.
        holder.checkBox.setChecked(list.get(position).getPowerIf() == 1);
        // Set after setChecked, so only user taps reach the listener; the captured position
        // indexes list, so the first box reports 0.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mCheckTwoLister != null) {
                    mCheckTwoLister.onCheckTwoClick(buttonView, position, isChecked);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return list != null ? list.size() : 0;
    }

    public void setmCheckTwoLister(MyAccountRolAdapter.CheckTwoListener mCheckTwoLister) {
        this.mCheckTwoLister = mCheckTwoLister;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        public MyViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox_son_role_two);
        }
    }
}
