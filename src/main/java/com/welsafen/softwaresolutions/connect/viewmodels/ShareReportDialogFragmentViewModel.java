/*
 * Drives a share-report dialog. It loads the report's share data and keeps an ordered list of
 * contact view models the report can be sent to. It also searches for more contacts, then sends
 * the report to the contacts flagged for email or text. setReport must run before
 * getShareReportInfo, sendReport or the job-contact calls, since each reads the report field. The
 * contact list is created lazily and kept sorted by displayOrder, with the customer first, and
 * searches report back through OnContactsSearchListener.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import com.welsafen.softwaresolutions.connect.domain.Contact;
import com.welsafen.softwaresolutions.connect.domain.Report;
import com.welsafen.softwaresolutions.connect.managers.ContactManager;
import com.welsafen.softwaresolutions.connect.managers.ReportManager;
import com.welsafen.softwaresolutions.connect.viewmodels.contact.ShareReportContactViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ShareReportDialogFragmentViewModel
{
	public ReportManager reportManager;
	public Report report;
	public List<ShareReportContactViewModel> shareReportContactViewModelList;
	public String shareMessage;
	public ContactManager contactManager;
	/**
	 * Observer of the running search, or null once that search ends or is disposed;
	 * onSearchRequest disposes it before starting another.
	 */
	public DisposableObserver<List<Contact>> contactSearchObserver;
	public OnContactsSearchListener onContactsSearchListener;
	public List<ShareReportContactViewModel> contactSearchResultsList;

	@Inject
	public ShareReportDialogFragmentViewModel(ReportManager reportManager, ContactManager contactManager)
	{
		this.reportManager = reportManager;
		this.contactManager = contactManager;
	}

	public Observable<Report> getShareReportInfo()
	{
		// The list rebuild happens inside map, so it runs when the returned Observable emits, not
		// when this method is called.
		return reportManager.getShareReportInfo(report).map(report -> {
			shareMessage = report.getDefaultMessage();
			getShareReportContactViewModelList().clear();
			int order = 1;
			// the customer contact always goes first
			for (Contact contact : report.getContactList())
			{
				// Only the first contact matching the customer id is added here, with order 0. The
				// second loop gives every other contact orders 1, 2 and so on in list order, so
				// the sort places the customer first. If no contact matches, numbering starts at
				// 1.
				if (contact.getServerId() == report.getCustomerId())
				{
					ShareReportContactViewModel contactViewModel = new ShareReportContactViewModel(contact);
					contactViewModel.initCheckBoxesStates();
					contactViewModel.setIsCustomer(true);
					contactViewModel.setDisplayOrder(0);
					getShareReportContactViewModelList().add(contactViewModel);
					break;
				}
			}
			for (Contact contact : report.getContactList())
			{
				if(contact.getServerId() != report.getCustomerId())
				{
					ShareReportContactViewModel contactViewModel = new ShareReportContactViewModel(contact);
					contactViewModel.initCheckBoxesStates();
					contactViewModel.setDisplayOrder(order++);
					getShareReportContactViewModelList().add(contactViewModel);
				}
			}
			Collections.sort(getShareReportContactViewModelList(), (c1, c2) -> Integer.compare(c1.getDisplayOrder(), c2.getDisplayOrder()));
			return report;
		});
	}

	public void setOnContactsSearchListener(OnContactsSearchListener onContactsSearchListener)
	{
		this.onContactsSearchListener = onContactsSearchListener;
	}

	public void onSearchRequest(String searchText)
	{
		// Disposing the old chain runs its doFinally at once, so the field is nulled before the
		// new observer is assigned rather than after.
		if (contactSearchObserver != null && !contactSearchObserver.isDisposed()) contactSearchObserver.dispose();
		resetContactSearchResultsList();
		contactSearchObserver = new DisposableObserver<List<Contact>>()
		{
			@Override
			public void onNext(List<Contact> contactList)
			{
				// Each result list replaces the earlier one. Its entries are wrapped without
				// initCheckBoxesStates, unlike the dialog's contact list.
				resetContactSearchResultsList();
				for (Contact contact : contactList)
				{
					ShareReportContactViewModel shareReportContactViewModel = new ShareReportContactViewModel(contact);
					getContactSearchResultsList().add(shareReportContactViewModel);
				}
				onContactsSearchListener.onSearchContactCompletedSuccess();
			}

			@Override
			public void onError(Throwable e)
			{
				onContactsSearchListener.onSearchContactCompletedFail();
			}

			@Override
			public void onComplete()
			{
			}
		};

		Observable.just(searchText)
				.concatMap(query -> {
					// Joins the ids of contacts already in the share list with commas, e.g. ids 12
					// and 34 give "12,34", and passes the string as the second search argument.
					// Because of subscribeOn, this runs on the io scheduler when the chain is
					// subscribed, not when onSearchRequest returns.
					StringBuilder deAssociatedContactsIds = new StringBuilder();
					for (ShareReportContactViewModel shareReportContactViewModel : getShareReportContactViewModelList())
					{
						if (deAssociatedContactsIds.length() != 0)
						{
							deAssociatedContactsIds.append(",");
						}

						deAssociatedContactsIds.append(shareReportContactViewModel.getContactId());
					}
					return contactManager.searchContactBySearchTerm(query, deAssociatedContactsIds.toString());
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(disposable -> onContactsSearchListener.onSearchContactStarted())
				.doFinally(() -> contactSearchObserver = null)
				.subscribe(contactSearchObserver);
	}

	public void setReport(Report report)
	{
		this.report = report;
	}

	public void setShareMessage(String shareMessage)
	{
		this.shareMessage = shareMessage;
	}

	public String getShareMessage()
	{
		return shareMessage;
	}

	public List<ShareReportContactViewModel> getShareReportContactViewModelList()
	{
		if (shareReportContactViewModelList == null)
		{
			shareReportContactViewModelList = new ArrayList<>();
		}
		return shareReportContactViewModelList;
	}

	public List<ShareReportContactViewModel> getContactSearchResultsList()
	{
		if (contactSearchResultsList == null)
		{
			contactSearchResultsList = new ArrayList<>();
		}
		return contactSearchResultsList;
	}

	public Observable<List<String>> sendReport()
	{
		String reportServerId = getReport().getServerId();
		ArrayList<String> emailable = new ArrayList<>();
		ArrayList<String> smsable = new ArrayList<>();
		// A contact can land in both lists. Only the send flags are read here, while the counters
		// below also require canSendEmail or canSendText.
		for (ShareReportContactViewModel contactViewModel : getShareReportContactViewModelList())
		{
			if (contactViewModel.isShouldSendEmail())
			{
				emailable.add(contactViewModel.getContactId());
			}
			if (contactViewModel.isShouldSendText())
			{
				smsable.add(contactViewModel.getContactId());
			}
		}
		return reportManager.sendReport(reportServerId, shareMessage, emailable, smsable);
	}

	public void addContactInMemory(Contact contact, int initialPosition)
	{
		ShareReportContactViewModel contactViewModel = new ShareReportContactViewModel(contact);
		contactViewModel.initCheckBoxesStates();
		contactViewModel.setDisplayOrder(initialPosition);
		// initialPosition must lie between 0 and the list size, or add throws. Afterwards every
		// entry is renumbered by index, e.g. inserting C at 1 into A, B yields A 0, C 1, B 2, so
		// the following sort keeps that order.
		getShareReportContactViewModelList().add(initialPosition, contactViewModel);
		int index = 0;
		for (ShareReportContactViewModel shareReportContactViewModel : getShareReportContactViewModelList())
		{
			shareReportContactViewModel.setDisplayOrder(index++);
		}
		Collections.sort(getShareReportContactViewModelList(), (c1, c2) -> Integer.compare(c1.getDisplayOrder(), c2.getDisplayOrder()));
	}

	public void removeContactInMemory(Contact contact, int initialPosition)
	{
		// Removes by position, which must be inside the list or remove throws. The rest is
		// renumbered from 0, e.g. removing 1 from A, C, B leaves A 0, B 1.
		getShareReportContactViewModelList().remove(initialPosition);
		int index = 0;
		for (ShareReportContactViewModel shareReportContactViewModel : getShareReportContactViewModelList())
		{
			shareReportContactViewModel.setDisplayOrder(index++);
		}
		Collections.sort(getShareReportContactViewModelList(), (c1, c2) -> Integer.compare(c1.getDisplayOrder(), c2.getDisplayOrder()));
	}

	public void resetContactSearchResultsList()
	{
		getContactSearchResultsList().clear();
	}

	public Observable<List<Contact>> saveContactToJobRemote(Contact contact)
	{
		// Sends the contact's server id as a string along with the report's server id; the report
		// must already be set.
		String contactId = String.valueOf(contact.getServerId());
		String reportId = report.getServerId();
		return reportManager.saveContactToJobRemote(contactId, reportId);
	}

	public Observable<List<Contact>> removeContactFromJob(Contact contact)
	{
		String contactId = String.valueOf(contact.getServerId());
		String reportId = report.getServerId();
		return reportManager.removeContactFromJob(contactId, reportId);
	}

	public int getNumberOfEmailContacts()
	{
		int count = 0;

		for (ShareReportContactViewModel contactViewModel : getShareReportContactViewModelList())
		{
			if (contactViewModel.canSendEmail() && contactViewModel.isShouldSendEmail()) count++;
		}

		return count;
	}

	public int getNumberOfTextContacts()
	{
		int count = 0;

		for (ShareReportContactViewModel contactViewModel : getShareReportContactViewModelList())
		{
			if (contactViewModel.canSendText() && contactViewModel.isShouldSendText()) count++;
		}
		return count;
	}

	public Report getReport()
	{
		return report;
	}

	/**
	 * Returns true as soon as one contact both can and should receive a text or an email, using
	 * the same conditions as the two counters above.
	 */
	public boolean existsRecipients()
	{
		for (ShareReportContactViewModel contactViewModel : getShareReportContactViewModelList())
		{
			if (contactViewModel.canSendText() && contactViewModel.isShouldSendText()) return true;
			if (contactViewModel.canSendEmail() && contactViewModel.isShouldSendEmail()) return true;
		}

		return false;
	}

	public String getReportPublicUrl()
	{
		// Falls back to "-" when the report's public URL is null or empty.
		return report.getReportPublicUrl() != null && !report.getReportPublicUrl().isEmpty() ? report.getReportPublicUrl() : "-";
	}

	public interface OnContactsSearchListener
	{
		void onSearchContactCompletedSuccess();

		void onSearchContactCompletedFail();

		void onSearchContactStarted();
	}
}
