/*
 * Re-checks the text field after every insert, removal or attribute change and enables the
 * dialog's Import button only while the text names an existing file that is not a directory.
 */
package app.alvotor.importer2;

import java.io.File;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

class PathDocumentListener implements DocumentListener {
   final AlvotorImportDialog dialog;
   
   PathDocumentListener(AlvotorImportDialog dialog) {
      this.dialog = dialog;
   }

   public void removeUpdate(DocumentEvent e) {
      updateEnabled(e);
   }
   
   public void insertUpdate(DocumentEvent e) {
      updateEnabled(e);
   }
   
   public void changedUpdate(DocumentEvent e) {
      updateEnabled(e);
   }
   
   private void updateEnabled(DocumentEvent e) {
      try {
         Document document = e.getDocument();
         // The whole document is read each time, so a path to a folder disables Import, and any
         // failure while reading also disables it.
         String path = document.getText(0, document.getLength());
         File file = new File(path);
         this.dialog.getOkButton().setEnabled(file.exists() && !file.isDirectory());
      }
      catch(Exception ex) {
         this.dialog.getOkButton().setEnabled(false);
      }
   }
}
