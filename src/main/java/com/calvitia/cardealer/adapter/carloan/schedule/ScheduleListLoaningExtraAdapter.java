/*
 * Feeds a pull-to-refresh RecyclerView with car loan schedule rows held in a list of
 * ScheduleListBean.DataBean, one inflated item layout per row. setData swaps in the list and
 * redraws. onCreateViewHolder inflates a row and looks up its views, and onBindViewHolder fills
 * them and wires two buttons. One button opens AuditStateActivity; the other, shown only for rows
 * in the loan_restart state, opens CapitalInfoActivity for a result, and both launch from the
 * hosting CarloanFragment. Until setData is called the list is null and the adapter reports no
 * rows.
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
import com.calvitia.cardealer.activity.carloan.AuditStateActivity;
import com.calvitia.cardealer.activity.carloan.CapitalInfoActivity;
import com.calvitia.cardealer.activity.carloan.CarloanControllerInterface;
import com.calvitia.cardealer.activity.carloan.bean.schedule.ScheduleListBean;
import com.calvitia.cardealer.activity.carloan.global.GlobalBankingDispatcher;
import com.calvitia.cardealer.fragment.carloan.CarloanFragment;
import com.calvitia.cardealer.glide.GlideUtil;

import java.util.ArrayList;

public class ScheduleListLoaningExtraAdapter extends BaseRecyclerAdapter<ScheduleListLoaningExtraAdapter.SimpleAdapterViewHolder> {
    private CarloanControllerInterface mController;
    /**
     * The hosting fragment does two jobs: its getActivity() supplies the Context for intents and
     * image loading, and it starts the activities so that results come back to it.
     */
    private CarloanFragment mContext;
    /**
     * Stays null until setData runs. It holds the caller's list itself, not a copy, so the caller
     * and the adapter share one list.
     */
    private ArrayList<ScheduleListBean.DataBean> data;

    public ScheduleListLoaningExtraAdapter(CarloanFragment context) {
        this.mContext = context;
    }

    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder, final int position, boolean isItem) {
        // Joins model, brand and type with single spaces, with any null part as empty text; model
        // "A", brand null, type "C" gives "A  C", with two spaces.
        holder.tvName.setText((data.get(position).getC_model()!=null?data.get(position).getC_model():"")+" "+(data.get(position).getC_brand()!=null?data.get(position).getC_brand():"")+" "+(data.get(position).getC_type()!=null?data.get(position).getC_type():""));
        // The concatenation turns the first-up time into text before it is formatted as
        // year.month, and the registration suffix is then appended.
        holder.tvFirstUpTime.setText(GlobalBankingDispatcher.getFormatDateByString(data.get(position).getFirst_up_time() + "", "yyyy.MM") + "上牌");
        holder.tvMiles.setText(data.get(position).getMiles() + "");
        // A null price or mini price shows the placeholder text instead of leaving stale text from
        // a recycled row.
        holder.tvPrice.setText(data.get(position).getPrice() != null ? data.get(position).getPrice() : "暂无数据");
        holder.tvMiniPrice.setText(data.get(position).getMiniprice() != null ? data.get(position).getMiniprice() : "暂无数据");
        holder.tvIndent.setText(GlobalBankingDispatcher.convertState(data.get(position).getIndentState(), null));
        // Loan amount and days appear only when loan days are known. Both branches set visibility
        // because holders are reused, so a row would otherwise keep the previous row's state.
        if (data.get(position).getLoanDays() != null) {
            holder.tvLoanMoney.setText(GlobalBankingDispatcher.checkEmpty(data.get(position).getJudgeMoney()));
            holder.tvLoanTime.setText(GlobalBankingDispatcher.checkEmpty(data.get(position).getLoanDays()));
            holder.ll1.setVisibility(View.VISIBLE);
            holder.ll2.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the space these blocks take, so row height stays
            // the same whether or not loan data exists.
            holder.ll1.setVisibility(View.INVISIBLE);
            holder.ll2.setVisibility(View.INVISIBLE);
        }
        // This listener and the re-capital listener below both read holder.getAdapterPosition()
        // when clicked, so both buttons pick the row currently shown even if the list shifts.
        holder.tvCapital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The intent is built from the fragment's activity, and the extra keys here must
                // match what AuditStateActivity reads.
                Intent intent = new Intent(mContext.getActivity(), AuditStateActivity.class);
                //出资金额
                intent.putExtra("productId", data.get(position).getId());
                intent.putExtra("headPic", data.get(position).getPic_path());
                intent.putExtra("text1", data.get(position).getC_type());
                // The detail screen gets the full year-month-day date, unlike the year.month form
                // shown in the list.
                intent.putExtra("text2", GlobalBankingDispatcher.getFormatDateByString(data.get(position).getFirst_up_time() + "", "yyyy-MM-dd"));
                intent.putExtra("text3", data.get(position).getMiles() + "");
                intent.putExtra("text4",data.get(position).getIndentState());
                mContext.startActivity(intent);
            }
        });
        // The image is reloaded on every bind, so a reused holder does not keep the previous row's
        // picture.
        GlideUtil.showImg(mContext.getActivity(), data.get(position).getPic_path(), holder.ivPic);
        // Calling equals on the literal handles a null state, which falls into the GONE branch.
        if ("loan_restart".equals(data.get(position).getIndentState())){
            holder.tvReCapital.setVisibility(View.VISIBLE);
        }else{
            holder.tvReCapital.setVisibility(View.GONE);
        }
        holder.tvReCapital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION means the row is no longer in the adapter, such as during removal,
                // and indexing data with it would fail.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                Intent intent = new Intent(mContext.getActivity(), CapitalInfoActivity.class);
                // Here productId carries getProduct_id, and the row's own id goes separately as
                // indentId.
                intent.putExtra("productId",data.get(holder.getAdapterPosition()).getProduct_id());
                // Rebuilds the same model-brand-type name the list shows, using the same
                // null-to-empty rule.
                intent.putExtra("carName",(data.get(holder.getAdapterPosition()).getC_model()!=null?data.get(holder.getAdapterPosition()).getC_model():"")+" "+(data.get(holder.getAdapterPosition()).getC_brand()!=null?data.get(holder.getAdapterPosition()).getC_brand():"")+" "+(data.get(holder.getAdapterPosition()).getC_type()!=null?data.get(holder.getAdapterPosition()).getC_type():""));
                intent.putExtra("firstUpTime",GlobalBankingDispatcher.getFormatDateByString(data.get(holder.getAdapterPosition()).getFirst_up_time()+"","yyyy-MM-dd"));
                intent.putExtra("miles",data.get(holder.getAdapterPosition()).getMiles()+"");
                intent.putExtra("price",data.get(holder.getAdapterPosition()).getPrice()!=null?data.get(holder.getAdapterPosition()).getPrice():"暂无数据");
                intent.putExtra("miniPrice",data.get(holder.getAdapterPosition()).getMiniprice()!=null?data.get(holder.getAdapterPosition()).getMiniprice():"暂无数据");
                intent.putExtra("picPath", data.get(holder.getAdapterPosition()).getPic_path());
                intent.putExtra("vin", data.get(holder.getAdapterPosition()).getVin());
                intent.putExtra("closeingPrice",data.get(holder.getAdapterPosition()).getCloseingPrice());
                intent.putExtra("zbMoney",data.get(holder.getAdapterPosition()).getZbMoney());
                // This path always sends the fixed "nopass" flag.
                intent.putExtra("isPass", "nopass");
                intent.putExtra("indentId",data.get(holder.getAdapterPosition()).getId());
                intent.putExtra("arcPath",data.get(holder.getAdapterPosition()).getArcPath());
                intent.putExtra("dlPath",data.get(holder.getAdapterPosition()).getDlPath());
                intent.putExtra("policyPath",data.get(holder.getAdapterPosition()).getPolicyPath());
                intent.putExtra("idcardPath",data.get(holder.getAdapterPosition()).getIdcardPath());
                // Started through the fragment, so the result arrives in the fragment's
                // onActivityResult with request code 311.
                mContext.startActivityForResult(intent, 311);
            }
        });
    }

    private String setVisi() {
        return "null";
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Every row uses one layout, so a single view type of 0 is enough.
        return 0;
    }

    @Override
    public int getAdapterItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        return data != null ? data.size() : 0;
    }

    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        // The false flag skips every findViewById, so all view fields of this holder stay null.
        return new SimpleAdapterViewHolder(view, false);
    }

    /**
     * Replaces the whole list and redraws every row. No per-item change notice is sent, so row
     * animations are lost.
     */
    public void setData(ArrayList<ScheduleListBean.DataBean> parms) {
        data = parms;
        notifyDataSetChanged();
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, final int viewType, boolean isItem) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_core_carloan_list_loaning_extra, parent, false);
        // The true flag makes the holder look up every child view of the freshly inflated row.
        SimpleAdapterViewHolder vh = new SimpleAdapterViewHolder(v, true);
        return vh;
    }

    public void insert(ScheduleListBean.DataBean info, int position) {
        // Hands the current list to the base class helper, which works on that list rather than on
        // a copy.
        insert(data, info, position);
    }

    public void clear() {
        // Guards the null list that exists before setData, so clear does nothing in that case.
        if (data != null) {
            clear(data);
        }
    }

    public void setController(CarloanControllerInterface controller) {
        this.mController = controller;
    }

    /**
     * Caches the child views of one row so that binding does not search the layout again.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvFirstUpTime;
        private TextView tvMiles;
        public int position;
        private TextView tvPrice;
        private TextView tvMiniPrice;
        private ImageView ivPic;
        private TextView tvCapital;
        private TextView tvIndent;
        private LinearLayout llShowInfo;
        private TextView tvLoanMoney;
        private TextView tvLoanTime;
        private LinearLayout ll1;
        private LinearLayout ll2;
        private TextView tvShowDetail;
        private TextView tvReCapital;
        private TextView tvChangeUploadRepayment;

        public SimpleAdapterViewHolder(View view, boolean isItem) {
            super(view);
            // View lookups happen only for real item rows. When isItem is false, every field stays
            // null.
            if (isItem) {
                tvName = (TextView) view.findViewById(R.id.already_productName_tv);
                tvFirstUpTime = (TextView) view.findViewById(R.id.already_firstUpTime_tv);
                tvMiles = (TextView) view.findViewById(R.id.already_niles_tv);
                tvPrice = (TextView) view.findViewById(R.id.tv_price);
                tvMiniPrice = (TextView) view.findViewById(R.id.tv_mini_price);
                ivPic = (ImageView) view.findViewById(R.id.already_primaryPicUrl_img);
                tvCapital = (TextView) view.findViewById(R.id.tv_captial);
                tvIndent = (TextView) view.findViewById(R.id.tv_indent);
                llShowInfo = (LinearLayout) view.findViewById(R.id.ll_layout);
                tvLoanMoney = (TextView) view.findViewById(R.id.tv_judge_money);
                tvLoanTime = (TextView) view.findViewById(R.id.tv_loan_time);
                ll1 = (LinearLayout) view.findViewById(R.id.ll_loan_money);
                ll2 = (LinearLayout) view.findViewById(R.id.ll_loan_days);
                tvShowDetail = (TextView) view.findViewById(R.id.tv_show_repay_detail);
                tvReCapital = (TextView) view.findViewById(R.id.tv_recaptial);
                tvChangeUploadRepayment= (TextView) view.findViewById(R.id.tv_change_upload_repayment_image);
            }
        }

    }
}
