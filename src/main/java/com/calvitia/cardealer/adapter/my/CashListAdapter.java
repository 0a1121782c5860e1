/*
 * Binds cash withdrawal records from a CashBean to rows of cash_lv_item. Each row shows a
 * shortened creation time, the withdrawal number, the amount followed by a unit string, and a
 * status text. The bean starts as an empty CashBean and is replaced through setCashBean. getView
 * asks CommonViewHolder for a holder for the given convertView and layout, then fills the row
 * through it.
 */
package com.calvitia.cardealer.adapter.my;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.CommonViewHolder;
import com.calvitia.cardealer.model.mybean.CashBean;

/**
 * 钱包
 */

public class CashListAdapter extends BaseAdapter {

    CashBean cashBean = new CashBean();  // 数据源

    /**
     * Only replaces the reference and does not call notifyDataSetChanged, so the new data shows
     * once the caller refreshes the list.
     */
    public void setCashBean(CashBean cashBean) {
        this.cashBean = cashBean;
    }

    @Override
    public int getCount() {
        // Null data counts as zero rows, so an adapter still holding the default bean shows an
        // empty list.
        return cashBean.getData() == null ? 0 : cashBean.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return cashBean.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder headViewHolder = CommonViewHolder.getViewHolder(convertView, parent, R.layout.cash_lv_item);

        // Keeps the first 13 characters of the creation time and appends "...". A time laid out as
        // yyyy-MM-dd HH:mm:ss becomes yyyy-MM-dd HH... . substring needs at least 13 characters to
        // be present.
        headViewHolder.setText(R.id.cash_list_item_time_tv, cashBean.getData().get(position).
                getCreateTime().substring(0, 13) + "...");

        headViewHolder.setText(R.id.cash_list_item_num_tv, cashBean.getData().get(position).getWithdrawNum());

        // The unit text from the_price_wan is appended directly after the amount, with no
        // separator.
        headViewHolder.setText(R.id.cash_list_item_price_tv, cashBean.getData().get(position).getAmount()
                + parent.getResources().getString(R.string.the_price_wan));

        // Statuses 1 to 5 each map to their own string. Any other status clears the status text.
        switch (cashBean.getData().get(position).getStatus()) {
            case 1:
                headViewHolder.setText(R.id.cash_list_item_buf_tv, parent.getResources().getString(R.string.cash_list_1));
                break;
            case 2:
                headViewHolder.setText(R.id.cash_list_item_buf_tv, parent.getResources().getString(R.string.cash_list_2));
                break;
            case 3:
                headViewHolder.setText(R.id.cash_list_item_buf_tv, parent.getResources().getString(R.string.cash_list_3));
                break;
            case 4:
                headViewHolder.setText(R.id.cash_list_item_buf_tv, parent.getResources().getString(R.string.cash_list_4));
                break;
            case 5:
                headViewHolder.setText(R.id.cash_list_item_buf_tv, parent.getResources().getString(R.string.cash_list_5));
                break;
            default:
                headViewHolder.setText(R.id.cash_list_item_buf_tv, "");
                break;
        }

        return headViewHolder.getItemView();
    }

}
