/*
 * Turns diagram commands and trigger changes into calls on the trigger pane. Plain commands either
 * create a trigger or switch the strategy, then refresh. Value-carrying commands either queue a
 * deferred select-and-edit task, fill a caller-supplied list with the selected elements, or
 * replace the selection with a given set of triggers. Each handler works only through the shared
 * TriggerPane.
 */
package app.grid2;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import app.trigger.editor.HostedStyleProvider;
import app.model.DBTrigger;
import app.model.ModelElement3;
import app.diagram.DiagramElement;
import app.diagram.ElementAdapter;

class CommandHandler extends ElementAdapter
{
	final TriggerPane editor;

	CommandHandler(TriggerPane editor)
	{
		this.editor = editor;
	}

	public void onCommand(DiagramElement sender, String id)
	{
		if("0CrTg".equals(id))
		{
			editor.createTrigger();
		}
		else if("showTriggersMode".equals(id))
		{
			editor.updateStrategy(false);
		}

		// Refresh runs after every command id, including ids that match neither branch.
		editor.refreshAll();
	}

	/**
	 * Moves trigger listeners from the old value to the new one; a null on either side skips that
	 * half, and the strategy flips to true only when a new trigger exists.
	 */
	public void onTriggerChanged(ModelElement3 oldValue, ModelElement3 newValue)
	{
		if(oldValue != null) editor.detachTriggers(oldValue);

		if(newValue != null)
		{
			editor.attachTriggers(newValue);
			editor.updateStrategy(true);
		}

		editor.refreshAll();
	}

	public void onCommand(DiagramElement sender, String name, Object value)
	{
		if("3StEdTr".equals(name) || "5StEdDpTr" .equals(name))
		{
			// Commits any edit in progress so the deferred task starts from a settled layout.
			editor.dragger.commitEdit();

			Runnable task = new SelectItemTask(this, value, name);

			// Queued on the event thread so the reload, selection and editor opening happen after
			// this command returns.
			SwingUtilities.invokeLater(task);
		}
		else if("4GtSlTr".equals(name) || "vGtSlSpMbs".equals(name))
		{
			@SuppressWarnings("unchecked")
			ArrayList<ModelElement3> list = (ArrayList<ModelElement3>)value;

			// The value acts as an out parameter: the caller's list gets the element of each
			// selected row appended, in row order.
			HostedStyleProvider[] selected = editor.getTriggerLayout().getSelectedRows();

			for(int i=0; i<selected.length; i++)
			{
				list.add(selected[i].getElement());
			}
		}
		else
		{
			if("sSlSpMbs".equals(name))
			{
				// A null value passes this check, so null only clears the selection and selects
				// nothing.
				if(value instanceof ModelElement3[] || value == null)
				{
					editor.dismissSelection();

					ModelElement3[] vector = (ModelElement3[])value;

					if(vector != null && vector.length > 0)
					{
						editor.layout.reloadTriggers();

						int limit = vector.length;

						for(int i=0; i<limit; i++)
						{
							// Entries that are not DBTrigger, or that the reloaded layout can't
							// find, are skipped silently.
							if(vector[i] instanceof DBTrigger)
							{
								DBTrigger trigger = (DBTrigger)vector[i];

								int index = editor.layout.indexOfTrigger(trigger);

								if(index >= 0)
								{
									editor.layout.selectRowWithMode(index, 2);
								}
							}
						}
					}
				}
			}
		}
	}
}
