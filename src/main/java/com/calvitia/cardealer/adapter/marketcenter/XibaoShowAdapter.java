/*
 * Lists XibaoShowBean entries with their date and title, an optional share icon and a delete
 * button. The list passed to the constructor is stored and counted directly, so it must not be
 * null. isShowIcoin decides whether the share icon appears. Delete taps are reported through
 * DeleteOnListener, which is left to remove the item.
 */
package com.calvitia.cardealer.adapter.marketcenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.model.xibao.XibaoShowBean;

import java.util.List;

public class XibaoShowAdapter extends RecyclerView.Adapter<XibaoShowAdapter.MyViewHolder> {
    private List<XibaoShowBean> list;

    private Context context;

    private DeleteOnListener deleteOnListener;
    private boolean isShowIcoin;

    /**
     * Read on every bind, so rows already on screen change only when they are rebound.
     */
    public void setShowIcoin(boolean showIcoin) {
        isShowIcoin = showIcoin;
    }

    public XibaoShowAdapter(Context context, List<XibaoShowBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.itme_xibao_show, parent, false);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.dataTv.setText(list.get(position).getDate());
        holder.titleTv.setText(list.get(position).getTitle());
        if (isShowIcoin) {
            // A share count of 0 gives xibao_share_no and any other count gives xibao_share; for
            // example, counts 0 and 3 show the two different icons.
            if (list.get(position).getShareCount() == 0) {
                holder.shareImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.xibao_share_no));
            } else {
                holder.shareImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.xibao_share));
            }
        } else {
            holder.shareImg.setVisibility(View.GONE);

        }

        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the delete tap does nothing.
                if (deleteOnListener != null) {
                    deleteOnListener.deleteOnListener(position);
                }

            }
        });

    }


    public interface DeleteOnListener {
        void deleteOnListener(int position);
    }

    public void setDeleteOnListener(DeleteOnListener deleteOnListener) {
        this.deleteOnListener = deleteOnListener;
    }

    @Override
    public int getItemCount() {
        // Counts the stored list itself, so items the caller adds appear after a notify call.
        return list.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView dataTv, titleTv;
        ImageView shareImg;
        TextView deleteBtn;

        public MyViewHolder(View itemView) {
            super(itemView);
            dataTv = (TextView) itemView.findViewById(R.id.xibao_show_data);
            titleTv = (TextView) itemView.findViewById(R.id.xibao_show_title);
            shareImg = (ImageView) itemView.findViewById(R.id.xibao_show_share_img);
            deleteBtn = (TextView) itemView.findViewById(R.id.btnDelete);
        }
    }
}
