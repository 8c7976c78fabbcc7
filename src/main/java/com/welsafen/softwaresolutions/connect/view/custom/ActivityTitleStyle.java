/*
 * Turns a title into an upper-cased SpannableString, using the default locale, with one
 * WelsafenTypefaceSpan built from the given context covering every character.
 */
package com.welsafen.softwaresolutions.connect.view.custom;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;

public class ActivityTitleStyle {
    public static SpannableString style(Context context, String title) {
        SpannableString spanTitle = new SpannableString(title.toUpperCase());
        final WelsafenTypefaceSpan typefaceSpan = new WelsafenTypefaceSpan(context);
        spanTitle.setSpan(typefaceSpan, 0, spanTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanTitle;
    }
}
