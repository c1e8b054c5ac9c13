package app.diagram;

/**
 * The selection of a diagram: the elements selected on it. Setting it replaces the whole selection.
 */
public interface DiagramSelection {

    void setSelected(DiagramElement[] elements);

    /** The same as {@link #setSelected}, under the name some callers use. */
    default void select(DiagramElement[] elements) {
        setSelected(elements);
    }
}
