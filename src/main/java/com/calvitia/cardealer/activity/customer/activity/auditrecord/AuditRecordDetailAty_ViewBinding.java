/*
 * Connects AuditRecordDetailAty's image view, two text lines, state label and detail list to the
 * views with matching ids in source. unbind clears those five fields after the parent binding
 * unbinds.
 */
package com.calvitia.cardealer.activity.customer.activity.auditrecord;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class AuditRecordDetailAty_ViewBinding<T extends AuditRecordDetailAty> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public AuditRecordDetailAty_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup throws an error naming the quoted field if the id is missing or the view has
    // another type.
    target.itemAuditDetailIv = Utils.findRequiredViewAsType(source, R.id.item_audit_detail_iv, "field 'itemAuditDetailIv'", ImageView.class);
    target.itemAuditDetailTv1 = Utils.findRequiredViewAsType(source, R.id.item_audit_detail_tv_1, "field 'itemAuditDetailTv1'", TextView.class);
    target.itemAuditDetailTv2 = Utils.findRequiredViewAsType(source, R.id.item_audit_detail_tv_2, "field 'itemAuditDetailTv2'", TextView.class);
    target.auditDetailStateTv = Utils.findRequiredViewAsType(source, R.id.audit_detail_state_tv, "field 'auditDetailStateTv'", TextView.class);
    target.auditDetailRv = Utils.findRequiredViewAsType(source, R.id.audit_detail_rv, "field 'auditDetailRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the fields can still be cleared after super.unbind runs.
    T target = this.target;

    super.unbind();
    target.itemAuditDetailIv = null;
    target.itemAuditDetailTv1 = null;
    target.itemAuditDetailTv2 = null;
    target.auditDetailStateTv = null;
    target.auditDetailRv = null;
  }
}
