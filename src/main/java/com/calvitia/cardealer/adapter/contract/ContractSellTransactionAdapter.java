/*
 * Shows the contract numbers held in a ContractTransactionBean in a ListView, one reused row per
 * entry of its data list. setData only stores the bean, so the list must be refreshed after it.
 * getItem hands the row's data entry to the tap handler.
 */
package com.calvitia.cardealer.adapter.contract;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.model.contract.ContractTransactionBean;

/**
 * Contracts of one car and contract type, one contract number per row. Taps are handled by the
 * screen, which opens the contract PDF.
 */
public class ContractSellTransactionAdapter extends BaseAdapter {
    private Context context;
    private ContractTransactionBean bean;

    public ContractSellTransactionAdapter(Context context) {
        this.context = context;
    }

    public void setData(ContractTransactionBean bean) {
        this.bean = bean;
    }

    @Override
    public int getCount() {
        // A missing bean or data list gives zero rows, so rows are never bound before data
        // arrives.
        return bean != null && bean.getData() != null ? bean.getData().size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return bean.getData().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a fresh row is inflated and tagged with a holder; a recycled row reads back its
        // holder and skips the id lookup.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_contract_transaction, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.numTv.setText(bean.getData().get(i).getContract_num());
        return view;
    }

    class ViewHolder {
        private TextView numTv;

        public ViewHolder(View view) {
            numTv = (TextView) view.findViewById(R.id.contract_transaction_num_tv);
        }
    }
}
