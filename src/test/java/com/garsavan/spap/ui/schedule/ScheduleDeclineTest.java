package com.garsavan.spap.ui.schedule;

import static com.garsavan.spap.ui.schedule.ScheduleScreens.account;
import static com.garsavan.spap.ui.schedule.ScheduleScreens.changesShowing;
import static com.garsavan.spap.ui.schedule.ScheduleScreens.invite;
import static com.garsavan.spap.ui.schedule.ScheduleScreens.kept;
import static com.garsavan.spap.ui.schedule.ScheduleScreens.memberStatus;
import static com.garsavan.spap.ui.schedule.ScheduleScreens.openInvitation;
import static com.garsavan.spap.ui.schedule.ScheduleScreens.row;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.spap.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import standin.AppRun;
import standin.Waits;

/** A schedule's member declines the invitation; its creator sees the refusal and deletes that one update record. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleDeclineTest {

    @Test
    public void aMemberDeclinesAndTheCreatorDeletesTheRecordOfIt() throws Exception {
        String alice = "13800100102";
        String bob = "13800100101";
        Map<String, Object> made = invite(alice, bob, "预算评审");

        Activity detail = openInvitation(bob, made);
        AppRun.click(detail, R.id.reject_btn);
        AppRun.waitUntil("declined on the server", () -> memberStatus(kept(account(alice), "预算评审"), account(bob).uid) == 2);
        assertNull("a declined schedule is not among Bob's", kept(account(bob), "预算评审"));

        // Alice sees the refusal among the schedule's changes and deletes it from its row's long-press menu
        Activity changes = changesShowing(alice, "拒绝了日程\"预算评审\"");
        RecyclerView records = changes.findViewById(R.id.sche_change_his_rv);
        android.view.View record = row(records, 0);
        AppRun.assertTappable(record);
        record.performLongClick();
        // the menu's window is laid out once the main thread runs
        AppRun.idle();
        Waits.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "删除");
        AppRun.waitUntil("the record deleted", () -> !AppRun.texts(changes).toString().contains("预算评审"));
    }
}
