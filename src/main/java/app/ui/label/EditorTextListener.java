/*
 * Repositions the rename field after every text change, deferring the work through invokeLater so
 * it runs once the current document notification has finished.
 */
package app.ui.label;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class EditorTextListener implements Runnable, DocumentListener
{
	final RenameController owner;
	
	EditorTextListener(RenameController instance)
	{
		this.owner = instance;
	}
	
	public void changedUpdate(javax.swing.event.DocumentEvent event)
	{
		scheduleUpdate();
	}
	
	private void scheduleUpdate()
	{
		SwingUtilities.invokeLater(this);
	}
	
	public void insertUpdate(javax.swing.event.DocumentEvent event)
	{
		scheduleUpdate();
	}
	
	public void removeUpdate(javax.swing.event.DocumentEvent event)
	{
		scheduleUpdate();
	}
	
	/**
	 * Runs on the event thread; reposition also refreshes the suggestions, and it returns at once
	 * when the editor has already been closed.
	 */
	public void run()
	{
		owner.reposition();
	}
}
