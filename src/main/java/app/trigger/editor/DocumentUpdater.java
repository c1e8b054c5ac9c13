package app.trigger.editor;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Document events are deferred to the event thread, so the editor is resized and refreshed after
 * the document change has finished.
 */
public class DocumentUpdater
implements Runnable, DocumentListener
{
	/**
	 * Creates an updater that notifies the given editor of text changes.
	 */
	protected DocumentUpdater(TriggerEditor owner)
	{
		this.owner = owner;
	}
	
	/**
	 * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
	 */
	public void changedUpdate(DocumentEvent e)
	{
		this.scheduleUpdate();
	}

	/**
	 * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
	 */
	public void insertUpdate(DocumentEvent e)
	{
		this.scheduleUpdate();
	}

	/**
	 * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
	 */
	public void removeUpdate(DocumentEvent e)
	{
		this.scheduleUpdate();
	}
	
	/**
	 * Defers an update of the editor to the AWT event thread.
	 */
	private void scheduleUpdate()
	{
		SwingUtilities.invokeLater( this );
	}
	
	/**
	 * Implements a Runnable task.
	 * @see java.lang.Runnable#run()
	 */
	public void run()
	{
		this.owner.onTextChanged();
	}

	final TriggerEditor owner;
}
