/*
 * Shows a list of expandable rows. Each row has a title, an indicator icon and a picture that is
 * shown or hidden. Each bean's isShow flag holds whether its picture is expanded. Binding draws
 * that state and attaches a click listener to the row's LinearLayout. The listener toggles the
 * state by changing the views directly and writing the new flag back to the bean, so a later
 * rebind or recycle redraws the same state. Fourteen isFirst flags on the adapter record, for
 * positions 0 to 13, whether a click has expanded that row at least once. All rows use one layout.
 */
package com.calvitia.cardealer.adapter.major;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.model.home.MajorDetailBean;

import java.util.ArrayList;

public class MajorDetailAdapter extends RecyclerView.Adapter<MajorDetailAdapter.MyViewHolder> {
    /**
     * The initial empty list is replaced by the constructor's argument, which may be null. Only
     * getItemCount guards against that.
     */
    ArrayList<MajorDetailBean> arrayList = new ArrayList<>();
    /**
     * Used both to inflate rows and to load the indicator and picture drawables.
     */
    private Context context;
    /**
     * The isFirst flags start false. Each is set to true on the first click that expands its
     * position, and nothing here sets one back. Positions 14 and above have no flag and skip the
     * switch.
     */
    private boolean isFirst0 = false;
    private boolean isFirst1 = false;
    private boolean isFirst2 = false;
    private boolean isFirst3 = false;
    private boolean isFirst4 = false;
    private boolean isFirst5 = false;
    private boolean isFirst6 = false;
    private boolean isFirst7 = false;
    private boolean isFirst8 = false;
    private boolean isFirst9 = false;
    private boolean isFirst10 = false;
    private boolean isFirst11 = false;
    private boolean isFirst12 = false;
    private boolean isFirst13 = false;

    /**
     * The beans in this list are changed in place by row clicks through setShow, so the caller's
     * list sees the new expanded states.
     */
    public MajorDetailAdapter(Context context, ArrayList<MajorDetailBean> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //获取视图
        View view = LayoutInflater.from(context).inflate(R.layout.itme_major_detail, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.textView.setText(arrayList.get(position).getTitle());

        // Collapsed rows hide the picture and show major_show_2. Expanded rows show major_show_3
        // and load the bean's drawable before making the picture visible.
        if (!arrayList.get(position).isShow()) {
            holder.imageView.setVisibility(View.GONE);
            holder.imageViewMore.setImageDrawable(context.getResources().getDrawable(R.mipmap.major_show_2));
        } else {
            holder.imageViewMore.setImageDrawable(context.getResources().getDrawable(R.mipmap.major_show_3));
            // getDrawableRes must return a valid drawable id, or Resources throws
            // NotFoundException here.
            holder.imageView.setImageDrawable(context.getResources().getDrawable(arrayList.get(position).getDrawableRes()));

            holder.imageView.setVisibility(View.VISIBLE);
        }
        // Each bind sets a new listener, replacing the one from the row's earlier use, so a click
        // acts on this bind's position and holder.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle reads the bean's flag, not the picture's current visibility. For
                // example, with isShow false, one click expands the row and sets it to true, and a
                // second click collapses it and sets it to false.
                if (arrayList.get(position).isShow()) {
                    holder.imageView.setVisibility(View.GONE);
                    holder.imageViewMore.setImageDrawable(context.getResources().getDrawable(R.mipmap.major_show_2));
                    // Stored so that when this row is rebound after scrolling, it is drawn
                    // collapsed again.
                    arrayList.get(position).setShow(false);
                } else {
                    // The switch sets the drawable only on the first expand of positions 0 to 13;
                    // the code after it sets this row's drawable again on every expand, for every
                    // position.
                    switch (position) {
                        // For example, at position 0 the first expand finds isFirst0 false, sets
                        // the drawable and sets the flag. The drawable is then set again after the
                        // switch. On later expands this case does nothing, and only the line after
                        // the switch sets the drawable.
                        case 0:
                            if (!isFirst0) {
                                holder.imageView.setImageDrawable(context.getResources().getDrawable(arrayList.get(position).getDrawableRes()));
                                isFirst0 = true;
                            }
                            break;
                        case 1:
                            if (!isFirst1) {
                                holder.imageView.setImageDrawable(context.getResources().getDrawable(arrayList.get(position).getDrawableRes()));
                                isFirst1 = true;
                            }
                            break;
                        case 2:
                            if (!isFirst2) {
                                holder.imageView.setImageDrawable(context.getResources().getDrawable(arrayList.get(position).getDrawableRes()));
                                isFirst2 = true;
                            }
                            break;
                        case 3:
                            if (!isFirst3) {
                                holder.imageView.setImageDrawable(context.getResources().getDrawable(arrayList.get(position).getDrawableRes()));
                                isFirst3 = true;
                            }
                            break;
                        case 4:
                            if (!isFirst4) {
                                holder.imageView.setImageDrawable(context.getResources().getDrawable(arrayList.get(position).getDrawableRes()));
                                isFirst4 = true;
                            }
                            break;
                        case 5:
                            if (!isFirst5) {
                                holder.imageView.setImageDrawable(context.getResources().getDrawable(arrayList.get(position).getDrawableRes()));
                                isFirst5 = true;
                            }
                            break;
                        case 6:
                            if (!isFirst6) {
                                holder.imageView.setImageDrawable(context.getResources().getDrawable(arrayList.get(position).getDrawableRes()));
                                isFirst6 = true;
                            }
                            break;
                        case 7:
                            if (!isFirst7) {
                                holder.imageView.setImageDrawable(context.getResources().getDrawable(arrayList.get(position).getDrawableRes()));
                                isFirst7 = true;
                            }
                            break;
                        case 8:
                            if (!isFirst8) {
                                holder.imageView.setImageDrawable(context.getResources().getDrawable(arrayList.get(position).getDrawableRes()));
                                isFirst8 = true;
                            }
                            break;
                        case 9:
                            if (!isFirst9) {
                                holder.imageView.setImageDrawable(context.getResources().getDrawable(arrayList.get(position).getDrawableRes()));
                                isFirst9 = true;
                            }
                            break;
                        case 10:
                            if (!isFirst10) {
                                holder.imageView.setImageDrawable(context.getResources().getDrawable(arrayList.get(position).getDrawableRes()));
                                isFirst10 = true;
                            }
                            break;
                        case 11:
                            if (!isFirst11) {
                                holder.imageView.setImageDrawable(context.getResources().getDrawable(arrayList.get(position).getDrawableRes()));
                                isFirst11 = true;
                            }
                            break;
                        case 12:
                            if (!isFirst12) {
                                holder.imageView.setImageDrawable(context.getResources().getDrawable(arrayList.get(position).getDrawableRes()));
                                isFirst12 = true;
                            }
                            break;
                        case 13:
                            if (!isFirst13) {
                                holder.imageView.setImageDrawable(context.getResources().getDrawable(arrayList.get(position).getDrawableRes()));
                                isFirst13 = true;
                            }
                            break;
                    }
                    // Runs for every position, so this row's drawable is loaded, the image is shown
                    // and the bean is marked shown.
                    holder.imageView.setImageDrawable(context.getResources().getDrawable(arrayList.get(position).getDrawableRes()));
                    // Shown only after the drawable is set, so the row never displays an older
                    // drawable left by a recycled holder.
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.imageViewMore.setImageDrawable(context.getResources().getDrawable(R.mipmap.major_show_3));
                    // Stored so that a rebind shows this row expanded.
                    arrayList.get(position).setShow(true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 rows, so no bind reads it.
        return arrayList == null ? 0 : arrayList.size();
    }

    //获取控件
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private LinearLayout linearLayout;
        private ImageView imageView;
        private ImageView imageViewMore;

        /**
         * The four views are looked up once per holder. itme_major_detail must contain all four
         * ids, or a field stays null and the bind throws NullPointerException.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            // This LinearLayout, not the whole item view, receives the toggle click.
            linearLayout = (LinearLayout) itemView.findViewById(R.id.item_major_detail_ll);
            textView = (TextView) itemView.findViewById(R.id.item_major_detail_title_tv);
            imageView = (ImageView) itemView.findViewById(R.id.item_major_detail_iv);
            imageViewMore = (ImageView) itemView.findViewById(R.id.item_major_detail_more_iv);
        }
    }

}
