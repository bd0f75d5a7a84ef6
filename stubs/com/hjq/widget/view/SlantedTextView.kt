// Stand-in for the widget library's slanted label: a plain label that shows its text.
package com.hjq.widget.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class SlantedTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs)
