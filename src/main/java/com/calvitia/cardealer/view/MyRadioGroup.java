/*
 * Keeps one RadioButton checked among buttons nested at any depth under this layout. After
 * inflation, attach walks the whole tree, gives each RadioButton one shared listener and records
 * the one already checked. A user check goes through childListener to setCheckedId, which unchecks
 * the previous button and notifies the listener. check() sets a button programmatically, raising
 * mProtectFromCheckedChange so that setChecked calls made here do not loop back through
 * childListener.
 */
package com.calvitia.cardealer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 可以多行排列的单选组：RadioButton 可放在任意层级的子布局中
 */
public class MyRadioGroup extends LinearLayout {
    /**
     * -1 means no button is checked; it is also the id passed to the listener when the selection
     * is cleared.
     */
    private int mCheckedId = -1;
    /**
     * True only while this class calls setChecked itself, so that the resulting callbacks are
     * ignored.
     */
    private boolean mProtectFromCheckedChange = false;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }

    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecks are ignored here; only a button becoming checked changes the group's
            // selection.
            if (mProtectFromCheckedChange || !isChecked) {
                return;
            }
            setCheckedId(buttonView.getId());
        }
    };

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only buttons present when inflation finishes get the listener; buttons added later are
        // not tracked.
        attach(this);
    }

    private void attach(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(childListener);
                // If several buttons are checked in the layout, the last one in depth-first order
                // becomes mCheckedId.
                if (((RadioButton) child).isChecked()) {
                    mCheckedId = child.getId();
                }
            } else if (child instanceof ViewGroup) {
                attach((ViewGroup) child);
            }
        }
    }

    public void check(int id) {
        // Checking the already-checked id is a no-op, while check(-1) finds no view and goes on to
        // clear the selection and notify with -1.
        if (id != -1 && id == mCheckedId) {
            return;
        }
        View view = findViewById(id);
        if (view instanceof RadioButton) {
            mProtectFromCheckedChange = true;
            ((RadioButton) view).setChecked(true);
            mProtectFromCheckedChange = false;
        }
        setCheckedId(id);
    }

    private void setCheckedId(int id) {
        // The old button is unchecked only when it differs from the new id, so re-selecting the
        // same id leaves it checked.
        if (mCheckedId != -1 && mCheckedId != id) {
            View old = findViewById(mCheckedId);
            if (old instanceof RadioButton) {
                mProtectFromCheckedChange = true;
                ((RadioButton) old).setChecked(false);
                mProtectFromCheckedChange = false;
            }
        }
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }
}
