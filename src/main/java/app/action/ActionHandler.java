/*
 * Contract for handlers bound to a JFace IAction: run the action and report its enabled and
 * checked state for a given object.
 */
package app.action;

import org.eclipse.jface.action.IAction;

public interface ActionHandler {

	public void runAction(IAction action);

	public boolean isEnabledFor(Object resource);

	public boolean isCheckedFor(Object resource);

	public abstract void setAction(IAction action);

	public abstract IAction getAction();

}
