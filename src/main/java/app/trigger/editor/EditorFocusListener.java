/*
 * Ends a trigger edit when the field loses focus: the owning TriggerEditor gets commit(false),
 * which saves the text but skips the row reselection and refocus that commitEdit asks for.
 */
package app.trigger.editor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import app.config.AppSettings;
import app.link.EventFilter;

/**
 * Commits the edit when the editor field loses focus.
 */
public class EditorFocusListener
extends FocusAdapter
{
	protected EditorFocusListener( TriggerEditor owner )
	{
		this.owner = owner;
	}
	
	@Override
	public void focusLost(FocusEvent e)
	{
		// Events that EventFilter says to ignore still commit while isSdeVpActive is set.
		if ( !EventFilter.shouldIgnore(e) || AppSettings.getInstance().isSdeVpActive() )
		{
			this.owner.commit( false );
		}
	}

	final TriggerEditor owner;
}
