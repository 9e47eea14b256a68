// Stands in for the two Anko (org.jetbrains.anko) extensions the app uses, which no registry
// serves: TextView.textColor and Context.windowManager.
package org.jetbrains.anko

import android.content.Context
import android.view.WindowManager
import android.widget.TextView

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

val Context.windowManager: WindowManager
    get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager
