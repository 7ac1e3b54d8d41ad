/*
 * Base fragment that runs onLazyLoad exactly once per instance, either when its activity is
 * created or on first visibility in a pager or tab, and routes presenter progress and messages to
 * LibBaseFragment while the fragment is attached.
 */
package com.syrelio.driver.common;

import android.os.Bundle;
import android.support.annotation.StringRes;

import com.cynemex.base.LibBaseFragment;
import com.syrelio.driver.common.dagger.AppComponent;

/**
 * Base of every fragment of the app. It gives each view the IBaseView members, the app component
 * and the loading, lazy-load and back-key hooks its subclasses override. Subclasses inflate their
 * layout into rootView.
 */
public abstract class BaseFragment extends LibBaseFragment {

    /**
     * True once onLazyLoad has run for this instance.
     */
    private boolean lazyLoaded;

    /**
     * Whether this fragment shows the loading dialog of its activity when its presenter asks for
     * progress. A fragment that draws its own progress (or none) returns false, and
     * showProgress/hideProgress then do nothing.
     */
    public boolean isLoading() {
        return true;
    }

    /**
     * Whether onLazyLoad waits until the fragment is first shown to the user (a page of a pager or
     * a tab). A fragment that loads its data itself (onResume, onCreateView) returns false.
     */
    public boolean isLazyLoadEnabled() {
        return true;
    }

    /**
     * Runs once per instance: when the fragment is first visible to the user if lazy loading is
     * enabled, else as soon as its activity is created.
     */
    protected void onLazyLoad() {
    }

    /**
     * Back key hook, asked by BaseActivity.onBackPressed. Returns true when the fragment consumed the
     * key; false leaves it to the activity.
     */
    public boolean onBackPressed() {
        return false;
    }

    public AppComponent getAppComponent() {
        return Application.getAppComponent();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a fragment that is already visible when its activity is created, such as the
        // first page of a pager whose hint was set before the view existed, and fragments with
        // lazy loading turned off.
        if (!isLazyLoadEnabled() || getUserVisibleHint()) {
            dispatchLazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists the load waits for onActivityCreated.
        if (isVisibleToUser && isLazyLoadEnabled() && rootView != null && getActivity() != null) {
            dispatchLazyLoad();
        }
    }

    private void dispatchLazyLoad() {
        // The flag is never reset, so a view recreated inside the same instance does not load
        // again; both call sites may fire for one instance, and this check keeps it to one call.
        if (!lazyLoaded) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    // ======================= IBaseView =======================

    public void showProgress(boolean indeterminate) {
        if (isLoading()) {
            showLoadingView(indeterminate);
        }
    }

    public void hideProgress() {
        if (isLoading()) {
            hideLoadingView();
        }
    }

    public void showMessage(@StringRes int resId) {
        // Messages that arrive after the fragment is removed are dropped.
        if (isAdded()) {
            showToast(resId);
        }
    }

    public void showMessage(String message) {
        if (isAdded()) {
            showToast(message);
        }
    }

    /**
     * True while the fragment is attached to a living activity, so late replies are not drawn on a
     * detached fragment.
     */
    public boolean isActive() {
        // A finishing activity counts as inactive even though the fragment is still added.
        return isAdded() && !isDetached() && getActivity() != null && !getActivity().isFinishing();
    }

    // =========================================================

    public void toast(String msg) {
        showToast(msg);
    }
}
