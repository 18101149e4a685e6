/*
 * Picasso transformation that makes a round avatar: it center-crops the largest square, then draws
 * that square as a circle inset five pixels over a white disc, which leaves a white ring. Picasso
 * uses the fixed key in its cache key.
 */
package id.co.gardetix.emhrmobile.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class CircleTransform  implements Transformation {
    @Override
    public String key() {
        return "circle";
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // Example: a 200x100 source gives size 100, x 50 and y 0, which keeps the middle 100
        // pixels of the width.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squareBitmap = Bitmap.createBitmap(source, x, y, size, size);
        // Picasso expects the input to be recycled when a different bitmap is returned. If the
        // crop is the source itself, the shader still needs it, so it is kept.
        if (squareBitmap != source) {
            source.recycle();
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, source.getConfig());
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(squareBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        float r = size / 2f;
        Paint bgPaint = new Paint();
        bgPaint.setColor(Color.WHITE);
        bgPaint.setAntiAlias(true);
        canvas.drawCircle(r, r, r, bgPaint);
        canvas.drawCircle(r, r, r - 5, paint);
        squareBitmap.recycle();
        return bitmap;
    }
}
