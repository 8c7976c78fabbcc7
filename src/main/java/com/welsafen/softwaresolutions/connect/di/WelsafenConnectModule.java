/*
 * Dagger module that keeps the Context given to its constructor and provides that same instance
 * whenever a Context is requested.
 */
package com.welsafen.softwaresolutions.connect.di;

import android.content.Context;

import dagger.Provides;

@dagger.Module
public class WelsafenConnectModule {
    
    public final Context context;
    
    public WelsafenConnectModule(Context context) {
        this.context = context;
    }
    
    @Provides
    public Context provideContext() {
        return context;
    }
}
