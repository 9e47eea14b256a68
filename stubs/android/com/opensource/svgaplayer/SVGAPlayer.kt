// Stands in for the SVGA player (com.opensource.svgaplayer), which no registry serves. It renders
// no animation: an asset is decoded as a still image (the app's .svga assets are placeholder
// PNGs) and shown while the view's animation runs. Only the members the app calls.
package com.opensource.svgaplayer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.ImageView
import java.io.IOException

class SVGAVideoEntity(val bitmap: Bitmap)

class SVGAParser(private val context: Context) {

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    /** Decodes the asset [name] later on the main thread and reports to [callback] there. */
    fun decodeFromAssets(name: String, callback: ParseCompletion) {
        Handler(Looper.getMainLooper()).post {
            val bitmap = try {
                context.assets.open(name).use { BitmapFactory.decodeStream(it) }
            } catch (e: IOException) {
                null
            }
            if (bitmap == null) callback.onError() else callback.onComplete(SVGAVideoEntity(bitmap))
        }
    }
}

/** Draws the entity's still frame over its bounds; nothing while cleared. */
class SVGADrawable(val videoItem: SVGAVideoEntity) : Drawable() {
    var cleared = true
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)

    override fun draw(canvas: Canvas) {
        if (!cleared) canvas.drawBitmap(videoItem.bitmap, null, bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT
}

class SVGAImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {

    /** Shows the drawable set by setImageDrawable. */
    fun startAnimation() {
        (drawable as? SVGADrawable)?.cleared = false
        invalidate()
    }

    /** Stops and clears the view, as the player does by default. */
    fun stopAnimation() {
        (drawable as? SVGADrawable)?.cleared = true
        invalidate()
    }
}
