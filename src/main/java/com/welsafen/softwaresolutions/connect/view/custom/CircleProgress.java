/*
 * Draws a circular progress indicator: a full ring in the unfinished colour, an arc in the
 * finished colour starting at the top and sweeping clockwise by progress over maxProgress, the
 * whole-number progress plus suffixText in the middle, and optional lower text. Settings live in
 * public fields and are copied into Paint objects by initPainters(), which the overridden
 * invalidate() calls, so any setter that invalidates shows its change on the next draw. The view
 * measures to minSize unless given an exact size, and saves and restores its settings through a
 * Bundle whose string keys both methods share.
 */
package com.welsafen.softwaresolutions.connect.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.welsafen.softwaresolutions.connect.R;

/**
 * Circle progress bar
 */
public class CircleProgress extends View {

    /* Painter for finished stroke */
    public Paint finishedStrokePaint;

    /* Painter for unfinished stroke */
    public Paint unfinishedStrokePaint;

    /* Finished stroke color */
    public int finishedStrokeColor;

    /* Unfinished stroke color */
    public int unfinishedStrokeColor;

    /* Inner color */
    public int innerBackgroundColor;

    /* Maximum progress for the circle loader */
    public int maxProgress;

    /* Current progress value */
    public float progress = 0.0f;

    /* Finished stroke width */
    public float finishedStrokeWidth;

    /* Unfinished stroke width */
    public float unfinishedStrokeWidth;

    /* Painter for drawing text */
    public Paint mTextPaint;

    /* Painter for drawing bottom text */
    public Paint mInnerBottomTextPaint;

    /* Painter for drawing inner background */
    public Paint innerBackgroundPaint;

    /* Text color */
    public int textColor;

    /* Text size */
    public float textSize;

    /* Bottom text size */
    public float innerBottomTextSize;

    /* Bottom text color */
    public int innerBottomTextColor;

    /* Suffix shown after the progress value */
    public String suffixText = "%";

    /* Text to display on the bottom */
    public String innerBottomText;

    /* Inner bottom text offset from the bottom */
    public float innerBottomTextY;

    /* Default circle finished stroke color */
    public final int defaultFinishedStrokeColor = Color.rgb(102, 168, 226);

    /* Default circle unfinished stroke color */
    public final int defaultUnfinishedStrokeColor = Color.rgb(247, 247, 247);

    /* Default text color */
    public final int defaultTextColor = Color.rgb(102, 168, 226);

    /* Default text size */
    public final float defaultTextSize = getResources().getDimension(R.dimen.dimen_circle_progress_text_size);

    /* Default minimum size */
    public final int minSize = (int) getResources().getDimension(R.dimen.dimen_circle_min_size);

    /* Progress bounds for painting */
    public RectF progressBounds = new RectF();

    /* Track bounds for painting */
    public RectF trackBounds = new RectF();

    /**
     * The constructor for the CircleProgress
     *
     * @param context The Android UI context
     */
    public CircleProgress(Context context) {
        this(context, null);
    }

    /**
     * The constructor for the CircleProgress
     *
     * @param context The Android UI context
     * @param attrs   The Android UI attributes
     */
    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The constructor for the CircleProgress
     *
     * @param context  The Android UI context
     * @param attrs    The Android UI attributes
     * @param defStyle The Android UI default style
     */
    public CircleProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // initByAttributes() triggers invalidate() through setMaxProgress() and setProgress()
        // before the stroke widths are read, so this later initPainters() call is what gives the
        // paints their final values.
        initByAttributes();
        initPainters();
    }

    /**
     * Fraction of the maximum turned into degrees: progress 25 of 100 sweeps 90 degrees.
     * setMaxProgress() accepts only positive values, keeping the divisor above zero.
     */
    private float getProgressAngle() {
        return getProgress() / (float) maxProgress * 360f;
    }

    /**
     * EXACTLY uses the given size; AT_MOST uses minSize capped by the space available, so minSize
     * 100 with 80 available gives 80; UNSPECIFIED falls through to minSize.
     */
    public final int measureSize(int size) {
        int result = minSize;
        int specMode = MeasureSpec.getMode(size);
        int specSize = MeasureSpec.getSize(size);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            // Wrap content
            result = Math.min(minSize, specSize);
        }

        return result;
    }

    public int getFinishedStrokeColor() {
        return finishedStrokeColor;
    }

    public float getFinishedStrokeWidth() {
        return finishedStrokeWidth;
    }

    public int getInnerBackgroundColor() {
        return innerBackgroundColor;
    }

    public String getInnerBottomText() {
        return innerBottomText;
    }

    public int getInnerBottomTextColor() {
        return innerBottomTextColor;
    }

    public float getInnerBottomTextSize() {
        return innerBottomTextSize;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public float getProgress() {
        return progress;
    }

    public String getSuffixText() {
        return suffixText;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getUnfinishedStrokeColor() {
        return unfinishedStrokeColor;
    }

    public float getUnfinishedStrokeWidth() {
        return unfinishedStrokeWidth;
    }

    /**
     * innerBackgroundColor 0 is fully transparent, so no inner disc shows until a colour is set.
     */
    public void initByAttributes() {
        finishedStrokeColor = defaultFinishedStrokeColor;
        unfinishedStrokeColor = defaultUnfinishedStrokeColor;
        textColor = defaultTextColor;
        textSize = defaultTextSize;

        setMaxProgress(100);
        // Progress starts at 1 out of 100, so a new view already shows "1%".
        setProgress(1);

        finishedStrokeWidth = getResources().getDimension(R.dimen.dimen_circle_progress_finished_stroke_width);
        unfinishedStrokeWidth = getResources().getDimension(R.dimen.dimen_circle_progress_unfinished_stroke_width);

        innerBackgroundColor = 0;
    }

    /**
     * Builds new Paint objects from whatever the fields hold at that moment. innerBottomTextColor
     * and innerBottomTextSize stay 0 unless assigned directly or restored from saved state.
     */
    public void initPainters() {
        mTextPaint = new TextPaint();
        mTextPaint.setColor(textColor);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        mInnerBottomTextPaint = new TextPaint();
        mInnerBottomTextPaint.setColor(innerBottomTextColor);
        mInnerBottomTextPaint.setTextSize(innerBottomTextSize);
        mInnerBottomTextPaint.setAntiAlias(true);

        finishedStrokePaint = new Paint();
        finishedStrokePaint.setColor(finishedStrokeColor);
        finishedStrokePaint.setStyle(Paint.Style.STROKE);
        finishedStrokePaint.setAntiAlias(true);
        finishedStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        finishedStrokePaint.setStrokeWidth(finishedStrokeWidth);

        unfinishedStrokePaint = new Paint();
        unfinishedStrokePaint.setColor(unfinishedStrokeColor);
        unfinishedStrokePaint.setStyle(Paint.Style.STROKE);
        unfinishedStrokePaint.setAntiAlias(true);
        unfinishedStrokePaint.setStrokeWidth(unfinishedStrokeWidth);
        unfinishedStrokePaint.setStrokeCap(Paint.Cap.ROUND);

        innerBackgroundPaint = new Paint();
        innerBackgroundPaint.setColor(innerBackgroundColor);
        innerBackgroundPaint.setAntiAlias(true);
    }

    @Override
    public void invalidate() {
        // Rebuilding the paints here is how setters such as setTextColor() reach the drawing;
        // super.invalidate() alone would redraw with the old colours and sizes.
        initPainters();
        super.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both rectangles are inset by the wider stroke so neither ring is clipped at the view's
        // edge: strokes of 10 and 4 on a 200-pixel view give bounds from 10 to 190.
        final float max = Math.max(finishedStrokeWidth, unfinishedStrokeWidth);

        progressBounds.set(
                max,
                max,
                getWidth() - max,
                getHeight() - max);

        trackBounds.set(
                max,
                max,
                getWidth() - max,
                getHeight() - max);

        // With width 200 and strokes of 10 and 4 this is 196, and the next line makes the inner
        // background radius (196 + 6) / 2 = 101.
        final float innerCircleRadius = getWidth() - Math.min(finishedStrokeWidth, unfinishedStrokeWidth);
        final float finalRadius = (innerCircleRadius + Math.abs(finishedStrokeWidth - unfinishedStrokeWidth)) / 2f;

        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, finalRadius, innerBackgroundPaint);

        canvas.drawArc(trackBounds, 0, 360, false, unfinishedStrokePaint);

        // Angle 270 is the top of the circle on an Android canvas, and positive sweeps run
        // clockwise.
        canvas.drawArc(progressBounds, 270f, getProgressAngle(), false, finishedStrokePaint);

        // Progress is truncated for display: 42.7 shows as "42%".
        String text = ((int) progress) + suffixText;
        if (!TextUtils.isEmpty(text)) {
            // Ascent is negative and larger in size than descent, so subtracting their sum moves
            // the baseline down by about half the glyph height, centring the text vertically.
            final float centerTextHeight = mTextPaint.descent() + mTextPaint.ascent();
            canvas.drawText(
                    text,
                    (getWidth() - mTextPaint.measureText(text)) / 2.0f,
                    (getWidth() - centerTextHeight) / 2.0f,
                    mTextPaint);
        }
        if (!TextUtils.isEmpty(getInnerBottomText())) {
            mInnerBottomTextPaint.setTextSize(innerBottomTextSize);

            // The lower text is placed using the centre text's metrics: with height 200 and
            // innerBottomTextY 80 its baseline sits a little below y 120.
            float bottomTextBaseline = getHeight() - innerBottomTextY - (mTextPaint.descent() + mTextPaint.ascent()) / 2.0f;

            canvas.drawText(getInnerBottomText(),
                    (getWidth() - mInnerBottomTextPaint.measureText(getInnerBottomText())) / 2.0f,
                    bottomTextBaseline,
                    mInnerBottomTextPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureSize(widthMeasureSpec);
        int height = measureSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Two fifths of the height in integer arithmetic: a height of 200 gives 200 - 120 = 80.
        innerBottomTextY = getHeight() - getHeight() * 3 / 5;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle is unpacked; any other state goes straight to the superclass.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;

            textColor = bundle.getInt("text_color");
            textSize = bundle.getFloat("text_size");

            innerBottomTextSize = bundle.getFloat("inner_bottom_text_size");
            innerBottomText = bundle.getString("inner_bottom_text");
            innerBottomTextColor = bundle.getInt("inner_bottom_text_color");

            finishedStrokeColor = bundle.getInt("finished_stroke_color");
            unfinishedStrokeColor = bundle.getInt("unfinished_stroke_color");

            finishedStrokeWidth = bundle.getFloat("finished_stroke_width");
            unfinishedStrokeWidth = bundle.getFloat("unfinished_stroke_width");

            innerBackgroundColor = bundle.getInt("inner_background_color");

            initPainters();

            // Bundle.getInt returns 0 for a missing key, which setMaxProgress() ignores, so the
            // current maximum is kept.
            setMaxProgress(bundle.getInt("mMaxProgress"));
            // Saved as a float but restored through the int setter, so any fraction is dropped and
            // values above the maximum wrap as in setProgress().
            setProgress((int) bundle.getFloat("mProgress"));
            suffixText = bundle.getString("suffix");
            super.onRestoreInstanceState(bundle.getParcelable("saved_instance"));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The parent's state is nested under its own key so it can be handed back unchanged on
        // restore; every key here has to match the one read in onRestoreInstanceState().
        bundle.putParcelable("saved_instance", super.onSaveInstanceState());
        bundle.putInt("text_color", getTextColor());
        bundle.putFloat("text_size", getTextSize());

        bundle.putFloat("inner_bottom_text_size", getInnerBottomTextSize());
        bundle.putFloat("inner_bottom_text_color", getInnerBottomTextColor());
        bundle.putString("inner_bottom_text", getInnerBottomText());
        bundle.putInt("inner_bottom_text_color", getInnerBottomTextColor());

        bundle.putInt("finished_stroke_color", getFinishedStrokeColor());
        bundle.putInt("unfinished_stroke_color", getUnfinishedStrokeColor());

        bundle.putInt("mMaxProgress", getMaxProgress());
        bundle.putFloat("mProgress", getProgress());
        bundle.putString("suffix", getSuffixText());

        bundle.putFloat("finished_stroke_width", getFinishedStrokeWidth());
        bundle.putFloat("unfinished_stroke_width", getUnfinishedStrokeWidth());

        bundle.putInt("inner_background_color", getInnerBackgroundColor());

        return bundle;
    }

    /**
     * Zero or negative values are ignored and leave both the maximum and the drawing unchanged.
     */
    public void setMaxProgress(int max) {
        if (max > 0) {
            this.maxProgress = max;
            invalidate();
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Values above the maximum wrap around: 130 of 100 becomes 30. Exactly the maximum is
        // kept.
        if (this.progress > getMaxProgress()) {
            this.progress %= getMaxProgress();
        }
        invalidate();
    }

    /**
     * Like the other setters, this relies on invalidate() rebuilding the paints.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }
}
