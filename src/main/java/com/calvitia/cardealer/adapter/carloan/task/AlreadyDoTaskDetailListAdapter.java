/*
 * Binds a list of finished task entries to RecyclerView rows, one row per entry. Each row shows
 * car name, on-shelf time, mileage, two prices, a photo, a state text and an elapsed-time text. It
 * also wires a button that opens EvaluationShowActivity for that entry. The host screen passes the
 * whole list in through setData, and every bind and click reads from that shared list by position.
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
import com.calvitia.cardealer.activity.carloan.AlreadyDoTaskDetailListActivity;
import com.calvitia.cardealer.activity.carloan.EvaluationShowActivity;
import com.calvitia.cardealer.activity.carloan.bean.task.ptclpgs.TaskDetailListBean;
import com.calvitia.cardealer.activity.carloan.global.GlobalBankingDispatcher;
import com.calvitia.cardealer.fragment.carloan.OutLineCarLoanFragment;
import com.calvitia.cardealer.glide.GlideUtil;

import java.util.ArrayList;

/**
 * <br>
 * 功能：已做任务列表填单评估复审
 */

@Deprecated
public class AlreadyDoTaskDetailListAdapter extends BaseRecyclerAdapter<AlreadyDoTaskDetailListAdapter.SimpleAdapterViewHolder> {
    /**
     * Glide loads row photos with this context, and clicks cast it to
     * AlreadyDoTaskDetailListActivity to start the detail screen for a result, so it must be that
     * activity.
     */
    private Context mContext;
    /**
     * Backing list, null until setData runs; the item count reports zero while it is null.
     */
    private ArrayList<TaskDetailListBean.DataBean> data;
    private OutLineCarLoanFragment.CallMerchantInterface callMerchantInterface;

    public AlreadyDoTaskDetailListAdapter(Context mContext, OutLineCarLoanFragment.CallMerchantInterface callMerchantInterface) {
        this.mContext = mContext;
        this.callMerchantInterface = callMerchantInterface;
    }


    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up only when the holder wraps an inflated row; holders built through
         * getViewHolder leave all of these null.
         */
        private TextView tvTitle, tvFirstUpTime, tvMiles, tvPrice, tvMiniPrice, tvKillTask, tvState,tvBeforeTime;
        private ImageView ivPic;
        private LinearLayout llLayout;
        public int position;

        /**
         * isItem true means the view is the inflated row layout and its children are looked up;
         * false skips every lookup.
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
                tvState = (TextView) view.findViewById(R.id.tv_state);
                llLayout = view.findViewById(R.id.ll_car_info);
                tvBeforeTime = view.findViewById(R.id.tv_task_time);
            }

        }
    }

    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder, int position, boolean isItem) {
        // Binding needs data to be set and position to fall within it; each text passes through
        // GlobalBankingDispatcher.checkEmpty before display.
        holder.tvTitle.setText(GlobalBankingDispatcher.checkEmpty(data.get(position).getProduct_name()));
        holder.tvFirstUpTime.setText(GlobalBankingDispatcher.checkEmpty(data.get(position).getOn_shelf_time()));
        holder.tvMiles.setText(GlobalBankingDispatcher.checkEmpty(data.get(position).getMiles()));
        holder.tvPrice.setText(GlobalBankingDispatcher.checkEmpty(data.get(position).getPrice()));
        holder.tvMiniPrice.setText(GlobalBankingDispatcher.checkEmpty(data.get(position).getMiniprice()));
        GlideUtil.showImg(mContext, data.get(position).getPic_path(), holder.ivPic);
        // The state code is turned into display text, with null as the second argument.
        holder.tvState.setText(GlobalBankingDispatcher.convertState(data.get(position).getIndentState(), null));
        holder.tvKillTask.setText("查看");
        // The elapsed-time text is derived from the entry's current time and its evaluation time.
        holder.tvBeforeTime.setText(GlobalBankingDispatcher.convertCurrentTime(data.get(position).getCurrentTime(),data.get(position).getEvaluationTime()));
        holder.llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the car info row does nothing here.
            }
        });
        holder.tvKillTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than captured at bind, because the
                // holder may since show another row; NO_POSITION means the row is gone or layout
                // is pending, so the click is dropped.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // Product id, indent id and picture path go to the detail screen; its result comes
                // back to the host activity under request code 310.
                Intent intent = new Intent(mContext, EvaluationShowActivity.class);
                intent.putExtra("productId", data.get(holder.getAdapterPosition()).getProductId());
                intent.putExtra("indentId", data.get(holder.getAdapterPosition()).getIndentId());
                intent.putExtra("picHead", data.get(holder.getAdapterPosition()).getPic_path());
                ((AlreadyDoTaskDetailListActivity) mContext).startActivityForResult(intent,310);
            }
        });

    }

    @Override
    public int getAdapterItemViewType(int i) {
        // All rows share a single view type.
        return 0;
    }

    @Override
    public int getAdapterItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        // Holders made on this base-class path get no child view lookups.
        return new SimpleAdapterViewHolder(view, false);
    }

    /**
     * Stores the caller's list object itself rather than a copy, then redraws every row.
     */
    public void setData(ArrayList<TaskDetailListBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_abstract_inner, parent, false);
        return new SimpleAdapterViewHolder(v, true);

    }

    /**
     * Hands this adapter's list to the base-class insert helper, so setData must have run first.
     */
    public void insert(TaskDetailListBean.DataBean data, int position) {
        insert(this.data, data, position);
    }


    /**
     * Does nothing before setData, since there is no list to clear.
     */
    public void clear() {
        if (data != null) {
            clear(data);
        }
    }

}
