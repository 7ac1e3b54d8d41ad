/*
 * Runs the driver's home screen: a refreshable message list whose header shows the date, online
 * time, order count, income, appointments and grabbable-order count, plus a notice bar and modal
 * dialogs for order and socket events. Dagger injects the presenter in onAttach. onCreateView
 * binds views, builds the list and its header, then starts a refresh that makes the presenter load
 * appointments, duty status and messages. The presenter answers through the HomeContract.View
 * callbacks; several of them share the single dialog field and the notice bar, so the latest call
 * replaces what an earlier one showed.
 */
package com.syrelio.driver.module.main.home;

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
import com.syrelio.driver.config.H5Type;
import com.syrelio.driver.data.entity.OrderHomeStatusEntity;
import com.syrelio.driver.event.MsgEvent;
import com.syrelio.driver.event.OrderEvent;
import com.syrelio.driver.module.main.home.dagger.DaggerHomeComponent;
import com.syrelio.driver.module.main.home.dagger.HomeModule;
import com.syrelio.driver.module.main.mine.message.details.MessageDetailsActivity;
import com.syrelio.driver.module.main.mine.statistical.AssessmentStatisticalActivity;
import com.syrelio.driver.module.main.mine.wallet.MyWalletActivity;
import com.syrelio.driver.module.order.detail.OrderDetailActivity;
import com.syrelio.driver.module.order.ongoing.OrderOngoingActivity;
import com.syrelio.driver.module.order.pool.PoolActivity;
import com.syrelio.driver.module.vo.HomePageVO;
import com.syrelio.driver.module.vo.MessageVO;
import com.syrelio.driver.module.vo.OrderSummaryVO;
import com.syrelio.driver.module.web.H5Activity;
import com.syrelio.driver.socket.SocketData;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment implements HomeContract.View {

    /**
     * After 60 consecutive failed reports in setDutyOn, the notice switches from the retrying text
     * to the text saying order taking has stopped.
     */
    private static final int LOCATION_FAIL_INTERVAL = 5 * 12;

    /**
     * The same threshold of 60 applies to setRefreshing: failures 1 to 59 show the reconnecting
     * text, and the 60th and later show the offline text.
     */
    private static final int CONNECTED_FAIL_INTERVAL = 5 * 12;
    private ViewHolder topViewHolder;
    private HomeAdapter homeAdapter;
    private AppointmentAdapter appointmentAdapter;
    /**
     * Only one dialog is kept: every method that opens one first dismisses a showing dialog, then
     * overwrites this field.
     */
    private CustomizeDialog dialog;

    /**
     * Set when a list item with status 1 is clicked, and posted later by showEmpty.
     */
    private String currentOrderUuid;
    private int connectFailCount = 0;
    private int locationFailCount = 0;
    /**
     * networkConnected gates both setRefreshing and setDutyOn, and locationEnabled, copied from
     * the server connection state, also gates setDutyOn. While the network is down the notice bar
     * therefore keeps the network text, and while the server is down it keeps the server text.
     */
    private boolean networkConnected = true;
    private boolean locationEnabled = true;

    @Inject
    HomePresenter presenter;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.x_recycler_view)
    XRecyclerView mXRecyclerView;
    @BindView(R.id.layout_notice)
    LinearLayout mLayoutNotice;
    @BindView(R.id.ball)
    BallLoading mBallLoading;

    /**
     * Holds the views of the list header. The constructor binds them, so the view it receives must
     * come from a layout containing every id bound here.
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
        @BindView(R.id.space)
        View mSpace;
        @BindView(R.id.tv_order_pool)
        TextView mTvOrderPool;
        @BindView(R.id.recycler_view)
        RecyclerView mRecyclerView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Confirm dismisses and opens the order detail screen for orderUuid through showToast; cancel
     * only dismisses.
     */
    private void showOrderDialog(String orderUuid, String title) {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new CustomizeDialog(getContext())
                .create()
                .setTitle(title)
                .setConfirmButton(getString(R.string.order_review), dialog -> {
                    dialog.dismiss();
                    showToast(orderUuid);
                })
                .setCancelButton(getString(R.string.later), CustomizeDialog::dismiss)
                .show();
    }

    /**
     * 订单出发时间
     */
    private void showDepartureDialog(String orderUuid) {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new CustomizeDialog(getContext())
                .create()
                .setTitle(getString(R.string.you_order_has_been_departure_time_please_immediately_processing))
                .setConfirmButton(getString(R.string.order_review), dialog -> {
                    dialog.dismiss();
                    showToast(orderUuid);
                })
                .show();
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    private void initRecyclerView() {
        homeAdapter = new HomeAdapter(getContext());
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mXRecyclerView.setAdapter(homeAdapter);
    }

    /**
     * 顶部.
     */
    private void initTopView() {
        // Inflated with the list as parent but not attached, so layout params come from the list
        // while the adapter adds the view as a header itself.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.fragment_home_top, mXRecyclerView, false);
        topViewHolder = new ViewHolder(view);
        topViewHolder.mTvTopInfo.setText(buildTopInfo());
        appointmentAdapter = new AppointmentAdapter(getActivity());
        topViewHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        topViewHolder.mRecyclerView.setAdapter(appointmentAdapter);
        topViewHolder.mLayoutTop.setOnClickListener(v -> AssessmentStatisticalActivity.start(getContext()));
        topViewHolder.mTvOrderPool.setOnClickListener(v -> PoolActivity.start(getContext()));
        appointmentAdapter.setOnItemClickListener((position, v, vo) -> {
            showToast(vo.uuid);
        });
        // Needs homeAdapter to exist already, which is why onCreateView calls initRecyclerView
        // first.
        homeAdapter.addHeaderView(view);
    }

    private void initListeners() {
        // Pull-to-refresh reloads appointments, duty status and messages and requests going on
        // duty; loading more asks only for order summaries.
        mXRecyclerView.setXRecyclerViewListener(new IXRecyclerViewListener() {
            @Override
            public void onLoadMore() {
                presenter.loadOrderSummaries();
            }

            @Override
            public void onRefresh() {
                presenter.loadAppointments();
                presenter.checkDutyStatus();
                presenter.requestDutyOn();
                presenter.loadMessages();
            }
        });
        homeAdapter.setOnItemClickListener((position, view, vo) -> {
            // A status-1 item records its uuid before the presenter changes its status, so
            // showEmpty can post that uuid later. This check and the type check below are
            // independent, so one click can do both.
            if (vo.status == 1) {
                currentOrderUuid = vo.uuid;
                presenter.changeDutyStatus(vo.uuid, vo.status);
            }
            // Type 1 opens in-app details for send type 1 or a web page at linkUrl for send type
            // 2, and other send types do nothing; type 3 opens the wallet.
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
        homeAdapter.setOnClickListener(R.id.img_delete, (position, view, vo) -> {
            presenter.updateOrderStatus(position, vo.uuid);
        });
        // Starts an initial refresh only once the listeners above are in place.
        mXRecyclerView.onRefresh();
    }

    private String buildTopInfo() {
        long millis = System.currentTimeMillis();
        // Month and day, a full-width comma, then the weekday name, both taken from the same
        // millis so the two parts cannot fall on different days around midnight.
        return DateUtil.formatMillisWithPattern("MM月dd日", millis)
                + "，"
                + DateUtil.getWeekdayName(new Date(millis));
    }

    @Override
    public void showOrderHomeStatus(OrderHomeStatusEntity entity) {
        String str = getString(R.string.you_have_the_order_has_been_waiting_for_payment_for_a_long_time);
        // Statuses 1 and 2 post OrderEvent(2, false) and every other status posts true, before the
        // matching dialog or screen opens.
        if (entity.status != 1 && entity.status != 2) {
            EventBus.getDefault().post(new OrderEvent(2, true));
        } else {
            EventBus.getDefault().post(new OrderEvent(2, false));
        }
        switch (entity.status) {
            case 1:
                showDepartureDialog(entity.orderUuid);
                break;
            case 2:
                // Opens the ongoing-order screen through showError, passing the order uuid as its
                // argument.
                showError(entity.orderUuid);
                break;
            case 4:
                str = getString(R.string.you_have_order_is_about_to_begin_please_prepared_to_welcome);
                // falls through: same dialog with another title
            case 3:
                showOrderDialog(entity.orderUuid, str);
                break;
            default:
                // Any other status dismisses the current dialog, whether or not it is showing.
                if (null != dialog) {
                    dialog.dismiss();
                }
                break;
        }
    }

    @Override
    public void showHomePage(HomePageVO homePage) {
        // A null count or income shows 0. Income is formatted with one decimal in the default
        // locale; for example 12.36 becomes 12.4.
        topViewHolder.mTvLeft.setText(homePage.orderCount == null ? "0" : "" + homePage.orderCount);
        topViewHolder.mTvRight.setText(homePage.orderIncome == null ? "0" : String.format("%.01f", homePage.orderIncome));
        String duration = homePage.getStrOnlineTime();
        // The date prefix is rebuilt on each call, and the online duration is appended after it.
        String info = buildTopInfo() + "，已出车" + duration;
        topViewHolder.mTvTopInfo.setText(info);
    }

    @Override
    public void showSocketData(SocketData socketData) {
        // Replaces any showing dialog with the socket title and content; confirm opens that socket
        // message's order.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new CustomizeDialog(getContext())
                .create()
                .setTitle(socketData.title)
                .setContent(socketData.content)
                .setCancelButton("好的", CustomizeDialog::dismiss)
                .setConfirmButton("查看详情", dialog -> {
                    //查看详情
                    showToast(socketData.orderUuid);
                    dialog.dismiss();
                })
                .show();
    }

    @Override
    public void showMessages(List<MessageVO> messages) {
        // Ends the refresh spinner before replacing the whole list; an empty list also stops
        // further load-more.
        mXRecyclerView.refreshComplete();
        homeAdapter.setAll(messages);
        if (messages.size() <= 0) {
            mXRecyclerView.setNoMore();
        }
    }

    @Override
    public void showBadgeCount(int count) {
        // The count is passed to the adapter's remove, and the whole list is then redrawn.
        homeAdapter.remove(count);
        homeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSocketStatus(SocketData socketData) {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new CustomizeDialog(getContext())
                .create()
                .setTitle(socketData.title)
                .setContent(socketData.content)
                .setConfirmButton("好的", CustomizeDialog::dismiss)
                .show();
    }

    @Override
    public void showError(String msg) {
        OrderOngoingActivity.start(getContext(), msg);
    }

    @Override
    public void showMoreMessages(List<MessageVO> messages) {
        // fewer than a full page means there is nothing more to load
        if (messages.size() < 10) {
            mXRecyclerView.setNoMore();
        } else {
            mXRecyclerView.setLoadComplete(false);
        }
        homeAdapter.addAll(messages);
    }

    @Override
    public void setLoading(boolean loading) {
        // The flag is stored as the network state: false shows the bar with the disconnect text
        // and true hides it. While it is false, setRefreshing and setDutyOn return early.
        networkConnected = loading;
        mLayoutNotice.setVisibility(loading ? View.GONE : View.VISIBLE);
        mTvNotice.setText(getString(R.string.network_disconnect));
    }

    @Override
    public void showOrderCount(int count) {
        // With no grabbable orders a spacer takes the pool label's place; otherwise the label
        // shows the count through a format string.
        if (count == 0) {
            topViewHolder.mSpace.setVisibility(View.VISIBLE);
            topViewHolder.mTvOrderPool.setVisibility(View.GONE);
        } else {
            topViewHolder.mSpace.setVisibility(View.GONE);
            topViewHolder.mTvOrderPool.setVisibility(View.VISIBLE);
            topViewHolder.mTvOrderPool.setText(getString(R.string.can_grab_orders, count));
        }
    }

    @Override
    public void showToast(String msg) {
        // Opens the order detail screen with msg as the order uuid. The dialog confirms and list
        // clicks in this class that open an order all come through here.
        OrderDetailActivity.start(getActivity(), msg);
    }

    @Override
    public void showAppointments(List<OrderSummaryVO> orders) {
        appointmentAdapter.setAll(orders);
    }

    @Override
    public void setRefreshing(boolean connected) {
        if (!networkConnected) return;
        // The server state becomes the gate for setDutyOn, so location notices are suppressed
        // while the server is unreachable.
        locationEnabled = connected;
        if (connected) {
            // Any success resets the counter, so the offline text needs 60 failures in a row.
            connectFailCount = 0;
        } else {
            connectFailCount++;
        }
        mLayoutNotice.setVisibility(connected ? View.GONE : View.VISIBLE);
        if (connectFailCount < CONNECTED_FAIL_INTERVAL) {
            mTvNotice.setText("服务器连接失败，正在重连......");
        } else {
            mTvNotice.setText("服务器多次连接失败，已经离线，请检查网络");
        }
    }

    @Override
    public void checkDutyStatus() {
        presenter.checkDutyStatus();
    }

    @Override
    public void setDutyOn(boolean availble) {
        if (!networkConnected) return;
        if (!locationEnabled) return;
        if (availble) {
            // Counts consecutive failures the same way as setRefreshing, with the same reset on
            // success.
            locationFailCount = 0;
        } else {
            locationFailCount++;
        }
        mLayoutNotice.setVisibility(availble ? View.GONE : View.VISIBLE);
        if (locationFailCount < LOCATION_FAIL_INTERVAL) {
            mTvNotice.setText("定位失败，正在重新定位......");
        } else {
            mTvNotice.setText("多次定位失败，已停止接单，请检测定位服务。");
        }
    }

    @Override
    public void showEmpty() {
        // Posts code 5000 with the last clicked status-1 order uuid, which is null if no such item
        // has been clicked.
        EventBus.getDefault().post(new MsgEvent(5000, currentOrderUuid));
    }

    @Override
    public void setEmptyVisible(boolean visible) {
        mBallLoading.setLoading(visible);
    }

    @Override
    public void finishRefresh() {
        mXRecyclerView.refreshComplete();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs in onAttach, so presenter is set before onCreateView calls it.
        DaggerHomeComponent.builder()
                .appComponent(getAppComponent())
                .homeModule(new HomeModule(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Views must be bound before the init methods use them. initRecyclerView creates
        // homeAdapter for initTopView's header, and initListeners comes last because it registers
        // on homeAdapter and starts the first refresh.
        ButterKnife.bind(this, rootView);
        presenter.loadData();
        initRecyclerView();
        initTopView();
        initListeners();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.loadHomePage();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with presenter.onStop in onPause; resuming also reloads the messages.
        presenter.onStart();
        presenter.loadMessages();
    }

}
