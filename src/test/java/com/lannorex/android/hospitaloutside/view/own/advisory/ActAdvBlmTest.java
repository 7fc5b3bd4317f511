/*
 * Follows a member with no manager and no doctor from its own detail screen through the
 * common-problem consultation into the doctor chat. Each screen is built from the intent its
 * predecessor started, and idleUntil polls between steps because every list loads asynchronously.
 * The walk covers swapping the batch, keyword search, recording history, the recommended
 * department, and entering the advisory. It ends by asking the server for the advisory doctor, to
 * prove the picked question was saved and not only passed along in extras.
 */
package com.lannorex.android.hospitaloutside.view.own.advisory;

import static com.lannorex.android.hospitaloutside.ServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.ServerSupport;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import com.lannorex.android.hospitaloutside.model.bean.adv.AdvCommonBlm;
import com.lannorex.android.hospitaloutside.model.bean.login.LoginInfo;
import com.lannorex.android.hospitaloutside.view2.sick.ActSickDetail;
import com.lannorex.android.hospitaloutside.view2.sick.ActSickDetailTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.HospitalApi;

/**
 * A member with no team asks from its own detail (健康咨询); it consults a doctor by picking a common problem:
 * 换一批, keyword search, history, recommended department, doctor.
 */
@RunWith(RobolectricTestRunner.class)
public class ActAdvBlmTest {

    @Test
    public void pickProblemToDoctor() throws Exception {
        ServerSupport.useServer();
        // the seed account whose member has no manager and no doctor (README)
        LoginInfo login = HospitalApi.loginByPassword("{\"idCardNo\":\"330106196001011236\",\"password\":\"123456\"}").blockingFirst().getData();
        // Saves the token and user locally before any screen is built, so the screens created
        // below run as this member.
        Context app = RuntimeEnvironment.getApplication();
        DeviceIdProvider.saveToken(app, login.getAccess_token());
        DeviceIdProvider.saveUser(app, login.getUser());
        // Precondition: no advisory doctor is recorded yet. The last line of the test checks the
        // opposite after the flow.
        assertNull(HospitalApi.getAdvDoctor("", login.getAccess_token()).blockingFirst().getData());
        // Opens the member's own detail and waits for its name, so the page has loaded before the
        // health-advisory entry is clicked.
        ActSickDetail detail = ActSickDetailTest.open(login.getUser().getId(), true);
        ActSickDetailTest.waitFor(() -> detail.txvName.getText().length() > 0);
        detail.txvHealthAdv.performClick();
        Intent blmIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActAdvBlm.class.getName(), blmIntent.getComponent().getClassName());

        ActAdvBlm blm = Robolectric.buildActivity(ActAdvBlm.class, blmIntent).setup().get();
        // Remembers the first question once the list has loaded, so the replace click can be
        // proven by a different question at position 0.
        idleUntil(() -> blm.problemAdapter.getItemCount() > 0);
        String first = blm.problemAdapter.getItem(0).getQuestion();
        blm.findViewById(R.id.txvReplace).performClick();
        idleUntil(() -> !first.equals(blm.problemAdapter.getItem(0).getQuestion()));

        blm.edtSearch.setText("血糖");
        // 3 is EditorInfo.IME_ACTION_SEARCH. It triggers the keyword search the way the keyboard's
        // search key would.
        blm.edtSearch.onEditorAction(3);
        // Waits for exactly one row that contains the keyword, which replaces the earlier batch.
        idleUntil(() -> blm.problemAdapter.getItemCount() == 1 && blm.problemAdapter.getItem(0).getQuestion().contains("血糖"));
        AdvCommonBlm problem = blm.problemAdapter.getItem(0);
        assertEquals("血糖偏高需要注意什么", problem.getQuestion());

        // Clicking a problem both adds it to history (a single entry) and starts the
        // recommendation screen captured next.
        blm.recyclerViewOften.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txv_problem).performClick();
        idleUntil(() -> blm.hisAdapter.getItemCount() == 1);
        assertEquals(problem.getQuestion(), blm.hisAdapter.getItem(0).getQuestion());
        Intent recIntent = shadowOf(blm).getNextStartedActivity();
        ActAdvREC rec = Robolectric.buildActivity(ActAdvREC.class, recIntent).setup().get();
        // The recommendation screen shows the department chosen for this question and echoes the
        // question text.
        assertEquals("内分泌科", rec.txvRecommendDept.getText().toString());
        assertEquals(problem.getQuestion(), rec.txvAdvisoryContent.getText().toString());

        // Entering the advisory finishes both the recommendation screen and the problem screen. It
        // starts the chat with the doctor's name and the question as extras.
        rec.btnEnterAdvisory.performClick();
        idleUntil(rec::isFinishing);
        assertTrue(blm.isFinishing());
        Intent im = shadowOf(rec).getNextStartedActivity();
        assertEquals(ActAdvisoryIm.class.getName(), im.getComponent().getClassName());
        assertEquals("王医生", im.getStringExtra("targetName"));
        assertEquals(problem.getQuestion(), im.getStringExtra("question"));
        ActAdvisoryIm chat = Robolectric.buildActivity(ActAdvisoryIm.class, im).setup().get();
        // The chat header shows the doctor's name and a department-title line.
        assertEquals("王医生", chat.txvTitle.getText().toString());
        assertEquals("全科-主治医师", chat.txvDisease.getText().toString());

        String memberId = login.getUser().getId();
        // The server now returns the picked question for this member's advisory doctor, which
        // confirms that the choice was stored.
        assertEquals(problem.getQuestion(), HospitalApi.getAdvDoctor(memberId, login.getAccess_token()).blockingFirst().getData().getQuestion());
    }
}
