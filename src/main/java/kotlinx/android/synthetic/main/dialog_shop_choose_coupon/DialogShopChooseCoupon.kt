// Written in place of the kotlin-android-extensions plugin's generated code for
// R.layout.dialog_shop_choose_coupon:
// the views that the importing files read, each found by its id in the dialog.
package kotlinx.android.synthetic.main.dialog_shop_choose_coupon

import android.app.Dialog
import com.galsatix.vpn.ui.widget.WrapContentGridView
import com.mimevia.jiasu.R

val Dialog.gv_crashs: WrapContentGridView get() = findViewById(R.id.gv_crashs)!!
