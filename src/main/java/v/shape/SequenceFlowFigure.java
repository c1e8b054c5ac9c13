package v.shape;

import app.diagram.DiagramElement;

/**
 * The figure of a sequence flow of a business process diagram.
 */
public interface SequenceFlowFigure extends DiagramElement {
}
