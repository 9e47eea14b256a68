/*
 * Shows a titled dialog with a progress bar that fills over a given number of seconds, then
 * reports completion to an optional listener and closes itself. Create it through start, which
 * shows it, and chain setListener on the returned dialog. onCreate builds the timer once and
 * starts it.
 */
package com.galsatix.vpn.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.mimevia.jiasu.R

class ProgressDialog(
    context: Context,
    val title: String,
    val content: String,
    val time: Int,
) : Dialog(
    context,
    R.style.dialog
) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_progressbar)
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<TextView>(R.id.tv_dialog_content).text = content
        findViewById<ImageView>(R.id.iv_dialog_close).setOnClickListener {
            dismiss()
        }
        // time is in seconds; the timer runs for totalMillis and ticks every 100 ms.
        val totalMillis = time * 1000
        if (countDownTimer == null) {
            countDownTimer =
                object : CountDownTimer(totalMillis.toLong(), 100) {
                    override fun onFinish() {
                        listener?.onClose()
                        dismiss()
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        // Elapsed share as a percentage: with time 5, totalMillis is 5000, and at
                        // 3000 ms left the result is (5000 - 3000) / 5000 * 100 = 40.
                        val percent = ((totalMillis - millisUntilFinished) * 1.0f / totalMillis) * 100
                        findViewById<ProgressBar>(R.id.progress_horizontal).progress = percent.toInt()
                        findViewById<TextView>(R.id.tv_progress).text =
                            "请稍后...." + percent.toInt() + "%"
                    }
                }
        }
        countDownTimer!!.start()
    }

    var countDownTimer: CountDownTimer? = null
    var listener: ProgressListener? = null
    interface ProgressListener {
        fun onClose()
    }

    companion object {
        fun start(context: Context, title: String, content: String, time: Int):ProgressDialog {
            val dialog = ProgressDialog(context, title, content, time)
            dialog.show()
            return dialog
        }
    }

    fun setListener(listener: ProgressListener): ProgressDialog {
        this.listener = listener
        return this
    }

    override fun onStop() {
        super.onStop()
        // Dropping the listener means a timer that finishes after the dialog stops does not report
        // onClose.
        listener = null
    }
}
