package app.model;

/**
 * A property that holds a list of elements, such as the columns of an index; the XMI export
 * follows each element of the list.
 */
public interface ModelElementListProperty {

    /** The list of elements; made empty when there is none and create is true, else null. */
    ModelElementList getValue(boolean create);
}
