package app.viewpoint;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class NameFieldListener implements DocumentListener
{

	final ViewpointPanel owner;

	NameFieldListener(ViewpointPanel owner) 
	{
		this.owner = owner;
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
	 */
	public void removeUpdate(DocumentEvent evt)
	{
		pushName();
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
	 */
	public void insertUpdate(DocumentEvent evt)
	{
		pushName();
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
	 */
	public void changedUpdate(DocumentEvent evt)
	{
		pushName();
	}

	/**
	 * Writes the text of the name field to the viewpoint unless the panel is loading.
	 */
	private void pushName()
	{
		// Text set by reload must not be written back as a user edit.
		if (!owner.isLoading())
		{
			// getViewpoint is assumed not null here; the listener is attached only from reload
			// once a viewpoint is present.
			owner.getViewpoint().setName(owner.nameField.getText());
		}
	}
}
