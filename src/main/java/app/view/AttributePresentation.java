package app.view;

/**
 * The shape of an attribute (a part or property) on a diagram, as the diagram hands it out: the
 * attribute it shows is its model element.
 */
public interface AttributePresentation extends DiagramNode {
}
