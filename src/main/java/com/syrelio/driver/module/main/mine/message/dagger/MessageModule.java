/*
 * Dagger module that the message fragment creates with itself as the view; the generated factory
 * reads that view back on each provision.
 */
package com.syrelio.driver.module.main.mine.message.dagger;

import com.syrelio.driver.module.main.mine.message.MessageContract;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the message fragment, as its contract view, to the presenter.
 */
@Module
public class MessageModule {
    private MessageContract.View view;

    /**
     * A null view is accepted here and only fails when the generated factory provides it.
     */
    public MessageModule(MessageContract.View view) {
        this.view = view;
    }

    /**
     * Returns the same stored view every time.
     */
    @Provides
    MessageContract.View provideMessageContractView() {
        return view;
    }
}
