/*
 * Receives MapEvents from EventBus on the main thread and turns each known type into one call on
 * the navigation view, adding the user's location from UserRepository for the types that need it.
 * The fragment calls register and unregister when its view is created and destroyed, so events
 * reach only a live view. Types with missing payloads are dropped before the view is touched.
 * Unknown types, including 201 to 203 that the fragment posts itself, fall through to default and
 * are ignored.
 */
package com.syrelio.driver.module.amap;

import com.amap.api.maps.model.LatLng;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.event.MapEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ANavigatePresenter extends BasePresenter implements ANavigateContract.Presenter {

    private ANavigateContract.View view;
    private UserRepository userRepository;

    @Inject
    public ANavigatePresenter(ANavigateContract.View view, UserRepository userRepository) {
        this.view = view;
        this.userRepository = userRepository;
    }

    /**
     * EventBus throws if this presenter is registered twice without an unregister in between.
     */
    public void register() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void pause() {
        super.pause();
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapEvent(MapEvent event) {
        // obj1 and obj2 are cast to the types each view method expects, so a payload of the wrong
        // type throws ClassCastException; for 101, 102 and 107 the casts unbox, which is why those
        // branches check for null first.
        switch (event.type) {
            case 103:
                view.showStartMarker(userRepository.getLatLng());
                break;
            case 102:
                if (event.obj1 == null || event.obj2 == null) {
                    return;
                }
                view.showRouteRemaining((int) event.obj1, (int) event.obj2);
                break;
            case 101:
                if (event.obj1 == null) {
                    return;
                }
                view.setTrafficEnabled((boolean) event.obj1);
                break;
            case 105:
                if (event.obj1 == null) {
                    return;
                }
                // Without a known user location no route can be drawn, so the event is dropped.
                if (userRepository.getLatLng() == null) {
                    return;
                }
                view.drawRouteOverlay(userRepository.getLatLng(), (LatLng) event.obj1);
                break;
            case 108:
                view.showEndMarker((LatLng) event.obj1);
                break;
            case 104:
                if (event.obj1 == null || event.obj2 == null) {
                    return;
                }
                view.drawRoute((LatLng) event.obj1, (LatLng) event.obj2);
                break;
            case 7:
                // Cases 7, 106 and 8 forward their payloads without null checks; the view methods
                // for 7 and 8 ignore a null point themselves.
                view.showWayPointMarker((LatLng) event.obj1);
                break;
            case 106:
                view.moveCameraBetween((LatLng) event.obj1, (LatLng) event.obj2);
                break;
            case 8:
                view.showCurrentPosition((LatLng) event.obj1);
                break;
            case 107:
                if (event.obj1 == null) {
                    return;
                }
                view.setNightMode((boolean) event.obj1);
                break;
            default:
                return;
        }
    }
}
