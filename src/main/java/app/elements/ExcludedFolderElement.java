package app.elements;

import app.diagram.DiagramElement;

/**
 * A diagram element that stands for a folder of the diagram tree, which the quick preview does
 * not show.
 */
public interface ExcludedFolderElement extends DiagramElement {
}
