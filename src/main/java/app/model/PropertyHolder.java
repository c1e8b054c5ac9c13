package app.model;

/**
 * An object that keeps named values beside its own fields, such as the "checked" and
 * "nonEditable" marks the viewpoint tables put on the rows they show.
 */
public interface PropertyHolder {

    Object getProperty(String name);

    void setProperty(String name, Object value);

    /** Removes the value and answers what it was, or null. */
    Object removeProperty(String name);
}
