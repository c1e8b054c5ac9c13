package app.diagram;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the diagram panes: each keeps the services it is built with (support, clients,
 * providers, commands), in the order they are registered, and says whether its diagram may be
 * edited and snaps to the grid.
 */
public abstract class AbstractEvneRenPane {

	private final List<Object> services = new ArrayList<Object>();

	/** Adds a service to the pane; a null one is left out. */
	protected void register(Object service) {
		if (service != null) {
			services.add(service);
		}
	}

	public abstract boolean isDiagramEditable();

	public abstract boolean isDiagramSnapping();
}
