// Written in place of the kotlin-android-extensions plugin's generated code for
// R.layout.activity_account_add:
// the views that the importing files read, each found by its id in the activity.
package kotlinx.android.synthetic.main.activity_account_add

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.galsatix.vpn.ui.spinner.SpinnerTextView
import com.mimevia.jiasu.R

/**
 * Each getter calls findViewById again on every read, with nothing cached, so code that reads one
 * often walks the view tree each time.
 */
val Activity.et_account_add_account: EditText get() = findViewById(R.id.et_account_add_account)!!
val Activity.et_account_add_code: EditText get() = findViewById(R.id.et_account_add_code)!!
val Activity.et_account_add_name: EditText get() = findViewById(R.id.et_account_add_name)!!
val Activity.et_account_add_phone: EditText get() = findViewById(R.id.et_account_add_phone)!!
/**
 * The !! turns a missing id into a NullPointerException at the read, for example before
 * setContentView has run or when the activity shows another layout.
 */
val Activity.iv_account_add_tap_bank: ImageView get() = findViewById(R.id.iv_account_add_tap_bank)!!
val Activity.iv_account_add_tap_bank_choose: ImageView get() = findViewById(R.id.iv_account_add_tap_bank_choose)!!
val Activity.iv_account_add_tap_sz: ImageView get() = findViewById(R.id.iv_account_add_tap_sz)!!
val Activity.iv_account_add_tap_sz_choose: ImageView get() = findViewById(R.id.iv_account_add_tap_sz_choose)!!
val Activity.iv_account_add_tap_zfb: ImageView get() = findViewById(R.id.iv_account_add_tap_zfb)!!
val Activity.iv_account_add_tap_zfb_choose: ImageView get() = findViewById(R.id.iv_account_add_tap_zfb_choose)!!
val Activity.ll_account_add_bank_info: LinearLayout get() = findViewById(R.id.ll_account_add_bank_info)!!
val Activity.ll_code: LinearLayout get() = findViewById(R.id.ll_code)!!
val Activity.ll_phone: LinearLayout get() = findViewById(R.id.ll_phone)!!
/**
 * The cast to the declared type happens at the read, so a view of another class under this id
 * fails there with a ClassCastException.
 */
val Activity.sptv_account_add_phone_num: SpinnerTextView get() = findViewById(R.id.sptv_account_add_phone_num)!!
/**
 * Each getter's type has to match the view that the layout declares under that id; the name plays
 * no part in the lookup.
 */
val Activity.tv_accountAdd_toolbar_return: ImageView get() = findViewById(R.id.tv_accountAdd_toolbar_return)!!
val Activity.tv_account_add_account: TextView get() = findViewById(R.id.tv_account_add_account)!!
val Activity.tv_account_add_button: TextView get() = findViewById(R.id.tv_account_add_button)!!
val Activity.tv_account_add_code: TextView get() = findViewById(R.id.tv_account_add_code)!!
val Activity.tv_account_add_name: TextView get() = findViewById(R.id.tv_account_add_name)!!
val Activity.tv_account_add_phone: TextView get() = findViewById(R.id.tv_account_add_phone)!!
/**
 * These extend every Activity, so they also compile in screens with other layouts, where a read
 * throws instead of returning null.
 */
val Activity.tv_sz_tip: TextView get() = findViewById(R.id.tv_sz_tip)!!
