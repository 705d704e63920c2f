/*
 * Downscales a photo into a JPEG file in the app's image cache folder and returns that file's
 * path. Both compessImage variants use the same two-pass decode. A bounds-only pass reads the
 * source size, calculateInSampleSize picks a power-of-two sample rate, a full decode is done at
 * that rate, and the result is written at quality 60 to a timestamped file. The Uri variant
 * targets 640x960 and opens its content stream twice. The path variant targets 480x800 and decodes
 * the file twice.
 */
package com.briveto.jiankang.until;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.briveto.jiankang.JKSHApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

@SuppressWarnings("deprecation")
public class BitmapUntil {
	/**
	 * Doubles the rate while both half-dimensions, divided by the rate, still exceed the target.
	 * For a 3000 wide by 4000 high image and a 640x960 target, the halves are 1500 and 2000: rate
	 * 1 gives 1500>640 and 2000>960, so 2; rate 2 gives 750 and 1000, so 4; rate 4 gives 500 and
	 * 375, which stops, and 4 decodes to 750x1000.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,int reqWidth, int reqHeight) {
		// 源图片的高度和宽度
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			// 宽高各取一半，用于按 2 的幂次计算采样率
			final int heightRatio = height / 2;
			final int widthRatio = width / 2;
			// 选择宽和高比率中最小的作为inSampleSize的值，这样可以保证最终图片的宽和高，一定大于等于目标的宽和高。
			while ((heightRatio / inSampleSize) > reqHeight && (widthRatio / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	}
	
	public static String compessImage(Context mContext, Uri mImageUri) {
		// The millisecond timestamp gives each call its own file name.
		String compressPhotoPath = JKSHApplication.imageCacheFolder + File.separator + "compress_photo_temp_" + System.currentTimeMillis() + ".jpg";
		File compressPhotoFile = new File(compressPhotoPath);
		int mWidth = 640;
		int mHeight = 960;

		try {
			compressPhotoFile.createNewFile();

			FileOutputStream fOut = new FileOutputStream(compressPhotoFile);

			BitmapFactory.Options opts = new BitmapFactory.Options();
			// With inJustDecodeBounds set, decoding returns no bitmap and only fills outWidth and
			// outHeight.
			opts.inJustDecodeBounds = true;
			InputStream in = mContext.getContentResolver().openInputStream(mImageUri);
			Bitmap bitmap;
			try {
				bitmap = BitmapFactory.decodeStream(in, null, opts);
			} finally {
				if (in != null) {
					in.close();
				}
			}
			LLog.e("bitmap ", "src h ->" + opts.outHeight + "src w ->" + opts.outWidth);
			opts.inSampleSize = BitmapUntil.calculateInSampleSize(opts, mWidth, mHeight);
			LLog.e("bitmap ", "inSampleSize->" + opts.inSampleSize);
			opts.inJustDecodeBounds = false;

			in = mContext.getContentResolver().openInputStream(mImageUri);
			// The first stream was read and closed by the bounds pass, so a fresh one is opened
			// for the real decode.
			try {
				bitmap = BitmapFactory.decodeStream(in, null, opts);
			} finally {
				if (in != null) {
					in.close();
				}
			}

			// The stream is flushed and closed only when a bitmap was decoded and compressed; the
			// path is returned in either case.
			if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fOut)) {
				fOut.flush();
				fOut.close();
			}
			if (bitmap != null) {
				// The bitmap is recycled because only the file is handed back.
				bitmap.recycle();
			}
			System.gc();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			return null;
		}

		return compressPhotoPath;
	}
	

	/**
	 * Unlike the Uri variant, an IOException here still returns the path, and only an
	 * OutOfMemoryError yields null.
	 */
	public static String compessImage(Context mContext, String Path) {
		String compressPhotoPath = JKSHApplication.imageCacheFolder + File.separator + "compress_photo_temp_" + System.currentTimeMillis() + ".jpg";
		File compressPhotoFile = new File(compressPhotoPath);

		int mWidth = 480;
		int mHeight = 800;

		try {
			compressPhotoFile.createNewFile();

			FileOutputStream fOut = new FileOutputStream(compressPhotoFile);

			BitmapFactory.Options opts = new BitmapFactory.Options();

			opts.inJustDecodeBounds = true;

			Bitmap bitmap = BitmapFactory.decodeFile(Path, opts);

			LLog.e("bitmap ", "src h ->" + opts.outHeight + "src w ->" + opts.outWidth);

			opts.inSampleSize = BitmapUntil.calculateInSampleSize(opts, mWidth, mHeight);
			LLog.e("bitmap ", "inSampleSize->" + opts.inSampleSize);
			opts.inJustDecodeBounds = false;

			bitmap = BitmapFactory.decodeFile(Path, opts);

			if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fOut)) {
				fOut.flush();
				fOut.close();
			}
			if (bitmap != null) {
				bitmap.recycle();
			}
			System.gc();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();

			compressPhotoPath = null;

		}
		return compressPhotoPath;

	}

	/**
	 * Shows the picture at url in imageView through the app's image loader.
	 */
	public static void loadNetImageView(Context mContext, String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView);
	}
}
