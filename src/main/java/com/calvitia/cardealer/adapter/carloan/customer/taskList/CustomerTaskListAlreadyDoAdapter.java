/*
 * Lists offline loan tasks, one row per CustomerOutLineTodoBean entry, each with merchant name and
 * address, task name, creation time, customer name and a button labelled "view". Tapping that
 * button opens one of three screens, chosen by the entry's task key: information check, contract
 * signing or GPS install. The entry's business key is passed as applyId. Each screen is started
 * from the CustomerAlreadyDoTaskFragment with request code 310, so results return to that
 * fragment. The caller supplies rows through setData. insert and clear act on that same list.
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
import com.calvitia.cardealer.fragment.carloan.customer.outLine.outLineList.CustomerAlreadyDoTaskFragment;
import com.calvitia.cardealer.fragment.carloan.customer.outLine.outLineList.CustomerOutLineCarLoanFragment;

import java.util.ArrayList;

public class CustomerTaskListAlreadyDoAdapter extends BaseRecyclerAdapter<CustomerTaskListAlreadyDoAdapter.SimpleAdapterViewHolder> {

    /**
     * Used only to build the Intents; the fragment, not this context, starts them.
     */
    private Context mContext;
    private ArrayList<CustomerOutLineTodoBean.DataBean.ListBean> data;
    /**
     * Fragment that starts every task screen, so it receives their results.
     */
    private CustomerAlreadyDoTaskFragment mApplyFragment;
    private CustomerOutLineCarLoanFragment.CallMerchantInterface callMerchantInterface;

    public CustomerTaskListAlreadyDoAdapter(Context context, CustomerAlreadyDoTaskFragment hasDoTaskFragment, CustomerOutLineCarLoanFragment.CallMerchantInterface callMerchantInterface) {
        this.mContext = context;
        mApplyFragment = hasDoTaskFragment;
        this.callMerchantInterface = callMerchantInterface;
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, int position, boolean isItem) {
        // An exception from any field is only printed, and the fields after it are not set in
        // this pass.
        try {
            // The contact button is hidden in every row of this list.
            holder.tvContact.setVisibility(View.GONE);
            // A missing merchant object gives an empty title and address instead of an exception.
            holder.tvTitle.setText(data.get(position).getMerchantDTO() != null ? data.get(position).getMerchantDTO().getMerchantName() : "");
            holder.tvLocal.setText(data.get(position).getMerchantDTO() != null ? data.get(position).getMerchantDTO().getMerchantAdress() : "");
            holder.tvState.setText(data.get(position).getName());
            holder.tvBeforeTime.setText(data.get(position).getCreateTime());
            holder.tvCustomerName.setText(data.get(position).getRealName());
            holder.tvKillTask.setText("查看");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Entry captured at bind time; the listener uses it rather than looking up a position when
        // tapped.
        final CustomerOutLineTodoBean.DataBean.ListBean item = data.get(position);
        holder.tvKillTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keys other than the three cases below do nothing on tap. A String switch throws
                // on a null key, so a null task key never reaches any case.
                switch (item.getTaskDefKey()) {
                    case "information_verification":
                        //判断该任务属于哪一步，执行任务
                        Intent intent1 = new Intent(mContext, CustomerOutLineDetailActivity.class);
                        intent1.putExtra("applyId", item.getBusinessKey());
                        // All three screens use request code 310, so the code alone does not tell
                        // the fragment which screen returned.
                        mApplyFragment.startActivityForResult(intent1, 310);
                        break;
                    case "sign_contract":
                        Intent intent = new Intent(mContext, CustomerOutLineContractActivity.class);
                        intent.putExtra("applyId", item.getBusinessKey());
                        mApplyFragment.startActivityForResult(intent, 310);
                        break;
                    case "install_gps":
                        Intent intent2 = new Intent(mContext, CustomerOutLineGPSActivity.class);
                        intent2.putExtra("applyId", item.getBusinessKey());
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
        // Holders built through this path pass false, so their view fields stay null.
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
        // The guard makes clear do nothing when no list has been set.
        if (data != null) {
            clear(data);
        }
    }


    /**
     * Row holder. Views are looked up only when isItem is true, which holds for holders from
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
