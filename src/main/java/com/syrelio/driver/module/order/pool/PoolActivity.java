/*
 * Lists the unclaimed orders of the driver's current area and lets the driver claim one. The list
 * refreshes every time the screen resumes: loadPool reads the area code from the map manager,
 * fetches the pool, turns each entry into an OrderSummaryVO and fills the adapter. Tapping a row
 * opens a confirmation dialog. Confirming calls grab, which on success posts order and socket
 * events, opens the order detail and closes this screen, and on failure refreshes the list. Every
 * request is held in one CompositeSubscription that is cleared when the activity is destroyed.
 */
package com.syrelio.driver.module.order.pool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.cynemex.network.RequestError;
import com.cynemex.utils.RxUtil;
import com.cynemex.view.dialog.CustomizeDialog;
import com.cynemex.view.xrecyclerview.IXRecyclerViewListener;
import com.cynemex.view.xrecyclerview.XRecyclerView;
import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.event.OrderEvent;
import com.syrelio.driver.module.order.detail.OrderDetailActivity;
import com.syrelio.driver.module.order.list.OrderListAdapter;
import com.syrelio.driver.module.vo.OrderSummaryVO;
import com.syrelio.driver.module.vo.OrderVO;
import com.syrelio.driver.socket.SocketEvent;
import com.syrelio.driver.util.SpeechUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.subscriptions.CompositeSubscription;

/**
 * 订单池: the appointment orders of the driver's area that nobody has taken yet
 * (order/getFreshAppointmentDetail, by the area code of the last fix). Tapping one grabs it after a
 * confirmation and opens its detail.
 */
public class PoolActivity extends BaseActivity {

    private XRecyclerView mXRecyclerView;
    private OrderListAdapter adapter;
    private CustomizeDialog dialog;

    private OrderRepository orderRepository;
    private AMapManager aMapManager;
    /**
     * clear() in onDestroy unsubscribes every pending request, so their callbacks do not run on a
     * destroyed screen.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Set while a grab is out, so a second tap does not send another.
     */
    private boolean grabbing;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PoolActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pool);

        // Both come from the app component rather than from injection, and are ready before the
        // first refresh in onResume.
        orderRepository = getAppComponent().getOrderRepository();
        aMapManager = getAppComponent().getAMapManager();

        mXRecyclerView = findViewById(R.id.x_recycler_view);
        adapter = new OrderListAdapter(this);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mXRecyclerView.setAdapter(adapter);
        // An item click only asks for confirmation; nothing is sent until the dialog's confirm
        // button is pressed.
        adapter.setOnItemClickListener((position, view, order) -> confirmGrab(order));
        mXRecyclerView.setXRecyclerViewListener(new IXRecyclerViewListener() {
            @Override
            public void onRefresh() {
                loadPool();
            }

            @Override
            public void onLoadMore() {
                // The pool comes in one piece; there is no further page.
                mXRecyclerView.setNoMore();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pool changes as other drivers take orders, so it is read again on every return.
        mXRecyclerView.onRefresh();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing at destroy would leak its window, so it is dismissed first.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        subscriptions.clear();
        super.onDestroy();
    }

    private void loadPool() {
        String adCode = aMapManager.getAdCode();
        if (TextUtils.isEmpty(adCode)) {
            // No fix yet: there is no area to ask about.
            toast(getString(R.string.order_pool_no_location));
            adapter.clear();
            mXRecyclerView.showEmptyView();
            return;
        }
        // Each order in the returned list is mapped to its summary and collected back into one
        // list, so showPool is called once, with an empty list for an empty pool.
        subscriptions.add(orderRepository.getOrderPool(adCode)
                .flatMapIterable(list -> list)
                .map(OrderSummaryVO::createFrom)
                .toList()
                .compose(RxUtil.applySchedulers())
                .subscribe(this::showPool, e -> {
                    // Ends the refresh spinner on failure; the list keeps whatever it showed
                    // before.
                    mXRecyclerView.refreshComplete();
                    showError(e);
                }));
    }

    private void showPool(List<OrderSummaryVO> orders) {
        // Replaces the whole list. An empty result shows the empty view; otherwise load-more is
        // closed at once, because the pool has only one page.
        adapter.setAll(orders);
        if (orders.isEmpty()) {
            mXRecyclerView.showEmptyView();
        } else {
            mXRecyclerView.setNoMore();
        }
    }

    private void confirmGrab(OrderSummaryVO order) {
        // Only one confirmation dialog exists at a time; a previous one is closed before the new
        // one takes over the field.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new CustomizeDialog(this).create()
                .setTitle(getString(R.string.order_pool_grab_title))
                .setContent(getString(R.string.order_pool_grab_confirm,
                        order.getOriginAddress(), order.getDestAddress()))
                .setConfirmButton("抢单", d -> {
                    d.dismiss();
                    // The dialog is dismissed before the request, so it cannot be confirmed a
                    // second time.
                    grab(order.uuid);
                })
                .setCancelButton("取消", CustomizeDialog::dismiss)
                .show();
    }

    /**
     * Same follow-up as a grab from the new-order popup: the other screens and the socket learn
     * of the new order, then its detail opens.
     */
    private void grab(String orderUuid) {
        // Repeated grabs while one is in flight return silently. The flag is cleared in
        // doAfterTerminate, whether the grab succeeded or failed.
        if (grabbing) return;
        grabbing = true;
        subscriptions.add(orderRepository.reqGrab(orderUuid)
                .map(OrderVO::createFrom)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(RxUtil.<OrderVO>applySchedulers())
                .doAfterTerminate(() -> grabbing = false)
                .subscribe(vo -> {
                    SpeechUtil.speakResource(this, R.string.speech_order_grab_success);
                    EventBus.getDefault().post(new OrderEvent(5000, orderUuid));
                    EventBus.getDefault().post(new SocketEvent(108, 2, "DDPD", orderUuid));
                    // subStatus is a boxed Integer, so the null check comes first to avoid
                    // unboxing null. Only subStatus 210 posts the extra socket event.
                    if (vo.subStatus != null && vo.subStatus == 210)
                        EventBus.getDefault().post(new SocketEvent(108, 1, "SJCF", orderUuid));
                    OrderDetailActivity.start(this, orderUuid);
                    // The pool closes after the detail opens, so going back from the detail does
                    // not return here.
                    finish();
                }, e -> {
                    showError(e);
                    // The order may be gone (taken or cancelled), so the pool is read again.
                    mXRecyclerView.onRefresh();
                }));
    }

    private void showError(Throwable e) {
        KLog.e(e);
        // A RequestError with a message shows the server's text; any other error, or one without a
        // message, falls back to the generic network error.
        if (e instanceof RequestError && !TextUtils.isEmpty(e.getMessage())) {
            toast(e.getMessage());
        } else {
            showMessage(R.string.network_error);
        }
    }
}
