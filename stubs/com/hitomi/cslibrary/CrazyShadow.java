// Stand-in for the CrazyShadow library's CrazyShadow: only the members this app calls. Written for this project.
package com.hitomi.cslibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Gives a view a soft shadow: {@link Builder#action} sets as the view's background a drawable that
 * paints a rounded rectangle in the background colour with a shadow on the chosen sides, and pads
 * the view by the shadow radius on those sides. Direction bits: 1 left, 2 top, 4 right, 8 bottom;
 * any value without those bits (the app uses 4096) means all four sides. Only the "drawer" way of
 * drawing exists here, whatever the impl name.
 */
public class CrazyShadow {

    public static final String IMPL_DRAW = "drawer";

    private static final int LEFT = 1;
    private static final int TOP = 1 << 1;
    private static final int RIGHT = 1 << 2;
    private static final int BOTTOM = 1 << 3;
    private static final int SHADOW_COLOR = 0x40000000;

    private final Builder mBuilder;

    private CrazyShadow(Builder builder) {
        mBuilder = builder;
    }

    private void apply(View view) {
        int direction = mBuilder.direction;
        if ((direction & (LEFT | TOP | RIGHT | BOTTOM)) == 0) {
            direction = LEFT | TOP | RIGHT | BOTTOM;
        }
        view.setBackground(new ShadowDrawable(direction, mBuilder.shadowRadius, mBuilder.corner, mBuilder.background));
    }

    public static class Builder {
        private Context context;
        private int direction;
        private float shadowRadius;
        private float corner;
        private int background;
        private String impl = IMPL_DRAW;

        public Builder() {
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setDirection(int direction) {
            this.direction = direction;
            return this;
        }

        public Builder setShadowRadius(float shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }

        public Builder setCorner(float corner) {
            this.corner = corner;
            return this;
        }

        public Builder setBackground(int background) {
            this.background = background;
            return this;
        }

        public Builder setImpl(String impl) {
            this.impl = impl;
            return this;
        }

        public CrazyShadow action(View view) {
            CrazyShadow shadow = new CrazyShadow(this);
            shadow.apply(view);
            return shadow;
        }
    }

    private static class ShadowDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect mInsets;
        private final float mRadius;
        private final float mCorner;
        private final RectF mRect = new RectF();

        ShadowDrawable(int direction, float radius, float corner, int color) {
            mRadius = radius;
            mCorner = corner;
            int r = (int) Math.ceil(radius);
            mInsets = new Rect((direction & LEFT) != 0 ? r : 0, (direction & TOP) != 0 ? r : 0,
                    (direction & RIGHT) != 0 ? r : 0, (direction & BOTTOM) != 0 ? r : 0);
            mPaint.setColor(color);
            if (radius > 0) {
                mPaint.setShadowLayer(radius, 0, 0, SHADOW_COLOR);
            }
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            mRect.set(b.left + mInsets.left, b.top + mInsets.top, b.right - mInsets.right, b.bottom - mInsets.bottom);
            canvas.drawRoundRect(mRect, mCorner, mCorner, mPaint);
        }

        @Override
        public boolean getPadding(Rect padding) {
            padding.set(mInsets);
            return true;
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
