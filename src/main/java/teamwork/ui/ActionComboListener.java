/*
 * Reacts to a new combo choice by applying that mode to the item being edited and then ending the
 * edit.
 */
package teamwork.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ActionComboListener
	implements ItemListener
{
	final PatternTablePanel panel;
	final ActionCellEditor editor;

	ActionComboListener(ActionCellEditor editor , PatternTablePanel panel)
	{
		this.editor = editor;
		this.panel = panel;
	}

	public void itemStateChanged(ItemEvent e)
	{
		if ( e.getStateChange() == ItemEvent.SELECTED )
		{
			Object obj = this.editor.combo.getSelectedItem();
			if ( obj != null )
			{
				int nValue = ((ActionOption)obj).getValue();

				this.editor.panel.applyAction(this.editor.pattern , nValue);

				// The table model keeps the inherited no-op setValueAt, so the change lives only
				// in what applyAction did to the item.
				this.editor.stopCellEditing();
			}
		}
	}
}
