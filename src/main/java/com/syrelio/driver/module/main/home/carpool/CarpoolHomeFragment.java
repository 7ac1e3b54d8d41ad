/*
 * Drives the carpool driver's home screen as the view side of a presenter contract: the presenter
 * loads data and calls back the show, append and navigate methods here, while taps are passed back
 * to the presenter. One XRecyclerView holds the message list, and its header holds today's summary
 * plus a nested list of carpool orders. Setup order matters: injection happens in onAttach, then
 * onCreateView binds views, builds the list, then the header, registers the presenter and sets
 * listeners, and finally fires a programmatic refresh that starts the first loads. A single notice
 * bar is shared by the network, server and location states, and two flags decide which of them may
 * overwrite it.
 */
package com.syrelio.driver.module.main.home.carpool;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.utils.DateUtil;
import com.cynemex.view.dialog.CustomizeDialog;
import com.cynemex.view.loadingview.BallLoading;
import com.cynemex.view.xrecyclerview.IXRecyclerViewListener;
import com.cynemex.view.xrecyclerview.XRecyclerView;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.config.CarpoolStatus;
import com.syrelio.driver.config.H5Type;
import com.syrelio.driver.event.MsgEvent;
import com.syrelio.driver.module.main.mine.message.details.MessageDetailsActivity;
import com.syrelio.driver.module.main.mine.statistical.AssessmentStatisticalActivity;
import com.syrelio.driver.module.main.mine.wallet.MyWalletActivity;
import com.syrelio.driver.module.order.detail.carpool.CarpoolOrderDetailActivity;
import com.syrelio.driver.module.vo.CarpoolOrderVO;
import com.syrelio.driver.module.vo.HomePageVO;
import com.syrelio.driver.module.vo.MessageVO;
import com.syrelio.driver.module.web.H5Activity;
import com.syrelio.driver.socket.SocketData;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Home screen of a carpool driver. Shows the daily summary header with the carpool orders to serve,
 * the message list below it, and the push dialogs the presenter asks for. Only one dialog is kept at
 * a time in the dialog field.
 */
public class CarpoolHomeFragment extends BaseFragment implements CarpoolHomeContract.View {

    /**
     * Number of consecutive failed location reports (5 * 12 = 60) after which the notice switches
     * from "retrying" to "stopped taking orders".
     */
    private static final int LOCATION_FAIL_INTERVAL = 5 * 12;

    /**
     * Number of consecutive failed server connections (60) after which the notice says the driver
     * is offline instead of reconnecting.
     */
    private static final int CONNECTED_FAIL_INTERVAL = 5 * 12;

    /**
     * A page of messages shorter than this means there is nothing more to load.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Set in initTopView; showWorkInfo and showAppointments dereference it, so they must not run
     * before onCreateView has built the header.
     */
    private ViewHolder topViewHolder;
    /**
     * Adapter of the outer list, holding the message rows and the summary header added in
     * initTopView.
     */
    private CarpoolHomeAdapter messageAdapter;
    /**
     * Adapter of the nested order list inside the header, filled by showAppointments.
     */
    private HomeOrderAdapter orderAdapter;
    /**
     * The last dialog created; every new dialog dismisses it first, and onDestroyView dismisses it
     * so it does not outlive the view.
     */
    private CustomizeDialog dialog;

    /**
     * Uuid of the last unread message tapped, kept until onRefreshComplete posts it; still null if
     * no unread message was tapped yet.
     */
    private String currentMsgUuid;
    /**
     * Consecutive disconnected reports seen by setSocketConnected, reset to 0 by a connected one
     * and compared with CONNECTED_FAIL_INTERVAL.
     */
    private int connectFailCount = 0;
    /**
     * Consecutive failed location reports, compared with LOCATION_FAIL_INTERVAL; reports that
     * arrive while the network or server is down never change it.
     */
    private int locationFailCount = 0;
    /**
     * While false, the server and location notices are not drawn, so the network notice stays.
     */
    private boolean networkAvailable = true;
    /**
     * While false, the location notice is not drawn, so it never hides the server notice.
     */
    private boolean socketConnected = true;
    /**
     * The on-duty request needs a location fix, so it is sent once, on the first good fix.
     */
    private boolean dutyRequested = false;

    /**
     * Set in onAttach by the generated component; every other method assumes it is already
     * non-null.
     */
    @Inject
    CarpoolHomePresenter presenter;
    /**
     * Text of the shared notice bar; the network, server and location states all write here.
     */
    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.x_recycler_view)
    XRecyclerView mXRecyclerView;
    /**
     * Container of the notice bar; its visibility follows whichever state last passed the priority
     * checks.
     */
    @BindView(R.id.layout_notice)
    LinearLayout mLayoutNotice;
    @BindView(R.id.ball)
    BallLoading mBallLoading;

    /**
     * Holds the header views inflated from fragment_carpool_home_top. It is bound separately
     * because the header is not part of the fragment's own layout.
     */
    class ViewHolder {
        @BindView(R.id.layout_top)
        View mLayoutTop;
        @BindView(R.id.tv_top_info)
        TextView mTvTopInfo;
        @BindView(R.id.tv_left)
        TextView mTvLeft;
        @BindView(R.id.tv_left_tag)
        TextView mTvLeftTag;
        @BindView(R.id.tv_right)
        TextView mTvRight;
        @BindView(R.id.tv_right_tag)
        TextView mTvRightTag;
        /**
         * Nested list of carpool orders inside the header, hidden whenever the order list is
         * empty.
         */
        @BindView(R.id.recycler_view)
        RecyclerView mRecyclerView;

        /**
         * Binds the annotated fields against the inflated header view rather than the fragment
         * root.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Takes no arguments; all data reaches the fragment later through the presenter callbacks.
     */
    public static CarpoolHomeFragment newInstance() {
        return new CarpoolHomeFragment();
    }

    /**
     * Replaces any visible dialog with a new one.
     */
    private void dismissDialog() {
        // A dialog that is already closed is left alone, and the field is not cleared, so later
        // calls see the same closed dialog.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Must run before initTopView and initListeners, which both use messageAdapter.
     */
    private void initRecyclerView() {
        messageAdapter = new CarpoolHomeAdapter(getContext());
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mXRecyclerView.setAdapter(messageAdapter);
    }

    /**
     * 顶部：今日数据与拼车订单.
     */
    private void initTopView() {
        // Inflated with mXRecyclerView as parent but not attached (false), so the layout params
        // match the list and the adapter adds it as a header.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.fragment_carpool_home_top, mXRecyclerView, false);
        // The header starts with only the date and weekday; showWorkInfo later rebuilds it with
        // the online time appended.
        topViewHolder = new ViewHolder(view);
        topViewHolder.mTvTopInfo.setText(buildTopInfo());
        orderAdapter = new HomeOrderAdapter(getActivity());
        topViewHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        topViewHolder.mRecyclerView.setAdapter(orderAdapter);
        // Tapping the summary block opens the assessment statistics screen.
        topViewHolder.mLayoutTop.setOnClickListener(v -> AssessmentStatisticalActivity.start(getContext()));
        // Tapping an order row asks the presenter for that order's details by uuid.
        orderAdapter.setOnItemClickListener((position, v, vo) -> presenter.loadOrderDetail(vo.uuid));
        // The status label is the action of the order: 400 sets off to the passengers, 500
        // completes the order after the driver confirms.
        orderAdapter.setOnClickListener(R.id.tv_status, (position, v, vo) -> {
            // A row with no join status ignores the tap, as does any status other than the two
            // compared below.
            if (vo.joinStatus == null) return;
            if (CarpoolStatus.CARPOOL_ORDER_JOIN_ARRANGE == vo.joinStatus) {
                presenter.loadCarpoolOrder(vo.uuid);
            } else if (CarpoolStatus.CARPOOL_ORDER_JOIN_START == vo.joinStatus) {
                showCompleteDialog(vo);
            }
        });
        // messageAdapter must already exist, so initRecyclerView has to run before this method.
        messageAdapter.addHeaderView(view);
    }

    /**
     * Confirmation dialog for an order in the start status; cancel only closes it, and confirm
     * closes it before calling the presenter with the order's uuid.
     */
    private void showCompleteDialog(CarpoolOrderVO order) {
        dismissDialog();
        dialog = new CustomizeDialog(getContext())
                .create()
                .setTitle("完成订单")
                .setContent("确认乘客已全部送达，完成订单？")
                .setCancelButton("取消", CustomizeDialog::dismiss)
                .setConfirmButton("完成", d -> {
                    d.dismiss();
                    presenter.cancelOrder(order.uuid);
                })
                .show();
    }

    private void initListeners() {
        // A refresh reloads the work info, the order list and the first message page together,
        // while load-more only pages through messages.
        mXRecyclerView.setXRecyclerViewListener(new IXRecyclerViewListener() {
            @Override
            public void onLoadMore() {
                presenter.loadMoreMessages();
            }

            @Override
            public void onRefresh() {
                presenter.loadWorkInfo();
                presenter.loadAppointments();
                presenter.loadFirstPageMessages();
            }
        });
        messageAdapter.setOnItemClickListener((position, view, vo) -> {
            // Only unread (status 1) messages are marked read; onRefreshComplete later posts the
            // uuid in a MsgEvent.
            if (vo.status == 1) {
                currentMsgUuid = vo.uuid;
                presenter.updateMessage(vo.uuid, vo.status);
            }
            // Type 1 opens either the native detail screen (sendType 1) or a web page (sendType
            // 2); type 3 opens the wallet; any other type or sendType opens nothing.
            if (vo.type == 1) {
                if (vo.sendType == 1) {
                    MessageDetailsActivity.start(getContext(), vo);
                } else if (vo.sendType == 2) {
                    H5Activity.start(getContext(), H5Type.SYSTEM_NOTICE, vo.linkUrl, vo.title);
                }
            } else if (vo.type == 3) {
                MyWalletActivity.start(getContext());
            }
        });
        // The adapter position is sent along with the uuid, and onMessageDeleted later removes the
        // row by position.
        messageAdapter.setOnClickListener(R.id.img_delete, (position, view, vo) -> {
            presenter.deleteMessage(position, vo.uuid);
        });
        // Triggers the first refresh, so the listener must be set first or the initial loads never
        // happen.
        mXRecyclerView.onRefresh();
    }

    /**
     * Builds the summary prefix: month and day padded to two digits by the MM月dd日 pattern, a
     * full-width comma, then the weekday name from DateUtil; one clock reading feeds both parts,
     * so they cannot straddle midnight.
     */
    private String buildTopInfo() {
        long millis = System.currentTimeMillis();
        return DateUtil.formatMillisWithPattern("MM月dd日", millis)
                + "，"
                + DateUtil.getWeekdayName(new Date(millis));
    }

    @Override
    public void showWorkInfo(HomePageVO homePage) {
        // A null count or income shows "0". Income keeps one decimal.
        topViewHolder.mTvLeft.setText(homePage.orderCount == null ? "0" : "" + homePage.orderCount);
        // A non-null income always shows one decimal, rounded half up: 7 shows as 7.0 and 12.36 as
        // 12.4.
        topViewHolder.mTvRight.setText(homePage.orderIncome == null ? "0" : String.format("%.01f", homePage.orderIncome));
        // The prefix is rebuilt from the current clock on every call, so the date shown also
        // refreshes here.
        topViewHolder.mTvTopInfo.setText(buildTopInfo() + "，已出车" + homePage.getStrOnlineTime());
    }

    @Override
    public void showAppointments(List<CarpoolOrderVO> appointList) {
        // The whole order list is replaced; an empty list hides the nested RecyclerView, so the
        // header shrinks to the summary.
        orderAdapter.setAll(appointList);
        topViewHolder.mRecyclerView.setVisibility(appointList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setLoading(boolean isLoading) {
        mBallLoading.setLoading(isLoading);
    }

    @Override
    public void showMessages(List<MessageVO> result) {
        // Stops the refresh indicator before the message rows are replaced.
        mXRecyclerView.refreshComplete();
        messageAdapter.setAll(result);
        // An empty first page disables load-more right away.
        if (result.size() <= 0) {
            mXRecyclerView.setNoMore();
        }
    }

    @Override
    public void onMessageDeleted(int position) {
        messageAdapter.remove(position);
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMessageUpdated() {
        // The socket has logged in again; pushes may have been missed meanwhile.
        presenter.loadFirstPageMessages();
    }

    @Override
    public void onLoadMessagesFailed() {
        // Only the refresh indicator is stopped; the rows already shown stay as they were.
        mXRecyclerView.refreshComplete();
    }

    @Override
    public void onRefreshComplete() {
        // The message was marked read: every message list (this one included) reloads.
        EventBus.getDefault().post(new MsgEvent(5000, currentMsgUuid));
    }

    @Override
    public void appendMessages(List<MessageVO> result) {
        // fewer than a full page means there is nothing more to load
        if (result.size() < PAGE_SIZE) {
            mXRecyclerView.setNoMore();
        } else {
            // A full page keeps load-more on for the next page: 10 rows keep it on, while 7 rows
            // end it in the branch above.
            mXRecyclerView.setLoadComplete(false);
        }
        messageAdapter.addAll(result);
    }

    @Override
    public void navigateToOrderDetail(String orderId) {
        CarpoolOrderDetailActivity.start(getContext(), orderId);
    }

    @Override
    public void navigateToOngoingOrder(String orderId) {
        // The carpool detail screen shows the ongoing actions (navigation, start, complete) itself.
        CarpoolOrderDetailActivity.start(getContext(), orderId);
    }

    @Override
    public void showOrderUpdate(SocketData socketData) {
        // Server notice with a single acknowledgement button; it replaces any earlier dialog.
        dismissDialog();
        dialog = new CustomizeDialog(getContext())
                .create()
                .setTitle(socketData.title)
                .setContent(socketData.content)
                .setConfirmButton("好的", CustomizeDialog::dismiss)
                .show();
    }

    @Override
    public void showOrderPush(SocketData socketData) {
        // New-order push dialog: 好的 only closes it, while 查看详情 closes it and asks the presenter
        // for the pushed order's details.
        dismissDialog();
        dialog = new CustomizeDialog(getContext())
                .create()
                .setTitle(socketData.title)
                .setContent(socketData.content)
                .setCancelButton("好的", CustomizeDialog::dismiss)
                .setConfirmButton("查看详情", d -> {
                    d.dismiss();
                    presenter.loadOrderDetail(socketData.orderUuid);
                })
                .show();
    }

    @Override
    public void onOrderDetailFailed() {
        // The order may be gone; the list is reloaded so it no longer shows it.
        presenter.loadAppointments();
    }

    @Override
    public void setNetworkAvailable(boolean isAvailable) {
        // Recorded first, because setSocketConnected and setLocationEnabled check it before
        // touching the shared bar.
        networkAvailable = isAvailable;
        mLayoutNotice.setVisibility(isAvailable ? View.GONE : View.VISIBLE);
        // The network text is written in both cases; while the bar is hidden it is simply not
        // seen.
        mTvNotice.setText(getString(R.string.network_disconnect));
    }

    @Override
    public void setSocketConnected(boolean isConnected) {
        // The network notice has priority, so this is ignored while the network is down.
        if (!networkAvailable) return;
        // The flag changes only while the network is up; a report during an outage is dropped and
        // the previous value stays.
        socketConnected = isConnected;
        if (isConnected) {
            connectFailCount = 0;
        } else {
            connectFailCount++;
        }
        mLayoutNotice.setVisibility(isConnected ? View.GONE : View.VISIBLE);
        // With the threshold at 60, failures 1 to 59 show the reconnecting text, and the 60th
        // failure onward shows the offline text; when connected the text is still written but the
        // bar is hidden.
        if (connectFailCount < CONNECTED_FAIL_INTERVAL) {
            mTvNotice.setText("服务器连接失败，正在重连......");
        } else {
            mTvNotice.setText("服务器多次连接失败，已经离线，请检查网络");
        }
    }

    @Override
    public void setLocationEnabled(boolean enabled) {
        // The duty check comes before the notice guards, so the first good fix triggers
        // loadHomeStatus even while the network or server notice is showing.
        if (enabled && !dutyRequested) {
            dutyRequested = true;
            presenter.loadHomeStatus();
        }
        if (!networkAvailable) return;
        // Location state is shown only when both the network and the server connection are up.
        if (!socketConnected) return;
        // Counted the same way as server failures: failed fixes 1 to 59 show the retrying text,
        // and from the 60th on the stop notice is shown.
        if (enabled) {
            locationFailCount = 0;
        } else {
            locationFailCount++;
        }
        mLayoutNotice.setVisibility(enabled ? View.GONE : View.VISIBLE);
        if (locationFailCount < LOCATION_FAIL_INTERVAL) {
            mTvNotice.setText("定位失败，正在重新定位......");
        } else {
            mTvNotice.setText("多次定位失败，已停止接单，请检测定位服务。");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection must happen before onCreateView, which registers the presenter on EventBus.
        DaggerCarpoolHomeComponent.builder()
                .appComponent(getAppComponent())
                .module(new CarpoolHomeModule(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is not declared here, so it comes from BaseFragment.
        rootView = inflater.inflate(R.layout.fragment_carpool_home, container, false);
        ButterKnife.bind(this, rootView);
        initRecyclerView();
        initTopView();
        // Registered after the views exist, so pushed events never find the adapters null.
        presenter.registerEventBus();
        initListeners();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering first stops EventBus deliveries to the presenter before it is destroyed.
        presenter.unregisterEventBus();
        presenter.destroy();
        // Dismissed here so a dialog built on this fragment's context does not stay up after the
        // view is gone.
        dismissDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The work info poll runs only while the fragment is visible.
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes whatever the presenter paused in onPause.
        presenter.onResume();
    }
}
