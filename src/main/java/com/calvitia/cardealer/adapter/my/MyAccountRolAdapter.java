/*
 * Shows a two-level permission list for a role: each row has a parent checkbox and a nested
 * RecyclerView of child permissions driven by MyAccountRoleTwoAdapter. Checking or unchecking a
 * parent writes powerIf 1 or 0 to it and usually applies the same value to all its children. A
 * child change recounts the checked children and brings the parent into line. Both paths edit the
 * beans in the list in place, and getCheckList returns that list. Changes are reported through the
 * listener given to setmCheckOneLister, which is called without a null check and so must be set
 * before any box is toggled.
 */
package com.calvitia.cardealer.adapter.my;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.my.my.sub.SonRoleAty;
import com.calvitia.cardealer.model.mybean.MyRoleListBean;
import com.calvitia.cardealer.view.FullyGridLayoutManager;

import java.util.List;

/**
 * 子账号 列表 下拉列表 适配器  角色列表
 */

public class MyAccountRolAdapter extends RecyclerView.Adapter<MyAccountRolAdapter.MyViewHolder> {

    private Context context;
    private List<MyRoleListBean>  list;
    private SonRoleAty.CheckOneListener mCheckOneLister;

    public MyAccountRolAdapter(Context context, List<MyRoleListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.itme_my_account_role, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // 一级CheckBox 赋值
        holder.checkBox.setText(list.get(position).getPowerValue());

        if (list.get(position).getChildPowerList().size() == 0) { // 该层级无第二级
            holder.childLayout.setVisibility(View.GONE);
        } else {
            holder.childLayout.setVisibility(View.VISIBLE);
        }

        // 根据是否有权限判断 CheckBox 是 true 还是 false
        holder.checkBox.setOnCheckedChangeListener(null);
        // The listener was cleared just above, so these setChecked calls on a recycled holder do
        // not run the listener from an earlier bind with its old position.
        if (list.get(position).getPowerIf() == 0) {  //  0 false  1 true
            holder.checkBox.setChecked(false);
        } else {
            holder.checkBox.setChecked(true);
        }

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    list.get(position).setPowerIf(1);   // 赋值

                    // isTwoCancleCheck is true only while the child listener below is checking
                    // this box itself. Skipping the cascade then keeps the children's own choices
                    // instead of checking all of them.
                    if (holder.isTwoCancleCheck == true) {
                        // 不走
                    } else {
                        // 一级全部 选中 二级也选中
                        for (int i =0 ;i< list.get(position).getChildPowerList().size();i++){
                            list.get(position).getChildPowerList().get(i).setPowerIf(1);
                        }
                        holder.adapter.notifyDataSetChanged();
                    }
                } else {

                    // Unchecking the parent always clears every child, including when the child
                    // listener unchecks it because no child is left checked.
                    list.get(position).setPowerIf(0);   // 赋值

                    for (int i =0 ;i< list.get(position).getChildPowerList().size();i++){
                        list.get(position).getChildPowerList().get(i).setPowerIf(0);
                    }
                    holder.adapter.notifyDataSetChanged();
                }

                // Cleared after each change so the flag cannot carry over to the next user toggle;
                // the parent's position and new state are then reported.
                holder.isTwoCancleCheck = false;
                mCheckOneLister.onCheckOneClick(buttonView,position,isChecked);
            }
        });

        // Each child records the index of its parent row before the child adapter is built.
        for (int i = 0; i < list.get(position).getChildPowerList().size(); i++) {
            list.get(position).getChildPowerList().get(i).setPosition(position);
        }

        // A new child adapter is created on every bind, so the child listener set below always
        // captures the current position and holder.
        holder.adapter = new MyAccountRoleTwoAdapter(context, list.get(position).getChildPowerList());
        FullyGridLayoutManager linearLayoutManager = new FullyGridLayoutManager(context, 2);
        holder.recyclerView.setLayoutManager(linearLayoutManager);
        holder.recyclerView.setAdapter(holder.adapter);

        holder.adapter.setmCheckTwoLister(new MyAccountRolAdapter.CheckTwoListener() {
            @Override
            public void onCheckTwoClick(View view, int position1, boolean isChcek) {
                if (isChcek) {
                    list.get(position).getChildPowerList().get(position1).setPowerIf(1); // 一级的子权限 赋值
                } else {
                    list.get(position).getChildPowerList().get(position1).setPowerIf(0); // 一级的子权限 赋值
                }

                // Counts the checked children after the change. With children 1,1,0, unchecking
                // the second leaves num 1, so the parent stays checked. Unchecking the first as
                // well leaves num 0, so the parent is unchecked and its listener sets powerIf 0 on
                // it and on all children.
                int num = 0;
                for (int i =0 ;i< list.get(position).getChildPowerList().size();i++){
                    if (list.get(position).getChildPowerList().get(i).getPowerIf() == 1){
                        num ++;
                    }
                }

                if (num == 0)  {
                    holder.checkBox.setChecked(false);
                } else {
                    // If the parent was unchecked, setChecked(true) runs the parent listener with
                    // the flag set, so it sets powerIf 1 without checking all the children. If the
                    // parent was already checked, no listener runs.
                    list.get(position).setPowerIf(1);  // 父权限
                    holder.isTwoCancleCheck = true;
                    holder.checkBox.setChecked(true);   // 有勾选设置成框
                    holder.isTwoCancleCheck = false;
                }

                // When the parent's state changed above, its listener has already reported the
                // parent's position, so the receiver gets a second call here with the child's
                // check state.
                mCheckOneLister.onCheckOneClick(view,position,isChcek);
            }

        });
    }

    public interface CheckTwoListener {
        void onCheckTwoClick(View view, int position1, boolean isChcek);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setmCheckOneLister(SonRoleAty.CheckOneListener mCheckOneLister) {
        this.mCheckOneLister = mCheckOneLister;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;
        RecyclerView recyclerView;
        MyAccountRoleTwoAdapter adapter;
        boolean isTwoCancleCheck;
        LinearLayout childLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox_son_role);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.role_son_recyclerview);
            childLayout = (LinearLayout) itemView.findViewById(R.id.role_show_child_layout);
        }
    }

    /**
     * Returns the adapter's own list, not a copy, carrying the powerIf values the listeners have
     * been updating.
     */
    public List<MyRoleListBean> getCheckList() {
        return list;
    }

}
