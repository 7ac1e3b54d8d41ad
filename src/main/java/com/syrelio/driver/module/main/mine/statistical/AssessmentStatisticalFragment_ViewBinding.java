/*
 * Connects the assessment statistics fragment's view fields to the views in an inflated layout and
 * later disconnects them. The constructor looks up each field's view by id under the given root,
 * and unbind releases them and can be called only once.
 */
package com.syrelio.driver.module.main.mine.statistical;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelio.driver.R;
import com.syrelio.driver.widget.TimeTable;

public class AssessmentStatisticalFragment_ViewBinding implements Unbinder {
    private AssessmentStatisticalFragment target;

    @UiThread
    public AssessmentStatisticalFragment_ViewBinding(AssessmentStatisticalFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing under source or the view
        // has a different type; the quoted field name goes into that message, so a layout change
        // that drops one of these ids fails at bind time rather than later.
        target.mTimeTable = Utils.findRequiredViewAsType(source, R.id.time_table, "field 'mTimeTable'", TimeTable.class);
        target.mTvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'mTvOrderCount'", TextView.class);
        target.mTvCompleteOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_complete_order_count, "field 'mTvCompleteOrderCount'", TextView.class);
        target.mTvOrderProbability = Utils.findRequiredViewAsType(source, R.id.tv_order_probability, "field 'mTvOrderProbability'", TextView.class);
        target.mTvOrderRecode = Utils.findRequiredViewAsType(source, R.id.tv_order_recode, "field 'mTvOrderRecode'", TextView.class);
        target.mTvIncomeRecode = Utils.findRequiredViewAsType(source, R.id.tv_income_recode, "field 'mTvIncomeRecode'", TextView.class);
        target.mTvAvgScore = Utils.findRequiredViewAsType(source, R.id.tv_avg_score, "field 'mTvAvgScore'", TextView.class);
        target.mTvComplaintsCount = Utils.findRequiredViewAsType(source, R.id.tv_complaints_count, "field 'mTvComplaintsCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AssessmentStatisticalFragment target = this.target;
        // A second unbind fails here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so this binding holds nothing after
        // unbind; the fields are then set to null, so the fragment stops referencing views from
        // the discarded layout.
        this.target = null;

        target.mTimeTable = null;
        target.mTvOrderCount = null;
        target.mTvCompleteOrderCount = null;
        target.mTvOrderProbability = null;
        target.mTvOrderRecode = null;
        target.mTvIncomeRecode = null;
        target.mTvAvgScore = null;
        target.mTvComplaintsCount = null;
    }
}
