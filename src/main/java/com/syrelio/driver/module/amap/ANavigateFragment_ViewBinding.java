/*
 * ButterKnife binding that finds the navigation view in the fragment's inflated layout and clears
 * it again on unbind.
 */
package com.syrelio.driver.module.amap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.navi.AMapNaviView;
import com.syrelio.driver.R;

public class ANavigateFragment_ViewBinding implements Unbinder {
    private ANavigateFragment target;

    @UiThread
    public ANavigateFragment_ViewBinding(ANavigateFragment target, View source) {
        this.target = target;

        // Throws if navi_view is absent from source or is not an AMapNaviView.
        target.mAMapNaviView = Utils.findRequiredViewAsType(source, R.id.navi_view, "field 'mAMapNaviView'", AMapNaviView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ANavigateFragment target = this.target;
        // unbind can be called only once: target is nulled, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAMapNaviView = null;
    }
}
