package com.welsafen.softwaresolutions.analyticslogger.di;

/**
 * The analytics logger's dependency graph; it exposes no members.
 */
public interface AppGraph {
}
