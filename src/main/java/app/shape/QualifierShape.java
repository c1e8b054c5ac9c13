package app.shape;

import app.view.DiagramNode;

/** The shape of an association end's qualifier, drawn at the end's classifier. */
public interface QualifierShape extends DiagramNode {
}
