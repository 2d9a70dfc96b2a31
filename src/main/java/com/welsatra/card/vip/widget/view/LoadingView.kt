package com.welsatra.card.vip.widget.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * Three dots that grow one after another while the view is attached.
 */
class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val dotProgresses = FloatArray(3)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1200
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener(LoadingAnimUpdater(this@LoadingView))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator.start()
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cell = width / dotProgresses.size.toFloat()
        val maxRadius = minOf(cell, height.toFloat()) / 4f
        for ((i, progress) in dotProgresses.withIndex()) {
            // Each dot swells to full size at the middle of its run and shrinks back.
            val scale = 0.4f + 0.6f * (1f - Math.abs(progress * 2f - 1f))
            canvas.drawCircle(cell * i + cell / 2f, height / 2f, maxRadius * scale, paint)
        }
    }

    companion object {
        @JvmStatic
        fun getDotProgresses(view: LoadingView): FloatArray = view.dotProgresses
    }
}
