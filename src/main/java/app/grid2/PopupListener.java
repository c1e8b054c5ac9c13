package app.grid2;

import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import app.config.AppSettings;

/**
 * Suspends the pane's mouse handler while a popup menu is showing and resumes it when the menu
 * hides or is cancelled. Outside embedded mode it also queues a focus request back to the editor.
 * That request is deferred with invokeLater, so it runs after the popup has finished closing.
 */
class PopupListener implements PopupMenuListener
{
	final TriggerPane editor;

	PopupListener(TriggerPane editor)
	{
		this.editor = editor;
	}

	public void popupMenuCanceled(PopupMenuEvent e)
	{
		if(!AppSettings.getInstance().isEmbeddedMode())
		{
			SwingUtilities.invokeLater(new PopupCancelTask(this));
		}

		// Resumed in every mode; only the focus request depends on embedded mode.
		editor.getMouseHandler().setSuspended(false);
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
	{
		if(!AppSettings.getInstance().isEmbeddedMode())
		{
			SwingUtilities.invokeLater(new PopupHideTask(this));
		}

		editor.getMouseHandler().setSuspended(false);
	}

	public void popupMenuWillBecomeVisible(PopupMenuEvent e)
	{
		editor.getMouseHandler().setSuspended(true);
	}
}
