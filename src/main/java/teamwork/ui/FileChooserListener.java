/*
 * Button handler that opens a file dialog seeded with the text field's current text and writes the
 * chosen file's path back into that field. The flag picks either FileDialogs.chooseFile or an
 * open-mode FileDialogs.openFile with the filters. Both dialogs are owned by the root window of
 * the parent component. A null result, as from a cancelled dialog, leaves the field unchanged.
 */
package teamwork.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import app.dialog5.FileDialogs;
import app.util.Logger;

final class FileChooserListener implements ActionListener {

   final JTextField field;

   final boolean useSimpleChooser;

   final Component parent;

   final FileFilter[] filters;

   FileChooserListener(JTextField f, boolean x, Component p, FileFilter[] fs) {
      this.field = f;
      this.useSimpleChooser = x;
      this.parent = p;
      this.filters = fs;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      File select;
      String current = field.getText();
      if (useSimpleChooser) {
         select = FileDialogs.chooseFile(SwingUtilities.getRoot(parent), current);
      } else {
         select = FileDialogs.openFile(
            SwingUtilities.getRoot(parent),
            current,
            JFileChooser.OPEN_DIALOG,
            this.filters);
      }

      if (select != null) {
         try {
            // The canonical path is preferred; if resolving it throws, the error is logged and the
            // absolute path is shown instead.
            field.setText(select.getCanonicalPath());
         } catch (IOException ioe) {
            Logger.error(ioe);
            field.setText(select.getAbsolutePath());
         }
      }
   }
}
