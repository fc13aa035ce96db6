// Stand-in for the JPTabBar library's @SeleIcons annotation: only the members this app calls. Written for this project.
package com.jpeng.jptabbar.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the field of the Activity holding the int[] of selected-state icon drawables; JPTabBar reads it by reflection. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SeleIcons {
}
