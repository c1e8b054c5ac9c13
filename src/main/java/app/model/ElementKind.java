package app.model;

/**
 * A model element of a kind that the product may predefine (its property "predefined"); a
 * predefined one keeps its properties but its name and documentation unless it is editable.
 */
public interface ElementKind extends ModelElement3 {

    boolean isPredefined();

    boolean isEditable();
}
