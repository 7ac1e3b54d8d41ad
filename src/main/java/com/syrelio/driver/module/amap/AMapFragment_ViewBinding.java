/*
 * Binds mMapView from the map_view id of the given root view and clears the field again on unbind.
 * findRequiredViewAsType throws if that view is absent or of another type.
 */
package com.syrelio.driver.module.amap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.syrelio.driver.R;

public class AMapFragment_ViewBinding implements Unbinder {
  private AMapFragment target;

  @UiThread
  public AMapFragment_ViewBinding(AMapFragment target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AMapFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
  }
}
