/*
 * Base class for an integer animation property. Subclasses implement setValue with a primitive
 * int, plus getValue. The boxed Property set delegates to setValue, and toProperty adapts the
 * property to the running API level.
 */
package app.ui.animation;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.util.Property;

import androidx.annotation.NonNull;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public abstract class IntProperty<T> extends Property<T, Integer> {

    public IntProperty() {
        super(Integer.class, null);
    }

    @Override
    public final void set(@NonNull T object, @NonNull Integer value) {
        setValue(object, value);
    }

    @SuppressLint("NewApi")
    @NonNull
    public Property<T, Integer> toProperty() {
        // Above JELLY_BEAN_MR2 this returns an android.util.IntProperty wrapper that delegates to this
        // class's setValue and getValue. On older releases this property itself is returned.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // The platform IntProperty wrapper lets animators set values as a primitive int. get
            // still returns a boxed value from getValue.
            return new android.util.IntProperty<T>(null) {
                @Override
                public void setValue(@NonNull T object, int value) {
                    IntProperty.this.setValue(object, value);
                }

                @Override
                @NonNull
                public Integer get(@NonNull T object) {
                    return IntProperty.this.getValue(object);
                }
            };
        } else {
            return this;
        }
    }

    public abstract void setValue(@NonNull T object, int value);

    @NonNull
    public abstract Integer getValue(T object);

}
