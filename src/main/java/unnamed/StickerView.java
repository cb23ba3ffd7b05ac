/*
 * Draws one sticker bitmap on a full-size overlay through a matrix that maps bitmap coordinates to
 * view coordinates. placeBitmap sets that matrix once, when both a bitmap and a view size exist,
 * and touch gestures then post drags, scales and rotations onto it. A down inside the delete
 * handle calls onRemove; a down on the bitmap calls onSelect then onBringToFront and starts a
 * drag; a second finger switches to zooming about the sticker's current centre. Edit mode adds a
 * frame along the mapped corners and a red delete circle with a white cross at the top-left
 * corner, and the same corner drives the handle's hit test.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A full-size overlay that draws one sticker bitmap through a matrix. One finger drags the
 * sticker, two fingers scale and rotate it about its centre. In edit mode a frame and a delete
 * handle at the sticker's top-left corner are drawn as well.
 */
public class StickerView extends View {
    /**
     * Gesture state: no gesture, a one-finger drag, or a two-finger scale and rotate.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;

    /**
     * Bitmap-to-view mapping; each gesture step is post-concatenated onto it.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Scratch matrix reused by hitsBitmap so each touch does not allocate one.
     */
    private final Matrix inverse = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // The four corners of the bitmap after the matrix: top-left, top-right, bottom-right, bottom-left.
    private final float[] corners = new float[8];
    /**
     * The sticker's centre in view coordinates, refreshed before each zoom step.
     */
    private final float[] center = new float[2];
    /**
     * 20 dp in pixels, so 40 at density 2; used both to draw the handle and to test touches on it.
     */
    private final float deleteRadius;
    private Bitmap bitmap;
    /**
     * Keeps later size changes from undoing the user's moves; only setBitmap clears it.
     */
    private boolean placed = false;
    private boolean inEdit = false;
    private OperationListener operationListener;
    private int mode = NONE;
    private float lastX;
    private float lastY;
    /**
     * Pointer distance and angle from the previous zoom step; each move applies only the change
     * since then.
     */
    private float oldSpacing;
    private float oldAngle;

    public StickerView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        this.deleteRadius = 20 * density;
        this.framePaint.setColor(Color.WHITE);
        this.framePaint.setStyle(Paint.Style.STROKE);
        this.framePaint.setStrokeWidth(2 * density);
        this.deletePaint.setColor(Color.RED);
        this.deletePaint.setStyle(Paint.Style.FILL);
        this.crossPaint.setColor(Color.WHITE);
        this.crossPaint.setStrokeWidth(3 * density);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A new bitmap is placed afresh; if the view has no size yet, onSizeChanged places it
        // later.
        this.placed = false;
        placeBitmap();
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Places a bitmap that was set before the view got its size.
        placeBitmap();
    }

    // Centres the bitmap the first time both it and a view size are known, shrinking it to fit.
    private void placeBitmap() {
        int w = getWidth();
        int h = getHeight();
        if (this.placed || this.bitmap == null || w <= 0 || h <= 0) {
            return;
        }
        int bw = this.bitmap.getWidth();
        int bh = this.bitmap.getHeight();
        // In a 400 by 300 view an 800 by 400 bitmap gets min(0.5, 0.75) = 0.5, ending 400 by 200
        // at offset (0, 50); the outer min with 1 means a smaller bitmap is never enlarged.
        float scale = Math.min(1.0F, Math.min((float) w / bw, (float) h / bh));
        this.matrix.reset();
        this.matrix.postScale(scale, scale);
        this.matrix.postTranslate((w - bw * scale) / 2.0F, (h - bh * scale) / 2.0F);
        this.placed = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.bitmap == null) {
            return;
        }
        canvas.drawBitmap(this.bitmap, this.matrix, this.bitmapPaint);
        if (!this.inEdit) {
            return;
        }
        mapCorners();
        for (int i = 0; i < 8; i += 2) {
            // The modulo wraps the last corner back to the first, so the four lines close the
            // frame.
            canvas.drawLine(corners[i], corners[i + 1], corners[(i + 2) % 8], corners[(i + 3) % 8], this.framePaint);
        }
        float x = corners[0];
        float y = corners[1];
        // Each arm of the cross reaches half the radius from the corner, so a 40-pixel radius
        // gives 20-pixel arms.
        float arm = this.deleteRadius / 2.0F;
        canvas.drawCircle(x, y, this.deleteRadius, this.deletePaint);
        canvas.drawLine(x - arm, y - arm, x + arm, y + arm, this.crossPaint);
        canvas.drawLine(x - arm, y + arm, x + arm, y - arm, this.crossPaint);
    }

    private void mapCorners() {
        float bw = this.bitmap.getWidth();
        float bh = this.bitmap.getHeight();
        float[] src = {0, 0, bw, 0, bw, bh, 0, bh};
        // The corners are mapped from the current matrix each time, so they follow every drag,
        // scale and rotation.
        this.matrix.mapPoints(this.corners, src);
    }

    // Maps the touch back through the inverse matrix and tests it against the bitmap bounds.
    private boolean hitsBitmap(float x, float y) {
        // A matrix that cannot be inverted, such as one scaled to zero, counts as a miss.
        if (!this.matrix.invert(this.inverse)) {
            return false;
        }
        float[] point = {x, y};
        this.inverse.mapPoints(point);
        // Bounds are inclusive on all four edges, in bitmap pixels.
        return point[0] >= 0 && point[0] <= this.bitmap.getWidth()
                && point[1] >= 0 && point[1] <= this.bitmap.getHeight();
    }

    private void updateCenter() {
        this.center[0] = this.bitmap.getWidth() / 2.0F;
        this.center[1] = this.bitmap.getHeight() / 2.0F;
        // Mapping the bitmap's centre through the matrix tracks it after drags and rotations.
        this.matrix.mapPoints(this.center);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.bitmap == null) {
            // With no bitmap the touch is declined and reaches the views below.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();
                if (this.inEdit) {
                    mapCorners();
                    float dx = x - corners[0];
                    float dy = y - corners[1];
                    // Squared distances avoid a square root; this runs before the bitmap test
                    // because most of the handle's circle lies outside the bitmap.
                    if (dx * dx + dy * dy <= this.deleteRadius * this.deleteRadius) {
                        if (this.operationListener != null) {
                            this.operationListener.onRemove();
                        }
                        return true;
                    }
                }
                if (!hitsBitmap(x, y)) {
                    // Touches outside the sticker pass through to the views below.
                    return false;
                }
                if (this.operationListener != null) {
                    // onSelect is called before onBringToFront on each down that lands on the
                    // sticker.
                    this.operationListener.onSelect(this);
                    this.operationListener.onBringToFront(this);
                }
                this.mode = DRAG;
                this.lastX = x;
                this.lastY = y;
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger only starts a zoom when the first one is dragging this sticker.
                if (this.mode != NONE && event.getPointerCount() >= 2) {
                    // Baselines are taken as the second finger lands, so the first zoom step
                    // measures change from here.
                    this.oldSpacing = spacing(event);
                    this.oldAngle = angle(event);
                    updateCenter();
                    this.mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.mode == DRAG) {
                    // Only the change since the last move is applied, then the last position moves
                    // on.
                    this.matrix.postTranslate(event.getX() - this.lastX, event.getY() - this.lastY);
                    this.lastX = event.getX();
                    this.lastY = event.getY();
                    invalidate();
                } else if (this.mode == ZOOM && event.getPointerCount() >= 2) {
                    float newSpacing = spacing(event);
                    float newAngle = angle(event);
                    updateCenter();
                    // A zero spacing is skipped; otherwise, for example, spacing going from 100 to
                    // 150 scales by 1.5 about the centre.
                    if (this.oldSpacing > 0 && newSpacing > 0) {
                        float scale = newSpacing / this.oldSpacing;
                        this.matrix.postScale(scale, scale, this.center[0], this.center[1]);
                    }
                    // The rotation is the angle change since the last step, so 10 to 25 degrees
                    // turns the sticker 15 degrees.
                    this.matrix.postRotate(newAngle - this.oldAngle, this.center[0], this.center[1]);
                    this.oldSpacing = newSpacing;
                    this.oldAngle = newAngle;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            // Lifting any finger ends the gesture; the finger left down does not resume dragging
            // until a new down.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                this.mode = NONE;
                break;
        }
        // Returning true keeps the rest of a gesture started on this sticker coming here.
        return true;
    }

    /**
     * Distance between the first two pointers, by index 0 and 1.
     */
    private static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    // Angle in degrees of the line from pointer 1 to pointer 0, as EditImage.angle computes it.
    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }

    /**
     * Callbacks for the delete handle and for a touch that lands on the sticker.
     */
    public interface OperationListener {
        /**
         * Called when a down lands in the delete handle while in edit mode.
         */
        void onRemove();

        void onSelect(StickerView sticker);

        void onBringToFront(StickerView sticker);
    }
}
