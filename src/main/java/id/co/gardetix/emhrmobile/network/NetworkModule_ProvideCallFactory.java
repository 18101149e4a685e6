/*
 * Dagger factory that supplies the Retrofit built by NetworkModule.provideCall. Each get() goes
 * through the static provideCall helper, which calls the module again and throws
 * NullPointerException with the given message if the module returns null.
 */
package id.co.gardetix.emhrmobile.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideCallFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  public NetworkModule_ProvideCallFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return provideCall(module);
  }

  public static NetworkModule_ProvideCallFactory create(NetworkModule module) {
    return new NetworkModule_ProvideCallFactory(module);
  }

  public static Retrofit provideCall(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideCall(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
