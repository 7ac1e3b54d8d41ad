/*
 * Shows assessment statistics for a date range chosen in a time table widget. onAttach injects a
 * presenter built with this fragment as its view. onCreateView binds the views, registers the
 * fragment as the table's date listener and loads the table's current range, and each later range
 * change triggers another load. The presenter calls back showStatistics, which formats each figure
 * into its text view.
 */
package com.syrelio.driver.module.main.mine.statistical;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.utils.TypeUtils;
import com.syrelio.driver.R;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.module.main.mine.statistical.dagger.AssessmentStatisticalModule;
import com.syrelio.driver.module.main.mine.statistical.dagger.DaggerAssessmentStatisticalComponent;
import com.syrelio.driver.module.vo.AssessmentStatisticalVO;
import com.syrelio.driver.widget.TimeTable;

import javax.inject.Inject;

public class AssessmentStatisticalFragment extends BaseFragment
        implements AssessmentStatisticalContract.View, TimeTable.DateListener {
    @Inject
    AssessmentStatisticalPresenter presenter;
    @BindView(R.id.time_table)
    TimeTable mTimeTable;
    @BindView(R.id.tv_order_count)
    TextView mTvOrderCount;
    @BindView(R.id.tv_complete_order_count)
    TextView mTvCompleteOrderCount;
    @BindView(R.id.tv_order_probability)
    TextView mTvOrderProbability;
    @BindView(R.id.tv_order_recode)
    TextView mTvOrderRecode;
    @BindView(R.id.tv_income_recode)
    TextView mTvIncomeRecode;
    @BindView(R.id.tv_avg_score)
    TextView mTvAvgScore;
    @BindView(R.id.tv_complaints_count)
    TextView mTvComplaintsCount;

    /**
     * Attaches an empty argument bundle; nothing in this class reads arguments.
     */
    public static AssessmentStatisticalFragment newInstance() {
        Bundle args = new Bundle();
        AssessmentStatisticalFragment fragment = new AssessmentStatisticalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs here, before onCreateView, because onCreateView calls the presenter; the
        // module receives this fragment, so the presenter's view is this instance.
        super.onAttach(context);
        DaggerAssessmentStatisticalComponent.builder()
                .setAppComponent(Application.getAppComponent())
                .setModule(new AssessmentStatisticalModule(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_assessment_statistical, container, false);
        // Binding must come before the next two lines, because both use mTimeTable.
        ButterKnife.bind(this, rootView);
        mTimeTable.setDateListener(this);
        presenter.loadStatistics(mTimeTable.getStartDate(), mTimeTable.getEndDate());
        return rootView;
    }

    @Override
    public void showStatistics(AssessmentStatisticalVO vo) {
        // Each value becomes a string by concatenation and fills the placeholder of the order
        // unit, yuan or count string resource; for example, an order_count of 12 is passed as
        // "12".
        mTvOrderCount.setText(getString(R.string.order_unit, vo.order_count + ""));
        mTvCompleteOrderCount.setText(getString(R.string.order_unit, vo.complete_order_count + ""));
        // The probability is shown exactly as received, with no resource formatting.
        mTvOrderProbability.setText(vo.order_probability);
        mTvOrderRecode.setText(getString(R.string.yuan, vo.order_recode + ""));
        mTvIncomeRecode.setText(getString(R.string.yuan, vo.income_recode + ""));
        // The average score is parsed to a Double and passed to the utility's one-decimal
        // formatter.
        mTvAvgScore.setText(TypeUtils.formatOneDecimalDouble(Double.valueOf(vo.average_score)));
        mTvComplaintsCount.setText(getString(R.string.count, vo.complaints_count + ""));
    }

    @Override
    public void onDateRangeChanged(String startDate, String endDate) {
        presenter.loadStatistics(startDate, endDate);
    }
}
