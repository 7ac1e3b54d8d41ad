/*
 * Binds CarpoolQueueFragment's text views and loading ring from its inflated layout, and routes
 * clicks on the three text views to the fragment's onClick. The constructor keeps each clickable
 * view so that unbind() can remove the listeners and clear the fragment's fields. unbind() may run
 * only once.
 */
package com.syrelio.driver.module.main.home.queue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynemex.view.loadingview.RingLoading;
import com.syrelio.driver.R;

public class CarpoolQueueFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which is how a second unbind() is detected.
     */
    private CarpoolQueueFragment target;

    private View queueView;
    private View offQueueView;
    private View onQueueView;

    @UiThread
    public CarpoolQueueFragment_ViewBinding(final CarpoolQueueFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks the id; the description string names the field and method for
        // that error message.
        view = Utils.findRequiredView(source, R.id.tv_queue, "field 'mTvQueue' and method 'onClick'");
        target.mTvQueue = Utils.castView(view, R.id.tv_queue, "field 'mTvQueue'", TextView.class);
        queueView = view;
        // The debouncing listener ignores a click that follows another too closely, so quick
        // repeat taps on these buttons reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_off_queue, "field 'mTvOffQueue' and method 'onClick'");
        target.mTvOffQueue = Utils.castView(view, R.id.tv_off_queue, "field 'mTvOffQueue'", TextView.class);
        offQueueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_on_queue, "field 'mTvOnQueue' and method 'onClick'");
        target.mTvOnQueue = Utils.castView(view, R.id.tv_on_queue, "field 'mTvOnQueue'", TextView.class);
        onQueueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only a typed lookup is needed here, because the ring has no click handler.
        target.mRingLoading = Utils.findRequiredViewAsType(source, R.id.ring_loading, "field 'mRingLoading'", RingLoading.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarpoolQueueFragment load = target;
        // A second call throws, since the first call already set target to null.
        if (load == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        load.mTvQueue = null;
        load.mTvOffQueue = null;
        load.mTvOnQueue = null;
        load.mRingLoading = null;

        // Clearing the listeners stops the views from holding the fragment through their click
        // callbacks.
        queueView.setOnClickListener(null);
        queueView = null;
        offQueueView.setOnClickListener(null);
        offQueueView = null;
        onQueueView.setOnClickListener(null);
        onQueueView = null;
    }
}
