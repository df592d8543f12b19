/*
 * Draws the theme's listDivider drawable between RecyclerView items, either as a line below each
 * item for VERTICAL or a line to the right of each item for HORIZONTAL. getItemOffsets reserves
 * the drawable's intrinsic size after every item, and onDraw paints the drawable into that gap.
 * Both choose their branch by the orientation given to the constructor or to setOrientation.
 */
package com.garravio.base.ui.base

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.v4.view.ViewCompat
import android.support.v7.widget.RecyclerView
import android.widget.LinearLayout

/**
 * The list divider decoration
 */
class ListDividerDecoration(context: Context, orientation: Int) : RecyclerView.ItemDecoration() {

    companion object {
        /**
         * Only one attribute is requested, so the drawable sits at index 0 of the styled array.
         */
        private val ATTRS = intArrayOf(android.R.attr.listDivider)

        val HORIZONTAL = LinearLayout.HORIZONTAL
        val VERTICAL = LinearLayout.VERTICAL
    }

    private val divider: Drawable
    private var currentOrientation: Int = HORIZONTAL

    init {
        val array = context.obtainStyledAttributes(ATTRS)
        divider = array.getDrawable(0)
        array.recycle()
        // Validation runs through setOrientation, so the constructor also rejects values other
        // than the two LinearLayout constants.
        setOrientation(orientation)
    }

    fun setOrientation(value: Int) {
        // Only LinearLayout's HORIZONTAL and VERTICAL are accepted; anything else throws.
        if (value != HORIZONTAL && value != VERTICAL) {
            throw IllegalArgumentException("invalid orientation")
        }
        currentOrientation = value
    }

    fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        // The divider spans the list's width inside its horizontal padding.
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        (0 until parent.childCount).forEach {
            val child = parent.getChildAt(it)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The line starts under the child's bottom margin and follows its animated Y
            // translation. For example, bottom 100, margin 8 and translationY 2.4 give top 110 and
            // bottom 110 plus the drawable's height.
            val top = child.bottom + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child))
            val bottom = top + divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
    }

    fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        val top = parent.paddingTop
        val bottom = parent.height - parent.paddingBottom

        (0 until parent.childCount).forEach {
            val child = parent.getChildAt(it)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Same as drawVertical along the X axis: right edge plus right margin plus the rounded
            // X translation.
            val left = child.right + params.rightMargin + Math.round(ViewCompat.getTranslationX(child))
            val right = left + divider.intrinsicWidth
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
    }

    /**
     * Every item, including the last, gets the space, at its bottom for VERTICAL and at its right
     * for HORIZONTAL.
     */
    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView?) {
        if (currentOrientation == VERTICAL) {
            outRect.set(0, 0, 0, divider.intrinsicHeight)
        } else {
            outRect.set(0, 0, divider.intrinsicWidth, 0)
        }
    }

    /**
     * onDraw paints under the item views, inside the gap reserved by getItemOffsets.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView) {
        if (currentOrientation == VERTICAL) {
            drawVertical(canvas, parent)
        } else {
            drawHorizontal(canvas, parent)
        }
    }
}
