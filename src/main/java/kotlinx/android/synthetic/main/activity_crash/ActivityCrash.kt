// Written in place of the kotlin-android-extensions plugin's generated code for
// R.layout.activity_crash:
// the views that the importing files read, each found by its id in the activity.
package kotlinx.android.synthetic.main.activity_crash

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mimevia.jiasu.R

val Activity.crash_recycle: RecyclerView get() = findViewById(R.id.crash_recycle)!!
val Activity.tv_crash_no: TextView get() = findViewById(R.id.tv_crash_no)!!
val Activity.tv_toolbar_return: ImageView get() = findViewById(R.id.tv_toolbar_return)!!
