/*
 * Binds a list of task rows, each showing product name, shelf time, VIN, price, minimum price,
 * picture and an elapsed-time text, plus one action button. The button's label and what a tap does
 * both depend on the task status set through setTaskStatus: 1 means view ("查看") and 0 means handle
 * ("处理"). A tap goes through setLogic, which chooses a screen by the row's task key and starts it
 * for result from the hosting TaskDetailListActivity. Rows come from setData, and insert and clear
 * pass that same list to the base adapter's helpers. setTaskStatus and setAccountId should be
 * called before rows are bound or tapped.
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
import com.calvitia.cardealer.activity.carloan.AddSingleCarContractActivity;
import com.calvitia.cardealer.activity.carloan.AddSingleCarContractShowActivity;
import com.calvitia.cardealer.activity.carloan.EvaluationActivity;
import com.calvitia.cardealer.activity.carloan.EvaluationShowActivity;
import com.calvitia.cardealer.activity.carloan.TaskDetailListActivity;
import com.calvitia.cardealer.activity.carloan.UnbindDeviceActivity;
import com.calvitia.cardealer.activity.carloan.bean.task.ptclpgs.TaskDetailListBean;
import com.calvitia.cardealer.activity.carloan.global.GlobalBankingDispatcher;
import com.calvitia.cardealer.fragment.carloan.OutLineCarLoanFragment;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;

public class TaskDetailListAdapter extends BaseRecyclerAdapter<TaskDetailListAdapter.SimpleAdapterViewHolder> {

    private ArrayList<TaskDetailListBean.DataBean> data;
    private Context mContext;
    /**
     * Sent to the two contract screens under the extra key acountId. No other screen receives it.
     */
    private String accountId;
    private OutLineCarLoanFragment.CallMerchantInterface callMerchantInterface;
    /**
     * Holds 1 for the view flow and 0 for the handle flow. It is read both for the button label
     * and in setLogic, and any other value matches neither flow.
     */
    private int mTaskStatus;


    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public TaskDetailListAdapter(Context context, OutLineCarLoanFragment.CallMerchantInterface callMerchantInterface) {
        this.mContext = context;
        this.callMerchantInterface = callMerchantInterface;
    }

    /**
     * Every text field goes through checkEmpty before display. The view named tvMiles shows the
     * VIN, and the state label is hidden on every bind.
     */
    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder, int position, boolean isItem) {
        holder.tvTitle.setText(GlobalBankingDispatcher.checkEmpty(data.get(position).getProduct_name()));
        holder.tvFirstUpTime.setText(GlobalBankingDispatcher.checkEmpty(data.get(position).getOn_shelf_time()));
        holder.tvMiles.setText(GlobalBankingDispatcher.checkEmpty(data.get(position).getVin()));
        holder.tvPrice.setText(GlobalBankingDispatcher.checkEmpty(data.get(position).getPrice()));
        holder.tvMiniPrice.setText(GlobalBankingDispatcher.checkEmpty(data.get(position).getMiniprice()));

        GlideUtil.showImg(mContext, data.get(position).getPic_path(), holder.ivPic);
        holder.tvState.setVisibility(View.INVISIBLE);
        holder.llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The elapsed-time text is computed from the item's current time and its evaluation time
        // together.
        holder.tvBeforeTime.setText(GlobalBankingDispatcher.convertCurrentTime(data.get(position).getCurrentTime(), data.get(position).getEvaluationTime()));

        // For any status other than 0 or 1, the label is left as it was.
        if (mTaskStatus == 1) {
            holder.tvKillTask.setText("查看");
        } else if (mTaskStatus == 0) {
            holder.tvKillTask.setText("处理");
        }

        // The listener captures the holder rather than the position, so setLogic can look up the
        // row's current position at tap time.
        holder.tvKillTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLogic(holder);
            }
        });


    }


    /**
     * Dispatches on the row's task key. Evaluation, contract signing and device unbinding each
     * have a view path for status 1 and a handle path for status 0. Each screen it opens is
     * started for result with request code 310; unknown keys show a "no operation" toast. The
     * context given to the constructor must be a TaskDetailListActivity, or the cast throws
     * ClassCastException.
     */
    private void setLogic(SimpleAdapterViewHolder holder) {
        // A tapped row that is being removed, or is not yet laid out, has no position. Returning
        // here avoids indexing data with -1.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // A switch on a String throws NullPointerException when the task key is null.
        switch (data.get(holder.getAdapterPosition()).getTaskKey()) {
            case "evaluate_install_collateral":
                if (mTaskStatus == 1) {
                    // 查看评估
                    Intent intent = new Intent(mContext, EvaluationShowActivity.class);
                    // Both evaluation screens get the same eight extras, and applyId carries the
                    // same indent id as indentId.
                    intent.putExtra("productId", data.get(holder.getAdapterPosition()).getProductId());
                    intent.putExtra("indentId", data.get(holder.getAdapterPosition()).getIndentId());
                    intent.putExtra("picHead", data.get(holder.getAdapterPosition()).getPic_path());
                    intent.putExtra("taskKey", data.get(holder.getAdapterPosition()).getTaskKey());
                    intent.putExtra("applyId", data.get(holder.getAdapterPosition()).getIndentId());
                    intent.putExtra("taskId", data.get(holder.getAdapterPosition()).getTaskId());
                    intent.putExtra("vin", data.get(holder.getAdapterPosition()).getVin());
                    intent.putExtra("plateNumber", data.get(holder.getAdapterPosition()).getPlateNumber());
                    ((TaskDetailListActivity) mContext).startActivityForResult(intent, 310);
                } else if (mTaskStatus == 0) {
                    // 处理评估
                    Intent intent = new Intent(mContext, EvaluationActivity.class);
                    intent.putExtra("productId", data.get(holder.getAdapterPosition()).getProductId());
                    intent.putExtra("indentId", data.get(holder.getAdapterPosition()).getIndentId());
                    intent.putExtra("picHead", data.get(holder.getAdapterPosition()).getPic_path());
                    intent.putExtra("taskKey", data.get(holder.getAdapterPosition()).getTaskKey());
                    intent.putExtra("applyId", data.get(holder.getAdapterPosition()).getIndentId());
                    intent.putExtra("taskId", data.get(holder.getAdapterPosition()).getTaskId());
                    intent.putExtra("vin", data.get(holder.getAdapterPosition()).getVin());
                    intent.putExtra("plateNumber", data.get(holder.getAdapterPosition()).getPlateNumber());
                    ((TaskDetailListActivity) mContext).startActivityForResult(intent, 310);
                }
                break;
            case "sign_contract":
                if (mTaskStatus == 1) {
                    // 查看借款合同
                    Intent intent = new Intent(mContext, AddSingleCarContractShowActivity.class);
                    // The contract screens receive the adapter's accountId but no picture or plate
                    // number.
                    intent.putExtra("productId", data.get(holder.getAdapterPosition()).getProductId());
                    intent.putExtra("acountId", accountId);
                    intent.putExtra("taskId", data.get(holder.getAdapterPosition()).getTaskId());
                    intent.putExtra("taskKey", data.get(holder.getAdapterPosition()).getTaskKey());
                    intent.putExtra("indentId", data.get(holder.getAdapterPosition()).getIndentId());
                    intent.putExtra("vin", data.get(holder.getAdapterPosition()).getVin());
                    ((TaskDetailListActivity) mContext).startActivityForResult(intent, 310);
                    // Each contract branch also shows a toast naming the action on the same tap.
                    Utils.showShortToast("准备查看借款合同");
                    // This break leaves the switch, so the outer break below is reached only by
                    // the handle branch or by any other status.
                    break;
                } else if (mTaskStatus == 0) {// 签订借款合同
                    Intent intent = new Intent(mContext, AddSingleCarContractActivity.class);
                    intent.putExtra("productId", data.get(holder.getAdapterPosition()).getProductId());
                    intent.putExtra("acountId", accountId);
                    intent.putExtra("taskId", data.get(holder.getAdapterPosition()).getTaskId());
                    intent.putExtra("taskKey", data.get(holder.getAdapterPosition()).getTaskKey());
                    intent.putExtra("indentId", data.get(holder.getAdapterPosition()).getIndentId());
                    intent.putExtra("vin", data.get(holder.getAdapterPosition()).getVin());
                    ((TaskDetailListActivity) mContext).startActivityForResult(intent, 310);
                    Utils.showShortToast("准备签订借款合同");
                }
                break;
            case "dismantling":
                if (mTaskStatus == 1) {// 查看设备
                    // Viewing a dismantling task opens no screen. It only reports which device was
                    // unbound, and shows nothing when the equipment field is null.
                    if (data.get(holder.getAdapterPosition()).getEquipment() != null) {
                        // Matches are exact and case-sensitive, so "obd" would fall through to the
                        // generic message.
                        if (data.get(holder.getAdapterPosition()).getEquipment().equals("OBD")) {
                            Utils.showShortToast("该车已解绑OBD");
                        } else if (data.get(holder.getAdapterPosition()).getEquipment().equals("RFID")) {
                            Utils.showShortToast("该车已解绑RFID");
                        } else {
                            Utils.showShortToast("该车已解绑设备");
                        }
                    }
                    // Leaves the switch for the view case; the outer break covers the remaining
                    // statuses.
                    break;
                } else if (mTaskStatus == 0) {// 解绑设备
                    // Unbinding sends the same eight extras as the evaluation screens.
                    Intent intent = new Intent(mContext, UnbindDeviceActivity.class);
                    intent.putExtra("productId", data.get(holder.getAdapterPosition()).getProductId());
                    intent.putExtra("indentId", data.get(holder.getAdapterPosition()).getIndentId());
                    intent.putExtra("picHead", data.get(holder.getAdapterPosition()).getPic_path());
                    intent.putExtra("taskKey", data.get(holder.getAdapterPosition()).getTaskKey());
                    intent.putExtra("applyId", data.get(holder.getAdapterPosition()).getIndentId());
                    intent.putExtra("taskId", data.get(holder.getAdapterPosition()).getTaskId());
                    intent.putExtra("vin", data.get(holder.getAdapterPosition()).getVin());
                    intent.putExtra("plateNumber", data.get(holder.getAdapterPosition()).getPlateNumber());
                    ((TaskDetailListActivity) mContext).startActivityForResult(intent, 310);
                }
                break;
            default:
                Utils.showShortToast("无操作");
                break;
        }
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // All rows share one view type, so every row is inflated from the same layout.
        return 0;
    }


    @Override
    public int getAdapterItemCount() {
        // Null data counts as zero items, so the list can be attached before setData is called.
        return data != null ? data.size() : 0;
    }

    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        // Holders built here get isItem false, so none of the row fields are looked up and they
        // all stay null.
        return new SimpleAdapterViewHolder(view, false);
    }

    public void setData(ArrayList<TaskDetailListBean.DataBean> data) {
        // Keeps the caller's list reference; insert and clear later pass this same list to the
        // base adapter's helpers.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_abstract_inner, parent, false);
        // Rows built here pass isItem true, so all row views are looked up.
        return new SimpleAdapterViewHolder(v, true);
    }

    public void insert(TaskDetailListBean.DataBean partData, int position) {
        // Works on whatever list setData last stored.
        insert(data, partData, position);
    }

    public void clear() {
        // Skips the helper when no list has been set.
        if (data != null) {
            clear(data);
        }
    }

    public void setTaskStatus(int taskStatus) {
        // Only changes the field. Rows already on screen keep their label and click behaviour
        // until they are bound again, so call this before setData or refresh afterwards.
        mTaskStatus = taskStatus;
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        public int position;
        private TextView tvTitle;
        private TextView tvFirstUpTime;
        private TextView tvMiles;
        private TextView tvPrice;
        private TextView tvMiniPrice;
        private ImageView ivPic;
        private TextView tvKillTask;
        private TextView tvState;
        private LinearLayout llLayout;
        private TextView tvBeforeTime;

        /**
         * When isItem is false, every view field stays null, so such holders cannot display a task
         * row.
         */
        public SimpleAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                tvTitle = itemView.findViewById(R.id.already_productName_tv);
                tvFirstUpTime = itemView.findViewById(R.id.already_firstUpTime_tv);
                tvMiles = itemView.findViewById(R.id.already_niles_tv);
                tvPrice = itemView.findViewById(R.id.already_price_tv);
                tvMiniPrice = itemView.findViewById(R.id.tv_mini_price);
                ivPic = itemView.findViewById(R.id.already_primaryPicUrl_img);
                tvKillTask = itemView.findViewById(R.id.tv_to_kill_task);
                tvState = itemView.findViewById(R.id.tv_state);
                llLayout = itemView.findViewById(R.id.ll_car_info);
                tvBeforeTime = itemView.findViewById(R.id.tv_task_time);
            }

        }

    }


}
