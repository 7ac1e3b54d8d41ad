/*
 * Base fragment mirroring the activity helpers. Toasts go straight to ToastUtil, while loading and
 * permission calls are forwarded to the host activity when it is a LibBaseActivity. onCreateView
 * and getView both return rootView, so a subclass must assign rootView before onCreateView runs or
 * the fragment has no view.
 */
package com.cynemex.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynemex.utils.ToastUtil;

import rx.functions.Action0;
import rx.functions.Action1;

public class LibBaseFragment extends Fragment {

    protected View rootView;

    /**
     * Show toast
     *
     * @param msg 资源文件id
     */
    public void showToast(@StringRes final int msg) {
        // Unlike the activity version, this does not post to the UI thread, so callers must
        // already be on it.
        ToastUtil.getInstance().show(msg);
    }

    /**
     * Show toast
     *
     * @param msg 消息
     */
    public void showToast(final String msg) {
        ToastUtil.getInstance().show(msg);
    }

    /**
     * Show loading view
     *
     * @param value {@link Boolean}
     */
    public void showLoadingView(final boolean value) {
        // Skips when detached, since getActivity() would then be null.
        if (!isAdded()) {
            return;
        }
        if (getActivity() instanceof LibBaseActivity) {
            ((LibBaseActivity) getActivity()).showLoadingView(value);
        }
    }

    public void hideLoadingView() {
        // There is no isAdded check, but instanceof is false for a null activity, so a detached
        // call does nothing.
        if (getActivity() instanceof LibBaseActivity) {
            ((LibBaseActivity) getActivity()).hideLoadingView();
        }
    }

    /**
     * Show views
     *
     * @param views {@link View}
     */
    public void showViews(final View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hide views by {@link View#INVISIBLE}
     *
     * @param views {@link View}
     */
    public void hideViews(final View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(View.INVISIBLE);
        }
    }

    public String getStringResource(@StringRes int resourceId){
        return getResources().getString(resourceId);
    }

    /**
     * Hide views by {@link View#GONE}
     *
     * @param views {@link View}
     */
    public void goneViews(final View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(View.GONE);
        }
    }


    /**
     * Casts the host without checking; a host that is not a LibBaseActivity throws
     * ClassCastException. Results arrive through the activity's stored callbacks.
     */
    public void requestPermissions(String[] permissions, Action0 successCallback, String rationale) {
        ((LibBaseActivity) getActivity()).requestPermissions(permissions, successCallback, rationale);
    }

    public void requestPermissions(String[] permissions, Action0 successCallback, String rationale, Action1<String[]> rationaleCallback) {
        ((LibBaseActivity) getActivity()).requestPermissions(permissions, successCallback, rationale, rationaleCallback);
    }


    @Override
    @VisibleForTesting
    public View getView() {
        // Returns rootView rather than the framework's view, so it reflects whatever the subclass
        // assigned.
        return rootView;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView;
    }
}
