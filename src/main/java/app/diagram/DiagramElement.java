package app.diagram;

/**
 * A shape or connector as a diagram hands it out: its place, look and model element.
 */
public interface DiagramElement {
}
