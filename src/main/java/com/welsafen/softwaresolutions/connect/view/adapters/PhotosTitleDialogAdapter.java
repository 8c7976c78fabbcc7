/*
 * Backs a dialog list of photo sets; each row shows a title, an optional photo count, a selection
 * radio button and an edit button that swaps the title for an inline text field. Row state lives
 * in the PhotosTitleViewModel objects of the shared MediaItemsViewModel, and getView redraws each
 * row from that state. Tapping a row makes it the only checked set. Tapping edit puts one row into
 * edit mode, and typing goes into a temporary title. Pressing Done, or opening another edit,
 * commits every temporary title through exitEditModeForAllItems, and the listener hears about taps
 * and finished edits.
 */
package com.welsafen.softwaresolutions.connect.view.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.viewmodels.MediaItemsViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.domain.PhotosTitleViewModel;

public class PhotosTitleDialogAdapter extends ArrayAdapter<PhotosTitleViewModel>
{
    public Context context;
    /**
     * When true, titles get a count suffix and sets that hold photos are drawn in bold.
     */
    public final boolean showPhotoCounts;
    public boolean shouldDisplayRadioButton;
    public InputMethodManager inputMethodManager;
    public MediaItemsViewModel viewModel;
    public OnPhotoTitleListener listener;

    public interface OnPhotoTitleListener
    {
        void onTitleTapped();
        void onTitleEdited();
    }

    /**
     * Clears the check on every set and redraws; a row tap calls this before checking itself, so
     * only the tapped row ends up checked.
     */
    public void deselectAllListItems()
    {
        for (PhotosTitleViewModel titleViewModel : viewModel.getPhotoSets())
        {
            titleViewModel.setChecked(false);
        }

        notifyDataSetChanged();
    }

    public PhotosTitleDialogAdapter(Context context, MediaItemsViewModel viewModel, boolean showPhotoCounts)
    {
        // The resource id of -1 is passed because getView inflates item_photos_title itself.
        super(context, -1, viewModel.getPhotoSets());
        this.context = context;
        this.viewModel = viewModel;
        this.inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.shouldDisplayRadioButton = true;
        this.showPhotoCounts = showPhotoCounts;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        final PhotosTitleViewHolder holder;

        // A new row view gets a holder stored in its tag, and a recycled view reuses that holder.
        // Because of this, each visibility, colour and text below is set on both branches, which
        // clears the state left by the row shown before.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photos_title, parent, false);

            holder = new PhotosTitleViewHolder();
            holder.radioSelected = (RadioButton) convertView.findViewById(R.id.radio_selected);
            holder.title = (TextView) convertView.findViewById(R.id.photos_title);
            holder.editButton = convertView.findViewById(R.id.btn_edit_photos_title);
            holder.editText = (EditText) convertView.findViewById(R.id.edit_title);
            holder.displayContainer = convertView.findViewById(R.id.container_display_photos_title_information);

            convertView.setTag(holder);
        }
        else
        {
            holder = (PhotosTitleViewHolder) convertView.getTag();
        }

        if (viewModel.getPhotoSets().get(position).isCanBeEdited())
        {
            holder.editButton.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.editButton.setVisibility(View.GONE);
        }

        // Checked rows get a red title and a filled radio button. When the radio is hidden, the
        // title colour is left as it already was.
        if (shouldDisplayRadioButton)
        {
            holder.radioSelected.setVisibility(View.VISIBLE);

            if (viewModel.getPhotoSets().get(position).isChecked())
            {
                holder.title.setTextColor(ContextCompat.getColor(context, R.color.theme_color_red));
                holder.radioSelected.setChecked(true);
            }
            else
            {
                holder.title.setTextColor(Color.BLACK);
                holder.radioSelected.setChecked(false);
            }
        }
        else
        {
            holder.radioSelected.setVisibility(View.INVISIBLE);
        }

        if (viewModel.getPhotoSets().get(position).isInEditMode())
        {
            holder.displayContainer.setVisibility(View.INVISIBLE);
            holder.editText.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.editText.setVisibility(View.INVISIBLE);
            holder.displayContainer.setVisibility(View.VISIBLE);
        }

        // Example: a set titled Garage with 3 photos, with counts on, shows in bold as Garage (3).
        // With 0 photos it shows Garage (0) in normal weight.
        if (viewModel.getPhotoSets().get(position).getNumberOfPhotos() > 0 && showPhotoCounts)
        {
            holder.title.setTypeface(null, Typeface.BOLD);
        }
        else
        {
            holder.title.setTypeface(null, Typeface.NORMAL);
        }

        if (showPhotoCounts)
        {
            holder.title.setText(viewModel.getPhotoSets().get(position).getTitle() + " (" + viewModel.getPhotoSets().get(position).getNumberOfPhotos() + ")");
        }
        else
        {
            holder.title.setText(viewModel.getPhotoSets().get(position).getTitle());
        }

        // The listeners are set again on every getView call, so the position they capture always
        // matches the row this view is currently showing.
        final PhotosTitleViewHolder capturedHolder = holder;

        holder.editButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The previous watcher is removed first. Otherwise the old and new watchers would
                // both keep writing into temporary titles.
                if (capturedHolder.textWatcher != null)
                {
                    capturedHolder.editText.removeTextChangedListener(capturedHolder.textWatcher);
                }

                // Commits any other row's pending title and closes its edit mode before this row
                // opens, so only one row is ever in edit mode through this path.
                exitEditModeForAllItems();

                notifyDataSetChanged();

                viewModel.getPhotoSets().get(position).setInEditMode(true);
                capturedHolder.displayContainer.setVisibility(View.INVISIBLE);
                capturedHolder.editText.setVisibility(View.VISIBLE);
                capturedHolder.editText.requestFocus();

                // The placeholder title No title starts the field empty. Any other title is shown
                // with the cursor placed after its last character.
                if (viewModel.getPhotoSets().get(position).getTitle().equals("No title"))
                {
                    capturedHolder.editText.setText("");
                    capturedHolder.editText.setSelection(0);
                }
                else
                {
                    capturedHolder.editText.setText(viewModel.getPhotoSets().get(position).getTitle());
                    capturedHolder.editText.setSelection(viewModel.getPhotoSets().get(position).getTitle().length());
                }

                // Toggles the soft keyboard open for the field that has just taken focus.
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);

                // The row carries one watcher at a time; it writes into the set at its captured
                // position.
                capturedHolder.textWatcher = new TextWatcher()
                {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after)
                    {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count)
                    {
                        viewModel.getPhotoSets().get(position).setTemporaryTitle(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s)
                    {

                    }
                };
                capturedHolder.editText.addTextChangedListener(capturedHolder.textWatcher);

                // Done is the only action handled here. Returning false for any other action
                // leaves it to the default handling.
                capturedHolder.editText.setOnEditorActionListener(new TextView.OnEditorActionListener()
                {
                    @Override
                    public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
                    {
                        // Commits the typed title, tells the listener, closes the keyboard and
                        // redraws, so the row comes back in display mode with its new title.
                        if (actionId == EditorInfo.IME_ACTION_DONE)
                        {
                            exitEditModeForAllItems();

                            if (listener != null)
                            {
                                listener.onTitleEdited();
                            }

                            dismissKeyboard();
                            notifyDataSetChanged();

                            return true;
                        }

                        return false;
                    }
                });
            }
        });

        // Tapping an unchecked row clears all the others and checks it. Tapping the row that is
        // already checked leaves the selection as it is but still notifies the listener.
        holder.displayContainer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (!viewModel.getPhotoSets().get(position).isChecked())
                {
                    deselectAllListItems();
                    viewModel.getPhotoSets().get(position).setChecked(true);
                    notifyDataSetChanged();
                }

                if (listener != null)
                {
                    listener.onTitleTapped();
                }
            }
        });

        return convertView;
    }

    /**
     * Sends the same toggle used when editing starts, so it closes the keyboard only if the
     * keyboard is open at that moment.
     */
    public void dismissKeyboard()
    {
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
    }

    /**
     * Runs before any row enters edit mode and again when Done is pressed.
     */
    public void exitEditModeForAllItems()
    {
        for (PhotosTitleViewModel titleViewModel : viewModel.getPhotoSets())
        {
            // Fail safe, if exiting edit mode and temporary title is null or empty, don't change
            if (titleViewModel.getTemporaryTitle() != null && !titleViewModel.getTemporaryTitle().trim().isEmpty())
            {
                // renamePhotoSet receives the old title before setTitle replaces it. For example,
                // a set titled Kitchen with the temporary title Kitchen 2 is renamed from Kitchen
                // to Kitchen 2, and its temporary title is then cleared.
                viewModel.renamePhotoSet(titleViewModel.getTitle(), titleViewModel.getTemporaryTitle());
                titleViewModel.setTitle(titleViewModel.getTemporaryTitle());
                titleViewModel.setTemporaryTitle(null);
            }

            // Every row leaves edit mode, including rows whose blank temporary title was skipped
            // and left in place.
            titleViewModel.setInEditMode(false);
        }
    }

    /**
     * Holds the views of one row plus the watcher currently attached to its EditText, which is
     * kept so the next edit can detach it.
     */
    public class PhotosTitleViewHolder
    {
        public RadioButton radioSelected;
        public TextView title;
        public View editButton;
        public EditText editText;
        public View displayContainer;
        public TextWatcher textWatcher;
    }

    /**
     * Takes effect on the next getView call; this setter does not redraw the list itself.
     */
    public void setShouldDisplayRadioButton(boolean shouldDisplayRadioButton)
    {
        this.shouldDisplayRadioButton = shouldDisplayRadioButton;
    }

    public void setOnPhotoTitleListener(OnPhotoTitleListener listener)
    {
        this.listener = listener;
    }
}
