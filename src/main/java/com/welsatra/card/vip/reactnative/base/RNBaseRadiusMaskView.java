/*
 * A view that draws a translucent black overlay with a transparent hole shaped like either a
 * circle or a rounded rectangle covering the view. onDraw builds two cached bitmaps at the current
 * size: the overlay and a black mask of the hole. It then punches the mask out of the overlay with
 * DST_OUT and draws the result. The circle and radius setters clear both caches and schedule a
 * redraw, so the next onDraw rebuilds them.
 */
package com.welsatra.card.vip.reactnative.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * rn 专用，蒙层view 挖孔代码 封装
 */
public class RNBaseRadiusMaskView extends View {

    private int viewWidth;
    private int viewHeight;

    private float radiusX;  //x半径
    private float radiusY;  //y半径
    private boolean circle; //圆

    private Bitmap maskBitmap;

    private Bitmap drawCanvasBitmap;
    private Canvas drawCanvas;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * DST_OUT keeps the destination only where the source is transparent, so the opaque mask
     * pixels erase the overlay beneath them.
     */
    private PorterDuffXfermode clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

    public RNBaseRadiusMaskView(Context context) {
        this(context, null);
    }

    public RNBaseRadiusMaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RNBaseRadiusMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        post(new RadiusMaskInvalidateRunnable(this));
    }


    private Bitmap getBitmap() {
        if (maskBitmap == null) {
            // Built at the current view size and reused until the size or shape changes. Circle
            // centre and radius use integer division: a 301x200 view gives centre (150, 100) and
            // radius 100.
            maskBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(maskBitmap);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            // 绘制挖孔形状：圆形或圆角矩形
            if (circle) {
                canvas.drawCircle(viewWidth / 2, viewHeight / 2, Math.min(viewWidth, viewHeight) / 2, paint);
            } else {
                RectF rect = new RectF(0, 0, viewWidth, viewHeight);
                canvas.drawRoundRect(rect, radiusX, radiusY, paint);
            }



        }
        return maskBitmap;
    }

    /**
     * Alpha 179 of 255 makes the overlay about 70% opaque black. The bitmap is rebuilt only after
     * drawCanvas has been cleared.
     */
    private Canvas getDrawCanvas() {
        if (drawCanvas == null) {
            drawCanvasBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            drawCanvas = new Canvas(drawCanvasBitmap);
            // 绘制半透明蒙版层
            drawCanvas.drawColor(Color.argb(179, 0, 0, 0));
        }
        return drawCanvas;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.d("RNBaseRadiusMaskView", getWidth() + "  " + getHeight());
        viewWidth = getWidth();
        viewHeight = getHeight();
        // Before the first layout the size is 0x0; returning here avoids creating a bitmap with
        // zero width or height, which Bitmap.createBitmap rejects.
        if (viewWidth == 0 || viewHeight == 0) return;
        // A size change drops both caches so that neither bitmap is reused at the old dimensions.
        if (maskBitmap != null && (maskBitmap.getWidth() != viewWidth || maskBitmap.getHeight() != viewHeight)) {
            maskBitmap = null;
            drawCanvas = null;
        }

        // 借助离屏 Canvas 完成混合模式绘制，避免硬件加速下混合模式失效
        Canvas drawCanvas = getDrawCanvas();

        paint.reset();
        paint.setFilterBitmap(false);
        paint.setXfermode(clearXfermode);
        // The mask is drawn at (0, 0) with no filtering, so its pixels line up one to one with the
        // overlay.
        drawCanvas.drawBitmap(getBitmap(), 0, 0, paint);

        //canvas绘制
        canvas.drawBitmap(drawCanvasBitmap, 0, 0, null);
        // Clears the transfer mode on the shared paint so it does not carry into the next draw.
        paint.setXfermode(null);
    }


    /**
     * Each setter drops both cached bitmaps so the new shape is baked into fresh ones.
     * postInvalidate lets the setters be called from off the UI thread.
     */
    public void setIsCircle(boolean is){
        circle = is;
        maskBitmap = null;
        drawCanvas = null;
        postInvalidate();
    }

    /**
     * 设置圆角x半径
     *
     * @param xRadius x 方向圆角半径
     */
    public void setRx(float xRadius) {
        radiusX = xRadius;
        maskBitmap = null;
        drawCanvas = null;
        postInvalidate();
    }

    /**
     * 设置圆角y半径
     *
     * @param yRadius y 方向圆角半径
     */
    public void setRy(float yRadius) {
        radiusY = yRadius;
        maskBitmap = null;
        drawCanvas = null;
        postInvalidate();
    }

}
