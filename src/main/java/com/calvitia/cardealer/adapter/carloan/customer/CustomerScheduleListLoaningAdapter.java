/*
 * Shows car loan applications in a RecyclerView, one row per CustomerApplyBean list entry, and
 * opens CustomerApplyActivity for the tapped entry. The caller passes the hosting ConsumerFragment
 * and supplies rows through setData. insert and clear change that same list in place.
 * onCreateViewHolder inflates the row layout and looks up its views, and onBindViewHolder fills
 * them from the entry at that position. The detail screen is started from the fragment with
 * request code 1, so its result comes back to that fragment.
 */
package com.calvitia.cardealer.adapter.carloan.customer;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.CarloanCustomerControllerInterface;
import com.calvitia.cardealer.activity.carloan.global.GlobalBankingDispatcher;
import com.calvitia.cardealer.activity.customer.activity.CustomerApplyActivity;
import com.calvitia.cardealer.activity.customer.bean.CustomerApplyBean;
import com.calvitia.cardealer.fragment.carloan.ConsumerFragment;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomerScheduleListLoaningAdapter extends BaseRecyclerAdapter<CustomerScheduleListLoaningAdapter.SimpleAdapterViewHolder> {

    /**
     * Hosting fragment, used as the Activity source for Glide and for the Intent, and as the
     * caller of startActivityForResult.
     */
    private ConsumerFragment mContext;
    /**
     * Row list held by reference from setData; it stays null until then, and getAdapterItemCount
     * counts a null list as zero rows.
     */
    private ArrayList<CustomerApplyBean.DataBean.ListBean> data;
    private CarloanCustomerControllerInterface mController;

    public CustomerScheduleListLoaningAdapter(ConsumerFragment context) {
        this.mContext = context;
    }

    private String setVisi() {
        return "null";
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, int position, boolean isItem) {
        // The title is model, brand and type joined by single spaces, and a null part becomes
        // empty. So a row with only brand X shows " X ", with a space on each side.
        holder.nameTv
                .setText((data.get(position).getC_model() != null ? data.get(position).getC_model() : "") + " " +
                        (data.get(position).getC_brand() != null ? data.get(position).getC_brand() : "") +
                        " " + (data.get(position).getC_type() != null ? data.get(position).getC_type() : ""));
        // The first registration time is turned into a string by concatenation, formatted as
        // year-month-day, and followed by the text meaning "registered".
        holder.timeTv.setText(GlobalBankingDispatcher.getFormatDateByString(data.get(position).getFirst_up_time() + "", "yyyy-MM-dd") + " 上牌");
        // Mileage is divided by 10000 before formatting, so 25000 becomes "2.5" before it reaches
        // Utils.formatMoney. getMiles must be non-null for doubleValue to run.
        holder.milesTv.setText(Utils.formatMoney(data.get(position).getMiles().doubleValue() / 10000.0 + ""));
        holder.periodTv.setText(data.get(position).getPeriod());
        GlideUtil.showImg(mContext.getActivity(), data.get(position).getPic_path(), holder.carPic);
        // The entry is captured at bind time, so a tap sends the bean that was bound to this row,
        // not one looked up later.
        final CustomerApplyBean.DataBean.ListBean bean = data.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext.getActivity(), CustomerApplyActivity.class);
                intent.putExtra("customer_apply", (Serializable) bean);
                // Started from the fragment rather than its activity, so the result for request
                // code 1 is delivered to that fragment.
                mContext.startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public int getAdapterItemViewType(int position) {
        return 0;
    }

    @Override
    public int getAdapterItemCount() {

        return data != null ? data.size() : 0;

    }

    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        // Holders built through this path pass false, so they skip the view lookups and keep null
        // view fields.
        return new SimpleAdapterViewHolder(view, false);
    }

    public void setData(ArrayList<CustomerApplyBean.DataBean.ListBean> data) {
        this.data = data;
        // Every row is redrawn because the whole list reference is replaced.
        notifyDataSetChanged();
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_core_customer_apply_loaning, parent, false);
        return new SimpleAdapterViewHolder(v, true);
    }

    public void insert(CustomerApplyBean.DataBean.ListBean partData, int position) {
        // Adds to the list reference last given to setData, through the base class helper.
        insert(data, partData, position);
    }

    public void clear() {
        // The guard makes clear do nothing before setData has supplied a list.
        if (data != null) {
            clear(data);
        }
    }

    public void setController(CarloanCustomerControllerInterface controller) {
        mController = controller;
    }


    /**
     * Row holder. isItem decides whether the row views are looked up, so only holders from
     * onCreateViewHolder have them set.
     */
    public class SimpleAdapterViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {

        public int position;
        ImageView carPic;
        TextView nameTv;
        TextView timeTv;
        TextView milesTv;
        TextView periodTv;

        public SimpleAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                carPic = itemView.findViewById(R.id.customer_apply_primaryPicUrl_img);
                nameTv = itemView.findViewById(R.id.customer_apply_productName_tv);
                timeTv = itemView.findViewById(R.id.customer_apply_firstUpTime_tv);
                milesTv = itemView.findViewById(R.id.customer_apply_niles_tv);
                periodTv = itemView.findViewById(R.id.customer_apply_period);
            }
        }

    }

}
