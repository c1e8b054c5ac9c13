package app.shapes;

import app.view.DiagramNode;

/**
 * The shape of a business process association's text annotation end, which an association connector is drawn from.
 */
public interface AssociationShape extends DiagramNode {
}
