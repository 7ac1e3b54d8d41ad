/*
 * Base screen that tracks whether it is alive, colours the status bar and routes the IBaseView
 * calls of presenters to the loading view and toasts of LibBaseActivity. Back presses go first to
 * visible BaseFragments, and permission refusals end in a warning toast unless a subclass
 * overrides onPermissionDenied.
 */
package com.syrelio.driver.common;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.cynemex.base.LibBaseActivity;
import com.syrelio.driver.R;
import com.syrelio.driver.common.dagger.AppComponent;

import java.util.Arrays;
import java.util.List;

import rx.functions.Action0;

/**
 * Base of every screen of the app. It gives each view the IBaseView members (progress, message and
 * isActive), the app component, and the status-bar, back-key and permission hooks its subclasses
 * override.
 */
public abstract class BaseActivity extends LibBaseActivity {

    /**
     * Set in onCreate and cleared in onDestroy; isActive reads it.
     */
    private boolean active;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so isActive is false during the library's own creation work.
        active = true;
        // The status bar takes the colour the screen asks for (colorPrimaryDark unless overridden).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // getStatusColor is called from onCreate, so an override must not depend on fields the
            // subclass sets later in its own onCreate; below Lollipop the colour is skipped.
            getWindow().setStatusBarColor(ContextCompat.getColor(this, getStatusColor()));
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so callbacks running during teardown already see the
        // screen as inactive.
        active = false;
        super.onDestroy();
    }

    /**
     * Colour resource of the status bar of this screen.
     */
    @ColorRes
    public int getStatusColor() {
        return R.color.colorPrimaryDark;
    }

    /**
     * Whether this screen shows the loading dialog when its presenter asks for progress. A screen
     * that draws its own progress (or none) returns false, and showProgress/hideProgress then do
     * nothing.
     */
    public boolean isLoading() {
        return true;
    }

    public AppComponent getAppComponent() {
        return Application.getAppComponent();
    }

    // ======================= IBaseView =======================

    public void showProgress(boolean indeterminate) {
        // With isLoading false both showProgress and hideProgress are no-ops, so the pair stays
        // balanced.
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
        showToast(resId);
    }

    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * True from onCreate until the screen is finishing or destroyed, so late replies are not drawn
     * on a closed screen.
     */
    public boolean isActive() {
        return active && !isFinishing();
    }

    // =========================================================

    public void toast(String msg) {
        showToast(msg);
    }

    @Override
    public void addFragment(int id, Fragment fragment) {
        super.addFragment(id, fragment);
    }

    /**
     * Asks for the permissions not granted yet; runs onGranted once all are granted. A refusal that
     * stays after the settings page ends in onPermissionDenied.
     */
    public void requestPermission(String[] permissions, Action0 onGranted, String rationale) {
        // The method reference is bound to this screen, so a subclass override of
        // onPermissionDenied is the one called.
        requestPermissions(permissions, onGranted, rationale, this::onPermissionDenied);
    }

    /**
     * Called with the permissions still refused after the user came back from the settings page;
     * tells the user that some features will not work.
     */
    protected void onPermissionDenied(String[] deniedPermissions) {
        Log.w(getClass().getSimpleName(), "permissions denied: " + Arrays.toString(deniedPermissions));
        showToast(R.string.permission_denied);
    }

    /**
     * The visible fragments that extend BaseFragment get the back key first; the first one that
     * returns true from onBackPressed consumes it.
     */
    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Walks from the last added fragment back, so the fragment on top gets the key first; a
        // null entry fails the instanceof and is skipped.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof BaseFragment && fragment.isVisible()
                    && ((BaseFragment) fragment).onBackPressed()) {
                return;
            }
        }
        // Reached only when no visible BaseFragment consumed the key.
        super.onBackPressed();
    }
}
