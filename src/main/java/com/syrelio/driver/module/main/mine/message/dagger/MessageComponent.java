/*
 * Declares the single injection point of the message list screen, scoped with FragmentScrop;
 * DaggerMessageComponent is its generated implementation.
 */
package com.syrelio.driver.module.main.mine.message.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.main.mine.message.MessageFragment;

import dagger.Component;

/**
 * Message list component; the user repository comes from AppComponent and the view from
 * MessageModule.
 */
@FragmentScrop
@Component(modules = MessageModule.class, dependencies = AppComponent.class)
public interface MessageComponent {

    void inject(MessageFragment fragment);
}
