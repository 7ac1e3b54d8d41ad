/*
 * Shows the driver info layout and gets its DriverInfoPresenter by building a
 * DaggerDriverInfoComponent in onAttach, using the app component and a module that wraps this
 * fragment. Injection happens in onAttach, before onCreateView, so the presenter is already set
 * when the view is created.
 */
package com.syrelio.driver.module.account.info;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.module.account.info.dagger.DaggerDriverInfoComponent;
import com.syrelio.driver.module.account.info.dagger.DriverInfoMoudle;

import javax.inject.Inject;

public class DriverInfoFragment extends BaseFragment implements DriverInfoContract.View {

    @Inject
    DriverInfoPresenter  presenter;
    public static DriverInfoFragment newInstance(){
        return new DriverInfoFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new component is built on every attach, and the presenter field is overwritten each
        // time.
        DaggerDriverInfoComponent.builder()
                .setAppComponent(getAppComponent())
                .setModule(new DriverInfoMoudle(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself; rootView is an inherited field.
        rootView = inflater.inflate(R.layout.fragment_driver_info, container, false);



        return rootView;
    }
}
