package app.shape;

/**
 * A shape that shows a model element, as nesting and note anchors ask it.
 */
public interface ElementShape extends app.diagram.DiagramElement {
}
