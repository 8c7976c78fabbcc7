/*
 * Crops a bitmap loaded by Picasso to its centred square, then paints that square through a shader
 * onto a new bitmap as a filled circle. Pixels outside the circle stay empty. The constant key
 * lets Picasso keep these results apart from other transforms in its cache.
 */
package com.welsafen.softwaresolutions.connect.view.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

public class CircleTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {

        // The square's side is the shorter edge, and the offsets centre it. For example, a 300x200
        // image gives size 200, x 50 and y 0.
        int size = Math.min(source.getWidth(), source.getHeight());

        int x = (source.getWidth() - size) / 2;

        int y = (source.getHeight() - size) / 2;

        Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);

        // createBitmap can hand back the source itself when the crop covers the whole image, so
        // the source is recycled only when a separate square was made.
        if (squaredBitmap != source) {

            source.recycle();

        }

        Bitmap bitmap = Bitmap.createBitmap(size, size, source.getConfig());

        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();

        BitmapShader shader = new BitmapShader(squaredBitmap,
                BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);

        paint.setShader(shader);

        paint.setAntiAlias(true);

        float r = size / 2f;

        canvas.drawCircle(r, r, r, paint);

        squaredBitmap.recycle();

        return bitmap;

    }

    @Override
    public String key() {

        return "circle";

    }

}
