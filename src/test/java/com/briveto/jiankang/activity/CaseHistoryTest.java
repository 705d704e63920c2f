/*
 * Runs the add screen against the case list it was opened from: add starts it with the list's own
 * intent, and confirm returns its result the way the system would, so the list refreshes as it
 * does on a phone. The photo upload is checked down to the bytes sent.
 */
package com.briveto.jiankang.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.briveto.jiankang.JKSHApplication;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.CaseHistory;
import com.briveto.jiankang.entity.MyActHistory;
import com.briveto.jiankang.entity.User;
import com.briveto.jiankang.net.NetInterface;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Case history: adding a case with a photo or an activity record, and deleting a case. */
@RunWith(RobolectricTestRunner.class)
public class CaseHistoryTest {

	/** Taps the title bar's "+" and opens the add screen with the tab's intent. */
	private static AddCaseRecordActivity add(CaseHisActivity list, IntentForResult[] started) {
		list.findViewById(R.id.right_area).performClick();
		// The started intent goes out through the one-element array, so confirm can later return
		// the result for that same request.
		started[0] = shadowOf(list).getNextStartedActivityForResult();
		return Robolectric.buildActivity(AddCaseRecordActivity.class, started[0].intent).setup().get();
	}

	/** Confirms the add screen and hands its result back to the list, as the system does. */
	private static void confirm(CaseHisActivity list, AddCaseRecordActivity add, IntentForResult started, int result) throws Exception {
		add.findViewById(R.id.right_area).performClick();
		Member.until(add::isFinishing);
		assertEquals(result, shadowOf(add).getResultCode());
		// The result goes back under the original request, with the add screen's result code and
		// no data.
		shadowOf(list).receiveResult(started.intent, shadowOf(add).getResultCode(), null);
	}

	@Test
	public void aCaseWithATakenPhotoIsSavedWithTheCompressedPhotoAndListed() throws Exception {
		FreshMember.signIn("13700010901");
		CaseHisActivity list = Robolectric.buildActivity(CaseHisActivity.class).setup().get();
		// The empty-list toast shows that the first load has finished before anything is added.
		Member.until(() -> "未有病历".equals(ShadowToast.getTextOfLatestToast()));
		IntentForResult[] started = new IntentForResult[1];
		AddCaseRecordActivity add = add(list, started);
		((EditText) add.findViewById(R.id.case_title)).setText("化验单");
		((EditText) add.findViewById(R.id.case_content)).setText("血常规正常");

		// the field typed in holds the focus, as on a phone (Robolectric keeps none for the activity)
		shadowOf(add).setCurrentFocus(add.findViewById(R.id.case_title));
		GridView grid = (GridView) add.findViewById(R.id.add_pictures);
		// Cell 0 of the picture grid is the add-picture cell while no picture is there; tapping it
		// opens the photo pop.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.image).performClick();
		add.popWindow.getContentView().findViewById(R.id.photo_pop_take_photo).performClick();
		IntentForResult camera = shadowOf(add).getNextStartedActivityForResult();
		// the camera writes its photo where it was asked to
		ImageIO.write(new BufferedImage(1200, 1600, BufferedImage.TYPE_INT_RGB), "jpg", add.imageTemp);
		// Returning OK from the camera sets off compressing and uploading the file, and images
		// gets the uploaded image's address when that is done.
		shadowOf(add).receiveResult(camera.intent, Activity.RESULT_OK, null);
		Member.until(() -> add.images.size() == 1);
		// One picture plus the add cell makes two.
		assertEquals(2, grid.getAdapter().getCount());

		// what was uploaded is the compressed copy, not the photo itself
		byte[] uploaded;
		try (InputStream in = new URL(add.images.get(0)).openStream()) {
			uploaded = in.readAllBytes();
		}
		// Exactly one compressed copy is expected in the image cache folder; its bytes must equal
		// what the server holds, while the original photo's bytes must differ.
		File[] copies = new File(JKSHApplication.imageCacheFolder).listFiles((d, n) -> n.startsWith("compress_photo_temp_"));
		assertEquals(1, copies.length);
		assertArrayEquals(Files.readAllBytes(copies[0].toPath()), uploaded);
		assertFalse(Arrays.equals(Files.readAllBytes(add.imageTemp.toPath()), uploaded));

		// resCase is the result code for a saved case.
		confirm(list, add, started[0], AddCaseRecordActivity.resCase);
		ListView lv = (ListView) list.findViewById(R.id.my_case_lv);
		Member.until(() -> lv.getAdapter().getCount() == 1);
		CaseHistory saved = (CaseHistory) lv.getAdapter().getItem(0);
		assertEquals("化验单", saved.getTitle());
		// The saved case keeps the uploaded addresses in the same order.
		assertEquals(add.images, saved.getIamges());
	}

	@Test
	public void theActivityRecordsTabAddsARecordOnceItHasATheme() throws Exception {
		FreshMember.signIn("13700010902");
		CaseHisActivity list = Robolectric.buildActivity(CaseHisActivity.class).setup().get();
		list.findViewById(R.id.act_record).performClick();
		IntentForResult[] started = new IntentForResult[1];
		AddCaseRecordActivity add = add(list, started);
		// This tab's add screen shows the record fields.
		assertEquals(View.VISIBLE, add.findViewById(R.id.add_record_container).getVisibility());

		((EditText) add.findViewById(R.id.record_content)).setText("血压 125/80");
		add.findViewById(R.id.right_area).performClick();
		// Without a theme, the screen shows a toast and stays open, returning nothing.
		assertEquals("主题不能为空！", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());

		((EditText) add.findViewById(R.id.record_title)).setText("量血压");
		confirm(list, add, started[0], AddCaseRecordActivity.resAct);
		ListView lv = (ListView) list.findViewById(R.id.act_record_lv);
		Member.until(() -> lv.getAdapter().getCount() == 1);
		assertEquals("量血压", ((MyActHistory) lv.getAdapter().getItem(0)).getTitle());
	}

	@Test
	public void aLongPressedCaseIsDeletedOnceConfirmed() throws Exception {
		User me = FreshMember.signIn("13700010903");
		JKSHApplication app = FreshMember.app();
		CaseHistory c = new CaseHistory();
		c.setTitle("旧病历");
		c.setContent("已痊愈");
		c.setIamges(new ArrayList<>());
		// The case is stored directly through NetInterface, so only the deletion goes through the
		// screen.
		assertTrue(NetInterface.addMyCase(app, me.getId(), c, me.getSessionId()));

		CaseHisActivity list = Robolectric.buildActivity(CaseHisActivity.class).setup().get();
		ListView lv = (ListView) list.findViewById(R.id.my_case_lv);
		Member.until(() -> lv.getAdapter().getCount() == 1);
		// The long-press listener is called directly with no row view, and position 0 is the only
		// case.
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Member.until(() -> lv.getAdapter().getCount() == 0);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// The server's list must be empty too, not just the screen's.
		assertTrue(NetInterface.getMyCaseHisList(app, me.getId(), me.getSessionId()).isEmpty());
	}
}
