/*
 * Checks isValid, getBirthday and getGender on 18-character numbers. It covers an upper- or
 * lower-case X check character, the birthday as yyyy-MM-dd, and gender 2 or 1. A refused number
 * must give gender 0 and birthday null.
 */
package app.util.idcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The identity-card rules that creating a family member (ActSickAdd) rests on. */
public class IdCardUtilsTest {

    @Test
    public void validNumberYieldsBirthdayAndSex() {
        assertTrue(IdCardUtils.isValid("11010519491231002X"));
        // A lower-case x is accepted like X.
        assertTrue(IdCardUtils.isValid("11010519491231002x"));
        assertEquals("1949-12-31", IdCardUtils.getBirthday("11010519491231002X", true));
        // The seventeenth digit is 2 (even) here and 1 (odd) in the next number.
        assertEquals(2, IdCardUtils.getGender("11010519491231002X", true));
        // 2000-02-29 is a real leap day, so the date part passes.
        assertEquals(1, IdCardUtils.getGender("110105200002290013", true));
    }

    @Test
    public void wrongCheckDigitLengthOrDateIsRefused() {
        // Same digits as the valid number but with check character 1 instead of X.
        assertFalse(IdCardUtils.isValid("110105194912310021"));
        assertFalse(IdCardUtils.isValid("11010519491231002"));
        // Letters in the date part.
        assertFalse(IdCardUtils.isValid("110105ABCD1231002X"));
        assertFalse(IdCardUtils.isValid(""));
        // Even with the same flag, a refused number yields 0 and null rather than values.
        assertEquals(0, IdCardUtils.getGender("110105194912310021", true));
        assertNull(IdCardUtils.getBirthday("110105194912310021", true));
    }
}
