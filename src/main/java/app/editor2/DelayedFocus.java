package app.editor2;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * Requests focus for the owner's pending component on the event
 * dispatch thread.
 */
class DelayedFocus implements ActionListener, Runnable
{
	DelayedFocus(MouseSelectionListener c) { owner = c; }

	public void actionPerformed(ActionEvent e)
	{
		if (owner.owner.pendingComponent != null)
		{
			// Deferred once more so focus moves after the current event finishes.
			SwingUtilities.invokeLater(this);
		}
	}

	public void run()
	{
		// Re-read at run time; a later pending component overrides the earlier one.
		Component c = owner.owner.pendingComponent;
		if (c != null)
		{
			c.requestFocus();
		}
	}

	final MouseSelectionListener owner;
}
