/*
 * Binds a list of car-loan order records into RecyclerView rows. Each row shows vehicle details,
 * order status and, when present, the loan amount and days, and the record's inspection result and
 * order state decide which action buttons appear. Rows come from setData, which keeps the caller's
 * list and redraws everything. The controller set through setController must be in place before a
 * button is tapped, because three of the four click handlers call it. Each handler looks up the
 * row's current adapter position when it is clicked, and ignores the click if the row has none.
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
import com.calvitia.cardealer.activity.carloan.CarloanControllerInterface;
import com.calvitia.cardealer.activity.carloan.ShowRepayDetailActivity;
import com.calvitia.cardealer.activity.carloan.bean.schedule.ScheduleListBean.DataBean;
import com.calvitia.cardealer.activity.carloan.global.GlobalBankingDispatcher;
import com.calvitia.cardealer.fragment.carloan.CarloanFragment;
import com.calvitia.cardealer.glide.GlideUtil;

import java.util.ArrayList;

/**
 * 处理中
 */
public class ScheduleListLoaningAdapter extends BaseRecyclerAdapter<ScheduleListLoaningAdapter.SimpleAdapterViewHolder> {

    /**
     * Hosting fragment; its getActivity() builds the intents and gives Glide its context, and its
     * startActivity opens the repayment detail screen.
     */
    private CarloanFragment mContext;

    /**
     * Holds the list passed to setData by reference, without copying it. It stays null until
     * setData is called, so the item count is 0 before then.
     */
    private ArrayList<DataBean> data;

    /**
     * Stays null until setController is called; the upload, capital and re-inspection click
     * handlers dereference it.
     */
    private CarloanControllerInterface mController;

    public ScheduleListLoaningAdapter(CarloanFragment mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Every row uses the one layout, so a single view type is enough.
        return 0;
    }

    @Override
    public int getAdapterItemCount() {
        // A null list before setData counts as empty rather than throwing.
        return data != null ? data.size() : 0;
    }

    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        // Passing false skips every findViewById call, so all view fields of this holder remain
        // null.
        return new SimpleAdapterViewHolder(view, false);
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
        // Redraws the whole list because the new list can differ from the old one anywhere.
        this.notifyDataSetChanged();
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // attachToRoot is false because RecyclerView attaches the row view itself; the parent is
        // still passed so the layout params resolve against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_core_carloan_list_loaning, parent, false);
        // Passing true makes the holder look up all its child views.
        SimpleAdapterViewHolder vh = new SimpleAdapterViewHolder(v, true);
        return vh;
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        public int position;
        private TextView tvName; //车型名称
        private TextView tvFirstUpTime; //使用时间
        private TextView tvMiles; //里程
        private TextView tvPrice; //买车价
        private TextView tvMiniPrice; //封顶价
        private ImageView ivPic; //车辆图片
        private TextView tvCapital; //资方信息
        private TextView tvIndent; //订单状态
        private LinearLayout llShowInfo; //审车信息
        private TextView tvLoanMoney; //放款金额
        private TextView tvLoanTime; //还款时长
        private LinearLayout ll1;
        private LinearLayout ll2;
        private TextView tvShowDetail; //还款详情
        private TextView tvReCapital;  //重新车审
        private TextView tvChangeUploadRepayment;  //上传换绑图片

        /**
         * Views are looked up once here and reused on every bind, so onBindViewHolder avoids
         * repeated findViewById calls.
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
                tvCapital = (TextView) itemView.findViewById(R.id.tv_captial);
                tvIndent = (TextView) itemView.findViewById(R.id.tv_indent);
                llShowInfo = (LinearLayout) itemView.findViewById(R.id.ll_layout);
                tvLoanMoney = (TextView) itemView.findViewById(R.id.tv_judge_money);
                tvLoanTime = (TextView) itemView.findViewById(R.id.tv_loan_time);
                ll1 = (LinearLayout) itemView.findViewById(R.id.ll_loan_money);
                ll2 = (LinearLayout) itemView.findViewById(R.id.ll_loan_days);
                tvShowDetail = (TextView) itemView.findViewById(R.id.tv_show_repay_detail);
                tvReCapital = (TextView) itemView.findViewById(R.id.tv_recaptial);
                tvChangeUploadRepayment = (TextView) itemView.findViewById(R.id.tv_change_upload_repayment_image);
            }

        }

    }

    /**
     * Sets the row text first, then button visibility, then the loan rows, then attaches fresh
     * click listeners, and finally loads the image. Every view whose state depends on the record
     * is set again on each bind, so recycled rows keep nothing from a previous record.
     */
    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder, final int position, boolean isItem) {

        // Joins model, brand and type with single spaces, using an empty string for a null part.
        // For example, model null, brand "A" and type "B" gives " A B", with a leading space.
        holder.tvName.setText((data.get(position).getC_model() != null ? data.get(position).getC_model() : "") + " "
                + (data.get(position).getC_brand() != null ? data.get(position).getC_brand()
                : "") + " " + (data.get(position).getC_type() != null ? data.get(position).getC_type() : ""));
        // Concatenating with "" turns the value into a string, which the dispatcher helper then
        // formats as yyyy-MM-dd.
        holder.tvFirstUpTime.setText(GlobalBankingDispatcher.getFormatDateByString(data.get(position).getFirst_up_time() + "", "yyyy-MM-dd"));
        holder.tvMiles.setText("" + data.get(position).getMiles());
        // A null price or cap price shows the placeholder text instead of blank.
        holder.tvPrice.setText(data.get(position).getPrice() != null ? data.get(position).getPrice() : "暂无数据");
        holder.tvMiniPrice.setText(data.get(position).getMiniprice() != null ? data.get(position).getMiniprice() : "暂无数据");

        // Reset on every bind because a recycled holder may still be visible from an earlier
        // "repayment" row. Only the repayment case below shows it again.
        holder.tvChangeUploadRepayment.setVisibility(View.GONE);
        holder.tvIndent.setText(GlobalBankingDispatcher.checkEmpty(data.get(position).getStatus()));

        // Only a non-null value other than "pass" counts as failed, so a null result takes the
        // passed branch. A failed row offers only the re-inspection button.
        if (data.get(position).getWhetherPass() != null && !"pass".equals(data.get(position).getWhetherPass())) { //审车不通过
            holder.tvReCapital.setVisibility(View.VISIBLE);
            holder.tvShowDetail.setVisibility(View.INVISIBLE);
            holder.tvCapital.setVisibility(View.INVISIBLE);
        } else {

            // Passed rows start with the detail and capital buttons visible, and the state switch
            // below then narrows them.
            holder.tvReCapital.setVisibility(View.INVISIBLE);
            holder.tvShowDetail.setVisibility(View.VISIBLE);
            holder.tvCapital.setVisibility(View.VISIBLE);

            if (data.get(position).getIndentState() != null) {

                // A switch on a String compares with equals and throws on null, which is why the
                // null check above is needed.
                switch (data.get(position).getIndentState()) {

                    // Early-stage states hide both the detail and capital buttons, using INVISIBLE
                    // so their layout space is kept.
                    case "first_trial":
                        //新建
                        holder.tvChangeUploadRepayment.setVisibility(View.GONE);
                        holder.tvShowDetail.setVisibility(View.INVISIBLE);
                        holder.tvCapital.setVisibility(View.INVISIBLE);
                        break;

                    case "evaluate_install_collateral":
                        //已安装货押
                        holder.tvChangeUploadRepayment.setVisibility(View.GONE);
                        holder.tvShowDetail.setVisibility(View.INVISIBLE);
                        holder.tvCapital.setVisibility(View.INVISIBLE);
                        break;

                    case "review_evaluate":

                        holder.tvChangeUploadRepayment.setVisibility(View.GONE);
                        holder.tvShowDetail.setVisibility(View.INVISIBLE);
                        holder.tvCapital.setVisibility(View.INVISIBLE);
                        //评估审核
                        break;

                    case "review_install_collateral":
                        //已安装货押
                        holder.tvChangeUploadRepayment.setVisibility(View.GONE);
                        holder.tvShowDetail.setVisibility(View.INVISIBLE);
                        holder.tvCapital.setVisibility(View.INVISIBLE);
                        break;

                    case "judgment":
                        //评估审核
                        holder.tvChangeUploadRepayment.setVisibility(View.GONE);
                        holder.tvShowDetail.setVisibility(View.INVISIBLE);
                        holder.tvCapital.setVisibility(View.INVISIBLE);
                        break;

                    case "sign_contract":
                        //资方审核
                        holder.tvChangeUploadRepayment.setVisibility(View.GONE);
                        holder.tvShowDetail.setVisibility(View.INVISIBLE);
                        holder.tvCapital.setVisibility(View.INVISIBLE);
                        break;

                    // Once the loan is paid out, the repayment details and the capital-side
                    // inspection images can both be viewed.
                    case "lended":
                        //放款
                        holder.tvChangeUploadRepayment.setVisibility(View.GONE);
                        holder.tvShowDetail.setVisibility(View.VISIBLE);
                        holder.tvCapital.setVisibility(View.VISIBLE);
                        break;

                    // Repayment is the only state that shows the upload button, and it hides the
                    // capital button while keeping the detail button.
                    case "repayment":
                        //还款
                        holder.tvChangeUploadRepayment.setVisibility(View.VISIBLE);
                        holder.tvShowDetail.setVisibility(View.VISIBLE);
                        holder.tvCapital.setVisibility(View.INVISIBLE);
                        break;

                    case "dismantling":
                        //解除黑匣子
                        holder.tvChangeUploadRepayment.setVisibility(View.GONE);
                        holder.tvShowDetail.setVisibility(View.INVISIBLE);
                        holder.tvCapital.setVisibility(View.INVISIBLE);
                        break;

                    default:
                        // An unrecognised state hides all three buttons, the same as the early
                        // stages.
                        holder.tvChangeUploadRepayment.setVisibility(View.GONE);
                        holder.tvShowDetail.setVisibility(View.INVISIBLE);
                        holder.tvCapital.setVisibility(View.INVISIBLE);
                        break;

                }

            } else {
                // With no state at all, both buttons are hidden; the upload button is already GONE
                // from the reset above.
                holder.tvShowDetail.setVisibility(View.INVISIBLE);
                holder.tvCapital.setVisibility(View.INVISIBLE);
            }

        }

        // The presence of loanDays alone decides whether both loan rows show. The money text can
        // still show the checkEmpty result when judgeMoney is missing.
        if (data.get(position).getLoanDays() != null) {
            holder.tvLoanMoney.setText(GlobalBankingDispatcher.checkEmpty(data.get(position).getJudgeMoney()));
            holder.tvLoanTime.setText(GlobalBankingDispatcher.checkEmpty(data.get(position).getLoanDays()));
            holder.ll1.setVisibility(View.VISIBLE);
            holder.ll2.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps row heights the same whether or not loan data
            // exists.
            holder.ll1.setVisibility(View.INVISIBLE);
            holder.ll2.setVisibility(View.INVISIBLE);
        }

        //上传电子还款凭证
        holder.tvChangeUploadRepayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time can be stale after inserts or removals, so
                // the current adapter position is read again. NO_POSITION means the row is being
                // removed or has not been laid out, and the click is dropped.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // Hands the order id and product id to the controller, which decides what the
                // upload flow does.
                mController.showChangeRepay(data.get(holder.getAdapterPosition()).getId(), data.get(holder.getAdapterPosition()).getProduct_id());
            }
        });

        //查看还款详情
        holder.tvShowDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // Opens the repayment detail screen, passing the order id under the key "id".
                Intent intent = new Intent(mContext.getActivity(), ShowRepayDetailActivity.class);
                intent.putExtra("id", data.get(holder.getAdapterPosition()).getId());
                mContext.startActivity(intent);
            }
        });

        //资方车审图片
        holder.tvCapital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // Passes the same id pair as the upload button, but through the controller's
                // showRepay.
                mController.showRepay(data.get(holder.getAdapterPosition()).getId(), data.get(holder.getAdapterPosition()).getProduct_id());
            }
        });

        holder.tvReCapital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // Builds an intent that carries the vehicle summary, formatted the same way as the
                // row text, together with the document image paths for this order.
                Intent intent = new Intent(mContext.getActivity(), CapitalInfoActivity.class);
                intent.putExtra("productId", data.get(holder.getAdapterPosition()).getProduct_id());
                intent.putExtra("carName", (data.get(holder.getAdapterPosition()).getC_model() != null ? data.get(holder.getAdapterPosition()).getC_model() : "")
                        + " " + (data.get(holder.getAdapterPosition()).getC_brand() != null ? data.get(holder.getAdapterPosition()).getC_brand() : "")
                        + " " + (data.get(holder.getAdapterPosition()).getC_type() != null ? data.get(holder.getAdapterPosition()).getC_type() : ""));
                intent.putExtra("firstUpTime", GlobalBankingDispatcher.getFormatDateByString(data.get(holder.getAdapterPosition()).getFirst_up_time() + "", "yyyy-MM-dd"));
                intent.putExtra("miles", data.get(holder.getAdapterPosition()).getMiles() + "");
                intent.putExtra("price", data.get(holder.getAdapterPosition()).getPrice() != null ? data.get(holder.getAdapterPosition()).getPrice() : "暂无数据");
                intent.putExtra("miniPrice", data.get(holder.getAdapterPosition()).getMiniprice() != null ? data.get(holder.getAdapterPosition()).getMiniprice() : "暂无数据");
                intent.putExtra("picPath", data.get(holder.getAdapterPosition()).getPic_path());
                intent.putExtra("vin", data.get(holder.getAdapterPosition()).getVin());
                intent.putExtra("closeingPrice", data.get(holder.getAdapterPosition()).getCloseingPrice());
                intent.putExtra("zbMoney", data.get(holder.getAdapterPosition()).getZbMoney());
                // Fixed to "nopass" because this button is visible only on rows whose inspection
                // did not pass.
                intent.putExtra("isPass", "nopass");
                intent.putExtra("indentId", data.get(holder.getAdapterPosition()).getId());
                intent.putExtra("arcPath", data.get(holder.getAdapterPosition()).getArcPath());
                intent.putExtra("dlPath", data.get(holder.getAdapterPosition()).getDlPath());
                intent.putExtra("policyPath", data.get(holder.getAdapterPosition()).getPolicyPath());
                intent.putExtra("idcardPath", data.get(holder.getAdapterPosition()).getIdcardPath());

                // The intent goes to the controller rather than being started here, so the
                // controller chooses how the screen is launched.
                mController.reCapital(intent);
            }
        });

        // Loads the vehicle picture into the row through the project's Glide helper, using the
        // fragment's activity as context.
        GlideUtil.showImg(mContext.getActivity(), data.get(position).getPic_path(), holder.ivPic);
    }

    /**
     * Delegates to the base class helper with the current list, which is still null if setData has
     * not been called.
     */
    public void insert(DataBean partData, int position) {
        insert(data, partData, position);
    }

    public void clear() {
        // Skips the base clear when no list has been set yet.
        if (data != null) {
            clear(data);
        }
    }

    private String setVisi() {
        // Returns the four-character text "null", not a null reference.
        return "null";
    }

    /**
     * Must be called before any of the upload, capital or re-inspection buttons is tapped.
     */
    public void setController(CarloanControllerInterface controller) {
        this.mController = controller;
    }
}
