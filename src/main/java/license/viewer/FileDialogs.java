/*
 * Modal file-path prompt: the user types a path or picks one with the browse button, and the
 * caller gets back a File or null. showDialog builds a DialogWindow, puts this panel in it and
 * reads the window's result once display returns. The initial path reaches the base class as the
 * first parameter. setParameters stores it, and createContent seeds the shared pathField from it,
 * which BrowseListener then reads and overwrites. onOk and onCancel set the result that showDialog
 * turns into a File or null.
 */
package license.viewer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.dialog.Dialogs;
import app.dialog.BaseDialog;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;

public class FileDialogs extends BaseDialog
{
	JTextField pathField;
	private String initialPath;

	public static File showDialog( String _initialPath, Component _dialog, String _title, String _description)
	{
		DialogWindow dlg = DialogWindow.create( _dialog, true, 4);
		FileDialogs panel = new FileDialogs( _initialPath, _title, _description);
		dlg.setContent( panel);
		dlg.setTitle( _title);
		dlg.build();
		dlg.display();
		// Result 0 is set only by onOk after the path has passed its checks; any other result,
		// such as the 2 from onCancel, yields null.
		if( dlg.getResult() == 0)
			return panel.getFile();
		else
			return null;
	}
	
	private FileDialogs( String _initialPath, String _title, String _description)
	{
		super( _title, _description, knownElementTypes, new Object[] { _initialPath});
	}

	@Override
	public void setParameters( Object[] _params)
	{
		super.setParameters( _params);
		// Only a String in the first slot is taken as the initial path; other values leave
		// initialPath unchanged.
		if( _params != null && _params.length > 0)
		{
			// get initial path
			if( _params[0] instanceof String)
				initialPath = (String) _params[0];
		}

	}

	public Component createContent()
	{
		JLabel textLabel = new JLabel( LanguageManager.getInstance().translate( "File") + ":");
		JTextField textField = new JTextField( initialPath);
		// Kept in a field because BrowseListener, onOk and getFile all read the path from this
		// text field.
		this.pathField = textField;
		JButton browseButton = new JButton( "...");
		browseButton.setToolTipText( LanguageManager.getInstance().translate( "Browse File") + "...");
		browseButton.addActionListener( new BrowseListener(this));
		JPanel panel = new JPanel(new BorderLayout());
		panel.add( textLabel, BorderLayout.WEST);
		panel.add( textField, BorderLayout.CENTER);
		panel.add( browseButton, BorderLayout.EAST);
		return panel;
	}
	
	@Override
	public void onOk()
	{
		// A missing path or a directory shows an error and returns without closing, so the dialog
		// stays open for correction; only an existing regular path sets result 0 and closes.
		File file = getFile();
		if (!file.exists())
		{
			Dialogs.showMessage(this, LanguageManager.getInstance().translate("File not found")+": "+this.pathField.getText(), LanguageManager.getInstance().translate("File Not Found"), 0);
		}
		else if (file.isDirectory())
		{
			Dialogs.showMessage(this, LanguageManager.getInstance().translate("Cannot select directory")+": "+this.pathField.getText(), LanguageManager.getInstance().translate("Invalid File"), 0);
		}
		else
		{
			super.onOk();
			setResult(0);
			closeDialog();
		}
	}
	
	@Override
	public void onCancel()
	{
		super.onCancel();
		// Result 2 marks cancellation, so showDialog returns null for it.
		setResult(2);
		closeDialog();
	}
	
	public File getFile()
	{
		return new File(this.pathField.getText());
	}
}
