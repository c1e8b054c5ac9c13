/*
 * Delete handler for the context menu. With a selection range in the owning panel it deletes every
 * selected item; otherwise it clears the state of the cell whose menu was opened.
 */
package app.editor2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteAction implements ActionListener
{
	DeleteAction(EditorMouseAdapter handler)
	{
		this.handler = handler;
	}

	public void actionPerformed(ActionEvent e)
	{
		if (handler.owner.selection.hasSelection())
		{
			handler.owner.deleteItems(
				handler.owner.getSelectedItems());
		}
		else
		{
			handler.target.clearState();
		}
	}

	final EditorMouseAdapter handler;
}
