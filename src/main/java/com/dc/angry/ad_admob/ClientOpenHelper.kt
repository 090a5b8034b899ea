/*
 * Shows a draggable floating view over an activity by adding an inflated FrameLayout to its
 * WindowManager. ACTION_DOWN records the raw touch point, and each ACTION_MOVE shifts the window
 * by the delta through moveTo, which clamps it to the screen. Releasing after a drag slides the
 * view to the left edge. Releasing without a drag performs a click, which is forwarded to the
 * listener given to setClickListener. While the slide runs, the animating flag ignores touches.
 */
package com.dc.angry.ad_admob

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.PixelFormat
import android.graphics.Point
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast

import com.dc.angry.plugin_ad_admob.R
import com.dc.angry.utils.log.Agl

import kotlin.math.max
import kotlin.math.min

/**
 * 全局悬浮助手
 */
class ClientOpenHelper(activity: Activity) : View.OnTouchListener, View.OnClickListener {

	/* 上次触摸，屏幕左上角为原点 */
	private var lastTouchX: Int = 0
	/**
	 * Both last-touch fields hold raw screen coordinates; moveTo shifts them by any clamping
	 * correction so later drag deltas stay relative to the clamped position.
	 */
	private var lastTouchY: Int = 0

	/* 屏幕宽度 & 高度 */
	private var screenWidth: Int = 0
	/**
	 * Refreshed on each ACTION_DOWN and in the post-layout callback; moveTo uses both sizes as
	 * clamping bounds.
	 */
	private var screenHeight: Int = 0

	/* 是否拖动 */
	private var dragging: Boolean = false

	/* 是否动画播放 */
	private var animating: Boolean = false

	/* 点击事件 */
	private var clickListener: View.OnClickListener? = null

	private var toast: Toast? = null

	/* 布局参数，用于拖动 */
	private lateinit var layoutParams: WindowManager.LayoutParams

	private lateinit var window: Window

	private lateinit var windowManager: WindowManager

	/* 悬浮窗 UI */
	private lateinit var frameLayout: FrameLayout

	init {
		// Any throwable during setup is logged and swallowed, so the constructor itself does not
		// throw.
		runSafely {
			toast = Toast(activity)

			window = activity.window

			windowManager = activity.windowManager

			layoutParams = WindowManager.LayoutParams().also {
				it.format = PixelFormat.TRANSLUCENT
				// START|TOP makes layoutParams.x and y offsets from the top-left corner, matching
				// rawX and rawY.
				it.gravity = Gravity.START or Gravity.TOP
				it.width = ViewGroup.LayoutParams.WRAP_CONTENT
				it.height = ViewGroup.LayoutParams.WRAP_CONTENT
				it.flags = 0x428
			}

			frameLayout = FrameLayout(activity).also {
				// Posted so it runs after layout, when the view height is known; with screenHeight
				// 1920 and height 200 the view starts at y = 860.
				it.post {
					updateScreenSize()
					moveTo(layoutParams.x, (screenHeight - it.height) shr 1)
				}
				it.setOnTouchListener(this)
				it.setOnClickListener(this)
			}

			LayoutInflater.from(activity).inflate(R.layout.layout_floating, frameLayout)

			windowManager.addView(frameLayout, layoutParams)
		}
	}

	fun removeView() {
		try {
			windowManager.removeViewImmediate(frameLayout)
		} catch (e: Throwable) {
			Agl.e(StackTraceFunc(e))
		}
	}

	/*
	 * 更新屏幕尺寸
	 */
	fun updateScreenSize() {
		val point = getScreenSize()
		screenWidth = point.x
		screenHeight = point.y
	}

	/* 转发点击事件 */
	override fun onClick(v: View?) {
		runSafely {
			clickListener?.onClick(v)
		}
	}

	fun animateToEdge() {
		animating = true
		// Animates x from its current value down to 0 while y stays fixed.
		val animator = ValueAnimator.ofInt(layoutParams.x, 0)
		animator.addUpdateListener {
			try {
				moveTo(it.animatedValue as Int, layoutParams.y)
			} catch (e: Exception) {
				// Cancelling also ends the animator, so onAnimationEnd clears animating.
				animator.cancel()
			}
		}
		animator.addListener(object : Animator.AnimatorListener {
			override fun onAnimationRepeat(animation: Animator) {

			}

			override fun onAnimationEnd(animation: Animator) {
				animating = false
			}

			override fun onAnimationCancel(animation: Animator) {

			}

			override fun onAnimationStart(animation: Animator) {

			}

		})
		animator.start()
	}

	override fun onTouch(v: View?, event: MotionEvent?): Boolean {
		event ?: return false
		// Returning false leaves the touch unconsumed until the slide finishes.
		if (animating) return false
		when (event.action) {
			MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
				if (dragging) {
					animateToEdge()
				} else if (event.action == MotionEvent.ACTION_UP) {
					frameLayout.performClick()
				}
				dragging = false
			}
			MotionEvent.ACTION_DOWN -> {
				// Re-reading the size on every press keeps the bounds correct after rotation.
				updateScreenSize()
				lastTouchX = event.rawX.toInt()
				lastTouchY = event.rawY.toInt()
			}
			MotionEvent.ACTION_MOVE -> {
				dragging = true
				val rawX = event.rawX.toInt()
				val rawY = event.rawY.toInt()
				// With lastTouchX 100 and rawX 130, diffX is 30.
				val diffX = rawX - lastTouchX
				val diffY = rawY - lastTouchY
				lastTouchX = rawX
				lastTouchY = rawY
				moveTo(layoutParams.x + diffX, layoutParams.y + diffY)
			}
		}
		return true
	}

	fun getScreenSize(): Point {
		val point = Point()
		windowManager.defaultDisplay.getRealSize(point)
		return point
	}

	fun moveTo(x: Int, y: Int) {
		// With screenWidth 1080 and width 120, x 1000 becomes 960, and lastTouchX then moves by
		// -40.
		layoutParams.x = min(max(0, x), screenWidth - frameLayout.width)
		layoutParams.y = min(max(0, y), screenHeight - frameLayout.height)
		lastTouchX += layoutParams.x - x
		lastTouchY += layoutParams.y - y
		try {
			windowManager.updateViewLayout(frameLayout, layoutParams)
		} catch (e: Throwable) {
			Agl.e(StackTraceFunc(e))
		}
	}

	fun runSafely(block: () -> Unit) {
		try {
			block()
		} catch (finalException: Throwable) {
			Agl.e(StackTraceFunc(finalException))
		}
	}

	fun setClickListener(onClickListener: View.OnClickListener) {
		// Only one listener is held, and each call replaces the previous one.
		this@ClientOpenHelper.clickListener = onClickListener
	}
}
