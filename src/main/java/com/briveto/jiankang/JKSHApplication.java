/*
 * Sets up the shared state once at start-up: two SharedPreferences files, an image folder, the
 * image loader with that folder as its disk cache, and two sets of display options. The folder is
 * on external cache storage when there is one and internal cache otherwise. Screens reach this
 * state through their app field. imageCacheFolder and activitys are static and so shared across
 * the whole process.
 */
package com.briveto.jiankang;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.briveto.jiankang.entity.User;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The application: holds the signed-in user, the settings (Config) and the saved log-in
 * (PersonalInfo), the bound CoreService, the image loader with its display options, and the
 * screens that put themselves in actList, which CoreService looks through when a message comes.
 */
public class JKSHApplication extends Application {

	/** Activities kept by name so that a later screen can finish an earlier one. */
	public static Map<String, Activity> activitys = new HashMap<String, Activity>();
	/** Folder for photos taken, cropped or compressed, and for the image loader's cache. */
	public static String imageCacheFolder;

	/** Never null; its id stays null until someone logs in. */
	public User user = new User();
	/**
	 * Both are private to the app and set in onCreate, so they are null before it runs.
	 */
	public SharedPreferences Config;
	public SharedPreferences PersonalInfo;
	public CoreService coreService;
	public boolean haveNewMsg = false;
	public String mainPhoneNo;
	public ImageLoader IMAGE_LOADER;
	public DisplayImageOptions displayImageOptions;
	/** Shows the picture in grey, for doctors who take no questions now. */
	public DisplayImageOptions GraydisplayImageOptions;
	public List<Activity> actList = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		Config = getSharedPreferences("Config", MODE_PRIVATE);
		PersonalInfo = getSharedPreferences("PersonalInfo", MODE_PRIVATE);

		// getExternalCacheDir returns null when shared storage is not available, so the internal
		// cache is used instead.
		File folder = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "images");
		folder.mkdirs();
		imageCacheFolder = folder.getAbsolutePath();

		IMAGE_LOADER = ImageLoader.getInstance();
		// ImageLoader is a process-wide singleton; init runs only when it has not been configured
		// yet.
		if (!IMAGE_LOADER.isInited()) {
			IMAGE_LOADER.init(new ImageLoaderConfiguration.Builder(this)
					.diskCache(new UnlimitedDiskCache(folder)).build());
		}
		// The launcher icon is shown while loading, for an empty URI and on failure; images are
		// kept both in memory and on disk.
		displayImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_launcher)
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher)
				.cacheInMemory(true).cacheOnDisk(true).build();
		// These are the same options as displayImageOptions apart from the displayer.
		GraydisplayImageOptions = new DisplayImageOptions.Builder().cloneFrom(displayImageOptions)
				.displayer(new BitmapDisplayer() {
					@Override
					public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
						// Draws the loaded bitmap into a new ARGB_8888 bitmap of the same size
						// through a zero-saturation colour matrix, which leaves only grey; the
						// loaded bitmap itself is not changed.
						Bitmap gray = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
						ColorMatrix matrix = new ColorMatrix();
						matrix.setSaturation(0);
						Paint paint = new Paint();
						paint.setColorFilter(new ColorMatrixColorFilter(matrix));
						new Canvas(gray).drawBitmap(bitmap, 0, 0, paint);
						imageAware.setImageBitmap(gray);
					}
				}).build();

	}
}
