/*
 * Backs a RecyclerView list of task rows, each built from a HasDoTaskBean.DataBean: the merchant
 * name, an address, an elapsed time, a count badge, a status line and an optional reason, plus
 * buttons to call the merchant and to act on the task. Rows arrive through setData, insert and
 * clear, which all work on one shared list. Binding and the click handlers read that list at the
 * holder's current adapter position. The action button runs setLogic, which switches on the task
 * key and either opens an activity for result through the owning fragment with request code 310 or
 * only shows a toast.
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
import com.calvitia.cardealer.activity.carloan.ApplyResultLineDownActivity;
import com.calvitia.cardealer.activity.carloan.CheckCarInfoActivity;
import com.calvitia.cardealer.activity.carloan.TaskDetailListActivity;
import com.calvitia.cardealer.activity.carloan.bean.task.HasDoTaskBean;
import com.calvitia.cardealer.activity.carloan.global.GlobalBankingDispatcher;
import com.calvitia.cardealer.fragment.carloan.HasDoTaskFragment;
import com.calvitia.cardealer.fragment.carloan.OutLineCarLoanFragment;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;

/**
 * Uses a single row layout and a single view type; the base adapter calls the get/onCreate/onBind
 * overrides with an isItem flag.
 */
public class TaskListHasDoAdapter extends BaseRecyclerAdapter<TaskListHasDoAdapter.SimpleAdapterViewHolder> {

    /**
     * Fragment that starts every follow-up activity, so its onActivityResult receives request code
     * 310.
     */
    private HasDoTaskFragment mApplyFragment;
    /**
     * Backing list, held by reference from setData, and null until then; every binding and click
     * reads rows from it by adapter position.
     */
    private ArrayList<HasDoTaskBean.DataBean> data;
    private Context mContext;
    /**
     * Receives the row's mobile value when the contact button is pressed.
     */
    private OutLineCarLoanFragment.CallMerchantInterface callMerchantInterface;

    public TaskListHasDoAdapter(Context context, HasDoTaskFragment fragment, OutLineCarLoanFragment.CallMerchantInterface callMerchantInterface) {
        mContext = context;
        mApplyFragment = fragment;
        this.callMerchantInterface = callMerchantInterface;
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Every row uses the same view type, so the value is a constant zero.
        return 0;
    }

    public int getAdapterItemCount() {
        // A list that has not been set yet counts as empty rather than throwing.
        return data != null ? data.size() : 0;
    }

    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        // Passing false skips all findViewById lookups, so a holder made here has null view fields
        // and must not go through onBindViewHolder.
        return new SimpleAdapterViewHolder(view, false);
    }

    public void setData(ArrayList<HasDoTaskBean.DataBean> data) {
        // The caller's list is kept itself, so insert and clear later change that same list
        // object.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_abstract, parent, false);
        // Holders made here pass true, so all row views are looked up once and reused on every
        // later bind.
        return new SimpleAdapterViewHolder(v, true);
    }

    public void onBindViewHolder(final SimpleAdapterViewHolder holder, int position, boolean isItem) {
        holder.tvTitle.setText(GlobalBankingDispatcher.checkEmpty(data.get(position).getMerchantName()));
        holder.tvLocal.setText(GlobalBankingDispatcher.getRealAddress(data.get(position).getProvince(), data.get(position).getCity(), data.get(position).getMerchant_address()));
        holder.tvBeforeTime.setText(GlobalBankingDispatcher.convertCurrentTime(data.get(position).getCurrentDate(), data.get(position).getApply_date()));
        // Rows with no role id, or with role id ptxxry, never show the badge and force the time
        // view visible; every other role gets the badge logic below.
        if (data.get(position).getRoleId() != null && !data.get(position).getRoleId().equals("ptxxry")) {
            if (data.get(position).getTotal() != null && !data.get(position).getTotal().equals("0")) {
                try {
                    // Example: a total of "5" or "42" shows that number at 10sp, "150" shows "99+"
                    // at 8sp, and "-3" or "abc" hides the badge. Every path sets the visibility,
                    // so a recycled holder never keeps an old badge.
                    int num = Integer.valueOf(data.get(position).getTotal());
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
                    holder.tvTotal.setVisibility(View.GONE);
                }
            } else {
                holder.tvTotal.setVisibility(View.GONE);
            }
        } else {
            holder.tvBeforeTime.setVisibility(View.VISIBLE);
            holder.tvTotal.setVisibility(View.GONE);
        }

        // A new listener is set on each bind. It reads the position when clicked, not when bound,
        // so it follows rows that have moved since binding.
        holder.tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A holder whose row was removed reports NO_POSITION; returning here avoids
                // indexing the list with -1.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                callMerchantInterface.callMerchant(data.get(holder.getAdapterPosition()).getMobile());
            }
        });

        // The branch reads the row by the holder's adapter position rather than by the position
        // parameter.
        switch (data.get(holder.getAdapterPosition()).getTask_key()) {
            case "information_verification":
                // A task name containing 重新 replaces the status with a fixed text and shows the
                // review conclusion as the reason. Every branch sets both the reason layout and
                // its text, because recycled holders would otherwise keep the reason from an
                // earlier row.
                if (data.get(holder.getAdapterPosition()).getTask_name().contains("重新")) {
                    holder.tvState.setText("待重新处理");
                    holder.llReason.setVisibility(View.VISIBLE);
                    holder.tvReason.setText(data.get(holder.getAdapterPosition()).getReview_conclusion());
                } else {
                    holder.tvState.setText(GlobalBankingDispatcher.checkEmpty(data.get(holder.getAdapterPosition()).getTask_name()));
                    holder.llReason.setVisibility(View.GONE);
                    holder.tvReason.setText("");
                }
                break;
            case "installCamera_signContract":
                if (data.get(holder.getAdapterPosition()).getTask_name().contains("重新")) {
                    holder.tvState.setText("待重新处理");
                    holder.llReason.setVisibility(View.VISIBLE);
                    holder.tvReason.setText(data.get(holder.getAdapterPosition()).getReview_conclusion());
                } else {
                    holder.tvState.setText(GlobalBankingDispatcher.checkEmpty(data.get(holder.getAdapterPosition()).getTask_name()));
                    holder.llReason.setVisibility(View.GONE);
                    holder.tvReason.setText("");
                }
                break;
            default:
                holder.tvState.setText(GlobalBankingDispatcher.checkEmpty(data.get(holder.getAdapterPosition()).getTask_name()));
                holder.llReason.setVisibility(View.GONE);
                holder.tvReason.setText("");
                break;
        }

        holder.tvKillTask.setText("处理");
        // The click handler passes the holder, not the bind position, so setLogic looks up the row
        // at click time.
        holder.tvKillTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setLogic(holder);
            }
        });
    }

    /**
     * Routes the action button by task key. information_verification and
     * installCamera_signContract always open their own screens. The three count-based keys open
     * TaskDetailListActivity only when the total is non-zero. The other keys only show a waiting
     * or no-action toast. Every launch goes through mApplyFragment with request code 310.
     */
    private void setLogic(SimpleAdapterViewHolder holder) {
        // Repeated here because setLogic reads the position again after the click, and the row may
        // have been removed in between.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        switch (data.get(holder.getAdapterPosition()).getTask_key()) {
            case "information_verification":
                Utils.showShortToast("线下人员信息核查");
                Intent certifIntent_information_verification = new Intent(mContext, CheckCarInfoActivity.class);
                // The extra key is spelled acountId in every launch below, so the receiving
                // activities have to read that exact spelling.
                certifIntent_information_verification.putExtra("acountId", data.get(holder.getAdapterPosition()).getAccountId());
                certifIntent_information_verification.putExtra("taskKey", data.get(holder.getAdapterPosition()).getTask_key());
                certifIntent_information_verification.putExtra("applyId", data.get(holder.getAdapterPosition()).getIndentId());
                certifIntent_information_verification.putExtra("taskId", data.get(holder.getAdapterPosition()).getTaskId());
                mApplyFragment.startActivityForResult(certifIntent_information_verification, 310);
                break;
            case "evaluate_install_collateral":
                // A total that is missing or not a number counts as zero. A count of zero shows a
                // toast instead of opening the detail list.
                int num;
                try {
                    num = Integer.valueOf(data.get(holder.getAdapterPosition()).getTotal());
                } catch (NumberFormatException e) {
                    num = 0;
                }
                if (num != 0) {
                    // Example: a total of "3" opens the detail list with taskStatus 0, while "0",
                    // null or "x" all give 0 and only show the toast.
                    Intent certifIntent_evaluate_install_collateral = new Intent(mContext, TaskDetailListActivity.class);
                    certifIntent_evaluate_install_collateral.putExtra("acountId", data.get(holder.getAdapterPosition()).getAccountId());
                    certifIntent_evaluate_install_collateral.putExtra("roleId", data.get(holder.getAdapterPosition()).getRoleId());
                    certifIntent_evaluate_install_collateral.putExtra("status", data.get(holder.getAdapterPosition()).getTask_name());
                    certifIntent_evaluate_install_collateral.putExtra("taskStatus", 0);//线下任务列表
                    certifIntent_evaluate_install_collateral.putExtra("taskKey", data.get(holder.getAdapterPosition()).getTask_key());
                    mApplyFragment.startActivityForResult(certifIntent_evaluate_install_collateral, 310);
                } else {
                    Utils.showShortToast("没有更多待办任务");
                }
                break;
            case "dismantling":
                // Same zero rule as the case above: an unparsable total gives 0 and shows the
                // toast instead of opening the list.
                int num1;
                try {
                    num1 = Integer.valueOf(data.get(holder.getAdapterPosition()).getTotal());
                } catch (NumberFormatException e) {
                    num1 = 0;
                }
                if (num1 != 0) {
                    Intent certifIntent_dismantling = new Intent(mContext, TaskDetailListActivity.class);
                    certifIntent_dismantling.putExtra("acountId", data.get(holder.getAdapterPosition()).getAccountId());
                    certifIntent_dismantling.putExtra("roleId", data.get(holder.getAdapterPosition()).getRoleId());
                    certifIntent_dismantling.putExtra("status", data.get(holder.getAdapterPosition()).getTask_name());
                    certifIntent_dismantling.putExtra("taskStatus", 0);//线下任务列表
                    certifIntent_dismantling.putExtra("taskKey", data.get(holder.getAdapterPosition()).getTask_key());
                    certifIntent_dismantling.putExtra("acountId", data.get(holder.getAdapterPosition()).getAccountId());
                    mApplyFragment.startActivityForResult(certifIntent_dismantling, 310);
                } else {
                    Utils.showShortToast("没有更多待办任务");
                }
                break;
            case "installCamera_signContract":
                Utils.showShortToast("线下安装摄像头和签订合同");
                Intent certifIntent_installCamera_signContract = new Intent(mContext, ApplyResultLineDownActivity.class);
                // IS_ROLLBACK is true exactly when the task name contains 重新, the same test that
                // shows the reason line during binding.
                if (data.get(holder.getAdapterPosition()).getTask_name().contains("重新")) {
                    certifIntent_installCamera_signContract.putExtra("IS_ROLLBACK", true);
                } else {
                    certifIntent_installCamera_signContract.putExtra("IS_ROLLBACK", false);
                }
                certifIntent_installCamera_signContract.putExtra("remark", data.get(holder.getAdapterPosition()).getReview_conclusion());
                certifIntent_installCamera_signContract.putExtra("taskKey", data.get(holder.getAdapterPosition()).getTask_key());
                certifIntent_installCamera_signContract.putExtra("applyId", data.get(holder.getAdapterPosition()).getIndentId());
                certifIntent_installCamera_signContract.putExtra("taskId", data.get(holder.getAdapterPosition()).getTaskId());
                certifIntent_installCamera_signContract.putExtra("acountId", data.get(holder.getAdapterPosition()).getAccountId());
                mApplyFragment.startActivityForResult(certifIntent_installCamera_signContract, 310);
                break;
            case "headquarters_audit":
                Utils.showShortToast("请等待总部终审");
                break;
            case "distribution_user":
                Utils.showShortToast("请等待分配线下人员");
                break;
            case "sign_contract":
                // Same parse-and-zero rule as the dismantling case, applied to sign_contract rows.
                int num2;
                try {
                    num2 = Integer.valueOf(data.get(holder.getAdapterPosition()).getTotal());
                } catch (NumberFormatException e) {
                    num2 = 0;
                }
                if (num2 != 0) {
                    Intent certifIntent_sign_contract = new Intent(mContext, TaskDetailListActivity.class);
                    certifIntent_sign_contract.putExtra("acountId", data.get(holder.getAdapterPosition()).getAccountId());
                    certifIntent_sign_contract.putExtra("roleId", data.get(holder.getAdapterPosition()).getRoleId());
                    certifIntent_sign_contract.putExtra("status", data.get(holder.getAdapterPosition()).getTask_name());
                    certifIntent_sign_contract.putExtra("taskStatus", 0);//线下任务列表
                    certifIntent_sign_contract.putExtra("taskKey", data.get(holder.getAdapterPosition()).getTask_key());
                    certifIntent_sign_contract.putExtra("acountId", data.get(holder.getAdapterPosition()).getAccountId());
                    mApplyFragment.startActivityForResult(certifIntent_sign_contract, 310);
                } else {
                    Utils.showShortToast("没有更多待办任务");
                }
                break;
            case "bind_bankCard":
                Utils.showShortToast("请等待车商绑定银行卡");
                break;
            case "audit_camera_contract":
                Utils.showShortToast("请等待平台风控审核");
                break;
            default:
                // Any task key not listed above shows the no-action toast and opens nothing.
                Utils.showShortToast("无操作");
                break;
        }
    }

    public void insert(HasDoTaskBean.DataBean partData, int position) {
        // Delegates to the base adapter's insert helper, passing the shared list so the change
        // lands in the list that binding reads.
        insert(data, partData, position);
    }

    public void clear() {
        // Skipped when no list was ever set, so clearing before setData does nothing.
        if (data != null) {
            clear(data);
        }
    }

    /**
     * Holds the row's views, looked up once in the constructor when isItem is true.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        public int position;
        private TextView tvTitle, tvLocal, tvState, tvBeforeTime, tvTotal, tvContact, tvKillTask;

        private LinearLayout llReason;
        private TextView tvReason;

        public SimpleAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);
            // Only item holders look up their views; with false every view field stays null.
            if (isItem) {
                tvTitle = ((TextView) itemView.findViewById(R.id.tv_task_title));
                tvLocal = ((TextView) itemView.findViewById(R.id.tv_task_local));
                tvState = ((TextView) itemView.findViewById(R.id.tv_task_state));
                tvBeforeTime = ((TextView) itemView.findViewById(R.id.tv_task_time));
                tvTotal = ((TextView) itemView.findViewById(R.id.tv_task_num));
                tvContact = ((TextView) itemView.findViewById(R.id.tv_contact_merchant));
                tvKillTask = ((TextView) itemView.findViewById(R.id.tv_to_kill_task));
                llReason = ((LinearLayout) itemView.findViewById(R.id.ll_reason));
                tvReason = (TextView) itemView.findViewById(R.id.tv_task_reason);
            }
        }
    }


}
