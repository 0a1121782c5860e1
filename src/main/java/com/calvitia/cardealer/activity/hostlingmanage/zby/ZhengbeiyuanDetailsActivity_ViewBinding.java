/*
 * Attaches ZhengbeiyuanDetailsActivity's eight view fields to the views found by id in the source
 * layout and sets them back to null on unbind. No click methods are bound, so there are no stored
 * views or listeners to remove. Each lookup fails when the id is absent or the view has another
 * type, and the quoted text names the field in the error.
 */
package com.calvitia.cardealer.activity.hostlingmanage.zby;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class ZhengbeiyuanDetailsActivity_ViewBinding<T extends ZhengbeiyuanDetailsActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ZhengbeiyuanDetailsActivity_ViewBinding(T target, View source) {
    // The base binding runs first, before this class fills its own fields.
    super(target, source);

    target.zbyDetailsVinTv = Utils.findRequiredViewAsType(source, R.id.zby_details_vin_tv, "field 'zbyDetailsVinTv'", TextView.class);
    target.recyclerViewImage = Utils.findRequiredViewAsType(source, R.id.lv_zhengbei_document_details, "field 'recyclerViewImage'", RecyclerView.class);
    target.recyclerViewAgain = Utils.findRequiredViewAsType(source, R.id.zhengbei_add_image_again_rcy, "field 'recyclerViewAgain'", RecyclerView.class);
    target.listViewDetail = Utils.findRequiredViewAsType(source, R.id.lv_zhengbei_details_again, "field 'listViewDetail'", ListView.class);
    target.imageViewDetail = Utils.findRequiredViewAsType(source, R.id.iv_zhengbei_add_catalogue_again, "field 'imageViewDetail'", ImageView.class);
    target.commitAgain = Utils.findRequiredViewAsType(source, R.id.btn_zhengbei_commit_again, "field 'commitAgain'", Button.class);
    target.againTime = Utils.findRequiredViewAsType(source, R.id.zhengbei_again_time, "field 'againTime'", TextView.class);
    target.zhengbeiAgainLayout = Utils.findRequiredViewAsType(source, R.id.zhengbei_again_layout, "field 'zhengbeiAgainLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is cast to the activity type and copied to a local before super.unbind(), so the
    // eight fields are nulled on that copy whatever the base class does with its own reference.
    ZhengbeiyuanDetailsActivity target = (ZhengbeiyuanDetailsActivity) this.target;
    super.unbind();

    target.zbyDetailsVinTv = null;
    target.recyclerViewImage = null;
    target.recyclerViewAgain = null;
    target.listViewDetail = null;
    target.imageViewDetail = null;
    target.commitAgain = null;
    target.againTime = null;
    target.zhengbeiAgainLayout = null;
  }
}
