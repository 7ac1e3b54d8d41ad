/*
 * Connects the price-input layout to PriceInputActivity. It fills the four view fields, adds a
 * text watcher to each fee field that passes every change to onText, and sends check-button clicks
 * to onClick. Each watcher and each listened view is kept in a field so unbind can remove exactly
 * the listener it added. unbind clears the activity's fields first, then detaches the watchers and
 * the click listener, and may run only once.
 */
package com.syrelio.driver.module.order.price;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynemex.view.HeadView;
import com.syrelio.driver.R;

public class PriceInputActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind call throw.
   */
  private PriceInputActivity target;

  private View viewEtAdditional;

  /**
   * removeTextChangedListener needs the same instance that was added, so the watcher is stored
   * here instead of being created again.
   */
  private TextWatcher viewEtAdditionalTextWatcher;

  private View viewEtMeter;

  private TextWatcher viewEtMeterTextWatcher;

  private View viewBtnCheck;

  @UiThread
  public PriceInputActivity_ViewBinding(PriceInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriceInputActivity_ViewBinding(final PriceInputActivity target, View source) {
    this.target = target;

    View view;
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    view = Utils.findRequiredView(source, R.id.et_meter, "field 'mEtMeter' and method 'onText'");
    target.mEtMeter = Utils.castView(view, R.id.et_meter, "field 'mEtMeter'", EditText.class);
    viewEtMeter = view;
    // Only onTextChanged passes the change on, with the field's new text; the before and after
    // callbacks are left empty.
    viewEtMeterTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onText(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtMeterTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_additional, "field 'mEtAdditional' and method 'onText'");
    target.mEtAdditional = Utils.castView(view, R.id.et_additional, "field 'mEtAdditional'", EditText.class);
    viewEtAdditional = view;
    viewEtAdditionalTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both watchers call the same onText, which can tell the fields apart only through s.
        target.onText(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtAdditionalTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_check, "field 'mBtnCheck' and method 'onClick'");
    target.mBtnCheck = Utils.castView(view, R.id.btn_check, "field 'mBtnCheck'", TextView.class);
    viewBtnCheck = view;
    // The debouncing listener ignores a second tap that lands before it re-enables itself, which
    // reduces duplicate fare submissions.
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
    PriceInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mEtMeter = null;
    target.mEtAdditional = null;
    target.mBtnCheck = null;

    ((TextView) viewEtMeter).removeTextChangedListener(viewEtMeterTextWatcher);
    // Dropping the watcher references matters because each anonymous watcher holds on to the
    // activity through target.
    viewEtMeterTextWatcher = null;
    viewEtMeter = null;
    ((TextView) viewEtAdditional).removeTextChangedListener(viewEtAdditionalTextWatcher);
    viewEtAdditionalTextWatcher = null;
    viewEtAdditional = null;

    viewBtnCheck.setOnClickListener(null);
    viewBtnCheck = null;
  }
}
