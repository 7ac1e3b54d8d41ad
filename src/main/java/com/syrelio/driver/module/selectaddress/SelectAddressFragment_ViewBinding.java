/*
 * Generated view binding for the address fragment. The constructor looks up the search bar, the
 * result list and the empty hint in the inflated tree and assigns them to the fragment's fields;
 * unbind sets them back to null. Each binding may be unbound only once.
 */
package com.syrelio.driver.module.selectaddress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelio.driver.R;
import com.syrelio.driver.util.AddressInputView;

/**
 * Binds the search bar, the result list and the empty hint; every lookup is required.
 */
public class SelectAddressFragment_ViewBinding implements Unbinder {
  private SelectAddressFragment target;

  @UiThread
  public SelectAddressFragment_ViewBinding(SelectAddressFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing from the layout or the view has another
    // type, so a layout mismatch shows up at bind time.
    target.mAddressInput = Utils.findRequiredViewAsType(source, R.id.address_input, "field 'mAddressInput'", AddressInputView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddressFragment target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddressInput = null;
    target.mRecyclerView = null;
    target.mTvEmpty = null;
  }
}
