/*
 * Backs the on-way address screen. The current address comes from the server through onwayInfo and
 * the recent list from locally stored history, and both load on start. changeAddress and
 * closeOnway send a request, use checkSuccess to turn a body reporting success false into an
 * error, show progress while the request runs and report back to the view on success; a change is
 * also added to history and the list reloaded. Every subscription goes into the base class's
 * subscriptions, and every failure goes to handleError with the network error text.
 */
package com.syrelio.driver.module.order.address;

import android.text.TextUtils;

import com.cynemex.network.RequestError;
import com.cynemex.utils.RxUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.entity.OrderOnWayEntity;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.vo.AddressVO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads and changes the driver's on-way address (token/user/onway, onwayinfo, offonway).
 */
public class ChangeAddrPresenter extends BasePresenter implements ChangeAddrContract.Presenter {

    private final ChangeAddrContract.View view;
    private final UserRepository userRepository;

    @Inject
    public ChangeAddrPresenter(ChangeAddrContract.View view, UserRepository userRepository) {
        this.view = view;
        this.userRepository = userRepository;
    }

    /**
     * The on-way calls answer with the raw body, which the response converter does not check, so
     * a refusal ("success":false) is turned into a RequestError here.
     */
    private static ResponseBody checkSuccess(ResponseBody body) {
        try {
            // Reads the whole body as text. A body that is not JSON, or cannot be read, becomes an
            // unchecked error and reaches the subscriber's error handler just like a refusal.
            JSONObject json = new JSONObject(body.string());
            // A missing success flag counts as a refusal. A missing code becomes -1 and a missing
            // message an empty string, so {"success":false} gives RequestError(-1, "").
            if (!json.optBoolean("success", false)) {
                throw new RequestError(json.optInt("errCode", -1), json.optString("msg", ""));
            }
            return body;
        } catch (IOException | JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void start() {
        super.start();
        // Both are needed for the first display, and neither waits for the other.
        loadOnwayAddress();
        loadHistoryAddresses();
    }

    @Override
    public void loadOnwayAddress() {
        // Every on-way reply, including one without address text, replaces what the view shows, so
        // an address that no longer applies is cleared.
        subscriptions.add(userRepository.onwayInfo()
                .compose(RxUtil.applySchedulers())
                .subscribe(entity -> view.showOnwayAddress(toAddress(entity)),
                        e -> handleError(e, R.string.network_error, view, userRepository)));
    }

    private AddressVO toAddress(OrderOnWayEntity entity) {
        // Without an address text there is no on-way address, whatever the coordinates say.
        if (entity == null || TextUtils.isEmpty(entity.onwayAddress)) {
            return null;
        }
        AddressVO address = new AddressVO();
        address.setAddress(entity.onwayAddress);
        address.setLat(entity.onwayLat);
        address.setLng(entity.onwayLng);
        return address;
    }

    @Override
    public void loadHistoryAddresses() {
        // The stored list grows at its end and keeps repeats: shown newest first, each place once.
        List<AddressVO> stored = userRepository.getHistoryAddress();
        List<AddressVO> addresses = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        if (stored != null) {
            // Walks from the end and keeps the first entry for each name-and-point key, dropping
            // entries without a point. For example, stored [A, B, A] gives [A, B], with the later
            // A kept.
            for (int i = stored.size() - 1; i >= 0; i--) {
                AddressVO address = stored.get(i);
                if (address == null || address.getLatLng() == null) continue;
                // The key joins name and coordinates, so the same name at another point, or the
                // same point under another name, stays as a separate entry.
                if (seen.add(address.getAddress() + "|" + address.getLat() + "," + address.getLng())) {
                    addresses.add(address);
                }
            }
        }
        view.showHistoryAddresses(addresses);
    }

    @Override
    public void changeAddress(AddressVO address) {
        // Rejected before any request is made; the view only gets a message.
        if (address == null || address.getLatLng() == null) {
            view.showMessage(R.string.change_addr_no_location);
            return;
        }
        subscriptions.add(userRepository.setOnway(address.getAddress(), address.getLat(), address.getLng())
                .map(ChangeAddrPresenter::checkSuccess)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> view.showProgress(true))
                .doAfterTerminate(view::hideProgress)
                .subscribe(body -> {
                    // On this screen only addresses the server accepted are added to history.
                    userRepository.setHistoryAddress(address);
                    view.onOnwayChanged(address);
                    // Reloading re-reads the stored list, so the new address now comes first and
                    // any older copy of it drops out.
                    loadHistoryAddresses();
                }, e -> handleError(e, R.string.network_error, view, userRepository)));
    }

    @Override
    public void closeOnway() {
        // Ending the mode needs no coordinates; the success check and the progress handling are
        // the same as for a change.
        subscriptions.add(userRepository.offonway()
                .map(ChangeAddrPresenter::checkSuccess)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> view.showProgress(true))
                .doAfterTerminate(view::hideProgress)
                .subscribe(body -> view.onOnwayClosed(),
                        e -> handleError(e, R.string.network_error, view, userRepository)));
    }
}
