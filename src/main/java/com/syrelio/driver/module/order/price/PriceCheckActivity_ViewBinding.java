/*
 * Binds views from the price-check layout into PriceCheckActivity fields and sends their click and
 * touch events back to the activity's onClick and onTouch methods. The constructor finds each view
 * by id under a root view and stores it on the target. It also keeps a private reference to every
 * view that got a listener. unbind uses those references to remove the listeners, then clears the
 * target's fields. Each binding can be unbound once; a second unbind throws.
 */
package com.syrelio.driver.module.order.price;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynemex.view.HeadView;
import com.syrelio.driver.R;
import com.syrelio.driver.widget.CircleImageView;
import com.syrelio.driver.widget.SlideView;

public class PriceCheckActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private PriceCheckActivity target;

  /**
   * Each *View field keeps the raw view that received a listener, so unbind can detach it after
   * the target's typed fields have been nulled.
   */
  private View ivPhoneView;

  private View tvRuleView;

  private View tvErrorView;

  private View etHighspeedView;

  private View rlHighspeedView;

  private View etParkingView;

  private View rlParkingView;

  private View etOtherView;

  private View rlOtherView;

  @UiThread
  public PriceCheckActivity_ViewBinding(PriceCheckActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have set its
    // content view or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public PriceCheckActivity_ViewBinding(final PriceCheckActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // string only names the field in that error.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    // Fetched first as a plain View so the same reference can be cast into the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'mIvPhone' and method 'onClick'");
    target.mIvPhone = Utils.castView(view, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
    ivPhoneView = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread has handled the
    // previous one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'mTvRule' and method 'onClick'");
    target.mTvRule = Utils.castView(view, R.id.tv_rule, "field 'mTvRule'", TextView.class);
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_error, "field 'mTvError' and method 'onClick'");
    target.mTvError = Utils.castView(view, R.id.tv_error, "field 'mTvError'", TextView.class);
    tvErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSlideView = Utils.findRequiredViewAsType(source, R.id.slide_view, "field 'mSlideView'", SlideView.class);
    // This field gets both a click and a touch listener. The parking and other fields get only a
    // touch listener. The value onTouch returns decides whether the event is consumed, so it can
    // keep the click from firing here.
    view = Utils.findRequiredView(source, R.id.et_highspeed, "field 'mEtHighspeed', method 'onClick', and method 'onTouch'");
    target.mEtHighspeed = Utils.castView(view, R.id.et_highspeed, "field 'mEtHighspeed'", EditText.class);
    etHighspeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_highspeed, "field 'mRlHighspeed' and method 'onClick'");
    target.mRlHighspeed = Utils.castView(view, R.id.rl_highspeed, "field 'mRlHighspeed'", RelativeLayout.class);
    rlHighspeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a touch listener here; taps on the surrounding rl_parking row go to onClick instead.
    view = Utils.findRequiredView(source, R.id.et_parking, "field 'mEtParking' and method 'onTouch'");
    target.mEtParking = Utils.castView(view, R.id.et_parking, "field 'mEtParking'", EditText.class);
    etParkingView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_parking, "field 'mRlParking' and method 'onClick'");
    target.mRlParking = Utils.castView(view, R.id.rl_parking, "field 'mRlParking'", RelativeLayout.class);
    rlParkingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_other, "field 'mEtOther' and method 'onTouch'");
    target.mEtOther = Utils.castView(view, R.id.et_other, "field 'mEtOther'", EditText.class);
    etOtherView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_other, "field 'mRlOther' and method 'onClick'");
    target.mRlOther = Utils.castView(view, R.id.rl_other, "field 'mRlOther'", RelativeLayout.class);
    rlOtherView = view;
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
    PriceCheckActivity target = this.target;
    // Throws on a second call, so each binding must be unbound exactly once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Dropping the view references keeps the activity from holding onto a view hierarchy it no
    // longer shows.
    target.mHeadView = null;
    target.mIvAvatar = null;
    target.mTvInfo = null;
    target.mIvPhone = null;
    target.mTvPrice = null;
    target.mRecyclerView = null;
    target.mTvRule = null;
    target.mTvError = null;
    target.mSlideView = null;
    target.mEtHighspeed = null;
    target.mRlHighspeed = null;
    target.mEtParking = null;
    target.mRlParking = null;
    target.mEtOther = null;
    target.mRlOther = null;

    // The anonymous listeners capture target, so they are removed from each stored view; otherwise
    // the views would keep the activity reachable.
    ivPhoneView.setOnClickListener(null);
    ivPhoneView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    tvErrorView.setOnClickListener(null);
    tvErrorView = null;
    // This view carries two listeners, so both are cleared.
    etHighspeedView.setOnClickListener(null);
    etHighspeedView.setOnTouchListener(null);
    etHighspeedView = null;
    rlHighspeedView.setOnClickListener(null);
    rlHighspeedView = null;
    etParkingView.setOnTouchListener(null);
    etParkingView = null;
    rlParkingView.setOnClickListener(null);
    rlParkingView = null;
    etOtherView.setOnTouchListener(null);
    etOtherView = null;
    rlOtherView.setOnClickListener(null);
    rlOtherView = null;
  }
}
