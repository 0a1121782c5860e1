package com.calvitia.cardealer.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.model.BeanYuningCodeGet;

import java.util.ArrayList;
import java.util.List;

/**
 * Editable 整备 items of a task. An amount edit is written into the item and announced with the
 * YYZYBRCHANGEPRICE broadcast; the delete icon sends YYZYBRCHANGE with the row index as "i". The
 * screen removes the row itself.
 */
public class YunyingAddAdapter extends BaseAdapter {
    private Context context;
    private List<BeanYuningCodeGet.DataBean.TaskInfoBean.MListBean> list = new ArrayList<>();

    public YunyingAddAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<BeanYuningCodeGet.DataBean.TaskInfoBean.MListBean> list) {
        this.list = list;
    }

    /**
     * The items with the amounts as currently typed.
     */
    public List<BeanYuningCodeGet.DataBean.TaskInfoBean.MListBean> changeData() {
        return list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MyViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_yunying_add, parent, false);
            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        // The old row's watcher is taken off first, so filling in this row's amount does not
        // write it into the item the recycled view showed before.
        if (holder.watcher != null) {
            holder.amountEt.removeTextChangedListener(holder.watcher);
        }
        holder.detailTv.setText(list.get(position).getDetail());
        holder.amountEt.setText(list.get(position).getAmount());
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String amount = s.toString();
                list.get(position).setAmount(amount);
                // The total is recomputed from every amount, so it is announced only once this
                // one is a number.
                if (!TextUtils.isEmpty(amount) && !".".equals(amount)) {
                    context.sendBroadcast(new Intent(Constant.YYZYBRCHANGEPRICE));
                }
            }
        };
        holder.amountEt.addTextChangedListener(holder.watcher);
        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Constant.YYZYBRCHANGE);
                intent.putExtra("i", position);
                context.sendBroadcast(intent);
            }
        });
        return convertView;
    }

    class MyViewHolder {
        TextView detailTv;
        EditText amountEt;
        ImageView deleteIv;
        TextWatcher watcher;

        public MyViewHolder(View view) {
            detailTv = (TextView) view.findViewById(R.id.yunying_add_detail_tv);
            amountEt = (EditText) view.findViewById(R.id.yunying_add_amount_et);
            deleteIv = (ImageView) view.findViewById(R.id.yunying_add_delete_iv);
        }
    }
}
