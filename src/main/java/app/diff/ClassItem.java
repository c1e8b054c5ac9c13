package app.diff;

/**
 * A change item that stands for a changed property of an element rather than for an element,
 * which the history rows show with the property icon.
 */
public interface ClassItem {
}
