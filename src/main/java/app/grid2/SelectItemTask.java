package app.grid2;

import app.trigger.editor.TriggerEditor;
import app.trigger.editor.TriggerList;
import app.model.DBTrigger;

/**
 * Runs on the event thread after an edit command. It reloads the trigger rows, finds the given
 * trigger, selects its row and opens the editor on it.
 */
class SelectItemTask implements Runnable
{
	final Object item;
	final String action;
	final CommandHandler handler;

	SelectItemTask(CommandHandler handler, Object item, String action)
	{
		this.handler = handler;
		this.item = item;
		this.action = action;
	}

	public void run()
	{
		// The item must be a DBTrigger; any other type throws ClassCastException here.
		DBTrigger item = (DBTrigger)this.item;

		TriggerList layout = handler.editor.getTriggerLayout();

		layout.reloadTriggers();

		int index = layout.indexOfTrigger(item);

		// A trigger missing from the reloaded rows leaves selection and editor untouched.
		if(index >= 0)
		{
			layout.selectRow(index);

			TriggerEditor dlg = handler.editor.getDragger();

			// True only for the "5StEdDpTr" action, and passed as both editor flags.
			boolean dup = "5StEdDpTr".equals(action);

			dlg.openEditor(index, dup, dup);
		}
	}
}
