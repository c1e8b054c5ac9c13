/*
 * Builds and shows a dialog for creating a remote folder: a name field, a comment area and a
 * read-only URL preview, all backed by a RemoteFolderSource. show wraps the panel built by the
 * private constructor in a window. A NameToUrlListener rebuilds the URL from the name on each
 * edit, and the OK and Cancel listeners call onOk and onCancel. onOk passes the name and the
 * comment to source.validate and closes the dialog only when that returns null; otherwise it shows
 * the result as an error.
 */
package app.branch;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.format.panel.ButtonBar;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;

public class NewRemoteFolderDialog
{
	private final Component panel;
	private final JTextField nameField;
	private final JTextArea commentArea;
	private final JButton okButton;
	private final JButton cancelButton;
	private final RemoteFolderSource source;
	private final BaseDialog2 dialog;

	public static void show (Component parent, RemoteFolderSource source)
	{
		DialogWindow window = DialogWindow.create (parent, true, 4);
		BaseDialog2 content = new BaseDialog2 ();
		NewRemoteFolderDialog owner = new NewRemoteFolderDialog (source, content);
		content.setLayout (new BorderLayout ());
		content.add (owner.panel);
		window.setDefaultButton (owner.getOkButton ());
		window.setCancelButton (owner.getCancelButton ());
		window.setContent (content);
		window.finish ();
		window.display ();
	}

	private NewRemoteFolderDialog (RemoteFolderSource source,
		BaseDialog2 dialog)
	{
		LanguageManager m = LanguageManager.getInstance ();
		dialog.setTitle (m.translate ("Create Remote Folder"));
		this.source = source;
		this.dialog = dialog;

		JLabel nameLabel = new JLabel (m.translate ("Name:"));
		JLabel commentLabel = new JLabel (m.translate ("Comment:"));
		JLabel urlLabel = new JLabel (m.translate ("URL:"));
		JTextField nameField = new JTextField ();
		this.nameField = nameField;
		commentArea = new JTextArea ();
		JScrollPane commentScroll = new JScrollPane (commentArea);
		// The URL starts as buildUrl of an empty name, which matches the empty name field until
		// the first edit fires the listener.
		JTextField urlField = new JTextField (source.buildUrl (""));
		urlField.setEditable (false);

		JPanel fields = new JPanel ();
		GridBagLayout layout = new GridBagLayout ();
		GridBagConstraints c = new GridBagConstraints ();
		fields.setLayout (layout);
		c.insets.left = 1;
		c.insets.right = 1;
		c.insets.bottom = 2;
		// Each label keeps a width of one cell and each field ends its row with REMAINDER, which
		// gives three label and field rows in the order they are added. The name and URL fields
		// get horizontal weight only, while the comment area also gets vertical weight and so
		// takes the extra height.
		c.anchor = c.NORTHWEST;
		layout.setConstraints (nameLabel, c);
		layout.setConstraints (commentLabel, c);
		layout.setConstraints (urlLabel, c);
		c.fill = c.BOTH;
		c.gridwidth = c.REMAINDER;
		c.weightx = 1.0;
		layout.setConstraints (nameField, c);
		layout.setConstraints (urlField, c);
		c.weighty = 1.0;
		layout.setConstraints (commentScroll, c);
		fields.add (nameLabel);
		fields.add (nameField);
		fields.add (commentLabel);
		fields.add (commentScroll);
		fields.add (urlLabel);
		fields.add (urlField);

		JButton okButton = new JButton (m.translate ("OK"));
		JButton cancelButton = new JButton (m.translate ("Cancel"));
		okButton.setMnemonic ('o');
		cancelButton.setMnemonic ('c');
		this.okButton = okButton;
		this.cancelButton = cancelButton;
		JPanel buttonPanel = new JPanel (new FlowLayout (FlowLayout.RIGHT));
		buttonPanel.add (okButton);
		buttonPanel.add (cancelButton);
		okButton.addActionListener (new RemoteFolderOkListener (this));
		cancelButton.addActionListener (new RemoteFolderCancelListener (this));
		// Because the listener is attached to the name field's document, typing, pasting and
		// setText calls all refresh the URL.
		nameField.getDocument ().addDocumentListener (new NameToUrlListener (source, nameField, urlField));
		ButtonBar buttonBar = new ButtonBar ();
		buttonBar.add (okButton);
		buttonBar.add (cancelButton);
		buttonBar.setMinimumWidth (75);

		JPanel comp = new JPanel (new BorderLayout ());
		comp.add (fields, BorderLayout.CENTER);
		comp.add (buttonPanel, BorderLayout.SOUTH);
		// With no preview column the panel is 400 wide, narrower than the 500 of the project
		// dialog.
		comp.setPreferredSize (new Dimension (400, 200));

		panel = comp;
	}

	public void onOk ()
	{
		String name = nameField.getText ();
		String comment = commentArea.getText ();
		// Both texts are passed exactly as they stand, including an empty name; the source alone
		// decides whether to accept them.
		String errorMessage = source.validate (name, comment);
		if (errorMessage != null)
		{
			LanguageManager m = LanguageManager.getInstance ();
			Dialogs.showMessage (panel, errorMessage,
				m.translate ("Error"), JOptionPane.ERROR_MESSAGE);
		}
		else
			dialog.close ();
	}

	public void onCancel ()
	{
		dialog.close ();
	}

	private JButton getOkButton ()
	{
		return okButton;
	}

	private JButton getCancelButton ()
	{
		return cancelButton;
	}
}
