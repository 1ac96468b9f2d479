/*
 * Dagger factory that supplies ExpiringValueFactory instances built from an application coroutine
 * scope and a clock. create stores the two providers, and get resolves both on each call before
 * handing them to newInstance, which calls the constructor directly.
 */
package com.stripe.cots.common;

import com.stripe.time.Clock;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ExpiringValueFactory_Factory implements Factory<ExpiringValueFactory> {
  private final Provider<CoroutineScope> appScopeProvider;

  private final Provider<Clock> clockProvider;

  private ExpiringValueFactory_Factory(Provider<CoroutineScope> appScopeProvider,
      Provider<Clock> clockProvider) {
    this.appScopeProvider = appScopeProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public ExpiringValueFactory get() {
    // No caching happens here: each get builds a new instance, so any scoping is applied
    // elsewhere.
    return newInstance(appScopeProvider.get(), clockProvider.get());
  }

  public static ExpiringValueFactory_Factory create(Provider<CoroutineScope> appScopeProvider,
      Provider<Clock> clockProvider) {
    return new ExpiringValueFactory_Factory(appScopeProvider, clockProvider);
  }

  public static ExpiringValueFactory newInstance(CoroutineScope appScope, Clock clock) {
    return new ExpiringValueFactory(appScope, clock);
  }
}
