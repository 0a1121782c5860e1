/*
 * Binds a list of finished task entries to RecyclerView rows. Each row shows car details, order
 * number, requested loan amount, state and elapsed time since audit. A button opens
 * BillsFirstTrialShowActivity for the entry, and tapping the car info block opens CarDetailPageAty
 * for the same product. The host screen supplies the list through setData, and every bind and
 * click reads that shared list by position.
 */
package com.calvitia.cardealer.adapter.carloan.task;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.BillsFirstTrialShowActivity;
import com.calvitia.cardealer.activity.carloan.CSRYAlreadyDoTaskDetailListActivity;
import com.calvitia.cardealer.activity.carloan.bean.task.ptclpgs.TaskDetailListBean;
import com.calvitia.cardealer.activity.carloan.global.GlobalBankingDispatcher;
import com.calvitia.cardealer.activity.home.carManager.CarDetailPageAty;
import com.calvitia.cardealer.fragment.carloan.OutLineCarLoanFragment;
import com.calvitia.cardealer.glide.GlideUtil;

import java.util.ArrayList;

/**
 * <br>
 * 功能：已做任务列表
 */

@Deprecated
public class CSRYAlreadyDoTaskDetailListAdapter extends BaseRecyclerAdapter<CSRYAlreadyDoTaskDetailListAdapter.SimpleAdapterViewHolder> {
    /**
     * Glide loads photos with this context, and the button click casts it to
     * CSRYAlreadyDoTaskDetailListActivity to start a screen for a result, so it must be that
     * activity.
     */
    private Context mContext;
    /**
     * Null until setData; the item count treats null as an empty list.
     */
    private ArrayList<TaskDetailListBean.DataBean> data;
    private OutLineCarLoanFragment.CallMerchantInterface callMerchantInterface;

    public CSRYAlreadyDoTaskDetailListAdapter(Context mContext, OutLineCarLoanFragment.CallMerchantInterface callMerchantInterface) {
        this.mContext = mContext;
        this.callMerchantInterface = callMerchantInterface;
    }


    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {

        /**
         * Filled only for inflated rows; holders from getViewHolder keep these null.
         */
        private TextView tvTitle, tvFirstUpTime, tvMiles, tvPrice, tvMiniPrice, tvKillTask, tvOrderNum, tvLoanPrice, tvState,tvBeforeTime;
        private ImageView ivPic;
        private LinearLayout llLayout;
        public int position;

        /**
         * isItem selects whether child views are looked up; only onCreateViewHolder passes true.
         */
        public SimpleAdapterViewHolder(View view, boolean isItem) {
            super(view);
            if (isItem) {
                tvTitle = ((TextView) view.findViewById(R.id.already_productName_tv));
                tvFirstUpTime = ((TextView) view.findViewById(R.id.already_firstUpTime_tv));
                tvMiles = ((TextView) view.findViewById(R.id.already_niles_tv));
                tvPrice = ((TextView) view.findViewById(R.id.already_price_tv));
                tvMiniPrice = ((TextView) view.findViewById(R.id.tv_mini_price));
                ivPic = (ImageView) view.findViewById(R.id.already_primaryPicUrl_img);
                tvKillTask = (TextView) view.findViewById(R.id.tv_to_kill_task);
                tvOrderNum = (TextView) view.findViewById(R.id.tv_order_num);
                tvLoanPrice = (TextView) view.findViewById(R.id.tv_price);
                tvState = (TextView) view.findViewById(R.id.tv_state);
                llLayout = view.findViewById(R.id.ll_car_info);
                tvBeforeTime = view.findViewById(R.id.tv_task_time);
            }

        }
    }

    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder, int position, boolean isItem) {
        // Requires data to be set and position in range; text fields go through
        // GlobalBankingDispatcher.checkEmpty.
        holder.tvTitle.setText(GlobalBankingDispatcher.checkEmpty(data.get(position).getProduct_name()));
        holder.tvFirstUpTime.setText(GlobalBankingDispatcher.checkEmpty(data.get(position).getOn_shelf_time()));
        holder.tvMiles.setText(GlobalBankingDispatcher.checkEmpty(data.get(position).getMiles()));
        holder.tvPrice.setText(GlobalBankingDispatcher.checkEmpty(data.get(position).getPrice()));
        holder.tvMiniPrice.setText(GlobalBankingDispatcher.checkEmpty(data.get(position).getMiniprice()));
        GlideUtil.showImg(mContext, data.get(position).getPic_path(), holder.ivPic);
        // The order number is taken from the entry's indent number.
        holder.tvOrderNum.setText(GlobalBankingDispatcher.checkEmpty(data.get(position).getIndentNumber()));
        // Exactly "0.00" shows the label "最高贷款额"; any other value gets "万元" appended, so "12.50"
        // shows as "12.50万元"; a null amount shows the literal text "null".
        holder.tvLoanPrice.setText(data.get(position).getApplyMoney() != null ? (data.get(position).getApplyMoney().equals("0.00") ? "最高贷款额" : data.get(position).getApplyMoney() + "万元") : "null");
        holder.tvState.setText(GlobalBankingDispatcher.convertState(data.get(position).getIndentState(), null));
        holder.tvKillTask.setText("查看");
        holder.tvKillTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position is re-read at click time because the holder may have been rebound;
                // NO_POSITION means the row no longer exists, so nothing opens.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // Product id and indent id identify the task; the result returns to the host
                // activity with request code 310.
                Intent intent = new Intent(mContext, BillsFirstTrialShowActivity.class);
                intent.putExtra("productId", data.get(holder.getAdapterPosition()).getProductId());
                intent.putExtra("indentId", data.get(holder.getAdapterPosition()).getIndentId());
                ((CSRYAlreadyDoTaskDetailListActivity) mContext).startActivityForResult(intent,310);
            }
        });
        holder.llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same position check guards the car detail click.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // Opens the car page with only the product id under the key "car_Id", using a
                // plain start with no result expected.
                Intent intent = new Intent(mContext, CarDetailPageAty.class);
                intent.putExtra("car_Id", data.get(holder.getAdapterPosition()).getProductId());
                mContext.startActivity(intent);
            }
        });
        // Elapsed-time text is computed from current time and audit time, unlike the evaluation
        // list, which uses evaluation time.
        holder.tvBeforeTime.setText(GlobalBankingDispatcher.convertCurrentTime(data.get(position).getCurrentTime(),data.get(position).getAuditTime()));

    }

    @Override
    public int getAdapterItemViewType(int i) {
        // A single row type covers every entry.
        return 0;
    }

    @Override
    public int getAdapterItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        // Base-class path for holders that need no child views.
        return new SimpleAdapterViewHolder(view, false);
    }

    /**
     * Keeps the caller's list by reference and redraws all rows.
     */
    public void setData(ArrayList<TaskDetailListBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Uses the row layout that also holds order number and loan amount views.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_abstract_inner_csry, parent, false);
        return new SimpleAdapterViewHolder(v, true);

    }

    /**
     * Delegates to the base-class insert with this adapter's list, which must already be set.
     */
    public void insert(TaskDetailListBean.DataBean data, int position) {
        insert(this.data, data, position);
    }


    /**
     * A no-op while no list has been set.
     */
    public void clear() {
        if (data != null) {
            clear(data);
        }
    }

}
