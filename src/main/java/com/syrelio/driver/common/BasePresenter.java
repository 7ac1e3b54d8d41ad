/*
 * Base presenter holding the screen's request subscriptions in one CompositeSubscription and
 * funnelling every error helper into dispatchError. dispatchError finds a RequestError in the
 * cause chain, logs out on the expired-token code, and otherwise shows the server message or a
 * fallback string on a still-active view. The many lifecycle names map to two actions, renew and
 * clear, so subclasses can call whichever their view uses.
 */
package com.syrelio.driver.common;

import android.support.annotation.StringRes;
import android.util.Log;

import com.cynemex.network.RequestError;
import com.cynemex.utils.ToastUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.login.LoginActivity;

import rx.subscriptions.CompositeSubscription;

/**
 * Base of every presenter. It keeps the requests of the screen in subscriptions, clears them when
 * the screen goes away, and shows request errors through the view. A reply whose errCode is
 * {@link AppConfig#ERR_CODE_TOKEN_EXPIRED} logs the driver out and opens the login screen.
 *
 * Lifecycle: start/onStart/resume/onResume/subscribe make subscriptions usable again after an
 * unsubscribe; destroy/onDestroy/unsubscribe/unSubscribe cancel every request added to it.
 * pause/onPause/stop/onStop keep requests running (a reply still reaches the view, which checks
 * isActive); subclasses add their own work there.
 */
public class BasePresenter implements IBasePresenter {

    private static final String TAG = "BasePresenter";

    /**
     * Subclasses add each request here; it is replaced only when null or unsubscribed.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    // ======================= lifecycle =======================

    @Override
    public void start() {
        renewSubscriptions();
    }

    @Override
    public void destroy() {
        clearSubscriptions();
    }

    public void subscribe() {
        renewSubscriptions();
    }

    public void unsubscribe() {
        clearSubscriptions();
    }

    public void unSubscribe() {
        clearSubscriptions();
    }

    public void onStart() {
        renewSubscriptions();
    }

    public void onResume() {
        renewSubscriptions();
    }

    public void resume() {
        renewSubscriptions();
    }

    public void onPause() {
        // Requests keep running while the screen is covered.
    }

    public void pause() {
        // Requests keep running while the screen is covered.
    }

    public void onStop() {
        // Requests keep running while the screen is hidden.
    }

    public void stop() {
        // Requests keep running while the screen is hidden.
    }

    public void onDestroy() {
        clearSubscriptions();
    }

    private void renewSubscriptions() {
        // clearSubscriptions uses clear(), which leaves the container subscribed, so a fresh one
        // is made only after something calls subscriptions.unsubscribe() or sets it to null;
        // otherwise the existing one is kept.
        if (subscriptions == null || subscriptions.isUnsubscribed()) {
            subscriptions = new CompositeSubscription();
        }
    }

    /**
     * clear() cancels the pending requests but keeps the container usable for the next ones.
     */
    private void clearSubscriptions() {
        if (subscriptions != null) {
            // Cancels the requests added so far; requests added afterwards run normally, unlike
            // after unsubscribe(), which would cancel them as soon as they are added.
            subscriptions.clear();
        }
    }

    // ======================= errors =======================

    public void handleError(Throwable throwable, @StringRes int resId, IBaseView view, UserRepository userRepository) {
        dispatchError(throwable, resId, view, userRepository);
    }

    public void handleError(Throwable throwable, @StringRes int resId, IBaseView view) {
        dispatchError(throwable, resId, view, null);
    }

    public void handleError(Throwable throwable, IBaseView view, UserRepository userRepository) {
        // Overloads without a resId fall back to R.string.network_error; those without a
        // UserRepository pass null, and logout then fetches one from the app component.
        dispatchError(throwable, R.string.network_error, view, userRepository);
    }

    public void showNetworkError(Throwable throwable, @StringRes int resId, IBaseView view, UserRepository userRepository) {
        dispatchError(throwable, resId, view, userRepository);
    }

    public void showNetworkError(Throwable throwable, @StringRes int resId, IBaseView view) {
        dispatchError(throwable, resId, view, null);
    }

    public void showRequestError(Throwable throwable, @StringRes int resId, IBaseView view, UserRepository userRepository) {
        dispatchError(throwable, resId, view, userRepository);
    }

    public void showError(Throwable throwable, @StringRes int resId, IBaseView view, UserRepository userRepository) {
        dispatchError(throwable, resId, view, userRepository);
    }

    public void showError(Throwable throwable, @StringRes int resId, IBaseView view) {
        dispatchError(throwable, resId, view, null);
    }

    public void showErrorInViewWithLogout(Throwable throwable, @StringRes int resId, IBaseView view, UserRepository userRepository) {
        dispatchError(throwable, resId, view, userRepository);
    }

    public void presenterExceptionHandler(Throwable throwable, IBaseView view, UserRepository userRepository) {
        dispatchError(throwable, R.string.network_error, view, userRepository);
    }

    public void showToast(String msg) {
        ToastUtil.getInstance().show(msg);
    }

    public void showToast(@StringRes int resId) {
        ToastUtil.getInstance().show(resId);
    }

    /**
     * A server refusal (RequestError, also when wrapped as a cause) shows its msg; an expired token
     * logs out first. Anything else (no connection, HTTP error, bad reply) shows resId.
     */
    private void dispatchError(Throwable throwable, @StringRes int resId, IBaseView view, UserRepository userRepository) {
        Log.e(TAG, "request failed", throwable);
        RequestError error = findRequestError(throwable);
        // Token expiry is handled before the isActive check, so the driver is logged out even when
        // the screen that made the request is already gone; only the message needs a live view.
        if (error != null && error.getErrCode() == AppConfig.ERR_CODE_TOKEN_EXPIRED) {
            logout(userRepository);
            if (view != null && view.isActive()) {
                view.showMessage(R.string.token_expired);
            }
            return;
        }
        // The message is dropped on an inactive view so nothing is drawn on a closed screen; the
        // error was still logged above.
        if (view == null || !view.isActive()) {
            return;
        }
        // A RequestError with a null or empty msg falls back to resId, as does any other error.
        // Example: a RuntimeException whose cause is a RequestError with another errCode and msg
        // "x" shows "x".
        if (error != null && error.getMessage() != null && error.getMessage().length() > 0) {
            view.showMessage(error.getMessage());
        } else {
            view.showMessage(resId);
        }
    }

    private static RequestError findRequestError(Throwable throwable) {
        Throwable t = throwable;
        while (t != null) {
            if (t instanceof RequestError) {
                return (RequestError) t;
            }
            // Stops on a throwable that reports itself as its cause; otherwise the walk ends when
            // getCause returns null.
            if (t.getCause() == t) {
                break;
            }
            t = t.getCause();
        }
        return null;
    }

    /**
     * Drops the stored token and driver, then opens the login screen as the only screen of the task.
     */
    private static void logout(UserRepository userRepository) {
        if (userRepository == null) {
            // Application.getAppComponent is null before Application.onCreate, so this fallback
            // needs the app to have started.
            userRepository = Application.getAppComponent().getUserRepository();
        }
        userRepository.logout();
        // The application context is used because a presenter holds no activity.
        LoginActivity.start(Application.getContext());
    }
}
