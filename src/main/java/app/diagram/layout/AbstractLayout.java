/*
 * An abstract layout that adds nothing to LayoutBase; LinearLayout extends it.
 */
package app.diagram.layout;

public abstract class AbstractLayout extends LayoutBase {
}
