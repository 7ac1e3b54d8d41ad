/*
 * Holds the view handed in by its creator and offers it as the HomeContract.View binding for the
 * home component.
 */
package com.syrelio.driver.module.main.home.dagger;

import com.syrelio.driver.module.main.home.HomeContract;

import dagger.Module;
import dagger.Provides;

@Module
public class HomeModule
{
    private HomeContract.View view;

    public HomeModule(HomeContract.View view)
    {
        this.view = view;
    }

    @Provides
    HomeContract.View provideHomeContractView()
    {
        return view;
    }
}
