package app.core;

/**
 * Marks what carries the style settings of a layout: a layout request, or the edge style of the
 * layout settings. It declares nothing; callers only pass such objects on.
 */
public interface StyleHolder {
}
