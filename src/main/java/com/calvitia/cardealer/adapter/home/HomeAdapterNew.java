/*
 * Renders home-screen sections as rows, each a HomeNewBean with a title and a list of HomeBean
 * entries, and each row holds its own nested RecyclerView. A hidden section stays in the list but
 * is shrunk to zero size and set GONE. Every bind builds a fresh grid layout manager and a fresh
 * HomeAdapter for the nested list. It passes that adapter the permission list set through
 * setPermission and a holder-owned copy of the section's entries.
 */
package com.calvitia.cardealer.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.global.WXCallbackConstants;
import com.calvitia.cardealer.model.home.HomeBean;
import com.calvitia.cardealer.model.home.HomeNewBean;
import com.calvitia.cardealer.view.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapterNew extends RecyclerView.Adapter<HomeAdapterNew.MyViewHolder> {

    private List<HomeNewBean> list;
    private Context context;
    private ArrayList<Integer> permission;

    /**
     * Only stored here. Rows bound before this call keep the value they were given until they are
     * bound again.
     */
    public void setPermission(ArrayList<Integer> permission) {
        this.permission = permission;
    }

    public HomeAdapterNew(Context context, List<HomeNewBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_rv_item_new, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        boolean isVisible = list.get(position).isVisible();//else条件中控制显示
        // Both branches reset visibility and size because holders are recycled between visible and
        // hidden sections.
        if (isVisible) {
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            param.width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.itemView.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setVisibility(View.GONE);
            param.height = 0;
            param.width = 0;
        }
        holder.itemView.setLayoutParams(param);//根据这俩数据 重置控件大小 是否显示 代替删除操作

        // Column counts: in channel mode every section gets 3. Otherwise position 1 gets 3,
        // position 2 gets 2, and positions 0 and 3 onward get 4.
        if (WXCallbackConstants.IS_CHANNEL) {
            holder.manager = new FullyGridLayoutManager(context, 3);
        } else {
            if (1 == position) {
                holder.manager = new FullyGridLayoutManager(context, 3);
            } else if (position == 2) {
                holder.manager = new FullyGridLayoutManager(context, 2);
            } else {
                holder.manager = new FullyGridLayoutManager(context, 4);
            }
        }

        holder.homeItemTecyclerView.setLayoutManager(holder.manager);

        holder.homeAdapter = new HomeAdapter(context);
        holder.homeAdapter.setPermission(permission);
        holder.homeItemTecyclerView.setAdapter(holder.homeAdapter);

        // Clearing first keeps a recycled holder from mixing the previous section's entries with
        // this one. addAll copies the entries into the holder's own list.
        holder.homeBeanList.clear();
        holder.homeBeanList.addAll(list.get(position).getHomeBeanList());
        holder.homeAdapter.setArrayList(holder.homeBeanList);
        holder.homeAdapter.notifyDataSetChanged();

        holder.titleNameTv.setText(list.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        HomeAdapter homeAdapter;
        RecyclerView homeItemTecyclerView;
        TextView titleNameTv;
        ArrayList<HomeBean> homeBeanList = new ArrayList<>();
        FullyGridLayoutManager manager;


        public MyViewHolder(View itemView) {
            super(itemView);
            titleNameTv = itemView.findViewById(R.id.home_item_title_tv);
            homeItemTecyclerView = (RecyclerView) itemView.findViewById(R.id.home_rv_new);
        }
    }
}
