/*
 * An image view whose measured height follows its width times a factor read from the scale
 * attribute, 1.0 by default, which gives a square.
 */
package com.garravio.base.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import unnamed.R;

public final class ScaleImageView extends AppCompatImageView {

    private float scale = 1.0F;

    public ScaleImageView(Context context) {
        this(context, (AttributeSet) null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScaleImageView);
        // The attribute replaces the field's 1.0 default; recycle returns the TypedArray for
        // reuse, so it must come after reading.
        scale = typedArray.getFloat(R.styleable.ScaleImageView_scale, 1.0F);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Rounds to nearest: size 301 with scale 0.5 gives 150.5 + 0.5 = 151.0, so 151; size 300
        // with 0.75 gives 225.
        int calcHeight = (int) ((float) (MeasureSpec.getSize(widthMeasureSpec)) * scale + 0.5F);
        this.setMeasuredDimension(widthMeasureSpec, calcHeight);
    }
}
