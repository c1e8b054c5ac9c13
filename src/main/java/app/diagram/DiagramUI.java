package app.diagram;

/**
 * A diagram that a model element opens as its own editor (the rule editor of a business rule),
 * held among the element's sub-diagrams.
 */
public interface DiagramUI extends Diagram2 {
}
