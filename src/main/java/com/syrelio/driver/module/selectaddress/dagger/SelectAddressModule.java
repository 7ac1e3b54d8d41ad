/*
 * Keeps the view passed to its constructor and hands back that same instance whenever the
 * component needs a SelectAddressContract.View; a null view is stored as is.
 */
package com.syrelio.driver.module.selectaddress.dagger;

import com.syrelio.driver.module.selectaddress.SelectAddressContract;

import dagger.Provides;

@dagger.Module
public class SelectAddressModule {
    private SelectAddressContract.View view;

    //构造方法，传入一个参数，用于初始化view
    public SelectAddressModule(SelectAddressContract.View view) {

        this.view = view;
    }

    //用@provide注解，来依赖注入view
    @Provides
    SelectAddressContract.View provideSelectAddressContractView() {

        return view;
    }
}
