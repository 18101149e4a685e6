/*
 * Dagger factory that supplies a HostSelectionInterceptor from NetworkModule. Both get() and the
 * static helper delegate to the module's getChangeURLInterceptor method.
 */
package id.co.gardetix.emhrmobile.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.co.gardetix.emhrmobile.utils.HostSelectionInterceptor;

public final class NetworkModule_GetChangeURLInterceptorFactory implements Factory<HostSelectionInterceptor> {
  private final NetworkModule module;

  public NetworkModule_GetChangeURLInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HostSelectionInterceptor get() {
    return getChangeURLInterceptor(module);
  }

  public static NetworkModule_GetChangeURLInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_GetChangeURLInterceptorFactory(module);
  }

  public static HostSelectionInterceptor getChangeURLInterceptor(NetworkModule instance) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.getChangeURLInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
