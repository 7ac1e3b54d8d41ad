/*
 * Connects SelectCityFragment's view fields and its onClick handler to views in the inflated
 * layout, and undoes that in unbind. The constructor looks up each view by id with the "required"
 * helpers, which throw if an id is missing. Clicks on the header label and the cancel button are
 * routed to target.onClick. Both clicked views are kept in fields so unbind can detach their
 * listeners after clearing the fragment's fields.
 */
package com.syrelio.driver.module.selectaddress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrelio.driver.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class SelectCityFragment_ViewBinding implements Unbinder {
  private SelectCityFragment target;

  private View tvInputOriginView;
  private View cancelView;

  @UiThread
  public SelectCityFragment_ViewBinding(final SelectCityFragment target, View source) {
    this.target = target;

    View view;
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // tv_input_origin is both a field and a click source, so it is found once, cast for the field,
    // and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_input_origin, "field 'tvInputOrigin' and method 'onClick'");
    target.tvInputOrigin = Utils.castView(view, R.id.tv_input_origin, "field 'tvInputOrigin'", TextView.class);
    tvInputOriginView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
    target.llCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexable_layout, "field 'indexableLayout'", IndexableLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    // tv_cancel has no field on the fragment, so it is only kept here for its click listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityFragment target = this.target;
    // unbind may run only once; a second call throws because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitle = null;
    target.tvInputOrigin = null;
    target.etCity = null;
    target.llCity = null;
    target.indexableLayout = null;
    target.llEmpty = null;

    tvInputOriginView.setOnClickListener(null);
    tvInputOriginView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
