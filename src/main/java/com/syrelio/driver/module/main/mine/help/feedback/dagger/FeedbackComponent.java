/*
 * Declares the feedback screen's injector: it draws on FeedbackModule and the app-wide
 * AppComponent, and inject fills a FeedbackFragment's injected fields.
 */
package com.syrelio.driver.module.main.mine.help.feedback.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.main.mine.help.feedback.FeedbackFragment;

import dagger.Component;

/**
 * 意见反馈component
 */
@FragmentScrop
@Component(modules = FeedbackModule.class, dependencies = AppComponent.class)
public interface FeedbackComponent {
    void inject(FeedbackFragment feedbackFragment);
}
