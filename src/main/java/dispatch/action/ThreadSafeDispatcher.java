package dispatch.action;

import javax.swing.SwingUtilities;

import app.diagram12.ContextCallback;
import app.diagram12.DiagramContext;
import app.diagram.Diagram2;
import app.diagram.DiagramModel2;

/**
 * A callback that runs a {@link PostActionRunnable} for a diagram, directly
 * when called in the event dispatching thread, otherwise through the context.
 */
public class ThreadSafeDispatcher implements ContextCallback
{
	/*
	 * Attributes.
	 */

	/** The diagram handed to the post-action runnable. */
	private final Diagram2 element;

	/** Tells whether the element has to be removed from its model after the callback terminates. */
	private final boolean needsCleanup;

	/*
	 * Constructors.
	 */

	/**
	 * Creates a new callback for the specified diagram.
	 *
	 * @param element the diagram handled by the callback
	 * @param model the element's model.
	 */
	public ThreadSafeDispatcher(Diagram2 element, DiagramModel2 model)
	{
		boolean needsCleanup;

		this.element = element;
		if (model.addDiagram(element)) {
			needsCleanup = true;
			element.setProperty("0RlClDm", Boolean.FALSE);
		}
		else if (element.isDetached()) {
			model.refresh(element);
			needsCleanup = false;
		}
		else needsCleanup = false;
		this.needsCleanup = needsCleanup;
	}

	/*
	 * ContextCallback implementation.
	 */

	/**
	 * {@inheritDoc}
	 */
	public void handle(DiagramContext context)
	{
		Runnable runnable = new PostActionRunnable(element, needsCleanup);
		if (SwingUtilities.isEventDispatchThread())
			runnable.run();
		else context.getRepository().execute(runnable);
	}
}
