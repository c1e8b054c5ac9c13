package app.stencil;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import app.diagram.target.Folder;
import app.diagram.target.Library2;
import app.diagram.task.GenerateTask;
import app.diagram.task.StencilGenerator;
import app.diagram.task.StencilManager;
import app.ui.TaskRunner;
import svg.shading.ExtensionFileFilter;

/**
 * Converts selected files into stencils and inserts them into a stencil category.
 */
public class StencilImportDialog implements ActionListener {

	private StencilManager catalog = null;
	private Library2 config = null;
	private JButton convertButton = new JButton("Select & Convert Stencil");
	private JDialog dialog = null;
	private JLabel targetLabel = new JLabel("Target Category:");
	private JComboBox categoryCombo = null;
	private JCheckBox subDirCheckBox = new JCheckBox("Convert files from all sub-directories");
	private JButton cancelButton = new JButton("Cancel");

	/** Maps the index of each stencil in the combo to its corresponding data structure */
	private Hashtable stencilMap = new Hashtable();
	
	public StencilImportDialog(StencilManager catalog, Library2 config) {
		this.catalog = catalog;
		this.config = config;
	}

	/**
	 * Show the dialog that allows the user to specify what category the user wants to add
	 * the new stencil into.
	 */
	public void showDialog() {
		// The modal dialog is owned by the canvas's enclosing Frame, or else its enclosing Dialog,
		// or else it has no owner.
		Container parentFrame = SwingUtilities.getAncestorOfClass(Frame.class, catalog.getCanvas());
		if(parentFrame != null){
			dialog = new JDialog((Frame)parentFrame, true);
		}else{
			parentFrame = SwingUtilities.getAncestorOfClass(Dialog.class, catalog.getCanvas());
			if(parentFrame != null){
				dialog = new JDialog((Dialog)parentFrame, true);
			}else{
				dialog = new JDialog();
			}
		}
		dialog.setBounds(0, 0, 400, 200);
		dialog.setResizable(false);
		dialog.setTitle("Import Stencil");
		Container dialogContainer = dialog.getContentPane();
		dialogContainer.setLayout(null);
		
		// The map is rebuilt on every show so that it matches the combo entries; each folder is
		// keyed by its combo index.
		stencilMap.clear();
		Folder[] stencils = catalog.getAllStencils();
		String[] stencilNames = new String[stencils.length];
		for(int i = stencilNames.length-1; i>=0; --i){
			stencilNames[i] = stencils[i].getFile().getName();
			stencilMap.put(Integer.valueOf(i), stencils[i]);
		}

		targetLabel.setBounds(25, 10, 100, 30);
		dialogContainer.add(targetLabel);
		
		categoryCombo = new JComboBox(stencilNames);
		categoryCombo.setBounds(125, 10, 200, 30);
		dialogContainer.add(categoryCombo);
		
		subDirCheckBox.setBounds(25, 50, 300, 30);
		dialogContainer.add(subDirCheckBox);

		convertButton.setBounds(25, 90, 200, 30);
		// Listeners are removed before being added, so repeated shows keep a single listener.
		convertButton.removeActionListener(this);
		convertButton.addActionListener(this);
		dialogContainer.add(convertButton);

		cancelButton.setBounds(225, 90, 100, 30);
		cancelButton.removeActionListener(this);
		cancelButton.addActionListener(this);
		dialogContainer.add(cancelButton);

		dialog.show();
	}

	/**
	 * Prompt the user for the files to add to the stencil; call the backend.
	 */
	public void convertStencils() {
		String library = config.getHost().getLibraryPath();
		// Both files and directories can be picked, several at a time; the filter only shows .svg
		// and .class files.
		JFileChooser fileDialog = new JFileChooser(System.getProperty("user.dir"));
		fileDialog.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		fileDialog.setMultiSelectionEnabled(true);
		String[] filters = new String[] {".svg", ".class"};
		fileDialog.setFileFilter(new ExtensionFileFilter(filters));
		int result = fileDialog.showDialog(this.dialog, "Convert All");
		
		// Any result other than cancel, including an error, goes on to convert.
		if(result != JFileChooser.CANCEL_OPTION){
			// The selected combo index is looked up in stencilMap to get the target folder.
			Folder selectedCategory = (Folder)stencilMap.get(Integer.valueOf(categoryCombo.getSelectedIndex()));
			if(selectedCategory == null){
				return;
			}
			File[] files = fileDialog.getSelectedFiles();
			StencilGenerator conversion = new StencilGenerator(library, files, selectedCategory.getFile().getAbsolutePath(), subDirCheckBox.isSelected());
			GenerateTask task = new GenerateTask(conversion);
			TaskRunner.runTask(this.dialog, task);	
			
			// The stencils are reloaded after conversion so that the new files appear.
			catalog.setStencils(catalog.getAllStencils(), true);
		}
	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent event) {
		if (event.getSource() == convertButton) {
			convertStencils();
		} else if (event.getSource() == cancelButton) {
			dialog.dispose();
		}
	}
}
