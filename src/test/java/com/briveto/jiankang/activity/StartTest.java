/*
 * Drives the app's start-up in JVM tests, screen by screen. open() starts ClinicServer, makes the
 * shadow application answer bindService for CoreService with that service's binder, and builds
 * BeginActivity through its lifecycle. next() then runs the main looper until a start intent
 * appears and builds the activity it names, so tests chain calls to move on. open() also sets the
 * app field that the tests read later, so it must run first.
 */
package com.briveto.jiankang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import clinicserver.ClinicServer;
import com.briveto.jiankang.CoreService;
import com.briveto.jiankang.JKSHApplication;
import com.briveto.jiankang.R;
import com.talvalia.pay.wxpay.AppRegister;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * The app's start under Robolectric, which plays the phone: it opens the launcher, BeginActivity,
 * with the clinic server stand-in running, binds CoreService as the system would, and follows each
 * screen that is started. The README's start command runs firstRunShowsTheWelcomePagesThenTheTabs,
 * which prints the texts of the screen it lands on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private JKSHApplication app;

	/**
	 * The binding is registered before BeginActivity is built because setup() runs onCreate,
	 * onStart and onResume, so any bindService made there already gets the service's binder.
	 */
	private Activity open() throws Exception {
		ClinicServer.start();
		app = (JKSHApplication) RuntimeEnvironment.getApplication();
		CoreService service = Robolectric.setupService(CoreService.class);
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CoreService.class),
				service.onBind(new Intent(app, CoreService.class)));
		return Robolectric.buildActivity(BeginActivity.class).setup().get();
	}

	/** Runs the phone until a screen is started, and opens it. */
	private Activity next(Activity from) throws InterruptedException {
		// 500 rounds with a 10 ms sleep give about five seconds before failing; sleeping lets work
		// on other threads post to the main looper between idles.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			// getNextStartedActivity removes the intent it returns, so each started screen is
			// handed back once.
			Intent started = shadowOf(from).getNextStartedActivity();
			if (started != null) {
				return Robolectric.buildActivity(classOf(started), started).setup().get();
			}
			Thread.sleep(10);
		}
		throw new AssertionError("no screen was started from " + from);
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> classOf(Intent intent) {
		try {
			// Works only for explicit intents whose component is set, and only for classes on the
			// test classpath.
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Walks the tree depth first; a view that is not shown hides its whole subtree, and every text
	 * is followed by " | ", including the last.
	 */
	private static void visibleTexts(View v, StringBuilder out) {
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.append(((TextView) v).getText()).append(" | ");
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				visibleTexts(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	@Test
	public void firstRunShowsTheWelcomePagesThenTheTabs() throws Exception {
		Activity begin = open();
		Member.until(() -> begin.findViewById(R.id.welcome_pager).getVisibility() == View.VISIBLE);
		ViewPager pager = (ViewPager) begin.findViewById(R.id.welcome_pager);
		assertEquals(3, pager.getAdapter().getCount());
		// false jumps without animation; idling afterwards lets the third page's views settle
		// before its image is clicked.
		pager.setCurrentItem(2, false);
		shadowOf(Looper.getMainLooper()).idle();
		// The last child is taken to be the third page once the jump has settled.
		pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.welcome_pager_iv).performClick();

		MainActivity main = (MainActivity) next(begin);
		// BeginActivity must have finished itself when it started MainActivity, so Back does not
		// return to the welcome pages.
		assertTrue(begin.isFinishing());
		assertSame(main.homeFragment, main.getFragmentManager().findFragmentById(R.id.fragment_container));
		StringBuilder texts = new StringBuilder();
		visibleTexts(main.getWindow().getDecorView(), texts);
		// Only the visible texts are printed, so a hidden tab or layout adds nothing to the line.
		System.out.println("Landed on " + main.getClass().getSimpleName() + ": " + texts);

		main.wechat.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(main.WeChatfragment, main.getFragmentManager().findFragmentById(R.id.fragment_container));
		// The plan and personal-centre tabs ask a visitor to log in first.
		main.plan.performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	private MainActivity openWithARememberedLogIn() throws Exception {
		// Mode 0 is MODE_PRIVATE; commit() writes synchronously, so the values are in place before
		// open() reads them, and the cast below requires that start-up goes straight to
		// MainActivity.
		RuntimeEnvironment.getApplication().getSharedPreferences("Config", 0).edit().putBoolean("is_first", false).commit();
		RuntimeEnvironment.getApplication().getSharedPreferences("PersonalInfo", 0).edit()
				.putString("user_login_name", "13800138000").putString("pwd", "123456").commit();
		return (MainActivity) next(open());
	}

	@Test
	public void aRememberedLogInLogsInOnStartAndOpensEveryTab() throws Exception {
		MainActivity main = openWithARememberedLogIn();
		// A non-null id and the stored phone show that the log-in already ran during start-up.
		assertNotNull(app.user.getId());
		assertEquals("13800138000", app.user.getPhone());

		main.plan.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(main.planFragment, main.getFragmentManager().findFragmentById(R.id.fragment_container));
		main.center.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(main.PersonalCenterFragment, main.getFragmentManager().findFragmentById(R.id.fragment_container));
		main.home.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(main.homeFragment, main.getFragmentManager().findFragmentById(R.id.fragment_container));
	}

	@Test
	public void theScreensAndTheServiceTakeNoBroadcastFromOtherApps() throws Exception {
		MainActivity main = openWithARememberedLogIn();
		RecyclerView projects = (RecyclerView) main.findViewById(R.id.mRecyclerView);
		// The first row is clicked only after the list has children, and that click must open
		// ProjectDescActivity.
		Member.until(() -> projects.getChildCount() > 0);
		projects.getChildAt(0).performClick();
		assertTrue(next(main) instanceof ProjectDescActivity);
		// Checked after several screens have run, so their receivers are all covered; the first
		// filter action serves as the failure message to name the offending receiver.
		for (ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers()) {
			// WeChat's own app sends AppRegister its broadcast, so the manifest exports that one.
			assertTrue(registered.intentFilter.getAction(0), registered.broadcastReceiver instanceof AppRegister
					|| (registered.flags & Context.RECEIVER_NOT_EXPORTED) != 0);
		}
	}
}
