package app.dialog5;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JComponent;

import app.filechooser.FileChooserDialog;

/**
 * Forwards FileChooserDialog's selected file to its component when that component is an
 * {@link ui.filechooser.FileSelectionListener}; null is passed unless exactly one file is selected.
 */
final class FileSelectionListener implements PropertyChangeListener {

	/**
	 * Passes null unless exactly one file is selected.
	 */
	public void propertyChange(PropertyChangeEvent evt) {

		Object source = evt.getSource();
		if (source instanceof FileChooserDialog) {
			FileChooserDialog fcd = (FileChooserDialog) source;
			JComponent c = fcd.getComponent();
			if (c instanceof ui.filechooser.FileSelectionListener) {
				File[] selection = fcd.getSelectedFiles();
				if (selection != null && selection.length == 1) {
					((ui.filechooser.FileSelectionListener) c).setFile(selection[0]);
				} else {
					((ui.filechooser.FileSelectionListener) c).setFile(null);
				}
			}
		}
	}
}
