/*
 * Navigation screen for one drive between an origin and a destination passed in the starting
 * Intent. onCreate reads both points, fills the start and end lists and requests a driving route
 * at once. After that it sets up the navigation view and announces the start by voice. The screen
 * closes on certain order events from EventBus or when the user backs out, and after a pan it
 * schedules a return to lock mode.
 */
package com.syrelio.driver.module.amap.navi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.NaviLatLng;
import com.cynemex.utils.RxUtil;
import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.event.OrderEvent;
import com.syrelio.driver.util.SpeechUtil;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class SingleRouteCalculateActivity extends BaseNaviActivity {
    private Subscription recoverSubscription;

    /**
     * This is the entry point. The extra keys ORIGIN and DEST must match the ones read in
     * planRoute.
     */
    public static void start(Context context, LatLng origin, LatLng dest) {
        Intent intent = new Intent(context, SingleRouteCalculateActivity.class);
        intent.putExtra("ORIGIN", origin);
        intent.putExtra("DEST", dest);
        context.startActivity(intent);
    }

    private void planRoute() {
        // Both extras must be present. A missing one comes back null, and the next lines then
        // throw NullPointerException.
        LatLng origin = getIntent().getParcelableExtra("ORIGIN");
        LatLng dest = getIntent().getParcelableExtra("DEST");
        startPoint = new NaviLatLng(origin.latitude, origin.longitude);
        endPoint = new NaviLatLng(dest.latitude, dest.longitude);
        startPoints.add(startPoint);
        endPoints.add(endPoint);
        // Calls onInitNaviSuccess itself, which hands the lists just filled to
        // calculateDriveRoute.
        onInitNaviSuccess();
    }

    @Override
    public void onBackPressed() {
        // Setting silent before the base back handling mutes later prompts and makes onPause speak
        // the closing line.
        silent = true;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // planRoute runs before setContentView, so the route request does not depend on naviView.
        planRoute();
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_navigate);
        naviView = findViewById(R.id.navi_view);
        naviView.onCreate(savedInstanceState);
        naviView.setAMapNaviViewListener(this);
        SpeechUtil.speak(this, "导航开始");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        // Types 2002 and 3004 close the screen only when the event carries data, type 2004 closes
        // it every time, and any other type is ignored. For example, type 2002 with null data
        // returns without finishing.
        switch (event.type) {
            case 2002:
                if (event.data == null) return;
                break;
            case 2004:
                break;
            case 3004:
                if (event.data == null) return;
                break;
            default:
                return;
        }
        finish();
    }

    /**
     * 初始化成功
     */
    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
        // 接口模式初始化成功之后，调用算路
        aMapNavi.calculateDriveRoute(startPoints, endPoints,
                wayPoints,
                10);
    }

    @Override
    public boolean onNaviBackClick() {
        // Unlike the base version, this sets silent first, so further prompts are dropped and
        // onPause speaks the closing line.
        silent = true;
        finish();
        return true;
    }

    @Override
    public void onNaviMapMode(int i) {
        if (i == 1) {
            // Cancels any pending timer, so repeated pans restart the five-second countdown
            // instead of stacking several recoveries.
            if (recoverSubscription != null && !recoverSubscription.isUnsubscribed()) {
                recoverSubscription.unsubscribe();
            }
            // return to lock mode 5 seconds after the user pans the map
            recoverSubscription = Observable
                    .timer(5L, TimeUnit.SECONDS)
                    .compose(RxUtil.applySchedulers())
                    .subscribe(aLong -> naviView.recoverLockMode(), KLog::e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The base onPause has already stopped any speech, so this closing line plays after that
        // cutoff. Pauses not caused by a back action stay quiet.
        if (silent) {
            SpeechUtil.speak(getApplicationContext(), "导航结束");
        }
    }
}
