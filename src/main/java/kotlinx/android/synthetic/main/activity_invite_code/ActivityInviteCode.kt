// Written in place of the kotlin-android-extensions plugin's generated code for
// R.layout.activity_invite_code:
// the views that the importing files read, each found by its id in the activity.
package kotlinx.android.synthetic.main.activity_invite_code

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewSwitcher
import com.mimevia.jiasu.R

val Activity.btn_invite_sure: TextView get() = findViewById(R.id.btn_invite_sure)!!
val Activity.invite_input_code: EditText get() = findViewById(R.id.invite_input_code)!!
val Activity.tv_invite_delete: TextView get() = findViewById(R.id.tv_invite_delete)!!
val Activity.tv_invite_tips: TextView get() = findViewById(R.id.tv_invite_tips)!!
val Activity.tv_toolbar_return: ImageView get() = findViewById(R.id.tv_toolbar_return)!!
val Activity.vs_invite: ViewSwitcher get() = findViewById(R.id.vs_invite)!!
