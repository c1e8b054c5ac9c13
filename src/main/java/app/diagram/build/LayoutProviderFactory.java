package app.diagram.build;

import app.diagram.Diagram2;

/**
 * Creates the view of a diagram that the layouts work on (its figures), used when a task is given none.
 */
public interface LayoutProviderFactory {
	app.diagram.model3.Diagram2 createLayout(Diagram2 view);
}
