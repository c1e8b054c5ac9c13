package app.model;

/**
 * A diagram overview element: it stands for the diagram whose id it keeps.
 */
public interface ProfileElement extends ModelElement3 {

    String getReferenceId();

    /** The title the report shows for it: its name. */
    default String getTitle() {
        return getName();
    }
}
