/*
 * Checks the splash hand-off: right after setup the activity has started nothing and is not
 * finishing, and once the looper has run long enough it has started MainActivity and is finishing.
 */
package com.lannorex.android.hospitaloutside.view.system;

import static com.lannorex.android.hospitaloutside.ServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lannorex.android.hospitaloutside.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The splash opens the tabs after its 3 s and closes itself. */
@RunWith(RobolectricTestRunner.class)
public class ActStartTest {

    @Test
    public void splashOpensMainAndFinishes() throws Exception {
        ActStart start = Robolectric.buildActivity(ActStart.class).setup().get();
        assertNull(shadowOf(start).getNextStartedActivity());
        assertFalse(start.isFinishing());
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it reads, since a lambda can only
        // capture effectively final locals; polling stops at the first non-null intent, which is
        // then checked.
        idleUntil(() -> (next[0] = shadowOf(start).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(start.isFinishing());
    }
}
