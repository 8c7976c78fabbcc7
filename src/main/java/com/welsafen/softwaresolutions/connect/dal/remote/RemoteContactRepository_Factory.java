/*
 * Dagger Factory for RemoteContactRepository, holding one provider each for the contact client,
 * the auth token helper and the local contact repository. get() asks all three providers at each
 * call and builds a new repository, so caching depends only on what the providers do. create wraps
 * three providers in a factory, and newInstance calls the constructor with ready dependencies.
 */
package com.welsafen.softwaresolutions.connect.dal.remote;

import com.welsafen.softwaresolutions.connect.dal.ContactRepository;
import com.welsafen.softwaresolutions.connect.webservices.AuthTokenHelper;
import com.welsafen.softwaresolutions.connect.webservices.WelsafenContactClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class RemoteContactRepository_Factory implements Factory<RemoteContactRepository> {
  public final Provider<WelsafenContactClient> contactClientProvider;

  public final Provider<AuthTokenHelper> authTokenHelperProvider;

  public final Provider<ContactRepository> contactRepositoryProvider;

  public RemoteContactRepository_Factory(
      Provider<WelsafenContactClient> contactClientProvider,
      Provider<AuthTokenHelper> authTokenHelperProvider,
      Provider<ContactRepository> contactRepositoryProvider) {
    this.contactClientProvider = contactClientProvider;
    this.authTokenHelperProvider = authTokenHelperProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
  }

  /**
   * Providers are queried in constructor order: client, auth helper, then local repository.
   */
  @Override
  public RemoteContactRepository get() {
    return newInstance(
        contactClientProvider.get(),
        authTokenHelperProvider.get(),
        contactRepositoryProvider.get());
  }

  /**
   * Static entry point that only stores the three providers; nothing is resolved until get().
   */
  public static RemoteContactRepository_Factory create(
      Provider<WelsafenContactClient> contactClientProvider,
      Provider<AuthTokenHelper> authTokenHelperProvider,
      Provider<ContactRepository> contactRepositoryProvider) {
    return new RemoteContactRepository_Factory(
        contactClientProvider, authTokenHelperProvider, contactRepositoryProvider);
  }

  /**
   * Builds the repository directly from resolved dependencies without going through any provider.
   */
  public static RemoteContactRepository newInstance(
      WelsafenContactClient contactClient,
      AuthTokenHelper authTokenHelper,
      ContactRepository contactRepository) {
    return new RemoteContactRepository(contactClient, authTokenHelper, contactRepository);
  }
}
