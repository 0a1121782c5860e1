/*
 * Lists customer vehicles that a loan can be applied for, with the adapter tied to two fragments.
 * The ConsumerFragment's activity supplies the context for image loading and for building the
 * Intent. The CustomerScheduleApplyFragment starts CustomerApplyActivity with request code 1, so
 * the result returns to that fragment. Each row shows name, registration date, mileage and the
 * available loan durations, and the tapped bean travels as a Serializable extra. Data enters
 * through setData, insert and clear, which pass the backing list to the base class helpers.
 */
package com.calvitia.cardealer.adapter.carloan.customer;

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
import com.calvitia.cardealer.activity.customer.activity.CustomerApplyActivity;
import com.calvitia.cardealer.activity.customer.bean.CustomerApplyBean;
import com.calvitia.cardealer.fragment.carloan.ConsumerFragment;
import com.calvitia.cardealer.fragment.carloan.customer.CustomerScheduleApplyFragment;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomerScheduleListApplyLoanAdapter extends BaseRecyclerAdapter<CustomerScheduleListApplyLoanAdapter.SimpleAdapterViewHolder> {

    /**
     * Holds a ConsumerFragment despite the name; only its getActivity() is used, for image loading
     * and for building the Intent.
     */
    private ConsumerFragment mContext;

    private ArrayList<CustomerApplyBean.DataBean.ListBean> data;

    /**
     * The fragment that launches the apply screen, and so the one that receives its result.
     */
    private CustomerScheduleApplyFragment mApplyFragment;

    /**
     * The parameter names are swapped against the fields: context is stored in mContext and
     * mContext in mApplyFragment.
     */
    public CustomerScheduleListApplyLoanAdapter(ConsumerFragment context,CustomerScheduleApplyFragment mContext) {
        this.mContext = context;
        this.mApplyFragment=mContext;
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, final int position, boolean isItem) {
        // getActivity() is read on every bind, so the ConsumerFragment must be attached to an
        // activity while rows are bound.
        GlideUtil.showImg(mContext.getActivity(), data.get(position).getPic_path(), holder.carPic);
        // Joins model, brand and type with single spaces, writing an empty string for any null
        // part.
        holder.nameTv.setText((data.get(position).getC_model() != null ? data.get(position).getC_model() : "") + " " +
                (data.get(position).getC_brand() != null ? data.get(position).getC_brand() : "") + " " +
                (data.get(position).getC_type() != null ? data.get(position).getC_type() : ""));
        holder.timeTv.setText(GlobalBankingDispatcher.getFormatDateByString(data.get(position).getFirst_up_time() + "", "yyyy-MM-dd") + " 上牌");
        // The division by 10000.0 is floating point, so 15000 becomes 1.5 before its string is
        // passed to formatMoney.
        holder.milesTv.setText(Utils.formatMoney(data.get(position).getMiles() / 10000.0 + ""));
        String durationText = "";
        // Appends each duration followed by "期 " (periods). For example, durations 12 and 24 give
        // "12期 24期 " with a trailing space. An empty list leaves the text blank.
        for (int i = 0; i < data.get(position).getDurationList().size(); i++) {
            durationText += data.get(position).getDurationList().get(i) + "期 ";
        }
        holder.durationTv.setText(durationText);
        // The bean is captured at bind time, so the click sends this row's record.
        final CustomerApplyBean.DataBean.ListBean item = data.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext.getActivity(), CustomerApplyActivity.class);
                intent.putExtra("customer_apply", (Serializable) item);
                  // Calling startActivityForResult on mApplyFragment routes the result, request
                  // code 1, to that fragment's onActivityResult rather than to the host
                  // activity's.
                  mApplyFragment.startActivityForResult(intent,1);
            }
        });
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // A single view type is used for every data row.
        return 0;
    }

    @Override
    public int getAdapterItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        // Unlike the other customer adapter, this holder looks up its child views even when isItem
        // is false.
        return new SimpleAdapterViewHolder(view, false);
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setData(ArrayList<CustomerApplyBean.DataBean.ListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_core_customer_apply_list, parent, false);
        return new SimpleAdapterViewHolder(v, true);
    }

    public void insert(CustomerApplyBean.DataBean.ListBean partData, int position) {
        // Delegates to the base class insert on the current backing list.
        insert(data, partData, position);
    }

    public void clear() {
        // Calls the base class clear only when a list has been set.
        if (data != null) {
            clear(data);
        }
    }


    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        ImageView carPic;
        TextView nameTv;
        TextView timeTv;
        TextView milesTv;
        TextView durationTv;

        public SimpleAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);
            // The isItem flag is ignored here; views are looked up for every holder.
            carPic = (ImageView) itemView.findViewById(R.id.customer_apply_primaryPicUrl_img);
            nameTv = (TextView) itemView.findViewById(R.id.customer_apply_productName_tv);
            timeTv = (TextView) itemView.findViewById(R.id.customer_apply_firstUpTime_tv);
            milesTv = (TextView) itemView.findViewById(R.id.customer_apply_niles_tv);
            durationTv = (TextView) itemView.findViewById(R.id.customer_apply_duration_tv);
        }
    }

}
