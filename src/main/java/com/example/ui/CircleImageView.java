/*
 * Draws the drawable itself instead of letting ImageView do it. The drawable is turned into a
 * bitmap, and a shader maps that bitmap, scaled to cover the inner circle, before the ring is
 * stroked around it. scaleType and padding play no part, since onDraw works from the view's full
 * width and height.
 */
package com.example.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows its picture cropped to a circle, centred and scaled to fill it, inside a ring of
 * border_width in border_color.
 */
public class CircleImageView extends ImageView {

	private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix shaderMatrix = new Matrix();
	/**
	 * Read once in the constructor, and also used as the ring's stroke width.
	 */
	private int borderWidth;

	public CircleImageView(Context context) {
		this(context, null);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
		borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
		borderPaint.setColor(a.getColor(R.styleable.CircleImageView_border_color, Color.BLACK));
		// The TypedArray must be recycled once its values are read.
		a.recycle();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderWidth);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap bitmap = getBitmap(getDrawable());
		// Nothing is drawn when there is no picture or the view has no size yet.
		if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		float outer = Math.min(cx, cy);
		// The picture stops inside the ring, so its radius is the outer radius less the border.
		float radius = outer - borderWidth;
		// Scaling by the shorter side makes the picture cover the full diameter and crops the
		// longer side. For example, a 200x200 view with border 4 gives outer 100 and radius 96,
		// and a 300x400 bitmap scales by 192 / 300 = 0.64 to 192x256.
		float scale = 2 * radius / Math.min(bitmap.getWidth(), bitmap.getHeight());
		// CLAMP would repeat edge pixels, but the circle lies inside the scaled bitmap, so they
		// are never reached.
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shaderMatrix.setScale(scale, scale);
		// Centres the scaled bitmap on the view. With the numbers above, x moves by 100 - 96 = 4
		// and y by 100 - 128 = -28.
		shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2, cy - bitmap.getHeight() * scale / 2);
		shader.setLocalMatrix(shaderMatrix);
		bitmapPaint.setShader(shader);
		canvas.drawCircle(cx, cy, radius, bitmapPaint);
		if (borderWidth > 0) {
			// A stroke is centred on its path, so the radius outer - borderWidth / 2 keeps the
			// ring between the picture's edge and the outer edge.
			canvas.drawCircle(cx, cy, outer - borderWidth / 2f, borderPaint);
		}
	}

	private static Bitmap getBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables with no intrinsic size report -1, as a ColorDrawable does, so they get at
		// least 1x1.
		int w = Math.max(drawable.getIntrinsicWidth(), 1), h = Math.max(drawable.getIntrinsicHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// The drawable is rendered at its intrinsic size, and scaling to the circle happens later
		// in the shader.
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}
}
