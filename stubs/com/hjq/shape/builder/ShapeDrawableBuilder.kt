// Stand-in for ShapeView (com.hjq.shape): builds a view's solid-colour shape background.
package com.hjq.shape.builder

import android.graphics.drawable.GradientDrawable
import android.view.View

class ShapeDrawableBuilder(private val view: View) {
    var solidColor = 0

    /** Sets the view's background to its shape (kept when it already is one, e.g. with corners) in solidColor. */
    fun intoBackground() {
        // Only solidColor is applied; ShapeView's builder also sets the radius, stroke and
        // gradient.
        val shape = (view.background as? GradientDrawable)?.mutate() as? GradientDrawable ?: GradientDrawable()
        shape.setColor(solidColor)
        view.background = shape
    }
}
