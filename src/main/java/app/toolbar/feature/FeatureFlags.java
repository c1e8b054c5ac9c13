/*
 * Annotation type with six boolean flags, each true unless the place that uses it sets it to
 * false.
 */
package app.toolbar.feature;

public @interface FeatureFlags {

	boolean visible() default true;

	boolean editable() default true;

	boolean selectable() default true;

	boolean resizable() default true;

	boolean movable() default true;

	boolean deletable() default true;
}
