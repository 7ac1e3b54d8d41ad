/*
 * Wires the activity's views and click handlers from a view tree and undoes that wiring on unbind.
 * The constructor looks up each required view, keeps the clickable views so their listeners can be
 * removed later, and routes all three clicks to the activity's single onClick. unbind clears the
 * activity's view fields and listeners and may run only once.
 */
package com.syrelio.driver.module.order.price;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynemex.view.HeadView;
import com.syrelio.driver.R;

public class PriceSelectActivity_ViewBinding implements Unbinder {
  private PriceSelectActivity target;

  private View viewReceivedCash;

  private View viewReceivedOnline;

  private View viewPayDetail;

  @UiThread
  public PriceSelectActivity_ViewBinding(PriceSelectActivity target) {  
    // With no explicit root, lookups start at the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriceSelectActivity_ViewBinding(final PriceSelectActivity target,   
      View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception thrown when the id is absent or the
    // view has another type.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_received_cash, "field 'mTvReceivedCash' and method 'onClick'");
    target.mTvReceivedCash = Utils.castView(view, R.id.tv_received_cash, "field 'mTvReceivedCash'", TextView.class);
    viewReceivedCash = view;
    // The debouncing listener drops further clicks on any debounced view until a posted task
    // re-enables them, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {  
      @Override
      public void doClick(View p0) {  
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_received_online, "method 'onClick'");
    viewReceivedOnline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {  
      @Override
      public void doClick(View p0) {  
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_detail, "method 'onClick'");
    viewPayDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {  
      @Override
      public void doClick(View p0) {  
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {  
    PriceSelectActivity target = this.target;
    if (target == null) {  
      // target is nulled on the first unbind, so a second call fails here.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mHeadView = null;
    target.mTvPrice = null;
    target.mTvReceivedCash = null;

    // Removing the listeners drops the views' references back to the activity once bindings are
    // cleared.
    viewReceivedCash.setOnClickListener(null);
    viewReceivedCash = null;
    viewReceivedOnline.setOnClickListener(null);
    viewReceivedOnline = null;
    viewPayDetail.setOnClickListener(null);
    viewPayDetail = null;

  }
}
