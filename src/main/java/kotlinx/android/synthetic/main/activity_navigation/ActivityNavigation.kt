// Written in place of the kotlin-android-extensions plugin's generated code for
// R.layout.activity_navigation:
// the views that the importing files read, each found by its id in the activity.
package kotlinx.android.synthetic.main.activity_navigation

import android.app.Activity
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.mimevia.jiasu.R

val Activity.rv_navigation: RecyclerView get() = findViewById(R.id.rv_navigation)!!
val Activity.tv_toolbar_return: ImageView get() = findViewById(R.id.tv_toolbar_return)!!
