/*
 * Shows a list of finished car loan schedule rows, binding each ScheduleListBean.DataBean to one
 * item_core_carloan_list_done row. A caller hands over the list with setData, and must call
 * setController before any repay voucher button is tapped, because that tap goes through the
 * controller. Each bind fills the car text, loan fields and picture, and wires two buttons. Both
 * buttons read the row's adapter position at tap time: one opens ShowAlreadyRepayDetailActivity
 * with the row id, and the other passes the id and product id to the controller.
 */
package com.calvitia.cardealer.adapter.carloan.schedule;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.CarloanControllerInterface;
import com.calvitia.cardealer.activity.carloan.ShowAlreadyRepayDetailActivity;
import com.calvitia.cardealer.activity.carloan.bean.schedule.ScheduleListBean;
import com.calvitia.cardealer.activity.carloan.global.GlobalBankingDispatcher;
import com.calvitia.cardealer.glide.GlideUtil;

import java.util.ArrayList;

public class ScheduleListAlreadyAdapter extends BaseRecyclerAdapter<ScheduleListAlreadyAdapter.SimpleAdapterViewHolder> {
    /**
     * Row data, kept by reference from setData and null until then; getAdapterItemCount treats
     * null as zero rows.
     */
    private ArrayList<ScheduleListBean.DataBean> data;
    /**
     * Used both for image loading and to start the repay detail activity.
     */
    private Context mContext;
    /**
     * Receives repay voucher taps and is set only through setController.
     */
    private CarloanControllerInterface mController;

    public ScheduleListAlreadyAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder, int position, boolean isItem) {
        // Joins model, brand and type with single spaces and turns null parts into empty strings.
        // For example, model "A4", brand null and type "2.0T" give "A4  2.0T", with two spaces in
        // the middle.
        holder.tvName.setText((data.get(position).getC_model() != null ? data.get(position).getC_model() : "")
                + " "
                + (data.get(position).getC_brand() != null ? data.get(position).getC_brand() : "")
                + " "
                + (data.get(position).getC_type() != null ? data.get(position).getC_type() : ""));
        // The first registration time is turned into a string and then reformatted as yyyy-MM-dd
        // by the dispatcher helper.
        holder.tvFirstUpTime.setText(GlobalBankingDispatcher.getFormatDateByString(data.get(position).getFirst_up_time() + "", "yyyy-MM-dd"));
        holder.tvMiles.setText(data.get(position).getMiles() + "");
        // Price and minimum price fall back to a fixed placeholder text when the bean returns
        // null.
        holder.tvPrice.setText(data.get(position).getPrice() != null ? data.get(position).getPrice() : "暂无数据");
        holder.tvMiniPrice.setText(data.get(position).getMiniprice() != null ? data.get(position).getMiniprice() : "暂无数据");
        // Loan amount, loan days and status each pass through checkEmpty before they are
        // displayed.
        holder.tvLoanMoney.setText(GlobalBankingDispatcher.checkEmpty(data.get(position).getJudgeMoney()));
        holder.tvLoanTime.setText(GlobalBankingDispatcher.checkEmpty(data.get(position).getLoanDays()));
        holder.tvIndent.setText(GlobalBankingDispatcher.checkEmpty(data.get(position).getStatus()));
        // 加载图片
        GlideUtil.showImg(mContext, data.get(position).getPic_path(), holder.ivPic);
        // 点击事件
        holder.tvShowCapitalDetail.setVisibility(View.VISIBLE);
        // Both handlers look the row up by getAdapterPosition at tap time rather than by the bound
        // position. A row shifted by insert since binding therefore still opens its own record.
        holder.tvShowCapitalDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION means the holder is no longer tied to an item, for example after
                // removal with a layout pending. The tap is ignored rather than indexing data with
                // -1.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // 查看还款明细
                Intent intent = new Intent(mContext, ShowAlreadyRepayDetailActivity.class);
                intent.putExtra("id", data.get(holder.getAdapterPosition()).getId());
                mContext.startActivity(intent);
            }
        });
        // Opens the repay voucher view through the controller with the row id, product id and
        // true, so mController must already be set.
        holder.tvShowRepayPics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // 查看还款凭证
                mController.showChangeRepay(data.get(holder.getAdapterPosition()).getId(), data.get(holder.getAdapterPosition()).getProduct_id(), true);
            }
        });

    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Every row uses the same single view type.
        return 0;
    }

    @Override
    public int getAdapterItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        // Holders built here pass isItem false, so no views are looked up and their view fields
        // stay null. Only onCreateViewHolder builds holders that can be bound.
        return new SimpleAdapterViewHolder(view, false);
    }

    /**
     * Keeps the caller's list itself, not a copy, and then redraws every row.
     */
    public void setData(ArrayList<ScheduleListBean.DataBean> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflating with attachToRoot false lets the row take its layout params from the
        // RecyclerView, which attaches the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_core_carloan_list_done, parent, false);
        return new SimpleAdapterViewHolder(v, true);
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        public int position;
        private TextView tvName;
        private TextView tvFirstUpTime;
        private TextView tvMiles;
        private TextView tvPrice;
        private TextView tvMiniPrice;
        private ImageView ivPic;
        private TextView tvShowRepayPics;
        private TextView tvLoanMoney;
        private TextView tvLoanTime;
        private TextView tvIndent;
        private TextView tvShowCapitalDetail;

        /**
         * Views are looked up once here and reused on every bind; when isItem is false nothing is
         * looked up.
         */
        public SimpleAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                tvName = (TextView) itemView.findViewById(R.id.already_productName_tv);
                tvFirstUpTime = (TextView) itemView.findViewById(R.id.already_firstUpTime_tv);
                tvMiles = (TextView) itemView.findViewById(R.id.already_niles_tv);
                tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
                tvMiniPrice = (TextView) itemView.findViewById(R.id.tv_mini_price);
                ivPic = (ImageView) itemView.findViewById(R.id.already_primaryPicUrl_img);
                tvShowRepayPics = (TextView) itemView.findViewById(R.id.tv_show_repay_pics);
                tvLoanMoney = (TextView) itemView.findViewById(R.id.tv_judge_money);
                tvLoanTime = (TextView) itemView.findViewById(R.id.tv_loan_time);
                tvIndent = (TextView) itemView.findViewById(R.id.tv_indent);
                tvShowCapitalDetail = (TextView) itemView.findViewById(R.id.tv_show_repay_detail);
            }
        }


    }

    /**
     * Delegates to the base adapter's insert, acting on the current list.
     */
    public void insert(ScheduleListBean.DataBean partData, int position) {
        insert(data, partData, position);
    }

    /**
     * Does nothing while setData has not yet supplied a list.
     */
    public void clear() {
        if (data != null)
            clear(data);

    }

    /**
     * Must be called before any repay voucher button is tapped.
     */
    public void setController(CarloanControllerInterface controller) {
        this.mController = controller;
    }
}
