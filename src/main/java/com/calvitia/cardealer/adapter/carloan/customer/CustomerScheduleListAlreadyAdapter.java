/*
 * Lists customer loan applications in an andview BaseRecyclerAdapter. Each row shows a car name, a
 * registration date, mileage in units of ten thousand, a period and a picture. Data comes from
 * setData, or is changed through insert and clear, which hand the backing list to the base class
 * helpers. Tapping a row opens CustomerApplySuccessActivity with the row's bean passed as a
 * Serializable extra. Holders built by getViewHolder skip the child-view lookup, so only holders
 * from onCreateViewHolder carry the row views.
 */
package com.calvitia.cardealer.adapter.carloan.customer;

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
import com.calvitia.cardealer.activity.carloan.global.GlobalBankingDispatcher;
import com.calvitia.cardealer.activity.customer.activity.CustomerApplySuccessActivity;
import com.calvitia.cardealer.activity.customer.bean.CustomerApplyBean;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomerScheduleListAlreadyAdapter extends BaseRecyclerAdapter<CustomerScheduleListAlreadyAdapter.SimpleAdapterViewHolder> {

    private Context mContext;

    /**
     * Null until setData runs; getAdapterItemCount treats that as zero rows.
     */
    private ArrayList<CustomerApplyBean.DataBean.ListBean> data;

    public CustomerScheduleListAlreadyAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, final int position, boolean isItem) {
        // Joins model, brand and type with single spaces, writing an empty string for any null
        // part. For example, a null model with brand "A" and type "B" gives " A B".
        holder.nameTv.setText((data.get(position).getC_model() != null ? data.get(position).getC_model() : "") + " " +
                (data.get(position).getC_brand() != null ? data.get(position).getC_brand() : "") + " " +
                (data.get(position).getC_type() != null ? data.get(position).getC_type() : ""));
        // The first registration time is made a String and formatted as yyyy-MM-dd, then followed
        // by " 上牌" (registered).
        holder.timeTv.setText(GlobalBankingDispatcher.getFormatDateByString(data.get(position).getFirst_up_time() + "", "yyyy-MM-dd") + " 上牌");
        // Dividing by 10000.0 yields a fractional value, so 25000 becomes 2.5 before its string is
        // passed to formatMoney.
        holder.milesTv.setText(Utils.formatMoney(data.get(position).getMiles() / 10000.0 + ""));
        holder.periodTv.setText(data.get(position).getPeriod());
        GlideUtil.showImg(mContext, data.get(position).getPic_path(), holder.carPic);

        // The bean is captured at bind time, so the click sends the record this row was bound to.
        final CustomerApplyBean.DataBean.ListBean item = data.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CustomerApplySuccessActivity.class);
                intent.putExtra("customer_apply", (Serializable) item);
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Every data row uses the same view type.
        return 0;
    }

    @Override
    public int getAdapterItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        // isItem false leaves every child view null, so these holders must not be passed to
        // onBindViewHolder's field writes.
        return new SimpleAdapterViewHolder(view, false);
    }

    /**
     * Replaces the list reference and redraws all rows.
     */
    public void setData(ArrayList<CustomerApplyBean.DataBean.ListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflates with the parent's context rather than mContext. isItem true makes the holder
        // look up its child views.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_core_customer_apply_already, parent, false);
        return new SimpleAdapterViewHolder(v, true);
    }

    public void insert(CustomerApplyBean.DataBean.ListBean partData, int position) {
        // Delegates to the base class insert, which operates on the current backing list.
        insert(data, partData, position);
    }

    public void clear() {
        // Skips the base class clear when no list has been set yet.
        if (data != null) {
            clear(data);
        }
    }


    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        /**
         * Not assigned anywhere in this adapter.
         */
        public int position;
        ImageView carPic;
        TextView nameTv;
        TextView timeTv;
        TextView milesTv;
        TextView periodTv;

        public SimpleAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);
            // Child views are looked up only for real item rows, matching the two constructor
            // calls above.
            if (isItem) {
                carPic = (ImageView) itemView.findViewById(R.id.customer_apply_primaryPicUrl_img);
                nameTv = (TextView) itemView.findViewById(R.id.customer_apply_productName_tv);
                timeTv = (TextView) itemView.findViewById(R.id.customer_apply_firstUpTime_tv);
                milesTv = (TextView) itemView.findViewById(R.id.customer_apply_niles_tv);
                periodTv = (TextView) itemView.findViewById(R.id.customer_apply_period);
            }
        }
    }

}
