/*
 * Shows the dialog's Add/Delete popup menu at the point clicked in the variable table.
 */
package app.petal;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DialogPopupListener extends MouseAdapter
{
	final VariableConfigDialog dialog;

	DialogPopupListener(VariableConfigDialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	@Override
	public void mousePressed(MouseEvent e)
	{
		showPopupIfTriggered(e);
	}

	@Override
	public void mouseReleased(MouseEvent e)
	{
		showPopupIfTriggered(e);
	}

	/**
	 * Called on both press and release because platforms differ in which of the two events reports
	 * the popup trigger.
	 */
	private void showPopupIfTriggered(MouseEvent e)
	{
		if (e.isPopupTrigger())
		{
			dialog.getPopupMenu().show(dialog.table, e.getX(), e.getY());
		}
	}
}
