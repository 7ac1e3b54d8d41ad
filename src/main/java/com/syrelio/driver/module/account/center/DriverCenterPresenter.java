/*
 * Holds the driver center view and the user repository passed to its constructor. The constructor
 * carries @Inject, so DriverCenterPresenter_Factory can build it from a view provider and a
 * repository provider.
 */
package com.syrelio.driver.module.account.center;

import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.user.UserRepository;

import javax.inject.Inject;

public class DriverCenterPresenter extends BasePresenter
        implements DriverCenterContract.Presenter {

    @Inject
    public DriverCenterPresenter(DriverCenterContract.View view, UserRepository userRepository) {
        this.view = view;
        this.userRepository = userRepository;
    }

    /**
     * These are the same view and repository objects the factory pulled from its providers.
     */
    DriverCenterContract.View view;
    UserRepository userRepository;

    @Override
    public void loadInfo() {

    }

    @Override
    public void refreshInfo() {

    }

}
