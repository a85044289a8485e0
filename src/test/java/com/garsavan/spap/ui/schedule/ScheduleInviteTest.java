package com.garsavan.spap.ui.schedule;

import static com.garsavan.spap.ui.schedule.ScheduleScreens.account;
import static com.garsavan.spap.ui.schedule.ScheduleScreens.changesShowing;
import static com.garsavan.spap.ui.schedule.ScheduleScreens.invite;
import static com.garsavan.spap.ui.schedule.ScheduleScreens.kept;
import static com.garsavan.spap.ui.schedule.ScheduleScreens.memberStatus;
import static com.garsavan.spap.ui.schedule.ScheduleScreens.openInvitation;

import android.app.Activity;

import com.garsavan.spap.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import standin.AppRun;

/** A schedule's member, invited by its creator, answers the invitation; the creator reads the update records. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleInviteTest {

    @Test
    public void aMemberAcceptsTheInvitationAndTheCreatorReadsIt() throws Exception {
        String alice = "13800000202";
        String bob = "13800000201";
        Map<String, Object> made = invite(alice, bob, "项目启动会");

        // Bob opens it as its chat card does, and accepts
        Activity detail = openInvitation(bob, made);
        AppRun.click(detail, R.id.accept_btn);
        AppRun.waitUntil("accepted on the server", () -> memberStatus(kept(account(alice), "项目启动会"), account(bob).uid) == 1);

        // Alice reads the record of it among the schedule's changes, then clears them
        Activity changes = changesShowing(alice, "接受了日程\"项目启动会\"");
        AppRun.click(changes, R.id.sche_change_his_clear_tv);
        AppRun.waitUntil("cleared", () -> !AppRun.texts(changes).toString().contains("项目启动会"));
    }
}
