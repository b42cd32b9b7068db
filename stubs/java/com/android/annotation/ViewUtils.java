package com.android.annotation;

import android.view.View;

import java.lang.reflect.Field;

/**
 * Stand-in for the com.android kit's ViewUtils: fills @ViewInject fields from a view tree.
 */
public class ViewUtils {

    /**
     * Sets every @ViewInject field of holder (its class and superclasses, private ones too) to
     * view.findViewById(id); null when the view has no such id.
     */
    public static void inject(Object holder, View view) {
        for (Class<?> c = holder.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    field.set(holder, view.findViewById(inject.value()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
