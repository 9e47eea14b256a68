// Written in place of the kotlin-android-extensions plugin's generated code for
// R.layout.activity_ad:
// the views that the importing files read, each found by its id in the activity.
package kotlinx.android.synthetic.main.activity_ad

import android.app.Activity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.mimevia.jiasu.R

val Activity.cl_bottom: ConstraintLayout get() = findViewById(R.id.cl_bottom)!!
val Activity.rv_list: RecyclerView get() = findViewById(R.id.rv_list)!!
val Activity.tv_ad_times: TextView get() = findViewById(R.id.tv_ad_times)!!
val Activity.tv_exchange_times: TextView get() = findViewById(R.id.tv_exchange_times)!!
val Activity.tv_jifen: TextView get() = findViewById(R.id.tv_jifen)!!
