/*
 * Supplies FeedbackContract.View to the feedback graph by asking the FeedbackModule for its view
 * on each get.
 */
package com.syrelio.driver.module.main.mine.help.feedback.dagger;

import com.syrelio.driver.module.main.mine.help.feedback.FeedbackContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 意见反馈module
 */
public final class FeedbackModule_ProvideFeedbackContractViewFactory
        implements Factory<FeedbackContract.View> {
    private final FeedbackModule module;

    public FeedbackModule_ProvideFeedbackContractViewFactory(FeedbackModule module) {
        // The assert runs only when assertions are enabled; otherwise a null module fails later,
        // at the first get.
        assert module != null;
        this.module = module;
    }

    public static Factory<FeedbackContract.View> create(FeedbackModule module) {
        return new FeedbackModule_ProvideFeedbackContractViewFactory(module);
    }

    @Override
    public FeedbackContract.View get() {
        // provideView is called again on every get, and a null view is rejected with
        // NullPointerException instead of being injected.
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
