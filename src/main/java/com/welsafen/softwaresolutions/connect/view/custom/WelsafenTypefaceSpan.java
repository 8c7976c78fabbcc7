/*
 * Text span that draws and measures text in a condensed bold font loaded from the app's assets,
 * keeping loaded typefaces in a static cache so new spans reuse the one already loaded.
 */
package com.welsafen.softwaresolutions.connect.view.custom;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.LruCache;

public class WelsafenTypefaceSpan extends MetricAffectingSpan {

    public Typeface typeface;
    /**
     * Static, so shared by every span in the process; it holds up to 12 entries, though only one
     * key is used here.
     */
    public static LruCache<String, Typeface> typefaceCache = new LruCache<String, Typeface>(12);

    public WelsafenTypefaceSpan(Context context) {
        typeface = typefaceCache.get("OpenSans-CondBold.ttf");
        if (typeface == null) {
            // The application context's assets are used, so the span keeps no reference to the
            // context it was given.
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), String.format("fonts/%s", "OpenSans-CondBold.ttf"));
            typefaceCache.put("OpenSans-CondBold.ttf", typeface);
        }
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setTypeface(typeface);
        // The subpixel flag is ORed in, keeping any flags the paint already has.
        tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        // Measuring with the same typeface and flags keeps the measured width in step with the
        // drawn text.
        p.setTypeface(typeface);
        p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
