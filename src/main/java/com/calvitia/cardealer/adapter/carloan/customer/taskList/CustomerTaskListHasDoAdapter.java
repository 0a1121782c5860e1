/*
 * Lists offline loan tasks with a contact button and a button labelled "process" on each row, one
 * row per CustomerOutLineTodoBean entry. The contact button hands the merchant's account to the
 * CallMerchantInterface given at construction. The process button opens the detail, contract or
 * GPS screen chosen by the entry's task key, passing its business key and task id. Screens start
 * from the CustomerHasDoTaskFragment with request code 310, so results return there. setData
 * supplies the rows, and insert and clear change that same list in place.
 */
package com.calvitia.cardealer.adapter.carloan.customer.taskList;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.customer.activity.outLine.CustomerOutLineContractActivity;
import com.calvitia.cardealer.activity.customer.activity.outLine.CustomerOutLineDetailActivity;
import com.calvitia.cardealer.activity.customer.activity.outLine.CustomerOutLineGPSActivity;
import com.calvitia.cardealer.activity.customer.bean.outline.CustomerOutLineTodoBean;
import com.calvitia.cardealer.fragment.carloan.customer.outLine.outLineList.CustomerHasDoTaskFragment;
import com.calvitia.cardealer.fragment.carloan.customer.outLine.outLineList.CustomerOutLineCarLoanFragment;

import java.util.ArrayList;

public class CustomerTaskListHasDoAdapter extends BaseRecyclerAdapter<CustomerTaskListHasDoAdapter.SimpleAdapterViewHolder> {

    /**
     * Used only to build the Intents; the fragment starts them.
     */
    private Context mContext;
    private ArrayList<CustomerOutLineTodoBean.DataBean.ListBean> data;
    private CustomerHasDoTaskFragment mApplyFragment;
    /**
     * Receives the merchant account when the contact button is tapped.
     */
    private CustomerOutLineCarLoanFragment.CallMerchantInterface callMerchantInterface;

    public CustomerTaskListHasDoAdapter(Context context, CustomerHasDoTaskFragment hasDoTaskFragment, CustomerOutLineCarLoanFragment.CallMerchantInterface callMerchantInterface) {
        this.mContext = context;
        mApplyFragment = hasDoTaskFragment;
        this.callMerchantInterface = callMerchantInterface;
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, int position, boolean isItem) {
        // Cleared first because holders are reused. If the merchant lookup below throws, the row
        // shows blanks instead of the previous row's merchant.
        holder.tvTitle.setText("");
        holder.tvLocal.setText("");
        // A null merchant object throws inside this block, and the exception is only printed. The
        // remaining fields below are still filled.
        try {
            holder.tvTitle.setText(data.get(position).getMerchantDTO().getMerchantName());
            holder.tvLocal.setText(data.get(position).getMerchantDTO().getMerchantAdress());
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.tvState.setText(data.get(position).getName());
        holder.tvBeforeTime.setText(data.get(position).getCreateTime());
        holder.tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This listener and the task button below read the row through getAdapterPosition
                // when clicked.
                if (holder.getAdapterPosition() == android.support.v7.widget.RecyclerView.NO_POSITION) {
                    return;
                }
                // Passes the merchant's account to the callback supplied at construction.
                callMerchantInterface.callMerchant(data.get(holder.getAdapterPosition()).getMerchantDTO().getAccount());
            }
        });
        holder.tvCustomerName.setText(data.get(position).getRealName());
        holder.tvKillTask.setText("处理");
        holder.tvKillTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local shadows the bind-time position, so the entry used is the one at the
                // moment of the tap. A row bound at 5 that moves to 4 after a removal above it
                // opens entry 4.
                int position = holder.getAdapterPosition();
                if (position == android.support.v7.widget.RecyclerView.NO_POSITION) {
                    return;
                }
                // Keys other than the three cases below do nothing. A null key throws, because it
                // is a String switch.
                switch (data.get(position).getTaskDefKey()) {
                    case "information_verification":
                        //判断该任务属于哪一步，执行任务
                        Intent intent1 = new Intent(mContext, CustomerOutLineDetailActivity.class);
                        intent1.putExtra("applyId", data.get(position).getBusinessKey());
                        intent1.putExtra("taskId", data.get(position).getTaskId());
                        // Only the information screen receives isTodo set to true. The contract
                        // and GPS screens get applyId and taskId alone.
                        intent1.putExtra("isTodo", true);
                        // All three screens share request code 310, so the fragment cannot tell
                        // them apart by the code alone.
                        mApplyFragment.startActivityForResult(intent1, 310);
                        break;
                    case "sign_contract":
                        Intent intent = new Intent(mContext, CustomerOutLineContractActivity.class);
                        intent.putExtra("applyId", data.get(position).getBusinessKey());
                        intent.putExtra("taskId", data.get(position).getTaskId());
                        mApplyFragment.startActivityForResult(intent, 310);
                        break;
                    case "install_gps":
                        Intent intent2 = new Intent(mContext, CustomerOutLineGPSActivity.class);
                        intent2.putExtra("applyId", data.get(position).getBusinessKey());
                        intent2.putExtra("taskId", data.get(position).getTaskId());
                        mApplyFragment.startActivityForResult(intent2, 310);
                        break;
                }
            }
        });
    }

    @Override
    public int getAdapterItemViewType(int position) {
        return 0;
    }

    @Override
    public int getAdapterItemCount() {

        // A null list, before setData, counts as zero rows.
        return data != null ? data.size() : 0;

    }

    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        // Holders built through this path pass false, so they keep null view fields.
        return new SimpleAdapterViewHolder(view, false);
    }

    public void setData(ArrayList<CustomerOutLineTodoBean.DataBean.ListBean> data) {
        this.data = data;
        // Every row is redrawn because the whole list reference is replaced.
        notifyDataSetChanged();
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_task_abstract, parent, false);
        return new SimpleAdapterViewHolder(v, true);
    }

    public void insert(CustomerOutLineTodoBean.DataBean.ListBean partData, int position) {
        // Adds to the list reference given to setData, through the base class helper.
        insert(data, partData, position);
    }

    public void clear() {
        // The guard makes clear do nothing before a list is set.
        if (data != null) {
            clear(data);
        }
    }


    /**
     * Row holder. Views are looked up only when isItem is true, as it is for holders from
     * onCreateViewHolder.
     */
    public class SimpleAdapterViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {

        private TextView tvTitle;
        private TextView tvLocal;
        private TextView tvState;
        private TextView tvBeforeTime;
        private TextView tvCustomerName;
        private TextView tvContact;
        private TextView tvKillTask;
        public int position;

        public SimpleAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                tvTitle = itemView.findViewById(R.id.tv_task_title);
                tvLocal = itemView.findViewById(R.id.tv_task_local);
                tvState = itemView.findViewById(R.id.tv_task_state);
                tvBeforeTime = itemView.findViewById(R.id.tv_task_time);
                tvCustomerName = itemView.findViewById(R.id.tv_task_customer_name);
                tvContact = itemView.findViewById(R.id.tv_contact_merchant);
                tvKillTask = itemView.findViewById(R.id.tv_to_kill_task);
            }
        }

    }

}
