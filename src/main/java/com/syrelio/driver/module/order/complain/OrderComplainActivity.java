/*
 * Complaint screen for one order. It reads the order id from the launch intent, hands it to the
 * injected presenter, and shows complaint reasons in a list with a title header and a footer that
 * holds the submit button and the result texts. The presenter calls back into showComplainList,
 * showComplainIng and showComplainResult. Once a result is shown, resultShown locks the screen, so
 * later reason lists and item taps are ignored. The presenter is started on every onResume and
 * stopped on onStop.
 */
package com.syrelio.driver.module.order.complain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.utils.TypeUtils;
import com.cynemex.view.HeadView;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.module.order.complain.dagger.DaggerOrderComplainComponent;
import com.syrelio.driver.module.order.complain.dagger.OrderComplainModule;
import com.syrelio.driver.module.vo.ComplainVO;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OrderComplainActivity extends BaseActivity implements OrderComplainContract.View {

    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Inject
    OrderComplainPresenter presenter;
    private ViewHolder submitHolder;
    private TextView tagView;
    private OrderComplainAdapter adapter;
    private boolean resultShown;

    /**
     * The extra key must match the one read in onCreate; a missing extra gives the presenter a
     * null order id.
     */
    public static void start(Context context, String orderUuid) {
        Intent starter = new Intent(context, OrderComplainActivity.class);
        starter.putExtra("ORDER_UUID", orderUuid);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_complain);
        ButterKnife.bind(this);

        // Injection must come before setOrderUuid below, which would otherwise hit a null
        // presenter field.
        DaggerOrderComplainComponent.builder()
                .withAppComponent(getAppComponent())
                .withModule(new OrderComplainModule(this))
                .build()
                .inject(this);

        presenter.setOrderUuid(getIntent().getStringExtra("ORDER_UUID"));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new OrderComplainAdapter(this, R.layout.item_order_complain);

        // Inflating with the RecyclerView as parent but attachToRoot false gives the header proper
        // layout params without attaching it; the adapter adds it later.
        View header = LayoutInflater.from(this).inflate(R.layout.layout_tv_view, mRecyclerView, false);
        tagView = header.findViewById(R.id.tv_tag);
        tagView.setText(R.string.order_complain_reason);

        View footer = LayoutInflater.from(this).inflate(R.layout.layout_btn_view, mRecyclerView, false);
        submitHolder = new ViewHolder(footer);

        submitHolder.mTvSubmit.findViewById(R.id.tv_submit).setOnClickListener(v -> presenter.submitComplain(adapter.getSelectedTag()));

        adapter.addHeaderView(header);
        adapter.addFooterView(footer);
        mRecyclerView.setAdapter(adapter);

        // After a result is shown, the list holds only the submitted complaint, so taps must not
        // change the selection.
        adapter.setOnClickListener(R.id.layout, (position, itemView, vo) -> {
            if (resultShown) {
                return;
            }
            adapter.setSelectedPosition(position);
        });
    }

    /**
     * Replaces the reasons with a single entry holding the submitted text, hides the submit button
     * and shows the result pair. When dealing is true, the fixed in-progress string is shown
     * instead of the result argument.
     */
    private void showResult(String contents, String result, boolean dealing) {
        resultShown = true;
        tagView.setText(R.string.order_complain_yours);
        adapter.setAll(buildComplainList(contents));
        submitHolder.mTvSubmit.setVisibility(View.GONE);

        showViews(submitHolder.mTvResultTag, submitHolder.mTvResult);
        submitHolder.mTvResultTag.setText(dealing ? R.string.order_complain_ing : R.string.order_complain_result);
        submitHolder.mTvResult.setText(dealing ? getResources().getString(R.string.order_complain_dealing) : TypeUtils.stringOrEmpty(result));
    }

    private List<ComplainVO> buildComplainList(String contents) {
        List<ComplainVO> list = new ArrayList<>();
        list.add(new ComplainVO(contents));
        return list;
    }

    @Override
    public void showComplainIng(String orderUuid, String contents) {
        showResult(contents, getResources().getString(R.string.order_complain_dealing), true);
    }

    @Override
    public void showComplainResult(String orderUuid, String contents, String result, boolean dealing) {
        showResult(contents, result, dealing);
    }

    @Override
    public void showComplainList(List<ComplainVO> complainList) {
        // A status reply can arrive before the reason list. For example, status 3 shows the result
        // first, and without this check the later list would overwrite the single submitted entry.
        if (resultShown) {
            return;
        }
        adapter.setAll(complainList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.stop();
    }

    static class ViewHolder {
        @BindView(R.id.tv_submit)
        TextView mTvSubmit;
        @BindView(R.id.tv_result_tag)
        TextView mTvResultTag;
        @BindView(R.id.tv_result)
        TextView mTvResult;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
