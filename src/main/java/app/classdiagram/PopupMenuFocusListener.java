/*
 * Restores the pane's focus handling when its popup menu closes: cancel and hide both clear
 * suppressFocusLoss, which CommitOnFocusLoss checks. Outside embedded mode, they also queue a
 * focus request back to the pane.
 */
package app.classdiagram;

import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import app.config.AppSettings;

class PopupMenuFocusListener implements PopupMenuListener
{
	final CompartmentPane editor;

	PopupMenuFocusListener(CompartmentPane editor)
	{
		this.editor = editor;
	}

	public void popupMenuCanceled(PopupMenuEvent e)
	{
		editor.suppressFocusLoss = false;
		// In embedded mode the focus request is skipped, and only the suppression flag is cleared.
		if (!AppSettings.getInstance().isEmbeddedMode())
		{
			SwingUtilities.invokeLater(new FocusRequestAfterCancel(this));
		}
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
	{
		editor.suppressFocusLoss = false;
		if (!AppSettings.getInstance().isEmbeddedMode())
		{
			SwingUtilities.invokeLater(new FocusRequestAfterHide(this));
		}
	}

	public void popupMenuWillBecomeVisible(PopupMenuEvent e)
	{
	}
}
