/*
 * Shows a list of strings as one-line text rows in a RecyclerView, inflating itme_my_role_name for
 * each and leaving clicks to the screen; MyRoleNameAdapter reuses it unchanged.
 */
package com.calvitia.cardealer.adapter.my;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvitia.cardealer.R;

import java.util.List;

/**
 * Role names whose 使用手册 can be opened; taps are handled by the screen.
 */
public class MyRoleBookAdapter extends RecyclerView.Adapter<MyRoleBookAdapter.MyViewHolder> {
    private Context context;
    private List<String> list;

    public MyRoleBookAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.itme_my_role_name, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The string is shown as given, with no formatting or lookup.
        holder.nameTv.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        // The count is read from the caller's list on each call, so appending to that list and
        // then notifying the adapter adds rows.
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.my_role_name_tv);
        }
    }
}
