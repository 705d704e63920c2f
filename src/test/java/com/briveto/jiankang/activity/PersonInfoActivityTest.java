/*
 * Drives PersonInfoActivity's popup wheel pickers, the sex choice, the photo upload and the save.
 * It checks what reached the server by logging in again and reading the returned profile. Clicking
 * birthday_rl or address_rl fills popWindow, and wheel1 to wheel3 are then turned. The popup's
 * ok_btn confirms, and the screen's own ok_btn saves. The birthday wheels stop at today, so the
 * expected values are computed from Calendar rather than fixed.
 */
package com.briveto.jiankang.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.RadioButton;

import antistatic.spinnerwheel.WheelVerticalView;

import com.briveto.jiankang.JKSHApplication;
import com.briveto.jiankang.R;
import com.briveto.jiankang.net.NetInterface;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The personal info screen: its wheel pickers, the photo upload and the save. */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityTest {

	private static PersonInfoActivity open() {
		PersonInfoActivity info = Robolectric.setupActivity(PersonInfoActivity.class);
		// The keyboard's focus, which a phone gives the first field and Robolectric gives none.
		shadowOf(info).setCurrentFocus(info.nick);
		return info;
	}

	/** Turns a wheel to an item, as a finger does, and lets it settle. */
	private static void turn(WheelVerticalView wheel, int item) {
		wheel.setCurrentItem(item);
		// Gives two seconds of looper time, so the arrays that follow a wheel, such as days after
		// a month turn, are refilled before the next turn or ok.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	private static void ok(PersonInfoActivity info) {
		info.popWindow.getContentView().findViewById(R.id.ok_btn).performClick();
	}

	@Test
	public void theWheelsTheSexAndANewPhotoAreSavedFromTheCentre() throws Exception {
		FreshMember.signIn("13720160020");
		JKSHApplication app = FreshMember.app();
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.center.performClick();
		shadowOf(getMainLooper()).idle();
		main.findViewById(R.id.personal_info_rl).performClick();
		PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		shadowOf(info).setCurrentFocus(info.nick);
		assertEquals("会员0020", info.nick.getText().toString());

		// The year wheel ends at this year, so index years.length - 1 - 30 is thirty years back;
		// with 100 years listed, that is index 69.
		int year = Calendar.getInstance().get(Calendar.YEAR) - 30;
		info.findViewById(R.id.birthday_rl).performClick();
		turn(info.wheel1, info.years.length - 1 - 30);
		// Month index 1 is February and day index 27 is the 28th, which gives year-2-28 in the
		// saved profile.
		turn(info.wheel2, 1);
		turn(info.wheel3, 27);
		ok(info);
		info.findViewById(R.id.address_rl).performClick();
		// Province index 2, city 1 and district 1 are the items the saved distincts string is
		// checked against below.
		turn(info.wheel1, 2);
		turn(info.wheel2, 1);
		turn(info.wheel3, 1);
		ok(info);
		((RadioButton) info.findViewById(R.id.female)).performClick();

		info.findViewById(R.id.head_show).performClick();
		info.popWindow.getContentView().findViewById(R.id.photo_pop_album).performClick();
		ShadowActivity.IntentForResult album = shadowOf(info).getNextStartedActivityForResult();
		// The album answers with a content URI; the screen then starts a crop whose output extra
		// names the file where it expects the cropped picture.
		shadowOf(info).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		// The launcher icon's bytes are written as the cropped picture, so the uploaded photo can
		// be compared byte for byte at the end.
		byte[] photo = Files.readAllBytes(Path.of("src/main/res/drawable/ic_launcher.png"));
		Path cropped = Path.of(((Uri) crop.intent.getParcelableExtra("output")).getPath());
		Files.write(cropped, photo);
		shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
		// get() blocks until the upload task has completed.
		info.uploadPhotoTask.get();
		// Robolectric (SDK 35, legacy graphics) can't decode a picture file for the head's
		// ImageView, so the file goes once it is uploaded and the screen shows none.
		Files.delete(cropped);
		// The new head-photo value reaches app.user through the main looper, hence the wait before
		// saving.
		Member.until(() -> app.user.getHeadShow() != null);
		info.findViewById(R.id.ok_btn).performClick();
		Member.until(info::isFinishing);

		// Logging in again gives the stored profile. A sex of 2 follows the female button.
		JSONObject saved = NetInterface.login(null, "13720160020", "abc123");
		assertEquals(year + "-2-28", saved.getString("birth_date"));
		assertEquals("广东省 深圳市 福田区", saved.getString("distincts"));
		assertEquals(2, saved.getInt("sex"));
		// The photo field is a URL, and fetching it must return exactly the bytes that were
		// written into the crop file.
		try (InputStream in = new URL(saved.getString("photo")).openStream()) {
			assertArrayEquals(photo, in.readAllBytes());
		}
	}

	@Test
	public void theNickTheBirthdayAndTheAddressAreAskedForInTurn() throws Exception {
		FreshMember.app();
		PersonInfoActivity info = open();
		// Saving is refused one field at a time, in the order nick, birth date, address; an
		// untouched birthday picker confirmed with ok already counts as a date.
		info.findViewById(R.id.ok_btn).performClick();
		assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast());
		info.nick.setText("新会员");
		info.findViewById(R.id.ok_btn).performClick();
		assertEquals("请选择出生日期", ShadowToast.getTextOfLatestToast());
		info.findViewById(R.id.birthday_rl).performClick();
		ok(info);
		info.findViewById(R.id.ok_btn).performClick();
		assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
		assertFalse(info.isFinishing());
	}

	@Test
	public void theBirthdayWheelsGoNoFurtherThanToday() throws Exception {
		FreshMember.app();
		PersonInfoActivity info = open();
		info.findViewById(R.id.birthday_rl).performClick();
		Calendar now = Calendar.getInstance();
		// This year's wheels end at this month and today: a turn one further does not move them.
		turn(info.wheel2, now.get(Calendar.MONTH) + 1);
		turn(info.wheel3, now.get(Calendar.DAY_OF_MONTH));
		ok(info);
		// The date shows as year-month-day without zero padding, with the month counted from 1:
		// month index 2 shows as 3.
		assertEquals(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH),
				info.birthDate.getText().toString());
		// A year before has every month, each with its own length.
		info.findViewById(R.id.birthday_rl).performClick();
		// years.length - 2 is last year, where the month wheel is no longer cut at the current
		// month.
		turn(info.wheel1, info.years.length - 2);
		turn(info.wheel2, 11);
		// Index 11 is December, which has 31 days.
		assertEquals(31, info.days.length);
		turn(info.wheel2, 1);
		now.set(now.get(Calendar.YEAR) - 1, Calendar.FEBRUARY, 1);
		// February's length is taken from Calendar for last year, so a leap year expects 29 and
		// any other year 28.
		assertEquals(now.getActualMaximum(Calendar.DATE), info.days.length);
	}

	@Test
	public void aReopenedAddressPickerTakesTheWheelsAsTheyShow() throws Exception {
		FreshMember.app();
		PersonInfoActivity info = open();
		info.findViewById(R.id.address_rl).performClick();
		turn(info.wheel1, 2);
		turn(info.wheel2, 1);
		ok(info);
		info.findViewById(R.id.address_rl).performClick();
		// The reopened picker keeps the wheels where they were left; only the district is turned,
		// and ok must read all three wheels as shown.
		turn(info.wheel3, 2);
		ok(info);
		assertEquals("北京市 北京市 朝阳区", info.address.getText().toString());
	}
}
