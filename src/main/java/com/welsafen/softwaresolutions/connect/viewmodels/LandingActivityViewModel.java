/*
 * Answers the landing screen's two account questions, the account name and whether the user is
 * signed in. It asks AccountManager on each call.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import com.welsafen.softwaresolutions.connect.managers.AccountManager;

import javax.inject.Inject;

public class LandingActivityViewModel {

    public AccountManager accountManager;

    @Inject
    public LandingActivityViewModel(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    public String getAccount(){
        return accountManager.getAccount();
    }

    public boolean isUserLoggedIn() {
        return accountManager.isAuthenticated();
    }

}
