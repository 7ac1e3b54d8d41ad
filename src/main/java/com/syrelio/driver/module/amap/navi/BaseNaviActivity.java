/*
 * Base screen for turn-by-turn navigation. It adds itself as a listener on the AMapNavi instance
 * and implements the view listener that subclasses attach to their AMapNaviView. It relays
 * onPause, onResume and onDestroy to that view, speaks each navigation prompt unless silent is
 * set, and closes the activity when navigation is cancelled or the view's back button is pressed.
 * Most callbacks are empty for subclasses to override. Subclasses must assign naviView during
 * onCreate, because the lifecycle methods call it directly.
 */
package com.syrelio.driver.module.amap.navi;

import android.os.Bundle;
import android.widget.Toast;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.socks.library.KLog;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.util.SpeechUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNaviActivity extends BaseActivity implements AMapNaviListener, AMapNaviViewListener {
    /**
     * These lists are handed to route calculation. They are final, so subclasses fill them but
     * never replace them.
     */
    protected final List<NaviLatLng> startPoints = new ArrayList<>();
    protected final List<NaviLatLng> endPoints = new ArrayList<>();
    protected AMapNaviView naviView;
    protected NaviLatLng startPoint;
    protected NaviLatLng endPoint;
    /**
     * This stays null unless a subclass assigns it.
     */
    protected List<NaviLatLng> wayPoints;
    protected AMapNavi aMapNavi;
    /**
     * When true, onGetNavigationText drops voice prompts. onResume resets it to false, and
     * subclasses set it when the user leaves.
     */
    protected boolean silent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The navigator comes from the application context rather than this activity. The listener
        // added next stays registered on it until onDestroy removes it.
        aMapNavi = AMapNavi.getInstance(getApplicationContext());
        aMapNavi.addAMapNaviListener(this);
        // This sets the speed used only for emulated navigation. It has no effect on routes driven
        // with real GPS.
        aMapNavi.setEmulatorNaviSpeed(75);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        aMapNavi.removeAMapNaviListener(this);
        naviView.onDestroy();
    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onArrivedWayPoint(int i) {
    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {
        KLog.e("dm", "--------------------------------------------");
        KLog.i("dm", "路线计算失败：错误码=" + errorInfo);
        KLog.i("dm", "错误码详细链接见：http://lbs.amap.com/api/android-navi-sdk/guide/tools/errorcode/");
        KLog.e("dm", "--------------------------------------------");
        Toast.makeText(this, "errorInfo：" + errorInfo, Toast.LENGTH_LONG).show();
    }


    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        // Only logs the success. This class does not start guidance itself.
        KLog.e("开始导航");
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onNaviTurnClick() {
    }

    @Override
    public void onGpsOpenStatus(boolean status) {
    }

    @Override
    public void onLocationChange(AMapNaviLocation mapNaviLocation) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {
    }

    @Override
    public void hideLaneInfo() {
    }

    @Override
    public void onInitNaviSuccess() {
    }


    /**
     * 初始化失败
     */
    @Override
    public void onInitNaviFailure() {
        // Only tells the user about the failure. The activity stays open and no route is
        // requested.
        Toast.makeText(this, "init navi Failed", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onGetNavigationText(int type, String s) {
        // type is ignored, so every kind of prompt text is spoken. Setting silent before leaving
        // mutes anything that arrives afterwards.
        if (!silent)
            SpeechUtil.speak(this, s);
    }

    @Override
    public void onStartNavi(int i) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void notifyParallelRoad(int i) {
        if (i == 0) {
            return;
        }
    }

    @Override
    public void onNaviSetting() {
    }

    @Override
    @Deprecated
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreaInfos) {

    }

    @Override
    public void onNaviMapMode(int i) {


    }

    @Override
    public void onNaviCancel() {
        // finish leads to onDestroy, which detaches this listener from AMapNavi and destroys the
        // view.
        finish();
    }

    @Override
    public boolean onNaviBackClick() {
        // Returning true reports the back click as handled by this listener.
        finish();
        return true;
    }

    @Override
    public void onNaviViewLoaded() {
        // Only writes two debug log lines. Nothing else here waits for the view to finish loading.
        KLog.d("wlx", "导航页面加载成功");
        KLog.d("wlx", "请不要使用AMapNaviView.getMap().setOnMapLoadedListener();会overwrite导航SDK内部画线逻辑");
    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {
    }

    @Override
    public void onPlayRing(int i) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the map view and cuts off any speech in progress, so no prompt keeps playing
        // while the screen is hidden.
        naviView.onPause();
        SpeechUtil.stopSpeaking(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        naviView.onResume();
        // silent is reset on every resume, so a mute set before pausing lasts only until the
        // screen comes back.
        silent = false;
    }

    @Override
    public void onLockMap(boolean b) {
    }
}
