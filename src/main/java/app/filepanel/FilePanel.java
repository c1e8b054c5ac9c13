/*
 * Shows a FilePreview of whatever file is selected in a FileChooserDialog, and refreshes it
 * through a SelectedFileListener each time the dialog reports a selected-file change.
 */
package app.filepanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;

import javax.swing.JPanel;

import app.filechooser.FileChooserDialog;
import ui.filechooser.FilePreview;

public class FilePanel extends JPanel
{
	FileChooserDialog model;
	protected FilePreview fileChooser;
	
	public FilePanel(FileChooserDialog _model)
	{
		this.model = _model;
		setLayout(new BorderLayout());
		add(BorderLayout.CENTER, createChooserPanel());

		// The listener is registered after createChooserPanel, so fileChooser is already set when
		// the first change event calls setFile.
		model.addPropertyChangeListener("SelectedFileChangedProperty", new SelectedFileListener(this));
	}
	
	private Component createChooserPanel()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		
		fileChooser = new FilePreview();
		panel.add(BorderLayout.CENTER, fileChooser);
	    return panel;
	}
	
	final void setFile(File _file)
	{
	    fileChooser.setFile(_file);
	}
}
