// Stand-in for the LoadingDrawable library's LoadingView: only the members this app calls. Written for this project.
package app.dinus.com.loadingdrawable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * Spinner: an ImageView showing three nested arcs ("whorl") that turn while the view is attached
 * and visible, and stop when it is hidden or detached.
 */
public class LoadingView extends ImageView {

    private static final long TURN_DURATION = 1200;

    private final WhorlDrawable mDrawable = new WhorlDrawable();
    private ValueAnimator mAnimator;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The library's LoadingView picks a loading renderer from its layout attributes; this stub
        // only passes attrs to ImageView and always draws the same three-arc whorl.
        mDrawable.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        setImageDrawable(mDrawable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    private void updateAnimation() {
        if (isAttachedToWindow() && isShown()) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    private void startAnimation() {
        if (mAnimator != null) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 360f);
        mAnimator.setDuration(TURN_DURATION);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mDrawable.setAngle((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void stopAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private static class WhorlDrawable extends Drawable {
        private static final int[] COLORS = {0xFFF5C41B, 0xFF45C01A, 0xFF1E90FF};

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mArcBounds = new RectF();
        private float mAngle;

        WhorlDrawable() {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        void setStrokeWidth(float width) {
            mPaint.setStrokeWidth(width);
        }

        void setAngle(float angle) {
            mAngle = angle;
            invalidateSelf();
        }

        @Override
        public int getIntrinsicWidth() {
            return 120;
        }

        @Override
        public int getIntrinsicHeight() {
            return 120;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float size = Math.min(b.width(), b.height());
            float stroke = mPaint.getStrokeWidth();
            float gap = stroke * 1.5f;
            for (int i = 0; i < COLORS.length; i++) {
                float inset = stroke / 2 + i * (stroke + gap);
                float half = size / 2 - inset;
                if (half <= 0) {
                    break;
                }
                mArcBounds.set(b.exactCenterX() - half, b.exactCenterY() - half,
                        b.exactCenterX() + half, b.exactCenterY() + half);
                mPaint.setColor(COLORS[i]);
                // Inner arcs turn faster and the other way round, which gives the whorl look.
                float start = (i % 2 == 0 ? 1 : -1) * mAngle * (1 + i * 0.5f);
                canvas.drawArc(mArcBounds, start, 240, false, mPaint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
