/*
 * Connects HelpCenterFragment to its inflated layout for Butter Knife. The constructor looks up
 * the list and three clickable rows, fills the fragment's view fields and routes each row's clicks
 * to the fragment's onClick(View). References to the clickable rows are kept so that unbind can
 * detach their listeners and drop every reference it set.
 */
package com.syrelio.driver.module.main.mine.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrelio.driver.R;

public class HelpCenterFragment_ViewBinding implements Unbinder {
  private HelpCenterFragment target;

  private View viewContactCustomerService;

  private View viewAdviceFeedback;

  private View viewCustomerServiceOnline;

  @UiThread
  public HelpCenterFragment_ViewBinding(final HelpCenterFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception naming the field if the id is absent or has another
    // type, so a layout change is caught at bind time.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_contact_customer_service, "field 'mRlContactCustomerService' and method 'onClick'");
    target.mRlContactCustomerService = Utils.castView(view, R.id.rl_contact_customer_service, "field 'mRlContactCustomerService'", RelativeLayout.class);
    viewContactCustomerService = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not open the same
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_advice_feedback, "method 'onClick'");
    viewAdviceFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_customer_service_online, "method 'onClick'");
    viewCustomerServiceOnline = view;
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
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    HelpCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.mRlContactCustomerService = null;

    // The listeners reference the target, so clearing them lets the fragment be released even
    // while the views live on.
    viewContactCustomerService.setOnClickListener(null);
    viewContactCustomerService = null;
    viewAdviceFeedback.setOnClickListener(null);
    viewAdviceFeedback = null;
    viewCustomerServiceOnline.setOnClickListener(null);
    viewCustomerServiceOnline = null;
  }
}
