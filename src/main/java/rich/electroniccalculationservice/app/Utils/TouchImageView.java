/*
 * Shows a drawable that the user can pinch to zoom and drag with one finger, by editing a Matrix
 * applied as the image matrix. onMeasure fits and centres the drawable when the view size changes
 * at zoom 1, recording the fitted size in contentWidth and contentHeight. The touch listener feeds
 * every event to the ScaleGestureDetector, whose listener keeps currentZoom between minZoom and
 * maxZoom. It then pans while touchMode is 1. After a pan, a zoom, or a resize while zoomed,
 * fixTranslation pulls the translation back into range.
 */
package rich.electroniccalculationservice.app.Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class TouchImageView extends ImageView {

    Context context;
    /**
     * Zoom bounds relative to the fitted size; the constructors set 1 and 3, and onScale clamps
     * currentZoom to them.
     */
    float maxZoom, minZoom;
    float currentZoom;
    float[] matrixValues;
    /**
     * 0 means idle, 1 means dragging after ACTION_DOWN and 2 means a scale gesture; only 1 lets
     * ACTION_MOVE pan.
     */
    int touchMode;
    Matrix matrix;
    PointF startPoint;
    /**
     * Size of the image at zoom 1 after fitting, in view pixels. It stays zero until onMeasure
     * fits a drawable, and while it is zero dragDelta blocks panning.
     */
    protected float contentHeight;
    protected float contentWidth;
    PointF lastTouchPoint;
    int viewWidth, viewHeight;
    int lastHeight, lastWidth;
    ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context) {
        super(context);
        lastTouchPoint = new PointF();
        maxZoom = 3f;
        minZoom = 1f;
        touchMode = 0;
        currentZoom = 1f;
        startPoint = new PointF();
        setup(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lastTouchPoint = new PointF();
        maxZoom = 3f;
        minZoom = 1f;
        touchMode = 0;
        currentZoom = 1f;
        startPoint = new PointF();
        setup(context);
    }

    private void setup(Context context) {
        super.setClickable(true);
        this.context = context;
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        this.matrix = new Matrix();
        this.matrixValues = new float[9];
        setImageMatrix(matrix);
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Events reach the detector before the switch, so a pinch is tracked even when the
                // switch returns early.
                scaleDetector.onTouchEvent(event);
                PointF curr = new PointF(event.getX(), event.getY());
                // getAction is not masked, so pointer events for a finger other than the first
                // carry index bits and land in default, which runs the same body.
                int action = event.getAction();
                switch (action) {
                    // Default shares the pointer-down body, so any action not listed here returns
                    // without reaching the code after the switch.
                    case MotionEvent.ACTION_POINTER_UP:
                        touchMode = 0;
                        setImageMatrix(matrix);
                        invalidate();
                        return true;
                    default:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        touchMode = 0;
                        setImageMatrix(matrix);
                        invalidate();
                        return true;
                    case MotionEvent.ACTION_DOWN:
                        lastTouchPoint.set(curr);
                        startPoint.set(lastTouchPoint);
                        touchMode = 1;
                        setImageMatrix(matrix);
                        invalidate();
                        return true;
                    case MotionEvent.ACTION_UP:
                        touchMode = 0;
                        int xDiff = (int) Math.abs(curr.x - startPoint.x);
                        int yDiff = (int) Math.abs(curr.y - startPoint.y);
                        // A release within 2 pixels of the start on both axes counts as a tap:
                        // down at (100,100) and up at (102,101) gives diffs 2 and 1 and calls
                        // performClick. Larger movement breaks out with touchMode already 0, so no
                        // pan happens.
                        if (xDiff < 3 && yDiff < 3) {
                            performClick();
                            touchMode = 0;
                            setImageMatrix(matrix);
                            invalidate();
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // no break
                }// ACTION_MOVE
                // Only ACTION_MOVE reaches here with touchMode 1. The delta is measured from the
                // previous move event, not from the start point, and lastTouchPoint advances after
                // each step.
                if (touchMode == 1) {
                    float deltaX = curr.x - lastTouchPoint.x;
                    float deltaY = curr.y - lastTouchPoint.y;
                    float scaleWidth = contentWidth * currentZoom;
                    float scaleHeight = contentHeight * currentZoom;
                    deltaX = dragDelta(deltaX, viewWidth, scaleWidth);
                    deltaY = dragDelta(deltaY, viewHeight, scaleHeight);
                    matrix.postTranslate(deltaX, deltaY);
                    fixTranslation();
                    lastTouchPoint.set(curr.x, curr.y);
                }
                setImageMatrix(matrix);
                invalidate();
                return true;
            }
        });
    }

    /**
     * Cancels movement along an axis whose scaled content fits inside the view: content 800 in a
     * view 1000 wide gives 0, while content 1500 passes the delta through.
     */
    float dragDelta(float delta, float viewSize, float contentSize) {
        if (contentSize <= viewSize) {
            delta = 0;
        }
        return delta;
    }

    void fixTranslation() {
        matrix.getValues(matrixValues);
        float transX = matrixValues[2];
        float transY = matrixValues[5];
        float fixTransX = computeFixDelta(transX, viewWidth, contentWidth * currentZoom);
        float fixTransY = computeFixDelta(transY, viewHeight, contentHeight * currentZoom);
        if ((fixTransX != 0) || (fixTransY != 0))
            matrix.postTranslate(fixTransX, fixTransY);
    }

    /**
     * Returns the shift that moves trans into the allowed range. With content larger than the
     * view, trans must lie between viewSize minus contentSize and 0. A 1000 view with 1500 content
     * allows -500 to 0, so trans 100 yields -100 and trans -600 yields 100. Smaller content may
     * sit anywhere from 0 to the leftover space.
     */
    float computeFixDelta(float trans, float viewSize, float contentSize) {
        float minTrans, maxTrans;
        if (contentSize <= viewSize) {
            minTrans = 0.0f;
            maxTrans = viewSize - contentSize;
        } else {
            minTrans = viewSize - contentSize;
            maxTrans = 0.0f;
        }
        if (trans < minTrans)
            return -trans + minTrans;
        if (trans > maxTrans)
            return -trans + maxTrans;
        return 0.0f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        this.viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Refits only on a real size change, and skips zero sizes.
        if ((this.lastWidth != viewWidth) || (this.lastHeight != viewHeight)) {
            if ((viewWidth != 0) && (viewHeight != 0)) {
                lastHeight = viewHeight;
                lastWidth = viewWidth;
                // At zoom 1 the image is refitted; once zoomed, only the translation is re-clamped
                // to the new view size.
                if(this.currentZoom == 1.0f){
                    Drawable drawable = getDrawable();
                    if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
                        return;
                    }
                    int bmWidth = drawable.getIntrinsicWidth();
                    int bmHeight = drawable.getIntrinsicHeight();
                    Log.d("bmSize", "bmWidth: " + bmWidth + " bmHeight : " + bmHeight);
                    //scale
                    float scale_x = this.viewWidth / (float)bmWidth;
                    float scale_y = this.viewHeight / (float)bmHeight;
                    // The smaller ratio makes the whole image fit. A 540x540 image in a 1080x1920
                    // view gives ratios 2 and about 3.56, so the scale is 2 and the content is
                    // 1080x1080, with 420 pixels of space above and below.
                    float scale = Math.min(scale_x, scale_y);
                    this.matrix.setScale(scale, scale);
                    //image center
                    float redundantYSpace = ((float) this.viewHeight - (scale * (float) bmHeight)) / (float) 2;
                    float redundantXSpace = ((float) this.viewWidth - (scale * (float) bmWidth)) / (float) 2;
                    this.matrix.postTranslate(redundantXSpace, redundantYSpace);
                    this.contentWidth = (float) this.viewWidth - (2 * redundantXSpace);
                    this.contentHeight = (float) this.viewHeight - (2 * redundantYSpace);
                    setImageMatrix(this.matrix);
                }else {
                    fixTranslation();
                }
            }
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            touchMode = 2; // SCALE
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scanFactor = detector.getScaleFactor();
            float prevZoom = currentZoom;
            currentZoom *= scanFactor;
            // Clamping recomputes the factor so the matrix lands exactly on the bound. Zoom 2.8
            // with factor 1.2 would give 3.36, so the zoom becomes 3 and the factor 3/2.8, about
            // 1.071.
            if (currentZoom > maxZoom) {
                currentZoom = maxZoom;
                scanFactor = maxZoom / prevZoom;
            } else if (currentZoom < minZoom) {
                currentZoom = minZoom;
                scanFactor = minZoom / prevZoom;
            }
            // While the scaled content fits on either axis the zoom pivots on the view centre;
            // otherwise it pivots on the fingers' focus point, and fixTranslation then clamps the
            // result.
            if ((contentWidth * currentZoom <= viewWidth) || (contentHeight * currentZoom <= viewHeight)) {
                matrix.postScale(scanFactor, scanFactor, viewWidth / 2, viewHeight / 2);
            } else {
                matrix.postScale(scanFactor, scanFactor, detector.getFocusX(), detector.getFocusY());
            }
            fixTranslation();
            return true;
        }
    }

    /**
     * The new bound takes effect on the next onScale; a value below currentZoom leaves the image
     * as it is until then.
     */
    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

}
