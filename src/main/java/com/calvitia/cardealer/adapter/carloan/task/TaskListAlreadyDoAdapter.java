/*
 * Shows a scrollable list of already-handled car-loan tasks and routes each row's buttons to a
 * call action or to a follow-up screen. The owner supplies rows through setData, which keeps the
 * given list and redraws every row. Binding fills each row with the merchant name, address, time
 * and a status label, and picks either a time label or a count badge based on the row's role.
 * Tapping the view button runs setLogic, which picks a toast or an activity from the task key.
 * Each activity is launched from the owning fragment with request code 310, so its result returns
 * to that fragment.
 */
package com.calvitia.cardealer.adapter.carloan.task;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.ApplyResultLineDownShowActivity;
import com.calvitia.cardealer.activity.carloan.CheckCarInfoShowActivity;
import com.calvitia.cardealer.activity.carloan.TaskDetailListActivity;
import com.calvitia.cardealer.activity.carloan.bean.task.HasDoTaskBean;
import com.calvitia.cardealer.activity.carloan.global.GlobalBankingDispatcher;
import com.calvitia.cardealer.fragment.carloan.AlreadyDoTaskFragment;
import com.calvitia.cardealer.fragment.carloan.OutLineCarLoanFragment;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;

public class TaskListAlreadyDoAdapter extends BaseRecyclerAdapter<TaskListAlreadyDoAdapter.SimpleAdapterViewHolder> {
    /**
     * Rows come straight from setData, and the same list object is kept rather than a copy; null
     * means no rows.
     */
    private ArrayList<HasDoTaskBean.DataBean> data;
    private AlreadyDoTaskFragment mApplyFragment;
    /**
     * Receives the row's mobile number when the contact button is tapped.
     */
    private OutLineCarLoanFragment.CallMerchantInterface callMerchantInterface;
    /**
     * Context used only to build the intents in setLogic.
     */
    private Context mContext;

    public TaskListAlreadyDoAdapter(Context context, AlreadyDoTaskFragment hasDoTaskFragment, OutLineCarLoanFragment.CallMerchantInterface callMerchantInterface) {
        mContext = context;
        this.mApplyFragment = hasDoTaskFragment;
        this.callMerchantInterface = callMerchantInterface;
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Every row uses the same single view type.
        return 0;
    }

    @Override
    public int getAdapterItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        // Holders made here pass false, so none of the row views are looked up and their fields
        // stay null.
        return new SimpleAdapterViewHolder(view, false);
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflates with attachToRoot false so the RecyclerView can attach the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_abstract, parent, false);
        SimpleAdapterViewHolder holder = new SimpleAdapterViewHolder(v, true);
        return holder;
    }

    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder, final int position, boolean isItem) {
        holder.tvTitle.setText(GlobalBankingDispatcher.checkEmpty(data.get(position).getMerchantName()));
        holder.tvLocal.setText(GlobalBankingDispatcher.getRealAddress(data.get(position).getProvince(), data.get(position).getCity(), data.get(position).getMerchant_address()));
        holder.tvBeforeTime.setText(GlobalBankingDispatcher.convertCurrentTime(data.get(position).getCurrentDate(), data.get(position).getApply_date()));
        // A non-null role other than "ptxxry" hides the time and may show the count badge. A null
        // role or "ptxxry" shows the time and always hides the badge.
        if (data.get(position).getRoleId() != null && !data.get(position).getRoleId().equals("ptxxry")) {
            // INVISIBLE rather than GONE keeps the time label's space in the layout while it is
            // hidden.
            holder.tvBeforeTime.setVisibility(View.INVISIBLE);
            // The literal "0" is skipped here, but other zero forms such as "00" still parse to 0
            // and fall to the hide branch below.
            if (data.get(position).getTotal() != null && !data.get(position).getTotal().equals("0")) {
                try {
                    int num = Integer.valueOf(data.get(position).getTotal());
                    // From 1 to 99 the badge shows the plain number at 10sp. For example, "7"
                    // shows 7 and "42" shows 42.
                    if (num > 0 && num <= 9) {
                        holder.tvTotal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        holder.tvTotal.setText(num + "");
                        holder.tvTotal.setVisibility(View.VISIBLE);
                    } else if (num > 9 && num <= 99) {
                        holder.tvTotal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        holder.tvTotal.setText(num + "");
                        holder.tvTotal.setVisibility(View.VISIBLE);
                    } else if (num > 99) {
                        holder.tvTotal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
                        holder.tvTotal.setText("99+");
                        holder.tvTotal.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvTotal.setVisibility(View.GONE);
                    }
                } catch (NumberFormatException e) {
                    // Every branch sets the badge's visibility, so a recycled holder never keeps a
                    // badge from an earlier row.
                    holder.tvTotal.setVisibility(View.GONE);
                }
            } else {
                holder.tvTotal.setVisibility(View.GONE);
            }
        } else {
            holder.tvBeforeTime.setVisibility(View.VISIBLE);
            holder.tvTotal.setVisibility(View.GONE);
        }
        holder.tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not when the row was bound, so a
                // row that has moved still maps to the right item. A row that has been removed
                // gets NO_POSITION and is ignored.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                callMerchantInterface.callMerchant(data.get(holder.getAdapterPosition()).getMobile());
            }
        });
        // The action button always reads the same label on this list.
        holder.tvKillTask.setText("查看");
        holder.tvKillTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLogic(holder);
            }
        });
        // The status label covers only the completed task keys. Any other key gets the fallback
        // label.
        switch (data.get(holder.getAdapterPosition()).getTask_key()) {
            case "information_verification":
                holder.tvState.setText("已线下核查");
                break;
            case "installCamera_signContract":
                holder.tvState.setText("已安装摄像头和签订合同");
                break;
            case "evaluate_install_collateral":
                holder.tvState.setText("已评估及安装押品");
                break;
            case "sign_contract":
                holder.tvState.setText("已签订单车质押合同");
                break;
            case "dismantling":
                holder.tvState.setText("已解除设备");
                break;
            default:
                holder.tvState.setText("未知");
                break;
        }
        // The reason block is hidden on every row of this list.
        holder.llReason.setVisibility(View.GONE);
    }

    /**
     * Decides what the view button does from the row's task key. Waiting stages only show a toast.
     * Reviewable stages open a detail screen with the row's ids.
     */
    private void setLogic(SimpleAdapterViewHolder holder) {
        // The row can be removed between binding and the click, so a stale holder is dropped here.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        switch (data.get(holder.getAdapterPosition()).getTask_key()) {
            case "distribution_user":
                Utils.showShortToast("请等待分配线下人员");
                break;
            case "information_verification":
                Utils.showShortToast("线下人员信息核查");
                Intent intent = new Intent(mContext, CheckCarInfoShowActivity.class);
                // The extra key "acountId" is spelled as it is here, and the receiving screen must
                // read the same key.
                intent.putExtra("acountId", data.get(holder.getAdapterPosition()).getAccountId());
                intent.putExtra("taskKey", data.get(holder.getAdapterPosition()).getTask_key());
                intent.putExtra("applyId", data.get(holder.getAdapterPosition()).getIndentId());
                intent.putExtra("taskId", data.get(holder.getAdapterPosition()).getTaskId());
                // Launching through the fragment, not the context, sends the result back to that
                // fragment's onActivityResult under code 310.
                mApplyFragment.startActivityForResult(intent, 310);
                break;
            case "headquarters_audit":
                Utils.showShortToast("请等待总部终审");
                break;
            case "installCamera_signContract":
                Utils.showShortToast("线下安装摄像头和签订合同");
                Intent intent2 = new Intent(mContext, ApplyResultLineDownShowActivity.class);
                // A task name containing this marker text is treated as a rollback. That sets
                // IS_ROLLBACK to true and passes the review conclusion as "remark". Any other name
                // sends false and no remark.
                if (data.get(holder.getAdapterPosition()).getTask_name().contains("重新")) {
                    intent2.putExtra("IS_ROLLBACK", true);
                    intent2.putExtra("remark", data.get(holder.getAdapterPosition()).getReview_conclusion());
                } else {
                    intent2.putExtra("IS_ROLLBACK", false);
                }
                intent2.putExtra("taskKey", data.get(holder.getAdapterPosition()).getTask_key());
                intent2.putExtra("applyId", data.get(holder.getAdapterPosition()).getIndentId());
                intent2.putExtra("taskId", data.get(holder.getAdapterPosition()).getTaskId());
                intent2.putExtra("acountId", data.get(holder.getAdapterPosition()).getAccountId());
                mApplyFragment.startActivityForResult(intent2, 310);
                break;
            case "audit_camera_contract":
                Utils.showShortToast("请等待平台风控审核");
                break;
            case "bind_bankCard":
                Utils.showShortToast("请等待车商绑定银行卡");
                break;
            case "evaluate_install_collateral":
                Intent intent3 = new Intent(mContext, TaskDetailListActivity.class);
                intent3.putExtra("acountId", data.get(holder.getAdapterPosition()).getAccountId());
                intent3.putExtra("roleId", data.get(holder.getAdapterPosition()).getRoleId());
                intent3.putExtra("status", data.get(holder.getAdapterPosition()).getTask_name());
                // taskStatus 1 is sent the same way by all three detail-list cases.
                intent3.putExtra("taskStatus", 1);
                intent3.putExtra("taskKey", data.get(holder.getAdapterPosition()).getTask_key());
                mApplyFragment.startActivityForResult(intent3, 310);
                break;
            // The braces give this case its own scope for intent4. The duplicate "acountId" put
            // below simply overwrites the same value.
            case "sign_contract": {
                Intent intent4 = new Intent(mContext, TaskDetailListActivity.class);
                intent4.putExtra("acountId", data.get(holder.getAdapterPosition()).getAccountId());
                intent4.putExtra("roleId", data.get(holder.getAdapterPosition()).getRoleId());
                intent4.putExtra("status", data.get(holder.getAdapterPosition()).getTask_name());
                intent4.putExtra("taskStatus", 1);
                intent4.putExtra("taskKey", data.get(holder.getAdapterPosition()).getTask_key());
                intent4.putExtra("acountId", data.get(holder.getAdapterPosition()).getAccountId());
                mApplyFragment.startActivityForResult(intent4, 310);
            }
            break;
            case "dismantling": {
                Intent intent5 = new Intent(mContext, TaskDetailListActivity.class);
                intent5.putExtra("acountId", data.get(holder.getAdapterPosition()).getAccountId());
                intent5.putExtra("roleId", data.get(holder.getAdapterPosition()).getRoleId());
                intent5.putExtra("status", data.get(holder.getAdapterPosition()).getTask_name());
                intent5.putExtra("taskStatus", 1);
                intent5.putExtra("taskKey", data.get(holder.getAdapterPosition()).getTask_key());
                intent5.putExtra("acountId", data.get(holder.getAdapterPosition()).getAccountId());
                mApplyFragment.startActivityForResult(intent5, 310);
            }
            break;
            default:
                // Any unlisted task key, including the keys with no label above, shows this
                // generic toast.
                Utils.showShortToast("无操作");
                break;
        }
    }

    /**
     * Replaces the whole dataset and redraws every row. There is no item-level change animation.
     */
    public void setData(ArrayList<HasDoTaskBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Forwards to the base adapter's insert helper with the current list, so data must already be
     * set.
     */
    public void insert(HasDoTaskBean.DataBean data, int position) {
        insert(this.data, data, position);
    }

    public void clear() {
        // Skips clearing when no list has been set yet.
        if (data != null) {
            clear(data);
        }
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle, tvLocal, tvState, tvBeforeTime, tvTotal, tvKillTask, tvContact;
        private LinearLayout llReason;
        /**
         * Public field that none of the methods here read or write.
         */
        public int position;

        public SimpleAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);
            // Only holders made in onCreateViewHolder look up their child views. Binding relies on
            // these fields being set.
            if (isItem) {
                tvTitle = (TextView) itemView.findViewById(R.id.tv_task_title);
                tvLocal = (TextView) itemView.findViewById(R.id.tv_task_local);
                tvState = (TextView) itemView.findViewById(R.id.tv_task_state);
                tvBeforeTime = (TextView) itemView.findViewById(R.id.tv_task_time);
                tvTotal = (TextView) itemView.findViewById(R.id.tv_task_num);
                tvContact = (TextView) itemView.findViewById(R.id.tv_contact_merchant);
                tvKillTask = (TextView) itemView.findViewById(R.id.tv_to_kill_task);
                llReason = (LinearLayout) itemView.findViewById(R.id.ll_reason);
            }
        }
    }
}
