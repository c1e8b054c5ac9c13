package app.actions;

import app.undo4.UndoGroupImpl;
import app.undo4.UndoItem;

/**
 * The undo actions collected for one step: each change is added as it is made, and the whole
 * registry is then handed to the undo manager (remember, execute, restoreActions or
 * commitTransaction), so undo reverts the actions newest first and redo replays them in order.
 */
public class ActionRegistry extends UndoGroupImpl
{
	public ActionRegistry()
	{
	}

	private static final ActionRegistry SHARED = new ActionRegistry();

	/** The registry that the story pane's scenario actions add their changes to. */
	public static ActionRegistry getInstance()
	{
		return SHARED;
	}

	/**
	 * The count is the number of actions the caller expects; the registry grows as needed.
	 */
	public ActionRegistry(int expected)
	{
	}

	/**
	 * A null action, as the undo manager gives for a value it cannot record, is skipped.
	 */
	public void add(UndoItem action)
	{
		addItem(action);
	}
}
