/*
 * Gives BlockCanary the channel as its qualifier, shows block notifications only when the debug
 * setting is true, and stops watching while a debugger is attached.
 */
package com.garsavan.spap.application;

import com.garsavan.spap.AppManager;
import com.github.moduth.blockcanary.BlockCanaryContext;

/**
 * BlockCanary settings: UI-thread blocks are watched in debug builds only.
 */
public class AppBlockCanaryContext extends BlockCanaryContext {

    @Override
    public String provideQualifier() {
        // Reads the channel setting, so AppManager.init must have run before BlockCanary asks.
        return AppManager.getChannelName(SpapApplication.getContext());
    }

    @Override
    public boolean displayNotification() {
        return AppManager.isDebug();
    }

    @Override
    public boolean stopWhenDebugging() {
        return true;
    }
}
