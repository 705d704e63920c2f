/*
 * Checks MyJsonParser.healthPlan on a status-1 answer, whose rows array gives one HealthPlan per
 * row, and on a refusal or text that is not JSON, which both give null. A refusal also broadcasts
 * the server's desc text, which is read back through Robolectric's shadow of the application.
 */
package com.briveto.jiankang.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.briveto.jiankang.entity.HealthPlan;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyJsonParserTest {

    @Test
    public void healthPlanReadsEveryRowOnSuccess() {
        // A null context is passed, so this test only passes if reading rows never touches the
        // context. The second row holds only plan_id and week_index, yet it is still counted.
        ArrayList<HealthPlan> plans = MyJsonParser.healthPlan(null, "{\"status\":1,\"rows\":["
                + "{\"plan_id\":\"7\",\"week_index\":\"2\",\"start_time\":\"2017-03-06 00:00:00\",\"sport_plan_ratio\":\"40\"},"
                + "{\"plan_id\":\"8\",\"week_index\":\"3\"}]}");
        assertEquals(2, plans.size());
        assertEquals("7", plans.get(0).getPlan_id());
        assertEquals("2017-03-06 00:00:00", plans.get(0).getStart_time());
        assertEquals("40", plans.get(0).getSport_plan_ratio());
        assertEquals("3", plans.get(1).getWeek_index());
    }

    @Test
    public void healthPlanRefusedGivesNullAndShowsTheServersMessage() {
        Application app = RuntimeEnvironment.getApplication();
        assertNull(MyJsonParser.healthPlan(app, "{\"status\":0,\"desc\":\"没有计划\"}"));
        // Only the newest broadcast is checked, so any sent before it don't matter.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.briveto.jiankang.ACTION_SHOW_TIP_DIALOG", sent.get(sent.size() - 1).getAction());
        assertEquals("没有计划", sent.get(sent.size() - 1).getStringExtra("msg"));
        assertNull(MyJsonParser.healthPlan(app, "not json"));
    }
}
