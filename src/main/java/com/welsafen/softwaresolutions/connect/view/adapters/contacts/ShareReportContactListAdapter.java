/*
 * Lists the contacts picked for a share report, one row per contact with name, email and phone, an
 * email checkbox, a text checkbox and a clear button. Each checkbox is styled enabled or disabled
 * from the model's canSendEmail and canSendText. Its checked state is loaded from the model, and
 * changes are handed to a SendEmailCheckedListener or SendTextCheckedListener built around that
 * same model. Customer rows hide the clear button and get matching side padding; on other rows,
 * clear taps go to OnContactListener. The stored Context is used only for colour lookups in the
 * two style helpers.
 */
package com.welsafen.softwaresolutions.connect.view.adapters.contacts;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.viewmodels.contact.ShareReportContactViewModel;

import app.ui.contact.SendEmailCheckedListener;
import app.ui.contact.SendTextCheckedListener;

import java.util.List;

public class ShareReportContactListAdapter extends RecyclerView.Adapter<ShareReportContactListAdapter.ItemViewHolder> {

	public List<ShareReportContactViewModel> contacts;
	public Context context;
	public OnContactListener listener;

	/**
	 * Fired when the clear button of a row is tapped, with that row's model. Customer rows hide
	 * the button, so in practice it comes only from non-customer rows.
	 */
	public interface OnContactListener {

		void onClearClicked(ShareReportContactViewModel model);
	}

	public ShareReportContactListAdapter(OnContactListener listener, Context context, List<ShareReportContactViewModel> contacts) {
		this.listener = listener;

		this.context = context;
		this.contacts = contacts;
	}

	@Override
	public int getItemCount() {
		return contacts.size();
	}

	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_report_contact, parent, false);
		return new ItemViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ItemViewHolder holder, int position) {
		ShareReportContactViewModel model = contacts.get(position);

		if(model != null) {

			String name = model.getDisplayName();
			String email = model.getDisplayEmail();
			String phone = model.getDisplayPhone();

			holder.clearButton.setOnClickListener(view -> listener.onClearClicked(model));
			// Customer rows hide the clear button and every other row shows it; this runs on each
			// bind, so recycled holders switch correctly.
			holder.clearButton.setVisibility(model.isCustomer() ? View.GONE : View.VISIBLE);

			// The right padding is derived from the current left padding, and only the right side
			// is changed, so the result is the same on every rebind. For example, a container with
			// 16px left padding gets 16px on the right for a customer and 0 otherwise.
			int paddingStart = holder.infoContainer.getPaddingLeft();
			if(model.isCustomer()) {
				holder.infoContainer.setPadding(paddingStart, holder.infoContainer.getPaddingTop(), paddingStart, holder.infoContainer.getPaddingBottom());
			} else {
				holder.infoContainer.setPadding(paddingStart, holder.infoContainer.getPaddingTop(), 0, holder.infoContainer.getPaddingBottom());
			}

			if(model.canSendEmail()) {
				applyEnabledStyle(holder.emailCheckBox);
			} else {
				applyDisabledStyle(holder.emailCheckBox);
			}

			if(model.canSendText()) {
				applyEnabledStyle(holder.textCheckBox);
			} else {
				applyDisabledStyle(holder.textCheckBox);
			}

			// Listeners are detached before setChecked because holders are recycled. A listener
			// still attached from a previous model would receive this programmatic change and
			// write it into that other model.
			holder.emailCheckBox.setOnCheckedChangeListener(null);
			holder.textCheckBox.setOnCheckedChangeListener(null);

			holder.emailCheckBox.setChecked(model.isShouldSendEmail());
			holder.textCheckBox.setChecked(model.isShouldSendText());

			// New listeners are bound to the current model only after the boxes show its state, so
			// loading that state never triggers them.
			holder.emailCheckBox.setOnCheckedChangeListener(new SendEmailCheckedListener(model));
			holder.textCheckBox.setOnCheckedChangeListener(new SendTextCheckedListener(model));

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

	/**
	 * Greys the label and the box tint and disables the box so it cannot be toggled.
	 * applyEnabledStyle is its inverse in blue, and every bind calls one of the two, so a recycled
	 * box never keeps the previous row's style.
	 */
	public final void applyDisabledStyle(AppCompatCheckBox checkBox) {

		checkBox.setTextColor(ContextCompat.getColor(context, R.color.theme_color_mid_grey));
		// The platform setButtonTintList exists only from API 21, so older versions tint through
		// the compat helper.
		if(Build.VERSION.SDK_INT < 21) {
			CompoundButtonCompat.setButtonTintList(checkBox, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.theme_color_mid_grey)));
		} else {
			checkBox.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.theme_color_mid_grey)));
		}

		checkBox.setEnabled(false);
	}

	public final void applyEnabledStyle(AppCompatCheckBox checkBox) {

		checkBox.setTextColor(ContextCompat.getColor(context, R.color.color_blue));
		if(Build.VERSION.SDK_INT < 21) {
			CompoundButtonCompat.setButtonTintList(checkBox, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_blue)));
		} else {
			checkBox.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_blue)));
		}

		checkBox.setEnabled(true);
	}

	public class ItemViewHolder extends RecyclerView.ViewHolder {

		public TextView nameText;
		public TextView emailText;
		public TextView phoneText;

		public View clearButton;
		public View infoContainer;

		public AppCompatCheckBox emailCheckBox;
		public AppCompatCheckBox textCheckBox;

		public ItemViewHolder(View itemView) {
			super(itemView);

			nameText = (TextView) itemView.findViewById(R.id.txt_contact_name);
			emailText = (TextView) itemView.findViewById(R.id.txt_contact_email);
			phoneText = (TextView) itemView.findViewById(R.id.txt_contact_phone);

			clearButton = itemView.findViewById(R.id.btn_clear_contact);

			emailCheckBox = (AppCompatCheckBox) itemView.findViewById(R.id.check_email);
			textCheckBox = (AppCompatCheckBox) itemView.findViewById(R.id.check_text);

			infoContainer = itemView.findViewById(R.id.container_contact_info);
		}
	}
}
