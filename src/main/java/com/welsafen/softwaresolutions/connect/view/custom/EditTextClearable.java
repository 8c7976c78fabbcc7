/*
 * Extends EditText with a clear icon that appears as the right compound drawable while the text is
 * non-empty. Tapping the icon empties the field. A text watcher keeps the icon in sync with the
 * content. The view registers itself as its own touch listener. Its override of setOnTouchListener
 * only stores the caller's listener, which then receives every touch that misses the icon.
 */
package com.welsafen.softwaresolutions.connect.view.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.welsafen.softwaresolutions.connect.R;

public class EditTextClearable extends EditText implements View.OnTouchListener {

    public Drawable clearIcon;
    public OnTouchListener userTouchListener;
    public TextWatcher textWatcher;

    public EditTextClearable(Context context) {
        super(context);
        setupClearIcon(context);
    }

    public EditTextClearable(Context context, AttributeSet attr) {
        super(context, attr);
        setupClearIcon(context);
    }

    public EditTextClearable(Context context, AttributeSet attr, int defaultStyle) {
        super(context, attr, defaultStyle);
        setupClearIcon(context);
    }

    public final void setupClearIcon(Context context) {
        clearIcon = context.getResources().getDrawable(R.drawable.ic_action_content_clear);
        int XPixelsReduce = (int) getResources().getDimension(R.dimen.dimen_to_reduce_cleareable_edit_text_X_button);
        // Bounds are needed because setCompoundDrawables draws with the drawable's own bounds.
        // Both sides derive from the intrinsic width, so the icon is square; an intrinsic width of
        // 48 and a reduction of 8 give 40×40.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth() - XPixelsReduce, clearIcon.getIntrinsicWidth() - XPixelsReduce);
        setClearIconVisibility(false);
        // Calls super because the overridden setOnTouchListener only records a delegate and would
        // never register this view.
        super.setOnTouchListener(this);
        textWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires for programmatic changes too; the setText("") in onTouch hides the icon
                // this way.
                setClearIconVisibility(s.length() > 0);
            }
        };
        addTextChangedListener(textWatcher);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A touch on the clear icon at the right edge consumes the event and clears the text on release
        if (getCompoundDrawables()[2] != null) {
            // The hit strip uses the intrinsic width, not the reduced bounds; with width 600,
            // right padding 16 and intrinsic width 48, any x above 536 counts.
            boolean tappedX = event.getX() > (getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth());
            if (tappedX) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setText("");
                }
                // Every event in the strip is consumed, including DOWN and MOVE, so the caller's
                // listener never sees touches on the icon.
                return true;
            }
        }
        if (userTouchListener != null) {
            return userTouchListener.onTouch(v, event);
        } else {
            return false;
        }
    }

    // This view stays registered as its own touch listener; the caller's listener gets the remaining touches
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        this.userTouchListener = listener;
    }

    public void setClearIconVisibility(boolean visibility) {
        // Index 2 is the right drawable; the other three are passed back unchanged, and nothing is
        // set when the state already matches.
        boolean wasVisible = getCompoundDrawables()[2] != null;
        if (visibility != wasVisible) {
            Drawable x = visibility ? clearIcon : null;
            setCompoundDrawables(getCompoundDrawables()[0],
                    getCompoundDrawables()[1], x, getCompoundDrawables()[3]);
        }
    }
}
