package dispatch.action;

import app.diagram.Diagram2;
import app.diagram.DiagramModel2;

/**
 * Post-action runnable. Removes the diagram from its model when cleanup is enabled.
 */
class PostActionRunnable implements Runnable
{
	/*
	 * Attributes.
	 */

	/** The diagram to clean up. */
	private final Diagram2 element;

	/** Tells whether the element has to be removed from its model after the callback terminates. */
	private final boolean cleanupEnabled;

	/*
	 * Constructor.
	 */

	/**
	 * Creates a new runnable for the specified diagram.
	 *
	 * @param element the diagram to clean up
	 * @param cleanupEnabled <code>true</code> when the element need to be removed,
	 * <code>false</code> otherwise
	 */
	public PostActionRunnable(Diagram2 element, boolean cleanupEnabled)
	{
		this.element = element;
		this.cleanupEnabled = cleanupEnabled;
	}

	/*
	 * Runnable implementation.
	 */

	/**
	 * Removes the diagram from its model, if it has one and cleanup is enabled.
	 */
	public void run()
	{
		DiagramModel2 model = element.getModel();
		if (model != null && cleanupEnabled) {
			model.removeDiagram(element);
		}
	}

}
