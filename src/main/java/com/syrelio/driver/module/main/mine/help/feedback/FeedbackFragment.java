/*
 * Shows a feedback form above the list of earlier feedback. onAttach injects the presenter, and
 * onCreateView binds the views and loads page 1. Pull-to-refresh reloads page 1, and reaching the
 * end of the scroll view asks for the next page. pageIndex and loadType are shared between these
 * requests and the presenter's callbacks: showFeedbacks uses them to replace or append rows, and
 * showError uses them to roll back a page. A successful submit clears the form and reloads page 1.
 */
package com.syrelio.driver.module.main.mine.help.feedback;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.module.main.mine.help.feedback.dagger.DaggerFeedbackComponent;
import com.syrelio.driver.module.main.mine.help.feedback.dagger.FeedbackModule;
import com.syrelio.driver.module.vo.FeedbackVO;
import com.syrelio.driver.util.EmojiFilter;
import com.syrelio.driver.widget.XScrollView;

import java.util.List;

import javax.inject.Inject;

public class FeedbackFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, TextWatcher, FeedbackContract.View, XScrollView.XScrollViewListener{

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.scroll_view)
    XScrollView mScrollView;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.btn_push)
    Button mBtnPush;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Inject
    FeedbackPresenter presenter;
    FeedbackAdapter adapter;
    LinearLayoutManager layoutManager;

    final int refreshType = 0;
    final int loadMoreType = 1;
    /**
     * Tells showFeedbacks whether the next result replaces the list (refreshType) or is appended
     * (loadMoreType). onRefresh and onLoadMore set it before each request.
     */
    int loadType = refreshType;

    public static FeedbackFragment newInstance() {
        Bundle args = new Bundle();
        FeedbackFragment fragment = new FeedbackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run after ButterKnife.bind, since every field it touches is a bound view. Nested
     * scrolling is off so the list moves with the enclosing XScrollView, whose listener drives
     * onLoadMore.
     */
    private void initViews() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mScrollView.setXScrollViewListener(this);
        mEtContent.addTextChangedListener(this);
        // Typed and pasted text passes through EmojiFilter before it reaches the field and the
        // counter.
        mEtContent.setFilters(new InputFilter[]{
                new EmojiFilter(),
        });
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new FeedbackAdapter(getContext());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);

        AppConfig.getAppType();
        mEtContent.setHint(R.string.feedback_hint);
    }

    @Override
    public void showError(int errCode, String errMsg) {
        mSwipeRefreshLayout.setRefreshing(false);
        mScrollView.hideFooter();
        if (!TextUtils.isEmpty(errMsg)) {
            toast(errMsg);
        } else if (loadType == loadMoreType && pageIndex > 1) {
            // the page that failed is asked for again on the next load-more
            pageIndex -= 1;
        }
    }

    @Override
    public void showFeedbacks(List<FeedbackVO> list) {
        mSwipeRefreshLayout.setRefreshing(false);
        mScrollView.hideFooter();
        // A null or empty page marks the end of the list. After a refresh this keeps the old rows.
        if (list != null && list.size() > 0) {
            // adapter.clear() clears the list before a refresh. On load-more the new page is appended
            // instead.
            if(loadType == refreshType) adapter.clear();
            adapter.addAll(list);
        } else {
            mScrollView.showNoMore();
        }
    }

    /**
     * Last page requested, starting at 1. onLoadMore raises it before asking, so during a request
     * it already holds the page in flight.
     */
    int pageIndex = 1;
    @Override
    public void onPushSuccess() {
        toast(getResources().getString(R.string.push_success));
        mEtContent.setText("");
        adapter.clear();
        pageIndex = 1;
        presenter.loadFeedbacks(pageIndex);
    }

    @Override
    public boolean isLoading() {
        // Always false, so this screen shows no loading dialog; the pull-to-refresh spinner and
        // the list footer show progress.
        return false;
    }

    @Override
    public void onLoadMore() {
        loadType = loadMoreType;
        pageIndex += 1;
        presenter.loadFeedbacks(pageIndex);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection must happen here, before onCreateView calls the presenter. FeedbackModule
        // hands this fragment to the presenter as its View.
        DaggerFeedbackComponent.builder()
                .appComponent(Application.getAppComponent())
                .feedbackModule(new FeedbackModule(this))
                .build().inject(this);
    }

    @OnClick({R.id.btn_push})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_push:
                // Whitespace-only text is rejected with a toast, but the untrimmed text is what
                // gets submitted.
                if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                    toast("反馈内容不能为空");
                    return;
                }
                presenter.submitFeedback(mEtContent.getText().toString());

                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_feedback, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        // The first load runs with the default refreshType and pageIndex 1.
        presenter.loadFeedbacks(pageIndex);
        return rootView;
    }

    @Override
    public void onRefresh() {
        loadType = refreshType;
        pageIndex = 1;
        presenter.loadFeedbacks(pageIndex);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable editable = mEtContent.getText();
        int len = editable.length();
        mTvAccount.setText(len + "/100");
        if (len > 0) {
            mBtnPush.setBackgroundResource(R.drawable.sel_dark_btn);
            mBtnPush.setEnabled(true);
        } else {
            mBtnPush.setBackgroundResource(R.drawable.dra_dark_btn_cant_press);
            mBtnPush.setEnabled(false);
        }
        if (len >= 100) {
            mTvAccount.setTextColor(getResources().getColor(R.color.red));
        } else {
            mTvAccount.setTextColor(getResources().getColor(R.color.text_6b7886));
        }

        // The cursor position is read before truncation so it can be put back after setText.
        int selEndIndex = Selection.getSelectionEnd(editable);
        int maxLength = 100;
        if (len > maxLength) {
            String str = editable.toString().substring(0, maxLength);
            mEtContent.setText(str);
            editable = mEtContent.getText();
            int newLen = editable.length();
            //如果光标位置超出文本长度，则移动到文本最后
            if (selEndIndex > newLen){
                selEndIndex = editable.length();
            }
            Editable etable = mEtContent.getText();
            Selection.setSelection(etable, selEndIndex);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
