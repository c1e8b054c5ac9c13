package app.elements;

import app.diagram.DiagramElement;

/**
 * A diagram element that stands for a diagram's root (its frame), which the diagram tree's quick
 * preview does not show.
 */
public interface ExcludedRootElement extends DiagramElement {
}
