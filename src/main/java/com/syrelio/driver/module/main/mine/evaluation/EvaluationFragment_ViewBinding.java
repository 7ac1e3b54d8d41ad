/*
 * Connects EvaluationFragment's view fields to its inflated layout. The constructor looks up each
 * view by id in the source view and assigns it to the matching field, and unbind clears those
 * fields again. ButterKnife.bind in the fragment creates this object. After unbind, none of the
 * fragment's bound views may be used.
 */
package com.syrelio.driver.module.main.mine.evaluation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.view.HeadView;
import com.syrelio.driver.R;
import com.syrelio.driver.widget.Start;
import com.syrelio.driver.widget.XScrollView;

public class EvaluationFragment_ViewBinding implements Unbinder {
  private EvaluationFragment target;
  
  @UiThread
  public EvaluationFragment_ViewBinding(EvaluationFragment target, View source) {
    this.target = target;
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mXScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mXScrollView'", XScrollView.class);
    target.mStart = Utils.findRequiredViewAsType(source, R.id.start, "field 'mStart'", Start.class);
    target.mTvAverageScore = Utils.findRequiredViewAsType(source, R.id.tv_average_score, "field 'mTvAverageScore'", TextView.class);
    target.mTvCumulativeScore = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_score, "field 'mTvCumulativeScore'", TextView.class);
    target.mTvCumulativeOrder = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_order, "field 'mTvCumulativeOrder'", TextView.class);
    target.mProgressBar5 = Utils.findRequiredViewAsType(source, R.id.progress_bar5, "field 'mProgressBar5'", ProgressBar.class);
    target.mTvStartLevel5OrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_start_level_5_order_number, "field 'mTvStartLevel5OrderNumber'", TextView.class);
    target.mProgressBar4 = Utils.findRequiredViewAsType(source, R.id.progress_bar4, "field 'mProgressBar4'", ProgressBar.class);
    target.mTvStartLevel4OrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_start_level_4_order_number, "field 'mTvStartLevel4OrderNumber'", TextView.class);
    target.mProgressBar3 = Utils.findRequiredViewAsType(source, R.id.progress_bar3, "field 'mProgressBar3'", ProgressBar.class);
    target.mTvStartLevel3OrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_start_level_3_order_number, "field 'mTvStartLevel3OrderNumber'", TextView.class);
    target.mProgressBar2 = Utils.findRequiredViewAsType(source, R.id.progress_bar2, "field 'mProgressBar2'", ProgressBar.class);
    target.mTvStartLevel2OrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_start_level_2_order_number, "field 'mTvStartLevel2OrderNumber'", TextView.class);
    target.mProgressBar1 = Utils.findRequiredViewAsType(source, R.id.progress_bar1, "field 'mProgressBar1'", ProgressBar.class);
    target.mTvStartLevel1OrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_start_level_1_order_number, "field 'mTvStartLevel1OrderNumber'", TextView.class);
    target.mRvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'mRvTag'", RecyclerView.class);
    target.mRvEvaluation = Utils.findRequiredViewAsType(source, R.id.rv_evaluation, "field 'mRvEvaluation'", RecyclerView.class);
    target.mTvEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_evaluation, "field 'mTvEvaluation'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    EvaluationFragment evaluationFragment = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (evaluationFragment == null)
      throw new IllegalStateException("Bindings already cleared."); 
    // Clearing target first and then every field drops the fragment's references to its views, so
    // they can be reclaimed once the view is gone.
    this.target = null;
    evaluationFragment.mHeadView = null;
    evaluationFragment.mSwipeRefreshLayout = null;
    evaluationFragment.mXScrollView = null;
    evaluationFragment.mStart = null;
    evaluationFragment.mTvAverageScore = null;
    evaluationFragment.mTvCumulativeScore = null;
    evaluationFragment.mTvCumulativeOrder = null;
    evaluationFragment.mProgressBar5 = null;
    evaluationFragment.mTvStartLevel5OrderNumber = null;
    evaluationFragment.mProgressBar4 = null;
    evaluationFragment.mTvStartLevel4OrderNumber = null;
    evaluationFragment.mProgressBar3 = null;
    evaluationFragment.mTvStartLevel3OrderNumber = null;
    evaluationFragment.mProgressBar2 = null;
    evaluationFragment.mTvStartLevel2OrderNumber = null;
    evaluationFragment.mProgressBar1 = null;
    evaluationFragment.mTvStartLevel1OrderNumber = null;
    evaluationFragment.mRvTag = null;
    evaluationFragment.mRvEvaluation = null;
    evaluationFragment.mTvEvaluation = null;
  }
}
