/*
 * Dagger factory for OrderLocalSource: each get() creates a new instance with the no-argument
 * constructor and then runs the members injector on it, which is the step that fills mSP. The
 * returned object is the instance that was just injected.
 */
package com.syrelio.driver.data.order.local;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class OrderLocalSource_Factory implements Factory<OrderLocalSource> {
  private final MembersInjector<OrderLocalSource> orderLocalSourceMembersInjector;

  public OrderLocalSource_Factory(MembersInjector<OrderLocalSource> orderLocalSourceMembersInjector) {
    this.orderLocalSourceMembersInjector = orderLocalSourceMembersInjector;
  }

  @Override
  public OrderLocalSource get() {
    return MembersInjectors.injectMembers(
        orderLocalSourceMembersInjector, new OrderLocalSource());
  }

  public static Factory<OrderLocalSource> create(
      MembersInjector<OrderLocalSource> orderLocalSourceMembersInjector) {
    return new OrderLocalSource_Factory(orderLocalSourceMembersInjector);
  }
}
