package app.shape;

import app.view.DiagramNode;

/** The shape of a use case. */
public interface UseCaseElement extends DiagramNode {
}
