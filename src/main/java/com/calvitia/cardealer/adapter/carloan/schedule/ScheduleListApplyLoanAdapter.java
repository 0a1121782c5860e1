/*
 * Shows loan application rows in item_core_carloan_list, one row for each
 * ScheduleListBean.DataBean. It works with two fragments. The CarloanFragment supplies the
 * activity used for intents and image loading, and it opens the car detail page. The
 * ScheduleApplyFragment launches the capital info screen for a result, so that result comes back
 * to it with request code 310. Each bind fills the car text, browse and call counts and days on
 * sale, and wires two click handlers that find the row by its adapter position at tap time.
 */
package com.calvitia.cardealer.adapter.carloan.schedule;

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
import com.calvitia.cardealer.activity.carloan.CapitalInfoActivity;
import com.calvitia.cardealer.activity.carloan.bean.schedule.ScheduleListBean;
import com.calvitia.cardealer.activity.carloan.global.GlobalBankingDispatcher;
import com.calvitia.cardealer.activity.home.carManager.CarDetailPageAty;
import com.calvitia.cardealer.fragment.carloan.CarloanFragment;
import com.calvitia.cardealer.fragment.carloan.ScheduleApplyFragment;
import com.calvitia.cardealer.glide.GlideUtil;

import java.util.ArrayList;

public class ScheduleListApplyLoanAdapter extends BaseRecyclerAdapter<ScheduleListApplyLoanAdapter.SimpleAdapterViewHolder> {
    /**
     * Row data, the same list reference passed to setData; it is null until then, which counts as
     * zero rows.
     */
    private ArrayList<ScheduleListBean.DataBean> data;
    /**
     * A fragment used as the context: its getActivity() builds intents and loads pictures, and its
     * startActivity opens the car detail page.
     */
    private CarloanFragment mContext;
    /**
     * Used only to start the capital info screen for a result.
     */
    private ScheduleApplyFragment mApplyFragment;

    public ScheduleListApplyLoanAdapter(CarloanFragment context, ScheduleApplyFragment applyFragment) {
        mContext = context;
        mApplyFragment = applyFragment;
    }

    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder, int position, boolean isItem) {
        // Model, brand and type are joined with single spaces, with null parts becoming empty
        // strings. The click handler rebuilds the same string for the carName extra.
        holder.tvName.setText((data.get(position).getC_model() != null ? data.get(position).getC_model() : "")
                + " "
                + (data.get(position).getC_brand() != null ? data.get(position).getC_brand() : "")
                + " "
                + (data.get(position).getC_type() != null ? data.get(position).getC_type() : ""));
        // The first registration time is converted to a string and reformatted as yyyy-MM-dd.
        holder.tvFirstUpTime.setText(GlobalBankingDispatcher.getFormatDateByString(data.get(position).getFirst_up_time() + "", "yyyy-MM-dd"));
        // INVISIBLE hides the status label but keeps its space in the row, unlike GONE.
        holder.tvIndent.setVisibility(View.INVISIBLE);
        holder.tvMiles.setText(data.get(position).getMiles() + "");
        // Price and minimum price show a fixed placeholder text when null.
        holder.tvPrice.setText(data.get(position).getPrice() != null ? data.get(position).getPrice() : "暂无数据");
        holder.tvMiniPrice.setText(data.get(position).getMiniprice() != null ? data.get(position).getMiniprice() : "暂无数据");
        // Browse and phone counts are turned into text by string concatenation.
        holder.tvOverCount.setText(data.get(position).getBrowse_num_times() + "");
        holder.tvCallCount.setText(data.get(position).getTel_num_times() + "");
        // Days on sale gets the placeholder only when the getter returns null.
        holder.tvSaleDayCount.setText(data.get(position).getSale_days() != null ? data.get(position).getSale_days() + "" : "暂无数据");

        holder.tvCapital.setOnClickListener(new View.OnClickListener() {//资料按钮点击事件
            @Override
            public void onClick(View view) {
                // Ignores the tap when the holder is no longer tied to an item, rather than
                // indexing data with -1.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // The intent carries the car fields that the capital screen shows. Each is read
                // from the row at tap time with the same null fallbacks and date format as the
                // bound text, so the screen matches the row.
                Intent intent = new Intent(mContext.getActivity(), CapitalInfoActivity.class);
                intent.putExtra("productId", data.get(holder.getAdapterPosition()).getProduct_id());
                intent.putExtra("carName", (data.get(holder.getAdapterPosition()).getC_model() != null ? data.get(holder.getAdapterPosition()).getC_model() : "")
                        + " "
                        + (data.get(holder.getAdapterPosition()).getC_brand() != null ? data.get(holder.getAdapterPosition()).getC_brand() : "")
                        + " "
                        + (data.get(holder.getAdapterPosition()).getC_type() != null ? data.get(holder.getAdapterPosition()).getC_type() : ""));
                intent.putExtra("firstUpTime", GlobalBankingDispatcher.getFormatDateByString(data.get(holder.getAdapterPosition()).getFirst_up_time() + "", "yyyy-MM-dd"));
                intent.putExtra("miles", data.get(holder.getAdapterPosition()).getMiles() + "");
                intent.putExtra("price", data.get(holder.getAdapterPosition()).getPrice() != null ? data.get(holder.getAdapterPosition()).getPrice() : "暂无数据");
                intent.putExtra("miniPrice", data.get(holder.getAdapterPosition()).getMiniprice() != null ? data.get(holder.getAdapterPosition()).getMiniprice() : "暂无数据");
                intent.putExtra("picPath", data.get(holder.getAdapterPosition()).getPic_path());
                // The VIN, price, money and document path extras are passed straight from the bean
                // unchanged.
                intent.putExtra("vin", data.get(holder.getAdapterPosition()).getVin());
                intent.putExtra("closeingPrice", data.get(holder.getAdapterPosition()).getCloseingPrice());
                intent.putExtra("zbMoney", data.get(holder.getAdapterPosition()).getZbMoney());
                intent.putExtra("arcPath", data.get(holder.getAdapterPosition()).getArcPath());
                intent.putExtra("dlPath", data.get(holder.getAdapterPosition()).getDlPath());
                intent.putExtra("policyPath", data.get(holder.getAdapterPosition()).getPolicyPath());
                intent.putExtra("idcardPath", data.get(holder.getAdapterPosition()).getIdcardPath());
                // Started through the apply fragment, so that fragment's onActivityResult receives
                // request code 310.
                mApplyFragment.startActivityForResult(intent, 310);
            }
        });
        // Tapping the car info area opens that car's detail page.
        holder.llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                Intent intent = new Intent(mContext.getActivity(), CarDetailPageAty.class);
                // The product id is concatenated into a string, so the detail page receives car_Id
                // as a String extra.
                intent.putExtra("car_Id", data.get(holder.getAdapterPosition()).getProduct_id() + "");
                // Started from the CarloanFragment with no result expected.
                mContext.startActivity(intent);
            }
        });
        // 加载图片
        GlideUtil.showImg(mContext.getActivity(), data.get(position).getPic_path(), holder.ivPic);
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Every row uses the same single view type.
        return 0;
    }

    @Override
    public int getAdapterItemCount() {
        // Reports zero rows until setData supplies a list.
        return data != null ? data.size() : 0;
    }

    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        // isItem false skips all view lookups, so this holder's view fields stay null and it
        // cannot be bound.
        return new SimpleAdapterViewHolder(view, false);
    }

    public void setData(ArrayList<ScheduleListBean.DataBean> data) {
        // Keeps the caller's list reference rather than a copy, then redraws every row.
        this.data = data;
        this.notifyDataSetChanged();
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // attachToRoot false lets the RecyclerView attach the row while it still gets the parent's
        // layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_core_carloan_list, parent, false);
        return new SimpleAdapterViewHolder(v, true);
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        public int position;
        private TextView tvName;
        private TextView tvFirstUpTime;
        private TextView tvMiles;
        private TextView tvPrice;
        private TextView tvMiniPrice;
        private TextView tvOverCount;
        private TextView tvCallCount;
        private TextView tvSaleDayCount;
        private ImageView ivPic;
        private TextView tvCapital;
        private LinearLayout llLayout;
        private TextView tvIndent;

        /**
         * Views are looked up once and reused on each bind; with isItem false nothing is looked
         * up.
         */
        public SimpleAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                tvName = (TextView) itemView.findViewById(R.id.already_productName_tv);
                tvFirstUpTime = (TextView) itemView.findViewById(R.id.already_firstUpTime_tv);
                tvMiles = (TextView) itemView.findViewById(R.id.already_niles_tv);
                tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
                tvMiniPrice = (TextView) itemView.findViewById(R.id.tv_mini_price);
                tvOverCount = (TextView) itemView.findViewById(R.id.tv_over_count);
                tvCallCount = (TextView) itemView.findViewById(R.id.tv_call_count);
                tvSaleDayCount = (TextView) itemView.findViewById(R.id.tv_on_sale_days);
                ivPic = (ImageView) itemView.findViewById(R.id.already_primaryPicUrl_img);
                tvCapital = (TextView) itemView.findViewById(R.id.tv_captial);
                llLayout = (LinearLayout) itemView.findViewById(R.id.ll_car_info);
                tvIndent = (TextView) itemView.findViewById(R.id.tv_indent);
            }
        }
    }

    /**
     * Delegates to the base adapter's insert on the current list.
     */
    public void insert(ScheduleListBean.DataBean partData, int position) {
        insert(data, partData, position);
    }

    /**
     * Does nothing while no list has been set.
     */
    public void clear() {
        if (data != null)
            clear(data);

    }
}
