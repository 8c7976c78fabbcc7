/*
 * Declares a Dagger module with no members, so it contributes no bindings.
 */
package com.welsafen.softwaresolutions.connect.di;

@dagger.Module
public class WelsafenConnectDataModule {
}
