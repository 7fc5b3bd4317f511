/*
 * Opens the education-detail screen with no extras against the test server and checks that its
 * back icon finishes the screen.
 */
package com.lannorex.android.hospitaloutside.view.own.news;

import static org.junit.Assert.assertTrue;

import com.lannorex.android.hospitaloutside.ServerSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The education detail's back icon closes it. */
@RunWith(RobolectricTestRunner.class)
public class ActEduNewsDetailTest {

    @Test
    public void backIconClosesTheScreen() {
        ServerSupport.useServer();
        ActEduNewsDetail act = Robolectric.buildActivity(ActEduNewsDetail.class).setup().get();
        // isFinishing turns true as soon as finish() is called, so no looper idling is needed
        // before the assertion.
        act.imvBack.performClick();
        assertTrue(act.isFinishing());
    }
}
