package app.reverse;

import javax.swing.SwingUtilities;

import app.diagram.Diagram2;
import app.diagram.DiagramModel2;

/**
 * A task that shows or hides a diagram on the event dispatch thread.
 */
public class ElementUpdateTask implements Runnable
{

	/**
	 * The element to show or hide.
	 */
	private final Diagram2 element;

	/**
	 * Task type.
	 * <code>true</code> to show the element.
	 * <code>false</code> to hide the element.
	 */
	private final boolean adding;

	/**
	 * Schedules a diagram element for showing.
	 * @param element the element to show.
	 */
	public static void scheduleAdd(Diagram2 element)
	{
		if (element != null)
		{
			new ElementUpdateTask(element, true).dispatch();
		}
	}

	/**
	 * Schedules a diagram element for hiding.
	 * @param element the element to hide.
	 */
	public static void scheduleRemove(Diagram2 element)
	{
		if (element != null)
		{
			new ElementUpdateTask(element, false).dispatch();
		}
	}

	/**
	 * Protected constructor.
	 * @param element the element to show (adding=true) or hide (adding=false)
	 * @param adding the task type.
	 */
	protected ElementUpdateTask(Diagram2 element, boolean adding)
	{
		this.element = element;
		this.adding = adding;
	}

	/**
	 * Returns the element of the task.
	 * @return the element.
	 */
	protected Diagram2 getElement()
	{
		return element;
	}

	/**
	 * Returns the task type.
	 * @return <code>true</code> to show the element.
	 * <code>false</code> to hide the element.
	 */
	protected boolean isAdding()
	{
		return adding;
	}

	/**
	 * Runs the task immediately if the current thread is the event dispatch thread,
	 * otherwise schedules it for later execution.
	 */
	protected void dispatch()
	{
		// On the event dispatch thread the task runs synchronously, before the schedule method
		// returns.
		if (SwingUtilities.isEventDispatchThread())
		{
			run();
		}
		else
		{
			SwingUtilities.invokeLater(this);
		}
	}

	/**
	 * Shows or hides the element in its diagram model.
	 */
	public void run()
	{
		Diagram2 element = getElement();
		if (element != null)
		{
			boolean toAdd = isAdding();
			DiagramModel2 diagramModel = element.getDiagramModel();
			if (diagramModel != null)
			{
				// Whether the element is shown or visible, toAdd alone picks show or hide.
				if (diagramModel.isDiagramShown(element))
				{
					if (toAdd)
					{
						diagramModel.showDiagram(element);
					}
					else
					{
						diagramModel.hideDiagram(element);
					}
				}
				else if (element.isVisible())
				{
					if (toAdd)
					{
						diagramModel.showDiagram(element);
					}
					else
					{
						diagramModel.hideDiagram(element);
					}
				}
				else if (toAdd)
				{
					diagramModel.showDiagram(element);
				}
			}
		}
	}
}
