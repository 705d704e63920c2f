/*
 * Covers the calls a logged-in member makes through NetInterface: case records, consultations with
 * paid and free doctors, chat messages, doctor ratings and family log-in. member registers and
 * logs in a new phone and returns a User holding the server's id and session id, which the later
 * calls pass along. doctor builds a Doctor with only an id, which is all these calls read. A
 * failure comes back as null or false, with its reason in the last broadcast read by lastTip.
 */
package com.briveto.jiankang.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import clinicserver.ClinicServer;
import com.briveto.jiankang.entity.CaseHistory;
import com.briveto.jiankang.entity.ChatMsgEntity;
import com.briveto.jiankang.entity.Conversation;
import com.briveto.jiankang.entity.Doctor;
import com.briveto.jiankang.entity.DoctorComment;
import com.briveto.jiankang.entity.MsgEntity;
import com.briveto.jiankang.entity.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A member's sessions, consultations and family log-in, through NetInterface against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MemberNetTest {
    private Application app;

    @Before
    public void startServer() throws Exception {
        ClinicServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    private String lastTip() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.get(sent.size() - 1).getStringExtra("msg");
    }

    /** Registers a phone and logs in, as the account screens do. */
    private User member(String phone, String nick) throws Exception {
        User u = new User();
        u.setNickName(nick);
        // The code request must come first, since register refuses a phone without one; return
        // values are not checked, so a failure shows up at the log-in below.
        NetInterface.getSMSCode(app, phone, 1);
        NetInterface.register(app, phone, "abc123", u);
        JSONObject info = NetInterface.login(app, phone, "abc123");
        // info is null when log-in fails, and getString then throws, so a broken setup fails here.
        u.setId(info.getString("user_id"));
        u.setSessionId(info.getString("sessionid"));
        return u;
    }

    private static Doctor doctor(String id) {
        Doctor d = new Doctor();
        d.setId(id);
        return d;
    }

    @Test
    public void recordsNeedALiveSession() throws Exception {
        User u = member("13900000011", "甲");
        CaseHistory c = new CaseHistory();
        c.setTitle("感冒");
        c.setContent("发热两天");
        // Two image URLs are stored so the list read back can be checked for both, in order.
        c.setIamges(new ArrayList<>(Arrays.asList("http://a/1.png", "http://a/2.png")));
        assertTrue(NetInterface.addMyCase(app, u.getId(), c, u.getSessionId()));

        ArrayList<CaseHistory> cases = NetInterface.getMyCaseHisList(app, u.getId(), u.getSessionId());
        assertEquals(1, cases.size());
        assertEquals("感冒", cases.get(0).getTitle());
        assertEquals(Arrays.asList("http://a/1.png", "http://a/2.png"), cases.get(0).getIamges());

        // A session id the server never issued is refused: the list call returns null and the tip
        // asks the member to log in again.
        assertNull(NetInterface.getMyCaseHisList(app, u.getId(), "stale"));
        assertEquals("登录已失效，请重新登录", lastTip());
    }

    @Test
    public void aConsultationWaitsForItsFeeOrRunsFreeAndIsRatedOnce() throws Exception {
        User u = member("13900000012", "乙");
        Conversation paying = NetInterface.checkConversationStatus(app, u, doctor("101"), u.getSessionId());
        // Doctor 101 charges a fee, so the check returns status 1 with a cost of "20" and an order
        // number to pay.
        assertEquals(1, paying.getStatus());
        assertEquals("20", paying.getCost());
        assertNotNull(paying.getOrderNo());

        Conversation free = NetInterface.checkConversationStatus(app, u, doctor("102"), u.getSessionId());
        // Doctor 102 is free, so the status is 0 and the returned conversation id can be used for
        // messages at once.
        assertEquals(0, free.getStatus());
        ChatMsgEntity msg = new ChatMsgEntity();
        msg.setMsgtype(ChatMsgEntity.TYPE_TEXT_MSG);
        msg.setChatcontent("您好");
        // SendMsg returns the server's JSON, and status 1 there means the message was stored.
        assertEquals(1, NetInterface.SendMsg(app, free.getId(), msg, u.getId(), "102").getInt("status"));
        // The conversation is looked up by its id, with the first two arguments left null.
        Conversation shown = NetInterface.getConversation(app, null, null, u.getId(), free.getId(), u.getSessionId());
        assertEquals("您好", shown.getChatMsgs().get(0).getChatcontent());
        assertEquals("102", shown.getDoctor_user().getId());

        DoctorComment c = new DoctorComment();
        c.setContent("很耐心");
        c.setAttitude(4);
        c.setQuality(3);
        assertTrue(NetInterface.evaluateDoctor(app, free.getId(), u, c, u.getSessionId()));
        // A second rating of the same conversation is refused, so it keeps only the first comment.
        assertFalse(NetInterface.evaluateDoctor(app, free.getId(), u, c, u.getSessionId()));
        assertEquals("很耐心", NetInterface.getCommentByConversation(app, free.getId()).getContent());
    }

    @Test
    public void aFamilyLogInNeedsTheMembersConsent() throws Exception {
        User a = member("13900000013", "丙");
        User b = member("13900000014", "丁");
        assertTrue(NetInterface.addfamily(app, a.getId(), "13900000014", a.getSessionId()));
        // Adding a family member does not yet allow logging in as them: familyLogin returns null
        // until they consent.
        assertNull(NetInterface.familyLogin(app, a.getId(), b.getId(), a.getSessionId()));

        assertTrue(NetInterface.familyApplyLogin(app, a.getId(), b.getId(), a.getSessionId()));
        String asked = null;
        // The request reaches b as an unread message of type 3, and its id is what the answer
        // refers to; with several matches the last wins, and with none asked stays null.
        for (MsgEntity m : NetInterface.getUnreadMsg(app, b)) {
            if (m.getType() == 3) {
                asked = m.getMsg_id();
            }
        }
        // Answering "1" grants the request, after which familyLogin returns b's own user data to
        // a.
        assertTrue(NetInterface.answearFamilyLogin(app, asked, "1", b.getSessionId()));
        JSONObject asB = NetInterface.familyLogin(app, a.getId(), b.getId(), a.getSessionId());
        assertEquals(b.getId(), asB.getString("user_id"));
    }
}
