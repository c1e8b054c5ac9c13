package app.reverse;

import javax.swing.SwingUtilities;

import app.diagram.Diagram2;

/**
 * A runnable task that invokes an operation on an element from the event dispatch thread.
 */
public class ElementActionTask implements Runnable
{

	/**
	 * The element to perform the operation on.
	 */
	private final Diagram2 element;

	/**
	 * The operation to perform on the element.
	 */
	private final ElementAction action;

	/**
	 * Schedules the operation to perform on the specified element.
	 * @param element the element to perform the operation on.
	 * @param action the operation to perform.
	 */
	public static void schedule(Diagram2 element, ElementAction action)
	{
		// A null element or action is ignored silently, with nothing queued.
		if (element != null && action != null)
		{
			// The action always runs later on the event dispatch thread, even when the call comes
			// from that thread.
			SwingUtilities.invokeLater(new ElementActionTask(element, action));
		}
	}

	protected ElementActionTask(Diagram2 element, ElementAction action)
	{
		this.element = element;
		this.action = action;
	}

	protected Diagram2 getElement()
	{
		return element;
	}

	protected ElementAction getAction()
	{
		return action;
	}

	public void run()
	{
		ElementAction action = getAction();
		Diagram2 element = getElement();
		// The fields are final and set only by the constructor, so this check guards against
		// construction with nulls.
		if (action != null && element != null)
		{
			action.perform(element);
		}
	}
}
