package com.lannorex.android.hospitaloutside.im.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.ServerSupport;
import com.lannorex.android.hospitaloutside.view.own.advisory.ActAdvisoryIm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 60: voice and video calls from the chat; hanging up ends the call screen. */
@RunWith(RobolectricTestRunner.class)
public class ActImCallTest {

    @Test
    public void voiceAndVideoCallsHangUp() {
        ServerSupport.useServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActAdvisoryIm.class).putExtra("targetId", "dr1");
        ActAdvisoryIm chat = Robolectric.buildActivity(ActAdvisoryIm.class, intent).setup().get();
        chat.imvVoiceCall.performClick();
        ActImCall voice = call(chat, 2);
        assertEquals("语音通话呼叫中…", voice.txvState.getText().toString());
        assertEquals(View.GONE, voice.videoLargePreview.getVisibility());
        voice.findViewById(R.id.txv_hangUp).performClick();
        assertTrue(voice.isFinishing());

        // ButterKnife takes one click per frame
        shadowOf(Looper.getMainLooper()).idle();
        chat.txvVideoCall.performClick();
        ActImCall video = call(chat, 3);
        assertEquals("视频通话呼叫中…", video.txvState.getText().toString());
        assertEquals(View.VISIBLE, video.videoLargePreview.getVisibility());
        video.txvMute.performClick();
        assertTrue(video.txvMute.isSelected());
        shadowOf(Looper.getMainLooper()).idle();
        video.findViewById(R.id.txv_hangUp).performClick();
        assertTrue(video.isFinishing());
    }

    private static ActImCall call(ActAdvisoryIm chat, int callType) {
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals("dr1", next.getStringExtra("targetId"));
        assertEquals(callType, next.getIntExtra("callType", 0));
        return Robolectric.buildActivity(ActImCall.class, next).setup().get();
    }

}
