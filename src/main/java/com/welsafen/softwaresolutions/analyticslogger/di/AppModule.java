/*
 * Dagger module that exposes the Context passed to its constructor as an injectable binding.
 */
package com.welsafen.softwaresolutions.analyticslogger.di;

import android.content.Context;

import dagger.Provides;

@dagger.Module
public class AppModule
{
    public Context context;

    public AppModule(Context c) {
        this.context = c;
    }

    @Provides
    public Context getContext() {
        return (context);
    }
}
