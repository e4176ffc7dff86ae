/*
 * Kotlin property delegate holding a Boolean: beforeChange rejects writes equal to the current
 * value, and each accepted write passes the new value to the callback.
 */
package com.kakao.adfit.kuid;

import kotlin.jvm.functions.Function1;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

// Boolean property that reports each real change of its value.
public final class z extends ObservableProperty {
    private final Function1 a;

    public z(boolean initialValue, Function1 onChanged) {
        super(Boolean.valueOf(initialValue));
        this.a = onChanged;
    }

    public void afterChange(KProperty property, boolean z, boolean z2) {
        // Only the new value is passed; the callback never sees the old one.
        this.a.invoke(Boolean.valueOf(z2));
    }

    public boolean beforeChange(KProperty property, boolean z, boolean z2) {
        // Returning false makes ObservableProperty skip the write and afterChange, so setting true
        // over true does nothing.
        return z != z2;
    }

    /**
     * The generic overrides unbox both values and delegate to the boolean versions above.
     */
    @Override // kotlin.properties.ObservableProperty
    public void afterChange(KProperty kProperty, Object obj, Object obj2) {
        afterChange(kProperty, ((Boolean) obj).booleanValue(), ((Boolean) obj2).booleanValue());
    }

    @Override // kotlin.properties.ObservableProperty
    public boolean beforeChange(KProperty kProperty, Object obj, Object obj2) {
        return beforeChange(kProperty, ((Boolean) obj).booleanValue(), ((Boolean) obj2).booleanValue());
    }
}
