/*
 * Feeds a RecyclerView grid of picked image or video URIs plus one trailing add tile. The owner
 * supplies the list through setImageUriList and a listener through setItemClickInterface. A tap on
 * a tile reports its adapter position through getCurrentPosition, and a tap on its close icon
 * reports it through getDeletePosition. The owner then changes the list itself. setVideo stores
 * one bitmap which, while set, is drawn on every URI tile in place of the Glide load;
 * releaseBitmap recycles it.
 */
package com.calvitia.cardealer.activity.carloan.upload_image;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.util.LogUtil;

import java.util.ArrayList;

class ShowGridAdapter extends RecyclerView.Adapter<ShowGridAdapter.MyHolder> {
    private Context mContext;
    /**
     * Kept by reference, so the owner's later edits to this list appear after the next notify.
     * While it is null the grid has no items.
     */
    private ArrayList<String> imageUriList;
    private ItemClickInterface mItemClickInterface;
    private boolean isVideo;
    /**
     * Maximum number of picked items; once the list size reaches it, the add tile is hidden.
     */
    private int countLimit;
    /**
     * Cover from setVideo; while non-null it replaces the URI load on each URI tile.
     */
    private Bitmap mBitmap;

    public void setVideo(Bitmap bitmap) {
        mBitmap = bitmap;
        notifyDataSetChanged();
    }

    ShowGridAdapter(Context context, int countLimit, boolean isVideo) {
        this.mContext = context;
        this.countLimit = countLimit;
        this.isVideo = isVideo;
    }

    void setImageUriList(ArrayList<String> imageUriList) {
        this.imageUriList = imageUriList;
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_published_grid_image, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        // The slot after the last URI is the add tile. With countLimit 9 and 9 URIs, getItemCount
        // is 10, and slot 9 equals both the size and the limit, so the tile collapses with GONE.
        // With 8 URIs, slot 8 stays a visible add button.
        if (holder.getAdapterPosition() == imageUriList.size()) {
            holder.ivShow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_addpic_unfocused));
            holder.ivShow.setVisibility(View.VISIBLE);
            holder.ivClose.setVisibility(View.INVISIBLE);
            if (holder.getAdapterPosition() == countLimit) {
                holder.ivShow.setVisibility(View.GONE);
                holder.ivClose.setVisibility(View.GONE);
            }
        } else {
            holder.ivShow.setVisibility(View.VISIBLE);
            holder.ivClose.setVisibility(View.VISIBLE);
            LogUtil.d(isVideo + "   is Video");
            if (mBitmap != null) {
                holder.ivShow.setImageBitmap(mBitmap);
            } else {
                if (isVideo) {
                    //视频播放封面
                    GlideUtil.showImg(mContext, imageUriList.get(holder.getAdapterPosition()), holder.ivShow);
                } else {
                    GlideUtil.showImg(mContext, imageUriList.get(holder.getAdapterPosition()), holder.ivShow);
                }

            }


        }

        holder.ivShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A holder whose item was removed or not yet laid out reports NO_POSITION, and the
                // click is dropped rather than passing -1 on.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // setItemClickInterface must be called before any tap, as the listener is used
                // without a null check.
                mItemClickInterface.getCurrentPosition(holder.getAdapterPosition());
            }
        });
        holder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // Clearing the cover first makes the next bind load from the URIs again.
                mBitmap = null;
                mItemClickInterface.getDeletePosition(holder.getAdapterPosition());
            }
        });
    }

    public void releaseBitmap() {
        // The isRecycled check makes a repeated call harmless.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // One more than the list size, for the add tile; zero until a list is set.
        return imageUriList != null ? imageUriList.size() + 1 : 0;
    }

    class MyHolder extends RecyclerView.ViewHolder {

        ImageView ivShow;
        ImageView ivClose;

        MyHolder(View itemView) {
            super(itemView);
            ivShow = (ImageView) itemView.findViewById(R.id.item_grid_image);
            ivClose = (ImageView) itemView.findViewById(R.id.iv_close);
        }
    }

    public void setItemClickInterface(ItemClickInterface itemClickInterface) {
        this.mItemClickInterface = itemClickInterface;
    }

    interface ItemClickInterface {
        void getCurrentPosition(int position);

        void getDeletePosition(int position);
    }
}
