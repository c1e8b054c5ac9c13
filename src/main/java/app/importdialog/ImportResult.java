/*
 * Immutable holder for the chosen import file and the two option flags read from the dialog.
 */
package app.importdialog;

import java.io.File;

public class ImportResult {

  public final File file;

  public final boolean importColorAndFont;

  public final boolean autoFit;

  public ImportResult(File f, boolean c, boolean fit) {
    this.file = f;
    this.importColorAndFont = c;
    this.autoFit = fit;
  }

}
