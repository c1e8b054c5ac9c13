/*
 * Applies the chosen action to the entry being edited as soon as the combo selection changes, then
 * ends editing. Deselection events and a null selection are ignored, so clearing the combo applies
 * nothing.
 */
package app.branch;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener for the selection change of action.
 */
class ActionChangeListener implements ItemListener
{
	final ConflictPanel panel;
	final ActionCellEditor editor;
	
	ActionChangeListener(ActionCellEditor editor, ConflictPanel panel)
	{
		this.editor = editor;
		this.panel = panel;
	}

	public void itemStateChanged(ItemEvent ev)
	{
		int state = ev.getStateChange();
		if(state == ItemEvent.SELECTED)
		{
			Object item = editor.combo.getSelectedItem();
			if(item != null)
			{
				ActionOption opt = (ActionOption)item;
				int act = opt.getValue();
				editor.owner.applyAction(editor.current, act);
				editor.stopCellEditing();
			}
		}
	}
}
