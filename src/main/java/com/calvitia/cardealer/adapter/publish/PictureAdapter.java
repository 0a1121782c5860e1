/*
 * Shows a RecyclerView of pictures in which each entry is either a String loaded through Glide or
 * a Bitmap set directly. Each row has a close icon and the picture itself. A tap on either is
 * passed, with the row position and the raw entry, to the PublishDeleteClick or PublishUpdateClick
 * listener set from outside. The list arrives after construction through setPicArrayList, which
 * redraws every row, and a null or empty list shows nothing.
 */
package com.calvitia.cardealer.adapter.publish;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.adapter.publish.myinterface.PublishDeleteClick;
import com.calvitia.cardealer.adapter.publish.myinterface.PublishUpdateClick;

import java.util.ArrayList;

public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.MyViewHolder>{

  /**
   * Raw list that mixes entry types; any entry that is not a String is cast to Bitmap when bound.
   */
  private ArrayList picArrayList;
private PublishDeleteClick publishDeleteClick;
private PublishUpdateClick publishUpdateClick;


  /**
   * The click handlers call this listener without a null check, so it must be set before the
   * picture is tapped.
   */
  public void setPublishUpdateClick(PublishUpdateClick publishUpdateClick) {
    this.publishUpdateClick=publishUpdateClick;
  }


  /**
   * Needed before any close icon is tapped, for the same reason as the update listener.
   */
  public void setPublishDeleteClick(PublishDeleteClick publishDeleteClick) {
    this.publishDeleteClick=publishDeleteClick;
  }

  private Context context;

  public PictureAdapter(Context context) {
    this. context=context;

  }

  public void setPicArrayList(ArrayList picArrayList) {
    this.picArrayList = picArrayList;
    // The whole list is swapped rather than edited item by item, so every row is rebound.
    notifyDataSetChanged();
  }

  @Override
  public PictureAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view= LayoutInflater.from(context).inflate(R.layout.item_picture_adapter,parent,false);
    PictureAdapter.MyViewHolder viewHolder=new PictureAdapter.MyViewHolder(view);

    return viewHolder;
  }

  @Override
  public void onBindViewHolder(final PictureAdapter.MyViewHolder holder, final int position) {

     // entries are either image URLs or already decoded bitmaps
     if (picArrayList.get(position) instanceof String){
        Glide.with(context).load(picArrayList.get(position)).into(holder.imageView);
     }else {
       holder.imageView.setImageBitmap((Bitmap) picArrayList.get(position));
     }

     // The handler keeps the position from this bind; it is replaced whenever the row is bound
     // again, such as after setPicArrayList.
     holder.close.setOnClickListener(new View.OnClickListener() {
       @Override
       public void onClick(View v) {
         publishDeleteClick.myPictureLisenter( position,picArrayList.get(position));
       }
     });
    holder.imageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        publishUpdateClick.myPictureLisenter(position,picArrayList.get(position));
      }
    });
  }

  @Override
  public  int getItemCount() {
    // Treats a null list as empty, so the adapter can be attached before setPicArrayList is
    // called.
    if (picArrayList!=null&&picArrayList.size()>0){
      return picArrayList.size();}
    else { return 0;}
  }

  /**
   * Keeps the close icon and picture views found by id in the item_picture_adapter layout.
   */
  class MyViewHolder extends RecyclerView.ViewHolder{
    private ImageView imageView;
    private ImageView close;

    public MyViewHolder(View itemView) {
      super(itemView);
      close=( ImageView) itemView.findViewById(R.id.iv_fabu_close);
      imageView =(ImageView) itemView.findViewById(R.id.iv_picture_adapter);}
  }
}
