package app.compat;

import android.util.Property;

/**
 * Integer 属性：set 拆箱后交给 setValue，子类只写 int 的 setter 和 get。
 */
public abstract class IntPropertyCompat<T> extends Property<T, Integer> {

    public IntPropertyCompat(String name) {
        super(Integer.class, name);
    }

    public abstract void setValue(T object, int value);

    @Override
    public final void set(T object, Integer value) {
        setValue(object, value);
    }
}
