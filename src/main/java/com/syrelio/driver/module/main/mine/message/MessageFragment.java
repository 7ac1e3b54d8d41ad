/*
 * Shows the paged message list and routes taps by message kind. onAttach injects the presenter,
 * and onCreateView binds views, registers on EventBus and starts a refresh; the presenter answers
 * through showRefreshList, showMoreList, onDeleteSuccess or showError. Tapping an unread item
 * stores its uuid in pendingUuid and asks the presenter to mark it read. On success,
 * publishRefreshEvent posts a type-5000 MsgEvent carrying that uuid, and onEvent passes it to the
 * adapter so the row redraws as read.
 */
package com.syrelio.driver.module.main.mine.message;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynemex.view.dialog.CustomizeDialog;
import com.cynemex.view.xrecyclerview.IXRecyclerViewListener;
import com.cynemex.view.xrecyclerview.XRecyclerView;
import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.config.H5Type;
import com.syrelio.driver.event.MsgEvent;
import com.syrelio.driver.module.main.mine.message.dagger.DaggerMessageComponent;
import com.syrelio.driver.module.main.mine.message.dagger.MessageModule;
import com.syrelio.driver.module.main.mine.message.details.MessageDetailsActivity;
import com.syrelio.driver.module.main.mine.wallet.MyWalletActivity;
import com.syrelio.driver.module.vo.MessageVO;
import com.syrelio.driver.module.web.H5Activity;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息列表页面
 */
public class MessageFragment extends BaseFragment implements MessageContract.View {

    @Inject
    MessagePresenter presenter;

    @BindView(R.id.x_recycler_view)
    XRecyclerView mXRecyclerView;

    private MessageAdapter adapter;

    /**
     * Uuid of the latest unread item tapped. publishRefreshEvent sends whatever it holds when a
     * mark-read reply arrives, so after two quick taps both replies carry the second uuid.
     */
    private String pendingUuid;

    public static MessageFragment newInstance() {
        Bundle args = new Bundle();

        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecyclerView() {
        adapter = new MessageAdapter(getContext());
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mXRecyclerView.setAdapter(adapter);
    }

    private void setupListeners() {
        mXRecyclerView.setXRecyclerViewListener(new IXRecyclerViewListener() {
            @Override
            public void onLoadMore() {
                presenter.loadNextPage();
            }

            @Override
            public void onRefresh() {
                presenter.loadFirstPage();
            }
        });

        adapter.setOnItemClickListener((position, holder, item) -> {
            // Only status-1 items are sent to be marked read, and their status goes in as the
            // presenter's type argument, so updateMsg receives 1.
            if (item.status == 1) {
                pendingUuid = item.uuid;
                presenter.markRead(item.uuid,item.status);
            }
            // Navigation is chosen independently of the read check. Type 1 with sendType 1 opens
            // the detail screen, type 1 with sendType 2 opens the link in H5Activity, and type 3
            // opens the wallet; any other combination does nothing.
            if (item.type == 1) { //系统消息
                if (item.sendType == 1) {
                    MessageDetailsActivity.start(getContext(), item);
                } else if (item.sendType == 2) { //外链
                    H5Activity.start(getContext(), H5Type.SYSTEM_NOTICE, item.linkUrl,  item.title);
                }
            } else if (item.type == 3) { //资金
                MyWalletActivity.start(getContext());
            }
        });

        //执行下拉刷新的操作
        mXRecyclerView.onRefresh();
    }

    @Override
    public void showError(int resId, String msg) {
        showToast(msg);
    }

    @Override
    public void showRefreshList(List<MessageVO> list) {
        // refreshComplete runs first so the pull indicator stops even when the list is empty.
        mXRecyclerView.refreshComplete();
        adapter.setAll(list);
        // An empty list shows only the empty view. Otherwise fewer than 10 items, for example 7,
        // calls setLoadComplete(true), while exactly 10 leaves loading open.
        if (list.size() <= 0){
            mXRecyclerView.showEmptyView();
        }else{
            mXRecyclerView.setLoadComplete(list.size() < 10);
        }
    }

    @Override
    public void onDeleteSuccess() {
        showToast(getResources().getString(R.string.delete_success));

        // Clears the local list without reloading it.
        adapter.clear();
        mXRecyclerView.showEmptyView();
    }

    @Override
    public void showMoreList(List<MessageVO> list) {
        // A short or empty page marks loading complete; its items are still appended, and an empty
        // page adds nothing.
        mXRecyclerView.setLoadComplete(list.size() < 10);
        adapter.addAll(list);
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void publishRefreshEvent() {
        // 5000 is the type this fragment's own onEvent handles, so the fragment also receives its
        // own post.
        EventBus.getDefault().post(new MsgEvent(5000, pendingUuid));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens on attach, so the presenter exists before onCreateView starts the
        // first refresh through it.
        DaggerMessageComponent.builder()
                .appComponent(Application.getAppComponent())
                .messageModule(new MessageModule(this))
                .build()
                .inject(this);
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_message, container, false);
        ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroy, so events reach this fragment only
        // between those two points.
        EventBus.getDefault().register(this);
        setupRecyclerView();
        // setupRecyclerView must run first because setupListeners attaches its click listener to
        // the adapter created there.
        setupListeners();
        return rootView;
    }

    @OnClick(R.id.tx_head_right)
    public void onClick(View view) {
        switch (view.getId()) {
            // The clear runs only after the user confirms; cancel just closes the dialog.
            case R.id.tx_head_right: //清空全部消息
                new CustomizeDialog(getContext())
                        .create()
                        .setTitle("")
                        .setContent(getString(R.string.confirm_clean_all))
                        .setConfirmButton(
                                "确定",
                                dialog -> {
                                    dialog.dismiss();
                                    presenter.clearAll();
                                })
                        .setCancelButton("取消", CustomizeDialog::dismiss)
                        .show();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent event) {
        // Only type 5000 is handled, and its data is cast to String, so it must carry a uuid or
        // null.
        switch (event.type) {
            case 5000:
                String uuid = (String) event.data;
                KLog.i(uuid);
                // notifyDataSetChanged rebinds every row, and onBind sets the matching item's
                // status to 2.
                adapter.setCurrentUuid(uuid);
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
