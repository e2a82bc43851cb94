package com.quavino.music.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Selection layer of the cropper: a drag marks a rectangle over the page (no drag means the whole
 * view), crop takes what the screen shows beneath the cropper inside it and shows that until
 * goBack.
 */
public class COCropperView extends View {
    private final Rect selection = new Rect();
    private final Paint paint = new Paint();
    private int startX;
    private int startY;
    private Bitmap croppedBitmap;

    public COCropperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#665097D2"));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a cropped image is shown, touches are consumed and the selection stays fixed,
        // because onDraw places the image at the selection's corner.
        if (croppedBitmap != null) {
            return true;
        }
        // Clamping keeps the rectangle inside the view. For example, a drag to x = -20 stops at 0.
        int x = Math.max(0, Math.min((int) event.getX(), getWidth()));
        int y = Math.max(0, Math.min((int) event.getY(), getHeight()));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startX = x;
            startY = y;
        }
        // The rectangle is built from the down point and the latest point, so a drag works in any
        // direction. Down at (110,70) and up at (10,20) gives 10,20 to 110,70, which is 100×50.
        selection.set(Math.min(startX, x), Math.min(startY, y), Math.max(startX, x), Math.max(startY, y));
        invalidate();
        return true;
    }

    public void crop() {
        // An empty selection, from no drag or from zero width or height, means the whole view.
        if (selection.isEmpty()) {
            selection.set(0, 0, getWidth(), getHeight());
        }
        View root = getRootView();
        View layer = (View) getParent();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // The cropper's own layer is hidden while drawing, so the page beneath it is what is taken.
        layer.setVisibility(INVISIBLE);
        root.draw(new Canvas(screen));
        layer.setVisibility(VISIBLE);
        int[] location = new int[2];
        // The view's position in the window moves the selection into the root's coordinates, since
        // the root is drawn from its own origin.
        getLocationInWindow(location);
        croppedBitmap = Bitmap.createBitmap(screen, location[0] + selection.left, location[1] + selection.top,
                selection.width(), selection.height());
        invalidate();
    }

    public void goBack() {
        croppedBitmap = null;
        invalidate();
    }

    public Bitmap getCroppedBitmap() {
        return croppedBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (croppedBitmap != null) {
            canvas.drawColor(Color.parseColor("#212121"));
            // The crop is drawn back where it was taken from, over a dark background.
            canvas.drawBitmap(croppedBitmap, selection.left, selection.top, null);
        } else {
            canvas.drawRect(selection, paint);
        }
    }
}
