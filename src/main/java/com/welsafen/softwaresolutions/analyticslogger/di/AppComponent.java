package com.welsafen.softwaresolutions.analyticslogger.di;

import android.content.Context;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Builds the analytics logger's graph as a singleton component from AppModule.
 */
@Component(modules = AppModule.class)
@Singleton
public interface AppComponent extends AppGraph {

    /**
     * Builds a fresh graph on every call, so call init once and keep the component.
     */
    final class Initializer {

        public static AppComponent init(Context context) {
            return DaggerAppComponent.builder()
                    .appModule(new AppModule(context))
                    .build();
        }
    }
}
