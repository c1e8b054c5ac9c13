/*
 * Button handler that opens a file chooser limited to BPMN files, starting from the dialog's
 * currently selected path, and puts the chosen absolute path at the top of the path combo.
 */
package app.dornetro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.dialog5.FileDialogs;
import app.i18n.LanguageManager;

class BrowseAction implements ActionListener {
    final ImportDialog owner;

    BrowseAction(ImportDialog dialog) {
        owner = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        File selectedFile = FileDialogs.showFileDialogDefault(owner.panel, (String) owner.pathCombo.getSelectedItem(), 0, new FileFilter[] {new BpmnFileFilter(owner)}, 0, LanguageManager.getInstance().translate("Import"));
        if (selectedFile != null) {
            // Move the chosen path to the top of the history without duplicates.
            String absolutePath = selectedFile.getAbsolutePath();
            int duplicateIndex = -1;
            int count = owner.pathCombo.getItemCount();
            for (int i = 0; i < count; i++) {
                if (absolutePath.equals(owner.pathCombo.getItemAt(i))) {
                    duplicateIndex = i;
                    break;
                }
            }
            // Matching is exact string equality, so [x, y, z] with y chosen becomes [y, x, z]
            // after removal and reinsertion, while a new path just grows the list by one.
            if (duplicateIndex > -1) {
                owner.pathCombo.removeItemAt(duplicateIndex);
            }
            owner.pathCombo.insertItemAt(absolutePath, 0);
            owner.pathCombo.setSelectedItem(absolutePath);
        }
    }
}
