package app.trigger.editor;

import app.undo4.FocusUndoAware;

/**
 * Commits the editor's text when notified.
 */
class EditDoneListener
implements FocusUndoAware
{
	/**
	 * Creates a new listener class that listens to the given TriggerEditor.
	 * @param dialog a TriggerEditor
	 */
	EditDoneListener(TriggerEditor dialog)
	{
		// Called through FocusUndoAware; commits without reselecting the row.
		this.dialog = dialog;
	}

	/**
	 * @see FocusUndoAware#onUndoFocus()
	 */
	public void onUndoFocus()
	{
		// The false flag keeps the row from being reselected and focus from moving back to the
		// host.
		this.dialog.commit( false );
	}
	
	final TriggerEditor dialog;
}
