package app.actions2;

import javax.swing.Action;

/**
 * a sink will be notified of a series of menu items from an action set
 */
public interface ActionSink
{
	/**
	 * Called where buildActions put a null entry.
	 */
	public void addSeparator();
	public void addAction(Action action);
}
