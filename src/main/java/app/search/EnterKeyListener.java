/*
 * Handles the Enter key on the owner's table in one of two ways. When no cell is being edited, it
 * opens the properties of the selected requirement. When a cell is being edited, it commits that
 * edit.
 */
package app.search;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.table.TableCellEditor;

import app.model.ModelElement3;

/**
	 * On the enter key, edits the properties of the selected requirement, or
	 * stops the current cell edit.
	 */
	class EnterKeyListener implements KeyListener
	{
		final RequirementTablePanel owner;
		EnterKeyListener(RequirementTablePanel _obj) { owner = _obj;}
		
		public void keyPressed(KeyEvent e)
		{
			if (KeyEvent.VK_ENTER == e.getKeyCode())
			{
				if (!owner.table.getTable().isEditing())
				{
					ModelElement3 selection = owner.getSelectedRequirement();
					if (selection != null)
					{
						owner.editProperties(selection);
						// Consuming the event stops the table's own Enter key binding from also
						// acting on the key.
						e.consume();
					}
				} else
				{
					TableCellEditor editor = owner.table.getTable().getCellEditor();
					if (editor != null)
					{
						// Unlike the delete actions, this commits the edited value instead of
						// discarding it.
						editor.stopCellEditing();
						e.consume();
					}
				}
			}
		}

		public void keyReleased(KeyEvent e)
		{
		}

		public void keyTyped(KeyEvent e)
		{
		}
	}
