/*
 * Checks ActHealthManager for the logged-in patient and for a family member the patient may not
 * view. The first test waits for the team to load, then uses the two dial buttons, three message
 * attempts, and the news hint, which opens ActManagerNews. The second passes a foreign sickId with
 * isSelf false and expects a refusal and a closed screen. click() idles the main looper after
 * every press so that the next press is accepted.
 */
package com.lannorex.android.hospitaloutside.view.sick;

import static com.lannorex.android.hospitaloutside.view.sick.ActHealthFileTest.logIn;
import static com.lannorex.android.hospitaloutside.view.sick.ActHealthFileTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.view.own.ActManagerNews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The health-manager team, dialling them, leaving a message, the team's group messages. */
@RunWith(RobolectricTestRunner.class)
public class ActHealthManagerTest {

    private static void click(ActHealthManager act, int id) {
        act.findViewById(id).performClick();
        // ButterKnife takes one click per frame
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheTeamDialsAndLeavesAMessage() throws Exception {
        logIn();
        ActHealthManager act = Robolectric.buildActivity(ActHealthManager.class).setup().get();
        // Waiting on the manager's name means the team data has loaded before the other fields are
        // read.
        waitFor(() -> act.txvName.getText().toString().equals("李健康(健管师)"));
        assertEquals("我的健管组", act.txvTitle.getText().toString());
        assertEquals("王医生(健管医生)", act.txvDoctorName.getText().toString());
        assertEquals("示例社区卫生服务中心", act.txvOrg.getText().toString());
        assertEquals("李健康 消息 2 条", act.txvNewsHint.getText().toString());
        assertEquals(View.VISIBLE, act.moveTextView.getVisibility());

        click(act, R.id.btn_manager_contact);
        Intent dial = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
        click(act, R.id.btn_doctor_contact);
        assertEquals("tel:13900000002", shadowOf(act).getNextStartedActivity().getDataString());

        click(act, R.id.txv_saveMsg);
        // An empty box is refused at once, so its toast is read without waiting. Whitespace only
        // passes that first check, and its refusal arrives later, so that toast is waited for.
        assertEquals("留言不能为空", ShadowToast.getTextOfLatestToast());
        act.edtMsg.setText("   ");
        click(act, R.id.txv_saveMsg);
        waitFor(() -> "留言内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        act.edtMsg.setText("最近血压偏高，请帮我看看");
        click(act, R.id.txv_saveMsg);
        waitFor(() -> "留言成功".equals(ShadowToast.getTextOfLatestToast()));

        click(act, R.id.txv_newsHint);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ActManagerNews.class.getName(), next.getComponent().getClassName());
        ActManagerNews news = Robolectric.buildActivity(ActManagerNews.class, next).setup().get();
        // The news screen must list the same two messages that the hint counted.
        waitFor(() -> news.adapter.getItemCount() == 2);
        assertEquals("免费测血压活动", news.adapter.getItem(0).getMessageTitle());
    }

    @Test
    public void aMemberOutsideTheFamilyIsRefusedAndTheScreenCloses() throws Exception {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActHealthManager.class)
                .putExtra("sickId", "s1").putExtra("isSelf", false);
        ActHealthManager act = Robolectric.buildActivity(ActHealthManager.class, intent).setup().get();
        // The title and the view's visibility are read right after setup, before any waiting,
        // because they follow from the intent alone.
        assertEquals("Ta的健管组", act.txvTitle.getText().toString());
        assertEquals(View.GONE, act.moveTextView.getVisibility());
        waitFor(act::isFinishing);
        assertEquals("无权查看该成员", ShadowToast.getTextOfLatestToast());
        // The refused screen must not have filled in the team's manager name.
        assertNotEquals("李健康(健管师)", act.txvName.getText().toString());
    }
}
