/*
 * Glide transformation that redraws a bitmap with rounded corners of a fixed radius. The output
 * keeps the source size and ignores the requested output width and height.
 */
package com.welsatra.card.vip.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RoundedCornerTransformation extends BitmapTransformation {
	/**
	 * The corner radius in pixels for this instance.
	 */
	private float density;

	public RoundedCornerTransformation(Context context) {
		this(context, 4);
	}

	private Bitmap roundBitmap(BitmapPool pool, Bitmap bp) {
		if (bp == null) return null;

		// Reuses a same-size ARGB_8888 bitmap from Glide's pool when one is available, and creates
		// a new one otherwise.
		Bitmap bm = pool.get(bp.getWidth(), bp.getHeight(), Bitmap.Config.ARGB_8888);
		if (bm == null) {
			bm = Bitmap.createBitmap(bp.getWidth(), bp.getHeight(), Bitmap.Config.ARGB_8888);
		}

		Canvas c = new Canvas(bm);
		Paint paint = new Paint();

		// The shader paints the source pixels, and only the area inside the rounded rectangle is
		// drawn.
		paint.setShader(new BitmapShader(bp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

		paint.setAntiAlias(true);
		RectF rectF = new RectF(0, 0, bp.getWidth(), bp.getHeight());

		c.drawRoundRect(rectF, density, density, paint);

		return bm;
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		return roundBitmap(pool, toTransform);
	}


	@Override
	public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
		// The radius is part of the cache key, so instances with different radii do not share
		// cached results; for example, a 12 px radius hashes the class name followed by 12.0.
		messageDigest.update((RoundedCornerTransformation.class.getName() + density).getBytes(CHARSET));
	}

	public RoundedCornerTransformation(Context context, int dps) {
		// The radius in pixels uses the system display density; for example, a density of 3.0 with
		// the default 4 dp gives 12 px.
		density = Resources.getSystem().getDisplayMetrics().density * dps;
	}
}
