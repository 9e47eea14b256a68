// Written in place of the kotlin-android-extensions plugin's generated code for
// R.layout.activity_forget_psd:
// the views that the importing files read, each found by its id in the activity.
package kotlinx.android.synthetic.main.activity_forget_psd

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.mimevia.jiasu.R

val Activity.btn_forget_get_code: TextView get() = findViewById(R.id.btn_forget_get_code)!!
val Activity.btn_sure: TextView get() = findViewById(R.id.btn_sure)!!
val Activity.input_forget_account: EditText get() = findViewById(R.id.input_forget_account)!!
val Activity.input_forget_code: EditText get() = findViewById(R.id.input_forget_code)!!
val Activity.input_forget_new_pass: EditText get() = findViewById(R.id.input_forget_new_pass)!!
val Activity.input_forget_sure_pass: EditText get() = findViewById(R.id.input_forget_sure_pass)!!
val Activity.tv_new_password_clean: ImageView get() = findViewById(R.id.tv_new_password_clean)!!
val Activity.tv_new_password_eye: ImageView get() = findViewById(R.id.tv_new_password_eye)!!
val Activity.tv_sure_password_clean: ImageView get() = findViewById(R.id.tv_sure_password_clean)!!
val Activity.tv_sure_password_eye: ImageView get() = findViewById(R.id.tv_sure_password_eye)!!
val Activity.tv_toolbar_return: ImageView get() = findViewById(R.id.tv_toolbar_return)!!
