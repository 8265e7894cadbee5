/* Stand-in for the PhotoView library, which no registry serves: an ImageView with setZoomable; pinch zooms when on. */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private final Matrix zoom = new Matrix();
    private final ScaleGestureDetector detector;
    /**
     * Starts false, unlike the library's PhotoView, which starts zoomable; only pinch scaling
     * exists here, with no panning, double tap or scale limits.
     */
    private boolean zoomable;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                if (getScaleType() != ScaleType.MATRIX) {
                    // start from the fitted picture
                    zoom.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                zoom.postScale(d.getScaleFactor(), d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                setImageMatrix(zoom);
                return true;
            }
        });
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return zoomable ? detector.onTouchEvent(event) : super.onTouchEvent(event);
    }
}
