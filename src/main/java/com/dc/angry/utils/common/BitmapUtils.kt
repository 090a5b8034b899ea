package com.dc.angry.utils.common

import android.graphics.Bitmap
import kotlin.math.sqrt

object BitmapUtils {

    /**
     *  同比例，通过指定bitmap占的内存的大小（字节为单位）,来获得压缩后的bitmap
     *  不会失真
     */
    fun scaleBimapToBytes(bitmap: Bitmap, totolBytes: Int): Bitmap {
        val perChannel = when (bitmap.config) {
            Bitmap.Config.ALPHA_8 -> 1
            Bitmap.Config.ARGB_8888 -> 4
            Bitmap.Config.RGB_565, Bitmap.Config.ARGB_4444 -> 2
            else -> 8
        }

        // width * height = bytes / perChannelBytes
        val bytes = totolBytes / perChannel

        val width = bitmap.width
        val height = bitmap.height

        // Floating-point division keeps the fraction of bytes / width before the height division. For example,
        // 1000x500 ARGB_8888 with 500000 bytes gives 125000 / 1000 = 125, 125 / 500 = 0.25, scale
        // 0.5, so 500x250.
        val scale = sqrt(bytes.toDouble() / width / height)
        return Bitmap.createScaledBitmap(bitmap, (width * scale).toInt().coerceAtLeast(1), (height * scale).toInt().coerceAtLeast(1), true)
    }

}
