/*
 * Draws a battery icon whose colour, fill and blinking follow a BatteryStatus. setBatteryStatus()
 * maps the status to a body colour and a fill level from 0 to 3, starts or stops the alpha blink,
 * and requests a redraw. onDraw() then paints the body, the tip, an inner outline and the level
 * from those fields. Body and tip share one colour, while the dark-grey strokePaint covers the
 * parts of the body that should look empty.
 */
package com.welsafen.softwaresolutions.connect.view.custom;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.viewmodels.UsbStatusViewModel.BatteryStatus;

public class BatteryImageView extends ImageView {

    public float strokeWidth;
    /**
     * Created on the first draw from that canvas's size and reused on every later draw.
     */
    public RectF bounds;
    public Paint strokePaint;
    public Paint tipPaint;
    public Paint bodyPaint;
    public BatteryStatus batteryStatus;
    /**
     * Fill level from 0 to 3, chosen by setBatteryStatus(); for any other value onDraw() draws no
     * level at all.
     */
    public int level;
    /**
     * Decoded on first use when a full charging or charged battery is drawn, then replaced by a
     * scaled copy on each such draw.
     */
    public Bitmap chargingBitmap;
    /**
     * With a single target value the animator fades alpha from its current value to 0 over 1000 ms
     * and repeats without end, until setBatteryStatus() ends it.
     */
    public ObjectAnimator blinkAnimator;

    /**
     * Each of the three constructors repeats the same setup, so a change to the paints or defaults
     * has to be made in all of them.
     */
    public BatteryImageView(Context context) {
        super(context);
        strokeWidth = context.getResources().getDimension(R.dimen.dimen_battery_stroke_width);

        bodyPaint = new Paint();
        bodyPaint.setColor(Color.RED);
        bodyPaint.setStyle(Paint.Style.FILL);
        bodyPaint.setStrokeWidth(strokeWidth);
        bodyPaint.setAntiAlias(true);
        bodyPaint.setStrokeJoin(Paint.Join.ROUND);
        bodyPaint.setStrokeCap(Paint.Cap.ROUND);

        tipPaint = new Paint();
        tipPaint.setColor(Color.RED);
        tipPaint.setStyle(Paint.Style.FILL);
        tipPaint.setAntiAlias(true);

        strokePaint = new Paint();
        strokePaint.setColor(getResources().getColor(R.color.theme_color_dark_grey));

        // Starts as CRITICAL with level 0 but without calling setBatteryStatus(), so the blink
        // does not run until a status is first set.
        batteryStatus = BatteryStatus.CRITICAL;
        level = 0;

        blinkAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f);
        blinkAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        blinkAnimator.setDuration(1000);
    }

    public BatteryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = context.getResources().getDimension(R.dimen.dimen_battery_stroke_width);

        bodyPaint = new Paint();
        bodyPaint.setColor(Color.RED);
        bodyPaint.setStyle(Paint.Style.FILL);
        bodyPaint.setStrokeWidth(strokeWidth);
        bodyPaint.setAntiAlias(true);
        bodyPaint.setStrokeJoin(Paint.Join.ROUND);
        bodyPaint.setStrokeCap(Paint.Cap.ROUND);

        tipPaint = new Paint();
        tipPaint.setColor(Color.RED);
        tipPaint.setStyle(Paint.Style.FILL);
        tipPaint.setAntiAlias(true);

        strokePaint = new Paint();
        strokePaint.setColor(getResources().getColor(R.color.theme_color_dark_grey));

        batteryStatus = BatteryStatus.CRITICAL;
        level = 0;

        blinkAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f);
        blinkAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        blinkAnimator.setDuration(1000);
    }

    public BatteryImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        strokeWidth = context.getResources().getDimension(R.dimen.dimen_battery_stroke_width);

        bodyPaint = new Paint();
        bodyPaint.setColor(Color.RED);
        bodyPaint.setStyle(Paint.Style.FILL);
        bodyPaint.setStrokeWidth(strokeWidth);
        bodyPaint.setAntiAlias(true);
        bodyPaint.setStrokeJoin(Paint.Join.ROUND);
        bodyPaint.setStrokeCap(Paint.Cap.ROUND);

        tipPaint = new Paint();
        tipPaint.setColor(Color.RED);
        tipPaint.setStyle(Paint.Style.FILL);
        tipPaint.setAntiAlias(true);

        strokePaint = new Paint();
        strokePaint.setColor(getResources().getColor(R.color.theme_color_dark_grey));

        batteryStatus = BatteryStatus.CRITICAL;
        level = 0;

        blinkAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f);
        blinkAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        blinkAnimator.setDuration(1000);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (bounds == null) {
            // Example: a 100 x 40 canvas gives a body from x 0 to 93 and y 0 to 40, leaving the
            // right 7 pixels for the tip.
            bounds = new RectF(0, 0, canvas.getWidth() * 0.93f, canvas.getHeight());
        }

        canvas.drawRect(bounds, bodyPaint);

        // The tip is a band 14% of the height either side of the centre: for height 40 it runs
        // from y 14.4 to 25.6, across x 93 to 100.
        float offset = canvas.getHeight() * 0.14f;
        canvas.drawRect(bounds.right, (canvas.getHeight() / 2) - offset, canvas.getWidth(), (canvas.getHeight() / 2) + offset, tipPaint);

        // Splits the body width into thirds for the level segments; a right edge of 93 gives
        // thirds of 31.
        float lineGap = bounds.right / 3;

        strokePaint.setStyle(Paint.Style.STROKE);

        // The inner outline is skipped when charging or charged, so a full charging battery shows
        // the body colour with no grey border inside it.
        if (batteryStatus != BatteryStatus.CHARGED && batteryStatus != BatteryStatus.CHARGING) {
            canvas.drawRect(
                    bounds.left + strokeWidth,
                    bounds.top + strokeWidth,
                    bounds.right - strokeWidth,
                    bounds.bottom - strokeWidth,
                    strokePaint);
        }

        strokePaint.setStyle(Paint.Style.FILL);

        // Levels work by covering part of the body with grey: level 0 covers the whole inset
        // interior, level 1 everything right of the first third, level 2 everything right of the
        // second third, and level 3 covers nothing but draws dividers or the charging icon.
        switch (level) {
            case 0:
                strokePaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(
                        bounds.left + strokeWidth,
                        bounds.top + strokeWidth,
                        bounds.right - strokeWidth,
                        bounds.bottom - strokeWidth,
                        strokePaint);
                break;
            case 1:
                // With lineGap 31 and a right edge of 93, x 0 to 31 keeps the body colour and the
                // rest, up to the stroke inset, turns grey.
                canvas.drawLine(lineGap, bounds.top + strokeWidth, lineGap, bounds.bottom - strokeWidth, strokePaint);
                canvas.drawRect(
                        lineGap,
                        bounds.top + strokeWidth,
                        bounds.right - strokeWidth,
                        bounds.bottom - strokeWidth,
                        strokePaint);
                break;
            case 2:
                canvas.drawLine(lineGap, bounds.top + strokeWidth, lineGap, bounds.bottom - strokeWidth, strokePaint);
                canvas.drawRect(
                        lineGap * 2,
                        bounds.top + strokeWidth,
                        bounds.right - strokeWidth,
                        bounds.bottom - strokeWidth,
                        strokePaint);
                break;
            case 3:
                if (batteryStatus == BatteryStatus.CHARGED || batteryStatus == BatteryStatus.CHARGING) {
                    if (chargingBitmap == null) {
                        chargingBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_battery_charging);
                    }
                    // Scales to half the body's width and height: a 93 x 40 body gives a 46 x 20
                    // icon, which the next lines place at x 23.5, y 10 so that it sits centred.
                    chargingBitmap = Bitmap.createScaledBitmap(chargingBitmap, (int) bounds.right / 2, (int) bounds.bottom / 2, false);
                    float startX = bounds.left + bounds.right / 2 - chargingBitmap.getWidth() / 2;
                    float startY = bounds.top + bounds.bottom / 2 - chargingBitmap.getHeight() / 2;
                    canvas.drawBitmap(chargingBitmap, startX, startY, null);
                } else {
                    canvas.drawLine(lineGap, bounds.top + strokeWidth, lineGap, bounds.bottom - strokeWidth, strokePaint);
                    canvas.drawLine(lineGap * 2, bounds.top + strokeWidth, lineGap * 2, bounds.bottom - strokeWidth, strokePaint);
                }
                break;
            default:
        }
    }

    public BatteryStatus getBatteryStatus() {
        return batteryStatus;
    }

    /**
     * The status must not be null, because switching on a null enum throws NullPointerException.
     */
    public void setBatteryStatus(BatteryStatus batteryStatus) {
        this.batteryStatus = batteryStatus;

        // Ending any running blink first means CRITICAL restarts it from the current alpha, and
        // every other status stops it before restoring alpha.
        if (blinkAnimator.isRunning()) {
            blinkAnimator.end();
        }

        switch (this.batteryStatus) {
            // Only CRITICAL blinks; the other cases restore full alpha since ending the blink may
            // leave the view faded.
            case CRITICAL:
                tipPaint.setColor(Color.RED);
                bodyPaint.setColor(Color.RED);
                level = 0;
                blinkAnimator.start();
                break;
            case LOW:
                tipPaint.setColor(Color.RED);
                bodyPaint.setColor(Color.RED);
                level = 1;
                setAlpha(1f);
                break;
            case MED:
                tipPaint.setColor(Color.WHITE);
                bodyPaint.setColor(Color.WHITE);
                level = 2;
                setAlpha(1f);
                break;
            // HIGH, CHARGING and CHARGED all draw as full.
            case HIGH:
            case CHARGING:
            case CHARGED:
                tipPaint.setColor(Color.WHITE);
                bodyPaint.setColor(Color.WHITE);
                level = 3;
                setAlpha(1f);
                break;
        }

        // postInvalidate() queues the redraw on the view's message queue, so this setter can be
        // called from a thread other than the UI thread.
        postInvalidate();
    }
}
