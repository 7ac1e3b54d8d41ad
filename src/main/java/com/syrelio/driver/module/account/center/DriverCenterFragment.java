/*
 * Shows the driver center layout and gets its presenter by injection when it attaches to a
 * context. onAttach builds a component from the app component and a module that wraps this
 * fragment as the view, so the presenter it receives holds a reference back to this fragment.
 * onCreateView only inflates the layout into the base class's rootView.
 */
package com.syrelio.driver.module.account.center;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.module.account.center.dagger.DaggerDriverCenterComponent;
import com.syrelio.driver.module.account.center.dagger.DriverCenterModule;

import javax.inject.Inject;

public class DriverCenterFragment extends BaseFragment
        implements DriverCenterContract.View {
    public static DriverCenterFragment newInstance() {
        return new DriverCenterFragment();
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; callers
     * use newInstance instead.
     */
    public DriverCenterFragment() {
    }

    /**
     * Written by DriverCenterFragment_MembersInjector through the component's injectView. It stays
     * null until onAttach has run.
     */
    @Inject
    DriverCenterPresenter presenter;

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The injection must run before onCreateView.
        DaggerDriverCenterComponent.builder()
                .appComponent(getAppComponent())
                .driverCenterModule(new DriverCenterModule(this))
                .build()
                .injectView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is stored in rootView, which the base class holds.
        rootView = inflater.inflate(R.layout.fragment_driver_center, container, false);
        return rootView;
    }
}
