/*
 * Binds pending task entries to RecyclerView rows and lets the user claim or handle each one. Each
 * row shows car details, order number, loan amount, state and elapsed time since audit, and the
 * car block opens CarDetailPageAty. The action button depends on whether the entry has an
 * assignee. With one, it opens BillsFirstTrialActivity directly. Without one, it first posts a
 * sign request with the stored merchant id and task id. On success it records that id as the
 * assignee, rebinds rows and opens the same screen.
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
import com.calvitia.cardealer.activity.carloan.BillsFirstTrialActivity;
import com.calvitia.cardealer.activity.carloan.CSRYHasDoTaskDetailListActivity;
import com.calvitia.cardealer.activity.carloan.bean.NormalResponseBean;
import com.calvitia.cardealer.activity.carloan.bean.task.ptclpgs.TaskDetailListBean;
import com.calvitia.cardealer.activity.carloan.global.GlobalBankingDispatcher;
import com.calvitia.cardealer.activity.home.carManager.CarDetailPageAty;
import com.calvitia.cardealer.fragment.carloan.OutLineCarLoanFragment;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <br>
 * 功能：已做任列表中填单评估复审.终审
 */

@Deprecated
public class CSRYHasDoTaskDetailListAdapter extends BaseRecyclerAdapter<CSRYHasDoTaskDetailListAdapter.SimpleAdapterViewHolder> {
    /**
     * Used for Glide, SharedPreferences lookups, network requests and starting screens; clicks
     * cast it to CSRYHasDoTaskDetailListActivity, so it must be that activity.
     */
    private Context mContext;
    /**
     * Shared by binding and by the asynchronous sign callback; null until setData, which makes the
     * count zero.
     */
    private ArrayList<TaskDetailListBean.DataBean> data;
    private OutLineCarLoanFragment.CallMerchantInterface callMerchantInterface;

    public CSRYHasDoTaskDetailListAdapter(Context mContext, OutLineCarLoanFragment.CallMerchantInterface callMerchantInterface) {
        this.mContext = mContext;
        this.callMerchantInterface = callMerchantInterface;
    }


    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {

        /**
         * Only set for inflated rows; getViewHolder holders leave them null.
         */
        private TextView tvTitle, tvFirstUpTime, tvMiles, tvPrice, tvMiniPrice, tvKillTask, tvOrderNum, tvLoanPrice, tvState,tvBeforeTime;
        private ImageView ivPic;
        private LinearLayout llLayout;
        public int position;

        /**
         * Child views are looked up only when isItem is true.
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
        // Needs data set and position within bounds; each text runs through
        // GlobalBankingDispatcher.checkEmpty.
        holder.tvTitle.setText(GlobalBankingDispatcher.checkEmpty(data.get(position).getProduct_name()));
        holder.tvFirstUpTime.setText(GlobalBankingDispatcher.checkEmpty(data.get(position).getOn_shelf_time()));
        holder.tvMiles.setText(GlobalBankingDispatcher.checkEmpty(data.get(position).getMiles()));
        holder.tvPrice.setText(GlobalBankingDispatcher.checkEmpty(data.get(position).getPrice()));
        holder.tvMiniPrice.setText(GlobalBankingDispatcher.checkEmpty(data.get(position).getMiniprice()));
        GlideUtil.showImg(mContext, data.get(position).getPic_path(), holder.ivPic);
        holder.tvOrderNum.setText(GlobalBankingDispatcher.checkEmpty(data.get(position).getIndentNumber()));
        // "0.00" shows the label "最高贷款额", another value gets "万元" appended (for example "8.00"
        // becomes "8.00万元"), and null shows the text "null".
        holder.tvLoanPrice.setText(data.get(position).getApplyMoney() != null ? (data.get(position).getApplyMoney().equals("0.00") ? "最高贷款额" : data.get(position).getApplyMoney() + "万元") : "null");
        holder.tvState.setText(GlobalBankingDispatcher.convertState(data.get(position).getIndentState(), null));
        holder.llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read when tapped, since the holder may be reused; NO_POSITION means
                // the row was removed, so the tap is ignored.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }

                // Opens the car page with the product id under "car_Id", without expecting a
                // result.
                Intent intent = new Intent(mContext, CarDetailPageAty.class);
                intent.putExtra("car_Id", data.get(holder.getAdapterPosition()).getProductId());
                mContext.startActivity(intent);
            }
        });
        // Elapsed time is computed from the entry's current time and audit time.
        holder.tvBeforeTime.setText(GlobalBankingDispatcher.convertCurrentTime(data.get(position).getCurrentTime(),data.get(position).getAuditTime()));

        // A task that already has an assignee can be processed; otherwise it has to be signed for first.
        if (data.get(holder.getAdapterPosition()).getTaskassigee() != null) {
            // The label and listener are both set on every bind, so a recycled holder never keeps
            // the other branch's action.
            holder.tvKillTask.setText("处理");
            holder.tvKillTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Opens the handling screen with product and indent id; its result reaches the
                    // host activity as request code 310.
                    Intent intent = new Intent(mContext, BillsFirstTrialActivity.class);
                    intent.putExtra("productId", data.get(holder.getAdapterPosition()).getProductId());
                    intent.putExtra("indentId", data.get(holder.getAdapterPosition()).getIndentId());
                    ((CSRYHasDoTaskDetailListActivity) mContext).startActivityForResult(intent,310);
                }
            });
        } else {
            // An entry without an assignee must be signed for before it can be handled.
            holder.tvKillTask.setText("签收");
            holder.tvKillTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Drops the click if the row no longer has a position.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }

                    // Request body: merchantId comes from the telephone value in
                    // SharedPreferences, and taskId comes from the tapped entry.
                    HashMap<String, String> tempData = new HashMap<String, String>();
                    tempData.put("merchantId", SharedPreferencesUtils.getTel(mContext));
                    tempData.put("taskId", data.get(holder.getAdapterPosition()).getTaskId());

                    // The request runs asynchronously; until onSuccess fires, the entry still has
                    // no assignee and shows the sign label.
                    NewNetTool.getInstance().startRequest(mContext, true,
                            "http://dealer.example/dealer/merchant/updateSignTask", tempData, NormalResponseBean.class, new NewCallBack<NormalResponseBean>() {
                                @Override
                                public void onSuccess(NormalResponseBean response) {
                                    // Setting the assignee to the same telephone value used in the
                                    // request makes the next bind of this row take the handling
                                    // branch.
                                    data.get(holder.getAdapterPosition()).setTaskassigee(SharedPreferencesUtils.getTel(mContext));
                                    // Marks rows from this one onward as changed, so they rebind
                                    // and this row's button switches to the handling label.
                                    notifyItemRangeChanged(holder.getAdapterPosition(), data.size());
                                    // After signing, the flow continues straight into the handling
                                    // screen with the same extras as the assigned branch.
                                    Intent intent = new Intent(mContext, BillsFirstTrialActivity.class);
                                    intent.putExtra("productId", data.get(holder.getAdapterPosition()).getProductId());
                                    intent.putExtra("indentId", data.get(holder.getAdapterPosition()).getIndentId());
                                    ((CSRYHasDoTaskDetailListActivity) mContext).startActivityForResult(intent,310);
                                    // The success message is shown after the screen launch is
                                    // requested.
                                    Utils.showShortToast("签收成功");
                                }

                                // A failed request changes nothing, so the row stays unsigned and
                                // can be tapped again.
                                @Override
                                public void onError(Throwable e) {
                                }
                            });
                }
            });
        }

    }

    @Override
    public int getAdapterItemViewType(int i) {
        // All entries use one view type.
        return 0;
    }

    @Override
    public int getAdapterItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        // Holders from this base-class path skip child lookups.
        return new SimpleAdapterViewHolder(view, false);
    }

    /**
     * Stores the caller's list by reference, so the sign callback's changes land in that same
     * list, then redraws every row.
     */
    public void setData(ArrayList<TaskDetailListBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflates the same row layout as the other order-number list.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_abstract_inner_csry, parent, false);
        return new SimpleAdapterViewHolder(v, true);

    }

    /**
     * Hands this adapter's list to the base-class insert; setData must have run.
     */
    public void insert(TaskDetailListBean.DataBean data, int position) {
        insert(this.data, data, position);
    }


    /**
     * Skipped while the list is still null.
     */
    public void clear() {
        if (data != null) {
            clear(data);
        }
    }

}
