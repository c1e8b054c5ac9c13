package v.action;

import app.model3.ModelElement2;
import app.actioncontrol.ActionHost;

/**
 * Base class for actions that are executed on and reverted from an action host.
 */
public abstract class ActionBase {

	/**
	 * Stays null until setDiagram is called; describe() dereferences it, so an action must have a
	 * diagram before it is added to an ActionList.
	 */
	private ModelElement2 diagram = null;

	private int priority = ActionBase.PRIORITY_LOW;
	
	/**
	 * Static but not final, so these levels can be reassigned at runtime; a new action starts at
	 * PRIORITY_LOW, which is 1.
	 */
	public static int PRIORITY_LOW = 1;
	public static int PRIORITY_MEDIUM = 2;
	public static int PRIORITY_HIGH = 3;
	
	public int getPriority() {
		return this.priority;
	}
	
	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setDiagram(ModelElement2 diagram) {
		this.diagram = diagram;
	}

	public ModelElement2 getDiagram() {
		return this.diagram;
	}

	/** The element the action works on; the same as the diagram. */
	public void setElement(ModelElement2 element) {
		setDiagram(element);
	}

	public ModelElement2 getElement() {
		return getDiagram();
	}

	/**
	 * Executes the action upon the specified diagram.
	 */
	public abstract void execute(ActionHost diagram);

	/**
	 * Cancels the action.
	 */
	public abstract void revert(ActionHost diagram);

	private ActionHost context = null;

	/** The host the action is run on when it is executed directly, outside a controller's commit. */
	public void setContext(ActionHost context) {
		this.context = context;
	}

	public ActionHost getContext() {
		return this.context;
	}
}
