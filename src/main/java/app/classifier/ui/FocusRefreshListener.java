/*
 * Schedules a deferred TextAreaEditor refresh on each focus gain or loss, since VisibilityUpdater
 * keeps the label north while the text area owns focus.
 */
package app.classifier.ui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class FocusRefreshListener implements FocusListener
{
	final TextAreaEditor owner;


	FocusRefreshListener( TextAreaEditor parent)
	{
		owner = parent;
	}


	@Override
	public void focusLost( FocusEvent e)
	{
		owner.scheduleRefresh();
	}


	@Override
	public void focusGained( FocusEvent e)
	{
		owner.scheduleRefresh();
	}
}
