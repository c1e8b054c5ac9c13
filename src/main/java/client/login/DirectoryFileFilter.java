package client.login;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.i18n.LanguageManager;

/**
 * Browse filter of a login panel's path field on macOS, where the tools and their bundles are
 * chosen as folders: only folders are shown.
 */
class DirectoryFileFilter extends FileFilter {
  final BasePanel owner;

  DirectoryFileFilter(BasePanel owner) {
    this.owner = owner;
  }

  @Override
  public boolean accept(File file) {
    return file.isDirectory();
  }

  @Override
  public String getDescription() {
    return LanguageManager.getInstance().translate("Folders");
  }
}
