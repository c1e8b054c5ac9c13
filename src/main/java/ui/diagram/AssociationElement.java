package ui.diagram;

/**
 * A child element of a diagram object: its type name and its shape.
 */
public interface AssociationElement {

    String getTypeName();

    Object getShape();

    String getId();
}
