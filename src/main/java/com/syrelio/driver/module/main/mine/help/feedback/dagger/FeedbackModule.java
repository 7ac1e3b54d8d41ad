/*
 * Holds the FeedbackContract.View passed in at construction and supplies it to the component; a
 * null view is accepted here but fails when it is provided.
 */
package com.syrelio.driver.module.main.mine.help.feedback.dagger;

import com.syrelio.driver.module.main.mine.help.feedback.FeedbackContract;

import dagger.Module;
import dagger.Provides;

/**
 * 意见反馈module
 */
@Module
public class FeedbackModule {
    private FeedbackContract.View view;

    public FeedbackModule(FeedbackContract.View view) {
        this.view = view;
    }

    @Provides
    FeedbackContract.View provideView() {
        return view;
    }
}
