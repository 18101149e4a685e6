/*
 * Dagger factory that produces a Service by passing a NetworkService from an injected provider to
 * NetworkModule.providesService. The static providesService helper can be called directly with a
 * ready NetworkService, while get() adds the provider lookup first. A null return from the module
 * fails at once with NullPointerException.
 */
package id.co.gardetix.emhrmobile.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesServiceFactory implements Factory<Service> {
  private final NetworkModule module;

  private final Provider<NetworkService> networkServiceProvider;

  public NetworkModule_ProvidesServiceFactory(NetworkModule module,
      Provider<NetworkService> networkServiceProvider) {
    this.module = module;
    this.networkServiceProvider = networkServiceProvider;
  }

  @Override
  public Service get() {
    return providesService(module, networkServiceProvider.get());
  }

  public static NetworkModule_ProvidesServiceFactory create(NetworkModule module,
      Provider<NetworkService> networkServiceProvider) {
    return new NetworkModule_ProvidesServiceFactory(module, networkServiceProvider);
  }

  public static Service providesService(NetworkModule instance, NetworkService networkService) {
    return Preconditions.checkNotNull(instance.providesService(networkService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
