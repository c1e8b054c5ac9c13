/*
 * Limits the file dialog to folders and .umlx files, with a translated description.
 */
package app.importdialog;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.i18n.LanguageManager;

class UmlxFileFilter extends FileFilter {

  final ImportDialog dialog;

  UmlxFileFilter(ImportDialog owner) {
    super();
    this.dialog = owner;
  }

  @Override
  public boolean accept(File pathname) {
    // Directories pass so the user can browse; the name is lowercased first, so "Model.UMLX"
    // matches.
    return pathname.isDirectory()
        || pathname.getName().toLowerCase().endsWith(".umlx");
  }

  @Override
  public String getDescription() {

    return LanguageManager.getInstance()
        .translate("Visual UML XML File") + " (*.Umlx)";
  }

}
