/*
 * Binds the fragment's view fields and listeners to the views of an inflated layout, and undoes
 * that binding. The constructor finds each required id in source, casts it to the field's type and
 * stores it on the fragment. Four rows and the submit button get click listeners that forward to
 * onClick, and the money field gets a watcher that forwards to onTextChanged. Each view that
 * receives a listener is also kept in a field here, so unbind can detach it after the fragment's
 * fields are cleared. unbind may run only once; a second call throws.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynemex.view.HeadView;
import com.syrelio.driver.R;

public class WithdrawalFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private WithdrawalFragment target;

  private View btnWithdrawalView;

  private View etWithdrawalMoneyView;

  /**
   * Kept so unbind can remove exactly this watcher and leave others on the field, such as the one
   * the fragment adds itself.
   */
  private TextWatcher moneyTextWatcher;

  private View cardLayoutView;

  private View weixinLayoutView;

  private View zhifubaoLayoutView;

  private View accountNameView;

  @UiThread
  public WithdrawalFragment_ViewBinding(final WithdrawalFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the quoted field when the id is missing or the
    // view has another type, so layout ids and fields must stay in step.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mTvWithdrawalToTheCard = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_to_the_card, "field 'mTvWithdrawalToTheCard'", TextView.class);
    target.mTvWithdrawalToTheWeixin = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_to_the_weixin, "field 'mTvWithdrawalToTheWeixin'", TextView.class);
    target.mTvWithdrawalToTheZhifubao = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_to_the_zhifubao, "field 'mTvWithdrawalToTheZhifubao'", TextView.class);
    target.mIvHook1 = Utils.findRequiredViewAsType(source, R.id.iv_hook1, "field 'mIvHook1'", ImageView.class);
    target.mIvHook2 = Utils.findRequiredViewAsType(source, R.id.iv_hook2, "field 'mIvHook2'", ImageView.class);
    target.mIvHook3 = Utils.findRequiredViewAsType(source, R.id.iv_hook3, "field 'mIvHook3'", ImageView.class);
    target.mTvCanBeWithdrawalAmount = Utils.findRequiredViewAsType(source, R.id.tv_can_be_withdrawal_amount, "field 'mTvCanBeWithdrawalAmount'", TextView.class);
    target.mTvTheActualToAccount = Utils.findRequiredViewAsType(source, R.id.tv_the_actual_to_account, "field 'mTvTheActualToAccount'", TextView.class);
    target.mTvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'mTvAccountName'", TextView.class);
    // The button is both a field and a click source, so it is found once, then cast and also kept
    // as btnWithdrawalView.
    view = Utils.findRequiredView(source, R.id.btn_withdrawal, "field 'mBtnWithdrawal' and method 'onClick'");
    target.mBtnWithdrawal = Utils.castView(view, R.id.btn_withdrawal, "field 'mBtnWithdrawal'", Button.class);
    btnWithdrawalView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables clicks after
    // the current one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtWithdrawalAccount = Utils.findRequiredViewAsType(source, R.id.et_withdrawal_account, "field 'mEtWithdrawalAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_withdrawal_money, "field 'mEtWithdrawalMoney' and method 'onTextChanged'");
    target.mEtWithdrawalMoney = Utils.castView(view, R.id.et_withdrawal_money, "field 'mEtWithdrawalMoney'", EditText.class);
    etWithdrawalMoneyView = view;
    // Only onTextChanged is forwarded, with the same four arguments. The other two callbacks do
    // nothing, so lastText comes from the fragment's own watcher.
    moneyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(moneyTextWatcher);
    // The password field is bound without any listener.
    target.mEtLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mEtLoginPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_withdrawal_to_the_card, "field 'mRlWithDrawalToCard' and method 'onClick'");
    target.mRlWithDrawalToCard = Utils.castView(view, R.id.rl_withdrawal_to_the_card, "field 'mRlWithDrawalToCard'", RelativeLayout.class);
    cardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_withdrawal_to_the_weixin, "field 'mRlWithDrawalToWeiXin' and method 'onClick'");
    target.mRlWithDrawalToWeiXin = Utils.castView(view, R.id.rl_withdrawal_to_the_weixin, "field 'mRlWithDrawalToWeiXin'", RelativeLayout.class);
    weixinLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_withdrawal_to_the_zhifubao, "field 'mRlWithDrawalToZhiFuBao' and method 'onClick'");
    target.mRlWithDrawalToZhiFuBao = Utils.castView(view, R.id.rl_withdrawal_to_the_zhifubao, "field 'mRlWithDrawalToZhiFuBao'", RelativeLayout.class);
    zhifubaoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The account-name row has no field on the fragment, only a click listener, so it is
    // referenced only through accountNameView.
    view = Utils.findRequiredView(source, R.id.rl_account_name, "method 'onClick'");
    accountNameView = view;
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
    WithdrawalFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled so it stops holding references to these views.
    target.mHeadView = null;
    target.mTvWithdrawalToTheCard = null;
    target.mTvWithdrawalToTheWeixin = null;
    target.mTvWithdrawalToTheZhifubao = null;
    target.mIvHook1 = null;
    target.mIvHook2 = null;
    target.mIvHook3 = null;
    target.mTvCanBeWithdrawalAmount = null;
    target.mTvTheActualToAccount = null;
    target.mTvAccountName = null;
    target.mBtnWithdrawal = null;
    target.mEtWithdrawalAccount = null;
    target.mEtWithdrawalMoney = null;
    target.mEtLoginPassword = null;
    target.mRlWithDrawalToCard = null;
    target.mRlWithDrawalToWeiXin = null;
    target.mRlWithDrawalToZhiFuBao = null;

    // Listeners come off last, through the references kept by the constructor, because the
    // fragment's fields are already null at this point.
    btnWithdrawalView.setOnClickListener(null);
    btnWithdrawalView = null;
    ((TextView) etWithdrawalMoneyView).removeTextChangedListener(moneyTextWatcher);
    moneyTextWatcher = null;
    etWithdrawalMoneyView = null;
    cardLayoutView.setOnClickListener(null);
    cardLayoutView = null;
    weixinLayoutView.setOnClickListener(null);
    weixinLayoutView = null;
    zhifubaoLayoutView.setOnClickListener(null);
    zhifubaoLayoutView = null;
    accountNameView.setOnClickListener(null);
    accountNameView = null;
  }
}
