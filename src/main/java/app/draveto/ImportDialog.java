/*
 * Asks the user for the path of a project file in a dialog and returns it. showImportDialog
 * creates the window, gives it an ImportResult, and reads that result once showDialog returns: the
 * accepted file, or null. createContent builds the panel and wires the browse button and the Enter
 * key on the editable path box to BrowseListener and PathEnterListener. OK and Enter both go
 * through importSelected. importSelected stores only an existing regular file, which closes the
 * window; for any other path it shows an error message and leaves the dialog open.
 */
package app.draveto;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.dialog.BaseDialog;
import app.dialog.DialogWindow;
import app.dialog.Dialogs;

/**
 * This class handles getting the path to a file.
 */
public class ImportDialog extends BaseDialog {
	/** Appearance */
	Component panel;
	private JComboBox pathBox;
	
	/** Data */
	ImportResult result;
	
	
	/**
	 * Shows the import dialog and returns the chosen file, or null if none was chosen.
	 */
	public static File showImportDialog (Component parent) {
		// The result object is given the window so that setting or clearing a file also closes it.
		DialogWindow dlg = DialogWindow.create(parent, true, 4);
		ImportResult result = new ImportResult (dlg);
		dlg.setContent(new ImportDialog (result));
		
		dlg.setCaption("EA Importer");
		dlg.layoutDialog();
		dlg.showDialog();
		
		return result.getFile();
	}


	/**
	 * Restricted constructor.
	 */
	private ImportDialog (ImportResult result) {
		super ("Import", "Please specify the path of the file to import.", BaseDialog.DEFAULT_BUTTONS);
		this.result = result;
	}
	
	
	/**
	 * Assemble the GUI.
	 */
	private void buildPanel () {
		{
			JPanel p = new JPanel ();
			JLabel filePathLabel = new JLabel ("File: "); //$NON-NLS-1$
			DefaultComboBoxModel model = new DefaultComboBoxModel ();
			JComboBox filePath = new JComboBox (model);
			JButton filePathButton = new JButton ("..."); //$NON-NLS-1$
			
			this.pathBox = filePath;
			filePathLabel.setLabelFor(this.pathBox);
			filePath.setEditable(true);
			filePathButton.setToolTipText("Browse..."); //$NON-NLS-1$
			filePathLabel.setDisplayedMnemonic('f');
			
			JPanel p2 = new JPanel();
			GridBagLayout g = new GridBagLayout();
			GridBagConstraints c = new GridBagConstraints();
			
			p2.setLayout(g);
			c.weighty = 1.0;
			c.anchor = GridBagConstraints.EAST;
			c.fill = GridBagConstraints.HORIZONTAL;
	
			g.setConstraints(filePathLabel, c);
			c.weightx = 1.0;
			g.setConstraints(filePath, c);
			c.weightx = 0.0;
			c.gridwidth = GridBagConstraints.REMAINDER;
			g.setConstraints(filePathButton, c);
			
			p2.add(filePathLabel);
			p2.add(filePath);
			p2.add(filePathButton);
	
			p.setLayout (new BorderLayout());
			p.add (p2, BorderLayout.CENTER);
			this.panel = p;
			
			filePathButton.addActionListener(new BrowseListener (this, filePath, model));
			// PathEnterListener copies the text field's content into the selection itself, so
			// typed text is used even before the combo box commits it.
			Component editComp = filePath.getEditor().getEditorComponent();
			
			if (editComp instanceof JTextField) {
				JTextField txtField = (JTextField)editComp;
				txtField.addKeyListener(new PathEnterListener (this, filePath, txtField));
			}
		}
	}


	/**
	 * (overridden)
	 * Builds the GUI on request.
	 */
	public Component createContent () {
		buildPanel ();
		return this.panel;
	}
	
	
	/**
	 * (overridden)
	 */
	@Override
	public void onOk () {
		importSelected(pathBox, result);
	}


	/**
	 * (overridden)
	 */
	@Override
	public void onCancel () {
		// Cancel clears any file, so the caller gets null.
		result.clear();
	}
	
	
	void importSelected(JComboBox pathBox, ImportResult result) {
		String s = (String)pathBox.getSelectedItem();
		
		if (s != null && s.length() > 0) {
			File f = new File (s);
			
			if (f.exists() && !f.isDirectory()) result.setFile(f);
			else {
				String spath = null;
				
				// The canonical form is only used to show a clearer path in the message. If
				// resolving it fails, the raw text is shown, and an extra message appears before
				// the one below.
				try {
					spath = f.getCanonicalPath();
				} catch (Exception e) {
					spath = s;
					Dialogs.showMessage(this.panel, "Path not found \"" + s + "\"", "EA Importer", JOptionPane.ERROR_MESSAGE);
				}
				
				// A path that exists at this point must be a directory, since the regular-file
				// case was handled above.
				if (!f.exists())
					Dialogs.showMessage(this.panel, "Path not found \"" + spath + "\"", "EA Importer", JOptionPane.ERROR_MESSAGE);
				else
					Dialogs.showMessage(this.panel, "Selected path cannot be a directory \"" + spath + "\"", "EA Importer", JOptionPane.ERROR_MESSAGE);
			}
		} else {
			Dialogs.showMessage(this.panel, "Invalid Path", "EA Importer", JOptionPane.ERROR_MESSAGE);
		}	
	}
}
