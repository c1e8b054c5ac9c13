/*
 * Decides which entries a Swing file chooser shows: every directory stays visible so the user can
 * navigate, and a plain file passes only when its extension is zip or jar.
 */
package app.fileselect;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class ArchiveFileFilter extends FileFilter {
  public boolean accept(File f){
    if (f.isDirectory()) {
      return true;
    }
    // FileExtension lowercases the suffix, so "LIB.JAR" matches; a null result (no dot, leading
    // dot or trailing dot) falls through to rejection.
    String extension = new FileExtension(this).getExtension(f);
    if (extension != null) {
      if (extension.equals(FileExtension.ZIP) ||
          extension.equals(FileExtension.JAR)) {
        return true;
      }else {
        return false;
      }
    }
    return false;
  }


    public String getDescription() {
        return "folder, *.zip, *.jar";
    }
}
