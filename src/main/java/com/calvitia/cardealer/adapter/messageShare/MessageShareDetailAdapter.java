/*
 * Binds a ranked list of share-detail beans to a RecyclerView, one row per bean with a rank
 * marker, a name and a share-count text. The first three positions show a per-rank image and hide
 * the number text. Later positions do the reverse and show the 1-based rank as text. Rank comes
 * from the position alone, so the order of the list is the ranking shown. Because rows are
 * recycled, each bind sets the visibility of both markers, so a row reused from a top-three slot
 * does not keep its image.
 */
package com.calvitia.cardealer.adapter.messageShare;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.model.message.messageDayShare.MessageDetailBean;

import java.util.List;

public class MessageShareDetailAdapter extends RecyclerView.Adapter<MessageShareDetailAdapter.MyViewHolder> {
    private Context context;
    private List<MessageDetailBean> list;

    public MessageShareDetailAdapter(Context context, List<MessageDetailBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false so the item layout's params apply while
        // RecyclerView stays in charge of adding the row.
        View view = LayoutInflater.from(context).inflate(R.layout.itme_message_share_detail, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Positions 0, 1 and 2 map to share_one, share_two and share_three. Both visibilities are
        // set here because the holder may come from a row of the other kind.
        if (position <= 2) {
            holder.noTv.setVisibility(View.GONE);
            holder.noImage.setVisibility(View.VISIBLE);
            if (position == 0) {
                holder.noImage.setBackgroundResource(R.mipmap.share_one);
            }
            if (position == 1) {
                holder.noImage.setBackgroundResource(R.mipmap.share_two);
            }
            if (position == 2) {
                holder.noImage.setBackgroundResource(R.mipmap.share_three);
            }
        } else {
            holder.noImage.setVisibility(View.GONE);
            holder.noTv.setVisibility(View.VISIBLE);
            // Shows the rank 1-based; for example, position 3 displays "4".
            holder.noTv.setText((position + 1) + "");
        }

        holder.nameTv.setText(list.get(position).getName());
        // The count is compared as text, so only the exact string "0" selects the un_share label;
        // any other value goes to the else branch.
        if ("0".equals(list.get(position).getCount())) {
            holder.numTv.setText(R.string.un_share);
        } else {
            // Joins the share_number string, the raw count and the suffix "次"; a count of "5"
            // gives the share_number text followed by "5次".
            holder.numTv.setText(context.getString(R.string.share_number) + list.get(position).getCount() + "次");
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView noTv;
        private TextView nameTv;
        private TextView numTv;
        private ImageView noImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            noTv = (TextView) itemView.findViewById(R.id.message_share_no);
            nameTv = (TextView) itemView.findViewById(R.id.message_share_name);
            numTv = (TextView) itemView.findViewById(R.id.message_share_num);
            noImage = (ImageView) itemView.findViewById(R.id.message_share_image);
        }
    }
}
