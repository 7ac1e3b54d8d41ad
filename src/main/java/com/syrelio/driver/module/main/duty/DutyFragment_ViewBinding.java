/*
 * Connects the duty layout's views to the fragment's fields and routes setting-button taps to the
 * fragment's onClick. unbind undoes both, so it must follow construction exactly once.
 */
package com.syrelio.driver.module.main.duty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynemex.view.loadingview.RingLoading;
import com.syrelio.driver.R;

public class DutyFragment_ViewBinding implements Unbinder {
    private DutyFragment target;

    private View settingView ;

    @UiThread
    public DutyFragment_ViewBinding(final DutyFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, naming the field and
        // method in the message.
        view = Utils.findRequiredView(source, R.id.tv_setting, "field 'mTvSetting' and method 'onClick'");
        target.mTvSetting = Utils.castView(view, R.id.tv_setting, "field 'mTvSetting'", TextView.class);
        // The setting view is kept so unbind can remove its click listener after the fragment's
        // field has been cleared.
        settingView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvOffDuty = Utils.findRequiredViewAsType(source, R.id.tv_off_duty, "field 'mTvOffDuty'", TextView.class);
        target.mTvOnDuty = Utils.findRequiredViewAsType(source, R.id.tv_on_duty, "field 'mTvOnDuty'", TextView.class);
        target.mRingLoading = Utils.findRequiredViewAsType(source, R.id.ring_loading, "field 'mRingLoading'", RingLoading.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target null and throws. The target is cleared first, so it is
        // never released twice.
        DutyFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTvSetting = null;
        target.mTvOffDuty = null;
        target.mTvOnDuty = null;
        target.mRingLoading = null;
        settingView.setOnClickListener(null);
        settingView = null;
    }
}
