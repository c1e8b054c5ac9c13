/*
 * Checks that a generated item's source directory exists and, if it does not, lets the user pick a
 * replacement directory, which is then written back to the item's FileSource. Each FileSource is
 * processed at most once per instance, and later calls for it return false.
 */
package v.sourcemap;

import java.awt.Component;
import java.io.File;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import app.talmeza.FileSource;
import app.talmeza.GenerateItem;
import app.config.AppSettings;
import app.util.Logger;
import app.dialog.Dialogs;

public class MissingFileRemapper {

  /**
   * FileSources already processed, whether remapped or skipped.
   */
  private Vector handledFiles = new Vector();

  public boolean remapSource(GenerateItem item, Component parent) {
    FileSource fs = item.getSourcePath();
    if ((fs != null) && (!(this.handledFiles.contains(fs)))) {
      String path = fs.getPath();
      boolean exists = new File(path).exists();
      while (!(exists)) {
        boolean skip = true;
        // When the settings report enabled, skip stays true and the item is given up without any
        // prompt.
        if (!(AppSettings.getInstance().isEnabled()))
          skip = (Dialogs.confirm(parent, "Source path: " + path + " does NOT exist. Remap now?", null, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION);
        if (skip) {
          path = null;
          break;
        }

        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        chooser.setMultiSelectionEnabled(false);
        // Cancelling the chooser leaves exists false, so the loop asks again until a valid
        // directory is chosen or the user declines.
        if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
          try {
            path = chooser.getSelectedFile().getCanonicalPath();
          } catch (Throwable t) {
            Logger.error(t); }
          exists = new File(path).exists();
        }
      }
      if (path != null) {
        fs.setPath(path);
      }
      // Recorded even when the item was skipped, so the user is not asked twice about the same
      // source.
      this.handledFiles.add(fs);
      return (path != null);
    }
    return false;
  }

}
