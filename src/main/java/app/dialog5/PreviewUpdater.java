/*
 * On any property change of a FileChooserDialog, hands its current selected file to the preview
 * component if that preview is a FileSelectionListener; with a MappedFileChooser the preview
 * receives the mapped file.
 */
package app.dialog5;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;

import app.filechooser.FileChooserDialog;
import ui.filechooser.FileSelectionListener;

final class PreviewUpdater implements PropertyChangeListener {
    public void propertyChange (PropertyChangeEvent p) {
	Object sourceObject = p.getSource (); 
	if (sourceObject instanceof FileChooserDialog) {
	    FileChooserDialog f = (FileChooserDialog)sourceObject;
	    JComponent preview = f.getPreview ();
	    if (preview instanceof FileSelectionListener) {
		FileSelectionListener pf = (FileSelectionListener)preview;
		pf.setFile (f.getSelectedFile ());
	    }
	}
    }
}
