/*
 * Keeps the driver info view and the user repository handed in through constructor injection, and
 * implements the contract's start and stop.
 */
package com.syrelio.driver.module.account.info;

import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.user.UserRepository;

import javax.inject.Inject;

public class DriverInfoPresenter extends BasePresenter implements DriverInfoContract.Presenter {

    DriverInfoContract.View view;
    UserRepository userRepository;
    /**
     * The factory passes the view first and the repository second, matching this parameter order.
     */
    @Inject
    public DriverInfoPresenter(DriverInfoContract.View view, UserRepository userRepository) {
        this.view = view;
        this.userRepository = userRepository;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
