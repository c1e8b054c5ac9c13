/*
 * Keeps the read-only URL field of NewRemoteFolderDialog in step with the name field. Each insert,
 * removal or attribute change in the name document rebuilds the whole URL from the current name
 * through RemoteFolderSource.buildUrl.
 */
package app.branch;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class NameToUrlListener implements DocumentListener
{
	private final RemoteFolderSource source;
	private final JTextField nameField;
	private final JTextField urlField;

	public NameToUrlListener (RemoteFolderSource source, JTextField nameField, JTextField urlField)
	{
		this.source = source;
		this.nameField = nameField;
		this.urlField = urlField;
	}

	public void changedUpdate (DocumentEvent e)
	{
		updateUrl ();
	}

	public void insertUpdate (DocumentEvent e)
	{
		updateUrl ();
	}

	public void removeUpdate (DocumentEvent e)
	{
		updateUrl ();
	}

	private void updateUrl ()
	{
		urlField.setText (source.buildUrl (nameField.getText ()));
	}
}
