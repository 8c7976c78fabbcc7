/*
 * A Picasso transformation that scales a bitmap uniformly so that its longer side fits the
 * matching target. The key includes both targets, so Picasso caches results separately for each
 * target size.
 */
package com.welsafen.softwaresolutions.connect.view.camera.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.squareup.picasso.Transformation;

/**
 * Scales a bitmap to a new size through its height or width.
 */
public class ScaleTransformation implements Transformation {

    public float targetHeight;
    public float targetWidth;

    public ScaleTransformation(float  targetWidth, float  targetHeight) {
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    @Override
    public String key() {
        return "scaleTo" + targetWidth + "x" + targetHeight;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        float scale;

        float srcWidth = (float)source.getWidth();
        float srcHeight = (float)source.getHeight();
        // Portrait sources scale by height. Squares and landscape sources scale by width. For
        // example, a 600x800 source with targets 300x400 gets scale 400/800 = 0.5 and becomes
        // 300x400.
        if(srcWidth < srcHeight) {
            scale = this.targetHeight / srcHeight;
        } else {
            scale = this.targetWidth / srcWidth;
        }

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

        Bitmap scaledBitmap = Bitmap.createBitmap(source, 0, 0, (int)srcWidth, (int)srcHeight, matrix, true);
        int newWidth = scaledBitmap.getWidth();
        int newHeight = scaledBitmap.getHeight();
        // createBitmap can return the source itself, and recycling it then would destroy the
        // bitmap being returned.
        if(scaledBitmap != source) {
            source.recycle();
        }
        return scaledBitmap;
    }
}
