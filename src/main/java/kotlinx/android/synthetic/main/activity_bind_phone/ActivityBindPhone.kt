// Written in place of the kotlin-android-extensions plugin's generated code for
// R.layout.activity_bind_phone:
// the views that the importing files read, each found by its id in the activity.
package kotlinx.android.synthetic.main.activity_bind_phone

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.mimevia.jiasu.R

val Activity.btn_get_code: TextView get() = findViewById(R.id.btn_get_code)!!
val Activity.btn_login: TextView get() = findViewById(R.id.btn_login)!!
val Activity.input_code: EditText get() = findViewById(R.id.input_code)!!
val Activity.phone_input_account: EditText get() = findViewById(R.id.phone_input_account)!!
val Activity.tv_toolbar_return: ImageView get() = findViewById(R.id.tv_toolbar_return)!!
