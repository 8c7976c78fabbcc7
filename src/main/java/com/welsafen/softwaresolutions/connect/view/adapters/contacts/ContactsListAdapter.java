/*
 * Binds a list of contact view models to rows of the item_contact layout. Each row shows the
 * contact's name, an optional company line, an extra-info line handled according to the display
 * type fixed at construction, and an icon picked by contact class. The list passed in is held by
 * reference and later refilled in place by swapItems, so the caller and the adapter share one list
 * object.
 */
package com.welsafen.softwaresolutions.connect.view.adapters.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.viewmodels.contact.ContactItemViewModel;

import java.util.List;

/**
 * Contacts list adapter.
 */
public class ContactsListAdapter extends RecyclerView.Adapter<ContactsListAdapter.ItemViewHolder> {

	public Context context;
	public List<ContactItemViewModel> contacts;

    /**
     * Set once in the constructor and applied to every row in onBindViewHolder. Only NEARBY puts
     * text into the extra-info view; NONE and RECENT hide it.
     */
    public DisplayType displayType;

	public enum DisplayType {
        NONE,
        NEARBY,
	    RECENT
    }

	public ContactsListAdapter(Context context, List<ContactItemViewModel> contacts, DisplayType displayType) {
		this.context = context;
		this.contacts = contacts;
		this.displayType = displayType;
	}

	@Override
	public int getItemCount() {
		return contacts.size();
	}

	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false);
		return new ItemViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ItemViewHolder holder, int position) {
		holder.nameText.setText(contacts.get(position).getName());

		// A null company hides the line with GONE so the row collapses. A non-null one makes it
		// visible again, which matters because holders are recycled between rows.
		if(contacts.get(position).getCompany() != null) {
            holder.companyText.setVisibility(View.VISIBLE);
            holder.companyText.setText(contacts.get(position).getCompany());
        } else {
            holder.companyText.setVisibility(View.GONE);
        }

        switch (displayType) {
            case NONE:
                holder.extraInfoText.setVisibility(View.GONE);
                break;
            case NEARBY:
                String distanceInfo = contacts.get(position).getExtraInfo();
                holder.extraInfoText.setText(distanceInfo);
                break;
	        case RECENT:
            	holder.extraInfoText.setVisibility(View.GONE);
                break;
            default:
        }


		// Only RESIDENTIAL and COMMERCIAL set a drawable here; for any other class this step
		// leaves the holder's icon unchanged.
		switch (contacts.get(position).getContactClass()) {
            case RESIDENTIAL:
                holder.contactTypeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_contact_residential));
            	break;
			case COMMERCIAL:
				holder.contactTypeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_contact_commercial));
				break;
		}

	}

	/**
	 * Empties the list held since construction and copies the new entries into it instead of
	 * replacing the reference, so every other holder of that list sees the change.
	 * notifyDataSetChanged then rebinds every visible row.
	 */
	public void swapItems(List<ContactItemViewModel> contacts) {
		this.contacts.clear();
		this.contacts.addAll(contacts);
		notifyDataSetChanged();
	}

	public class ItemViewHolder extends RecyclerView.ViewHolder {
		public TextView nameText;
		public TextView companyText;
        public TextView extraInfoText;
        public ImageView contactTypeIcon;

		public ItemViewHolder(View itemView) {
			super(itemView);
			nameText = (TextView) itemView.findViewById(R.id.txt_file_as);
            companyText = (TextView) itemView.findViewById(R.id.txt_company_address);
            extraInfoText = (TextView) itemView.findViewById(R.id.txt_extra_info);
			contactTypeIcon = (ImageView) itemView.findViewById(R.id.img_contact_type);

		}
	}
}
