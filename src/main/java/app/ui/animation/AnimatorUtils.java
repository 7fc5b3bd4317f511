/*
 * Combines two optional animators into one.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.annotation.TargetApi;
import android.os.Build;

import androidx.annotation.Nullable;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class AnimatorUtils {

    /**
     * Returns the other argument when one is null, null when both are null, and otherwise an
     * AnimatorSet that plays both at the same time.
     */
    @Nullable
    public static Animator mergeAnimators(@Nullable final Animator first, @Nullable final Animator second) {
        if (first == null)
            return second;

        if (second == null)
            return first;

        final AnimatorSet result = new AnimatorSet();
        result.playTogether(first, second);
        return result;
    }

}
