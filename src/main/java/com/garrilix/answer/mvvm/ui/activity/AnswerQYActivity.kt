/*
 * Uses a centred TextView with the title string as the whole content view; there is no layout
 * file, no state and no action.
 */
package com.garrilix.answer.mvvm.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.answer.R

/** The limited-activity answer screen, in its plainest form: a titled page. */
class AnswerQYActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { gravity = Gravity.CENTER; setText(R.string.answer_qy_title) })
    }
}
