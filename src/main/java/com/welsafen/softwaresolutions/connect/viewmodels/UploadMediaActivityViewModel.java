/*
 * Gives the upload-media screen two things: whether the user is authenticated, through
 * AccountManager, and access to the URL model held by the app-entry manager. That model can be
 * read, cleared, or initialized from an incoming ticket Uri, and each method here only delegates.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import android.net.Uri;

import com.welsafen.softwaresolutions.connect.domain.RotoRooterAppUrlModel;
import com.welsafen.softwaresolutions.connect.managers.AccountManager;
import com.welsafen.softwaresolutions.connect.managers.RotoRooterAppEntryManager;
import com.welsafen.softwaresolutions.connect.view.customException.InvalidDataForContactInTicketForUrl;
import com.welsafen.softwaresolutions.connect.view.customException.InvalidTicketNumberException;

import javax.inject.Inject;

public class UploadMediaActivityViewModel
{
	public AccountManager accountManager;
	public RotoRooterAppEntryManager rotoRooterAppEntryManager;

	@Inject
	public UploadMediaActivityViewModel(AccountManager accountManager, RotoRooterAppEntryManager rotoRooterAppEntryManager)
	{
		this.accountManager = accountManager;
		this.rotoRooterAppEntryManager = rotoRooterAppEntryManager;
	}

	public boolean isAuthenticated()
	{
		return accountManager.isAuthenticated();
	}

	public RotoRooterAppUrlModel getRotoRooterAppUrlModel()
	{
		return rotoRooterAppEntryManager.getRotoRooterAppUrlModel();
	}

	public void destroyRotoRooterAppUrlModel()
	{
		rotoRooterAppEntryManager.destroyRotoRooterAppUrlModel();
	}

	/**
	 * Forwards the Uri to the entry manager's initializer. The declared exceptions for invalid
	 * contact data or an invalid ticket number reach the caller unchanged.
	 */
	public void generateReportAndContactFromTicketUri(Uri ticketUri) throws InvalidDataForContactInTicketForUrl, InvalidTicketNumberException
	{
		rotoRooterAppEntryManager.initializeRotoRooterAppUrl(ticketUri);
	}
}
