/*
 * Saves and closes a rename edit when its text field loses focus, through the owning controller's
 * finish(false).
 */
package app.ui.label;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import app.link.EventFilter;
import app.config.AppSettings;

class EditorFocusListener implements FocusListener
{
	final RenameController owner;
	
	EditorFocusListener(RenameController instance)
	{
		this.owner = instance;
	}
	
	public void focusGained(FocusEvent e)
	{
	}
	
	public void focusLost(FocusEvent event)
	{
		// Skipped only for a focus loss the event filter calls ignorable while isSdeVpActive is
		// false.
		if (!EventFilter.isIgnorable(event) || AppSettings.getInstance().isSdeVpActive())
			owner.finish(false);
	}
}
