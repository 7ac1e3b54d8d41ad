/*
 * Shows a passenger-evaluation summary and a paged list of comments. onAttach injects the
 * presenter. onCreateView binds the views, sets up both lists and asks for the summary and page 1,
 * and the presenter answers through showEvaluation, showComments or showError. Pull-to-refresh
 * reloads both with the page reset to 1, while reaching the bottom of the XScrollView loads the
 * next comment page. The page and mode fields carry state from a request to its answer.
 */
package com.syrelio.driver.module.main.mine.evaluation;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.view.HeadView;
import com.syrelio.driver.R;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.module.main.mine.evaluation.dagger.DaggerEvaluationComponent;
import com.syrelio.driver.module.main.mine.evaluation.dagger.EvaluationModule;
import com.syrelio.driver.module.vo.CommentVO;
import com.syrelio.driver.module.vo.EvaluationVO;
import com.syrelio.driver.widget.Start;
import com.syrelio.driver.widget.XScrollView;

import java.util.List;

import javax.inject.Inject;

/**
 * 乘客评价
 */

public class EvaluationFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, EvaluationContract.View,
        XScrollView.XScrollViewListener {

    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.scrollView)
    XScrollView mXScrollView;
    @BindView(R.id.start)
    Start mStart;
    @BindView(R.id.tv_average_score)
    TextView mTvAverageScore;
    @BindView(R.id.tv_cumulative_score)
    TextView mTvCumulativeScore;
    @BindView(R.id.tv_cumulative_order)
    TextView mTvCumulativeOrder;
    @BindView(R.id.progress_bar5)
    ProgressBar mProgressBar5;
    @BindView(R.id.tv_start_level_5_order_number)
    TextView mTvStartLevel5OrderNumber;
    @BindView(R.id.progress_bar4)
    ProgressBar mProgressBar4;
    @BindView(R.id.tv_start_level_4_order_number)
    TextView mTvStartLevel4OrderNumber;
    @BindView(R.id.progress_bar3)
    ProgressBar mProgressBar3;
    @BindView(R.id.tv_start_level_3_order_number)
    TextView mTvStartLevel3OrderNumber;
    @BindView(R.id.progress_bar2)
    ProgressBar mProgressBar2;
    @BindView(R.id.tv_start_level_2_order_number)
    TextView mTvStartLevel2OrderNumber;
    @BindView(R.id.progress_bar1)
    ProgressBar mProgressBar1;
    @BindView(R.id.tv_start_level_1_order_number)
    TextView mTvStartLevel1OrderNumber;
    @BindView(R.id.rv_tag)
    RecyclerView mRvTag;
    @BindView(R.id.rv_evaluation)
    RecyclerView mRvEvaluation;
    @BindView(R.id.tv_evaluation)
    TextView mTvEvaluation;

    TagAdapter tagAdapter;
    EvaluationAdapter evaluationAdapter;

    GridLayoutManager gridLayoutManager;
    LinearLayoutManager linearLayoutManager;

    /**
     * Last comment page requested: 1 on first load and after refresh, raised by one on each
     * load-more.
     */
    int page = 1;
    final int modeRefresh = 0; // 刷新
    final int modeLoadMore = 1; // 加载更多
    /**
     * Set before each comments request so showComments knows whether to replace the list
     * (modeRefresh) or append to it (modeLoadMore).
     */
    int mode = modeRefresh;

    @Inject
    EvaluationPresenter presenter;
    
    public static EvaluationFragment newInstance() {
        Bundle args = new Bundle();
        EvaluationFragment fragment = new EvaluationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showError(int code, String msg) {
        // Every result callback first stops the refresh spinner and hides the load-more footer, so
        // neither stays visible once a request has ended.
        mSwipeRefreshLayout.setRefreshing(false);
        mXScrollView.hideFooter();
        // An empty message shows the no-more footer instead of a toast. The presenter sends this
        // empty form first on every failure, then calls again with the server message when one is
        // available.
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        } else {
            mXScrollView.showNoMore();
        }
    }

    @Override
    public void showEvaluation(EvaluationVO evaluation) {
        mSwipeRefreshLayout.setRefreshing(false);
        mXScrollView.hideFooter();

        mTvAverageScore.setText(evaluation.averageScore + "");
        mTvCumulativeScore.setText(evaluation.cumulativeScore + "");
        mTvCumulativeOrder.setText(evaluation.cumulativeOrder + "");
        mStart.setLevel(evaluation.averageScore);
        // All five bars share cumulativeOrder as their maximum, so each shows its star count as a
        // share of all orders; with 20 orders and 15 five-star ratings, bar 5 fills to 15/20,
        // three quarters.
        mProgressBar5.setMax(evaluation.cumulativeOrder);
        mProgressBar4.setMax(evaluation.cumulativeOrder);
        mProgressBar3.setMax(evaluation.cumulativeOrder);
        mProgressBar2.setMax(evaluation.cumulativeOrder);
        mProgressBar1.setMax(evaluation.cumulativeOrder);
        if (evaluation.commonStarCountDto != null) {
            mProgressBar1.setProgress(evaluation.commonStarCountDto.starOne);
            mProgressBar2.setProgress(evaluation.commonStarCountDto.starTwo);
            mProgressBar3.setProgress(evaluation.commonStarCountDto.starThree);
            mProgressBar4.setProgress(evaluation.commonStarCountDto.starFour);
            mProgressBar5.setProgress(evaluation.commonStarCountDto.starFive);
            mTvStartLevel1OrderNumber.setText(getString(R.string.order_unit, evaluation.commonStarCountDto.starOne + ""));
            mTvStartLevel2OrderNumber.setText(getString(R.string.order_unit, evaluation.commonStarCountDto.starTwo + ""));
            mTvStartLevel3OrderNumber.setText(getString(R.string.order_unit, evaluation.commonStarCountDto.starThree + ""));
            mTvStartLevel4OrderNumber.setText(getString(R.string.order_unit, evaluation.commonStarCountDto.starFour + ""));
            mTvStartLevel5OrderNumber.setText(getString(R.string.order_unit, evaluation.commonStarCountDto.starFive + ""));
        } else {
            // Without a star breakdown the labels read zero, while the bars keep whatever progress
            // they held before.
            mTvStartLevel1OrderNumber.setText(getString(R.string.order_unit, "0"));
            mTvStartLevel2OrderNumber.setText(getString(R.string.order_unit, "0"));
            mTvStartLevel3OrderNumber.setText(getString(R.string.order_unit, "0"));
            mTvStartLevel4OrderNumber.setText(getString(R.string.order_unit, "0"));
            mTvStartLevel5OrderNumber.setText(getString(R.string.order_unit, "0"));
        }
        // Tags are replaced only when the new list is non-empty; a null or empty list leaves the
        // previous tags shown.
        if (evaluation.tags != null && evaluation.tags.size() > 0) {
            tagAdapter.clear();
            tagAdapter.addAll(evaluation.tags);
        }
    }

    @Override
    public void showComments(List<CommentVO> comments) {
        mSwipeRefreshLayout.setRefreshing(false);
        mXScrollView.hideFooter();
        // A null or empty page leaves the rows as they are and shows the no-more footer. Otherwise
        // refresh mode clears old rows before adding, and load-more appends.
        if (comments != null && comments.size() > 0) {
            if (mode == modeRefresh) {
                evaluationAdapter.clear();
            }
            evaluationAdapter.addAll(comments);
        } else {
            mXScrollView.showNoMore();
        }
    }

    /**
     * Always false, so this screen shows no loading dialog; the pull-to-refresh spinner is its
     * progress.
     */
    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs here, before onCreateView, so presenter is set when the first loads are
        // requested; the module hands this fragment to the presenter as its view.
        super.onAttach(context);
        DaggerEvaluationComponent.builder()
                .setAppComponent(Application.getAppComponent())
                .setModule(new EvaluationModule(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_evaluation, container, false);
        // ButterKnife.bind fills the @BindView fields, which initView and every show callback
        // depend on.
        ButterKnife.bind(this, rootView);
        initView();

        // initView has already created both adapters, so results arriving from these loads have
        // somewhere to go.
        presenter.loadEvaluation();
        presenter.loadComments(page);

        return rootView;
    }

    public void initView() {
        // Tags lay out three per row.
        gridLayoutManager = new GridLayoutManager(getContext(), 3);
        mRvTag.setLayoutManager(gridLayoutManager);
        tagAdapter = new TagAdapter(getContext());
        mRvTag.setAdapter(tagAdapter);
        // Both lists are non-focusable and do not nested-scroll, so they move with the enclosing
        // XScrollView instead of scrolling on their own, and taking focus cannot jump the scroll
        // position.
        mRvTag.setFocusable(false);
        mRvTag.setNestedScrollingEnabled(false);

        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvEvaluation.setLayoutManager(linearLayoutManager);
        evaluationAdapter = new EvaluationAdapter(getContext());
        mRvEvaluation.setAdapter(evaluationAdapter);
        mRvEvaluation.setFocusable(false);
        mRvEvaluation.setNestedScrollingEnabled(false);

        mXScrollView.setXScrollViewListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // Resetting mode and page before the request makes the page-1 answer replace the list
        // rather than append to it.
        mode = modeRefresh;
        page = 1;
        presenter.loadComments(page);
        presenter.loadEvaluation();
    }

    @Override
    public void onLoadMore() {
        // Mode is set before the request so the answer is appended; after page 1, the first
        // load-more asks for page 2.
        mode = modeLoadMore;
        page += 1;
        presenter.loadComments(page);
    }
}
