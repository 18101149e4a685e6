/*
 * Draws the view's drawable as a circle filled by a bitmap shader, over a larger circle painted
 * with paintBorder. onMeasure stores the measured size minus twice the border width in viewWidth
 * and viewHeight, and onDraw reads viewWidth to place both circles, so measuring must happen
 * before drawing. Each draw reloads the drawable as a bitmap and scales it to the whole canvas, so
 * the picture is stretched, not cropped.
 */
package id.co.gardetix.emhrmobile.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundedImageView extends AppCompatImageView {
    private Paint paint;
    private Paint paintBorder;
    private BitmapShader shader;
    private Bitmap image;
    private int viewWidth;
    private int viewHeight;
    private int borderWidth = 0;


    public RoundedImageView(Context context) {
        super(context);
        setup();
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }


    /**
     * With no drawable, image keeps its previous bitmap, so that bitmap is still drawn.
     */
    private void loadBitmap() {
        Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable)
            image = ((BitmapDrawable) drawable).getBitmap();
        else if (drawable != null)
            image = drawableToBitmap(drawable);
    }

    /**
     * Renders a non-bitmap drawable at its intrinsic size, or at the view size (at least 1) when
     * it reports none, as a color drawable does with -1.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(getWidth(), 1);
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bitmap);
        Rect oldBounds = drawable.copyBounds();
        drawable.setBounds(0, 0, width, height);
        drawable.draw(bitmapCanvas);
        // Restores the caller's bounds so rendering into the bitmap leaves the drawable's own
        // layout unchanged.
        drawable.setBounds(oldBounds);
        return bitmap;
    }

    /**
     * Uses the exact size when the parent fixes one, otherwise the stored viewHeight, then always
     * adds two pixels: an exact 100 gives 102.
     */
    private int measureHeight(int measureSpecHeight, int measureSpecWidth) {
        int result = viewHeight;
        int specSize = MeasureSpec.getSize(measureSpecHeight);
        int specMode = MeasureSpec.getMode(measureSpecHeight);
        if (specMode == MeasureSpec.EXACTLY)
            result = specSize;
        return result + 2;
    }

    private int measureWidth(int measureSpecWidth) {
        int result = viewWidth;
        int specSize = MeasureSpec.getSize(measureSpecWidth);
        int specMode = MeasureSpec.getMode(measureSpecWidth);
        if (specMode == MeasureSpec.EXACTLY)
            result = specSize;
        return result;
    }

    private void setup() {
        paint = new Paint();
        paint.setAntiAlias(true);

        paintBorder = new Paint();
        paintBorder.setAntiAlias(true);
        // Draws the whole view in a software layer, using paintBorder as the layer paint.
        setLayerType(LAYER_TYPE_SOFTWARE, paintBorder);
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        loadBitmap();

        if (image == null)
            return;

        shader = new BitmapShader(Bitmap.createScaledBitmap(image, canvas.getWidth(), canvas.getHeight(), false), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);

        // Both circle centres come from the width alone; with viewWidth 96 and borderWidth 2 they
        // sit at (50, 50) with radii 50 and 48, leaving a 2-pixel ring.
        int circleCenter = viewWidth / 2;
        canvas.drawColor(Color.TRANSPARENT);

        canvas.drawCircle(circleCenter + borderWidth, circleCenter + borderWidth, ((circleCenter + borderWidth) - 0.0f), paintBorder);
        canvas.drawCircle(circleCenter + borderWidth, circleCenter + borderWidth, circleCenter - 0.0f, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec, widthMeasureSpec);
        // With exact 100 by 100 specs and border 2, width is 100, height 102, viewWidth 96 and
        // viewHeight 98.
        viewWidth = width - (borderWidth * 2);
        viewHeight = height - (borderWidth * 2);
        setMeasuredDimension(width, height);
    }

    /**
     * paintBorder starts as a new Paint, which is black, so the ring stays black until a colour is
     * set.
     */
    public void setBorderColor(int color) {
        if (paintBorder != null)
            paintBorder.setColor(color);

        invalidate();
    }

    /**
     * viewWidth keeps the old border subtracted until the view is measured again.
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }
}
