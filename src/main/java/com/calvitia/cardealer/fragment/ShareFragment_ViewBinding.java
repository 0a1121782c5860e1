/*
 * Connects ShareFragment to its layout: the constructor finds the list, the XRefreshView
 * container, labels, a checkbox and the search widgets and stores them in the fragment's fields,
 * and wires six clickable views to the fragment's share, search, clear and cancel handlers. Each
 * clicked view is also kept here so unbind can detach its listener. unbind nulls every field it
 * set and then the target, so it may run only once, and the fragment must not touch these views
 * after it.
 */
package com.calvitia.cardealer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;

public class ShareFragment_ViewBinding<T extends ShareFragment> implements Unbinder {
    protected T target;

    private View shareAllView;
    private View morePicView;
    private View picFirstView;
    private View searchView;
    private View clearView;
    private View cancelView;

    @UiThread
    public ShareFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another class, with the quoted
        // field name in the message.
        target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.lv_share_g, "field 'pullToRefreshListView'", ListView.class);
        target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xRefreshView'", XRefreshView.class);
        // Views that are both a field and a click target are found once with findRequiredView and
        // then cast to their field type with castView, so the same View object fills the field and
        // gets the listener.
        view = Utils.findRequiredView(source, R.id.tv_share_all_g, "field 'tvShareAll' and method 'shareAll'");
        target.tvShareAll = Utils.castView(view, R.id.tv_share_all_g, "field 'tvShareAll'", TextView.class);
        shareAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.shareAll();
            }
        });
        // tvSumG and checkBoxFriendG are only stored in fields; they get no listener here, so
        // unbind only nulls them.
        target.tvSumG = Utils.findRequiredViewAsType(source, R.id.tv_CarSum_g, "field 'tvSumG'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_morePic, "field 'tvMorePic' and method 'shareMorePic'");
        target.tvMorePic = Utils.castView(view, R.id.tv_morePic, "field 'tvMorePic'", TextView.class);
        morePicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.shareMorePic();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_all_picFirst, "field 'tvMoreCarPic' and method 'sharePicFirst'");
        target.tvMoreCarPic = Utils.castView(view, R.id.tv_share_all_picFirst, "field 'tvMoreCarPic'", TextView.class);
        picFirstView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sharePicFirst();
            }
        });
        target.checkBoxFriendG = Utils.findRequiredViewAsType(source, R.id.checkBox_friend_g, "field 'checkBoxFriendG'", CheckBox.class);
        // Tapping the search bar calls rlShareSeachOnclick; etSearch, ivSearch and tvSearch below
        // are bound as fields only, with no click handling here.
        view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'rlShareSeachOnclick'");
        target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rlShareSeachOnclick();
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        // ivClear and tvCancel complete the search controls, each calling its own handler on
        // ShareFragment.
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'ivClearShareOnclick'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ivClearShareOnclick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'tvCancelShareSearchOnclick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvCancelShareSearchOnclick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, so the clearing below never runs
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // All thirteen view fields are cleared, including the six that also carry listeners, so
        // the fragment keeps no view of the unbound layout.
        target.pullToRefreshListView = null;
        target.xRefreshView = null;
        target.tvShareAll = null;
        target.tvSumG = null;
        target.tvMorePic = null;
        target.tvMoreCarPic = null;
        target.checkBoxFriendG = null;
        target.rlSearch = null;
        target.etSearch = null;
        target.ivSearch = null;
        target.tvSearch = null;
        target.ivClear = null;
        target.tvCancel = null;

        // Each stored view drops its listener before its reference is cleared, so clicks on a view
        // that outlives the binding no longer reach the fragment.
        shareAllView.setOnClickListener(null);
        shareAllView = null;
        morePicView.setOnClickListener(null);
        morePicView = null;
        picFirstView.setOnClickListener(null);
        picFirstView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        clearView.setOnClickListener(null);
        clearView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;

        // Clearing target last is what marks the binding as released for the check at the top.
        this.target = null;
    }
}
