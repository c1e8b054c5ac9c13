package app.diagram.build;

import app.diagram.Diagram2;
import app.diagrams.DiagramLayout;

/**
 * Creates the layout algorithm used when a task is given none.
 */
public interface LayoutProviderFactory {
	DiagramLayout createLayout(Diagram2 view);
}
