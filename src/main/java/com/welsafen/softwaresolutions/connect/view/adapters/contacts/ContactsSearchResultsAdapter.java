/*
 * Shows contact search results as rows of name, email and phone, hiding each line whose value is
 * null or empty. A tap on a row is reported to the OnContactListener given at construction. The
 * list is held by reference and rows are bound straight from it by position.
 */
package com.welsafen.softwaresolutions.connect.view.adapters.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.viewmodels.contact.ShareReportContactViewModel;

import java.util.List;

/**
 * Adapter for contacts search results while creating share report
 */
public class ContactsSearchResultsAdapter extends RecyclerView.Adapter<ContactsSearchResultsAdapter.ItemViewHolder> {

	public List<ShareReportContactViewModel> contacts;
	public OnContactListener listener;

	/**
	 * Callback for row taps; it receives the same model object that is stored in the list at the
	 * tapped position.
	 */
	public interface OnContactListener {

		void onContactClicked(ShareReportContactViewModel model);
	}

	public ContactsSearchResultsAdapter(OnContactListener listener, Context context, List<ShareReportContactViewModel> contacts) {
		this.listener = listener;
		this.contacts = contacts;
	}

	@Override
	public int getItemCount() {
		return contacts.size();
	}

	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_search_results, parent, false);
		return new ItemViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ItemViewHolder holder, int position) {
		ShareReportContactViewModel model = contacts.get(position);

		// A null entry is skipped entirely, so the holder keeps the views it was last bound with.
		if(model != null) {

			String name = model.getDisplayName();
			String email = model.getDisplayEmail();
			String phone = model.getDisplayPhone();

			// The divider is hidden only on the final row; with 3 results, positions 0 and 1 show
			// it and position 2 hides it.
			holder.separator.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);

			// The lambda captures this row's model, so a tap reports the entry bound here rather
			// than looking the list up again by position at click time.
			holder.rootView.setOnClickListener(view -> listener.onContactClicked(model));

			// Each of the three lines is shown only for a non-null, non-empty value and set to
			// GONE otherwise, so a recycled holder never keeps a line from a previous contact.
			if(name != null && !name.isEmpty()) {
				holder.nameText.setVisibility(View.VISIBLE);
				holder.nameText.setText(model.getDisplayName());
			} else {
				holder.nameText.setVisibility(View.GONE);
			}

			if(email != null && !email.isEmpty()) {
				holder.emailText.setVisibility(View.VISIBLE);
				holder.emailText.setText(model.getDisplayEmail());
			} else {
				holder.emailText.setVisibility(View.GONE);
			}

			if(phone != null && !phone.isEmpty()) {
				holder.phoneText.setVisibility(View.VISIBLE);
				holder.phoneText.setText(model.getDisplayPhone());
			} else {
				holder.phoneText.setVisibility(View.GONE);
			}
		}
	}

	public class ItemViewHolder extends RecyclerView.ViewHolder {

		public TextView nameText;
		public TextView emailText;
		public TextView phoneText;

		public View rootView;

		public View separator;

		public ItemViewHolder(View itemView) {
			super(itemView);

			nameText = (TextView) itemView.findViewById(R.id.txt_contact_name);
			emailText = (TextView) itemView.findViewById(R.id.txt_contact_email);
			phoneText = (TextView) itemView.findViewById(R.id.txt_contact_phone);

			rootView = itemView.findViewById(R.id.root_view);

			separator = itemView.findViewById(R.id.separator);
		}
	}
}
