/*
 * Connects the fragment's fields to views in its inflated layout and routes clicks on the back
 * arrow and the city label to onViewClicked. The constructor looks up each view by id and casts it
 * to the field's type, and unbind later reverses this by nulling the fields and removing the two
 * click listeners. The two clickable views are kept on the binding so that unbind can reach them
 * after the target is cleared.
 */
package com.syrelio.driver.module.main.home.queuedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrelio.driver.R;

public class CarpoolQueueDetailFragment_ViewBinding implements Unbinder {
    private CarpoolQueueDetailFragment target;

    /**
     * Kept only so that unbind can remove their listeners.
     */
    private View viewIvHeadLeft;
    private View viewTvCity;

    @UiThread
    public CarpoolQueueDetailFragment_ViewBinding(final CarpoolQueueDetailFragment target, View source) {
        this.target = target;

        View view;
        // Required lookup that fails with an exception naming the field and method if the layout
        // lacks this id; the same view both fills the field and receives a click listener.
        view = Utils.findRequiredView(source, R.id.iv_head_left, "field 'mIvHeadLeft' and method 'onViewClicked'");
        target.mIvHeadLeft = Utils.castView(view, R.id.iv_head_left, "field 'mIvHeadLeft'", ImageView.class);
        viewIvHeadLeft = view;
        // The debounced listener forwards the clicked view, whose id onViewClicked switches on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'onViewClicked'");
        target.mTvCity = Utils.castView(view, R.id.tv_city, "field 'mTvCity'", TextView.class);
        viewTvCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain field bindings with no listeners; each fails if its id is missing or the view is
        // of another type.
        target.mIvPulldown = Utils.findRequiredViewAsType(source, R.id.iv_pulldown, "field 'mIvPulldown'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mRlHeadCity = Utils.findRequiredViewAsType(source, R.id.rl_head_city, "field 'mRlHeadCity'", RelativeLayout.class);
        target.mRvLineList = Utils.findRequiredViewAsType(source, R.id.rv_line_list, "field 'mRvLineList'", RecyclerView.class);
        target.mLayoutList = Utils.findRequiredViewAsType(source, R.id.layout_list, "field 'mLayoutList'", LinearLayout.class);
        target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", LinearLayout.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarpoolQueueDetailFragment target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every bound field so the fragment stops referring to views of a layout it no
        // longer uses.
        target.mIvHeadLeft = null;
        target.mTvCity = null;
        target.mIvPulldown = null;
        target.mTvName = null;
        target.mRlHeadCity = null;
        target.mRvLineList = null;
        target.mLayoutList = null;
        target.mLayoutEmpty = null;
        target.mTvStatus = null;

        // Removing the listeners stops the views from calling back into the fragment.
        viewIvHeadLeft.setOnClickListener(null);
        viewIvHeadLeft = null;
        viewTvCity.setOnClickListener(null);
        viewTvCity = null;
    }
}
