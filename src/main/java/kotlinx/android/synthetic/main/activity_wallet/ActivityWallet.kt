// Written in place of the kotlin-android-extensions plugin's generated code for
// R.layout.activity_wallet:
// the views that the importing files read, each found by its id in the activity.
package kotlinx.android.synthetic.main.activity_wallet

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SegmentTabLayout
import com.mimevia.jiasu.R

val Activity.tab_wallet_line: SegmentTabLayout get() = findViewById(R.id.tab_wallet_line)!!
val Activity.viewpager_records: ViewPager get() = findViewById(R.id.viewpager_records)!!
