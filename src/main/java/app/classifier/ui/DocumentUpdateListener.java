/*
 * Schedules a deferred label and layout refresh on the owning TextAreaEditor for every document
 * event, attribute changes included, so label placement follows the current text.
 */
package app.classifier.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentUpdateListener implements DocumentListener
{
	final TextAreaEditor owner;


	DocumentUpdateListener( TextAreaEditor parent)
	{
		owner = parent;
	}


	@Override
	public void removeUpdate(DocumentEvent evt)
	{
		owner.scheduleRefresh();
	}


	@Override
	public void insertUpdate(DocumentEvent evt)
	{
		owner.scheduleRefresh();
	}


	@Override
	public void changedUpdate(DocumentEvent evt)
	{
		owner.scheduleRefresh();
	}
}
