/*
 * Finds the activity's list, empty view, action bar and two icons in the layout and stores them in
 * its fields, and routes clicks on the delete and mark-read areas to its onClick. unbind reverses
 * this after the base class's unbind: it nulls the fields and removes both click listeners.
 */
package com.calvitia.cardealer.activity.message.system;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class SystemsMessageActivity_ViewBinding<T extends SystemsMessageActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Kept so that unbind can detach the listener from the delete area. view2131756616 does the
     * same for the mark-read area.
     */
    private View view2131756614;
    private View view2131756616;

    @UiThread
    public SystemsMessageActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws when the id is absent or the view has another type, so a
        // layout mismatch fails here, at bind time.
        target.listview_system = Utils.findRequiredViewAsType(source, R.id.listview_system, "field 'listview_system'", ListView.class);
        target.no_sys_image = Utils.findRequiredViewAsType(source, R.id.no_sys_image, "field 'no_sys_image'", RelativeLayout.class);
        target.tanchuangQuanxuan = Utils.findRequiredViewAsType(source, R.id.tanchuang_quanxuan, "field 'tanchuangQuanxuan'", LinearLayout.class);
        target.img11 = Utils.findRequiredViewAsType(source, R.id.img11, "field 'img11'", ImageView.class);
        target.img112 = Utils.findRequiredViewAsType(source, R.id.img112, "field 'img112'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.delete_tanchuang_rl, "method 'onClick'");
        view2131756614 = view;
        // DebouncingOnClickListener drops clicks that follow another too quickly, so one fast
        // double tap cannot run a batch action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.yidu_tanchuang_rl, "method 'onClick'");
        view2131756616 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();
        target.listview_system = null;
        target.no_sys_image = null;
        target.tanchuangQuanxuan = null;
        target.img11 = null;
        target.img112 = null;

        view2131756614.setOnClickListener(null);
        view2131756614 = null;
        view2131756616.setOnClickListener(null);
        view2131756616 = null;
    }
}
