/*
 * Lets the user pick the export file through a file dialog and puts the chosen path into the
 * dialog's path history box. The file chooser starts from the path currently selected in the box
 * and shows only folders and .xpdl files. A name without an extension gets ".xpdl" added. The
 * result is moved to the top of the box and selected.
 */
package app.welbevo.export;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import app.dialog5.FileDialogs;
import app.i18n.LanguageManager;

class BrowseButtonListener implements ActionListener {

    final ExportXpdlDialog dialog;
    
    BrowseButtonListener(ExportXpdlDialog dialog) {
        this.dialog = dialog;
    }
    
    
    public void actionPerformed(ActionEvent arg0) {
        javax.swing.filechooser.FileFilter[] filter =
            new javax.swing.filechooser.FileFilter[] {
                new XpdlFileFilter(dialog)
        };
                
        File file = FileDialogs.showFileDialogDefault(
                dialog,
                (String)dialog.pathBox.getSelectedItem(),
                0,
                filter,
                1,
                LanguageManager.getInstance().translate("Export"));
        
        // A null file means the user closed the chooser without picking anything, so the box is
        // left unchanged.
        if (file != null) {
            final String path = dialog.appendXpdlExtension(file);
            
            // Any existing copy of the path is removed before the path is reinserted at the top,
            // so the list never holds it twice. For example, if "/tmp/order.xpdl" sits at index 3,
            // it moves to index 0 and the other entries shift down.
            int foundIdx = -1;
            
            final int count = dialog.pathBox.getItemCount();
            for (int i = 0; i < count; i++) {
                if (path.equals(dialog.pathBox.getItemAt(i))) {
                    foundIdx = i;
                    break;
                }
            }
            
            if (foundIdx > -1) {
                dialog.pathBox.removeItemAt(foundIdx);
            }
            dialog.pathBox.insertItemAt(path, 0);
            dialog.pathBox.setSelectedItem(path);
        }
    }
    
}
