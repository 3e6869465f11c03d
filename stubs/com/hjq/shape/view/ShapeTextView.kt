// Stand-in for ShapeView (com.hjq.shape): a TextView whose background is a solid shape.
package com.hjq.shape.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.hjq.shape.builder.ShapeDrawableBuilder

class ShapeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {
    /**
     * The view has no shape background until intoBackground() is called; ShapeView builds it from
     * the XML attributes at construction.
     */
    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}
