/*
 * Handles the browse button: opens a chooser limited to XML files and folders, starting from the
 * current selection, then puts the chosen absolute path at the top of the box and selects it.
 */
package app.alvotor.importer2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import app.dialog5.FileDialogs;

class BrowseListener implements ActionListener {
   
   final AlvotorImportDialog dialog;

   BrowseListener(AlvotorImportDialog dialog) {
      this.dialog = dialog;
   }

   public void actionPerformed(ActionEvent e) {
      FileFilter filters[] = new FileFilter[] { new XmlFileFilter2(this.dialog) };
      File file = FileDialogs.openFile(
            this.dialog.panel, (String)this.dialog.pathBox.getSelectedItem(),
            JFileChooser.FILES_ONLY,
            filters);
      
      // Cancelling leaves the box unchanged; picking the same file again adds a second copy of its
      // entry.
      if(file != null) {
         String abspath = file.getAbsolutePath();
         this.dialog.pathBox.insertItemAt(abspath, 0);
         this.dialog.pathBox.setSelectedItem(abspath);
      }
   }
}
