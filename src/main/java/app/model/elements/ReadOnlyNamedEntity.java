package app.model.elements;

/**
 * An entity whose name is fixed by what it stands for (a database table read back, say): the property pane does not let the user change it.
 */
public interface ReadOnlyNamedEntity {
}
