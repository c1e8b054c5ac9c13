/*
 * Extracts a lowercased file-name extension for ArchiveFileFilter and names the two archive
 * suffixes it accepts.
 */
package app.fileselect;

import java.io.File;

class FileExtension{
  public final static String ZIP = "zip";
  public final static String JAR = "jar";
  final ArchiveFileFilter filter;

  FileExtension(ArchiveFileFilter filter) {
    this.filter=filter;
  }

  public String getExtension(File f){
    String ext = null;
    String s = f.getName();
    int i = s.lastIndexOf('.');

    // i > 0 rejects names that start with a dot and the upper bound rejects a trailing dot, so
    // "a.ZIP" gives "zip" but "archive." gives null.
    if (i > 0 &&  i < s.length() - 1) {
      ext = s.substring(i+1).toLowerCase();
    }
    return ext;
  }
}
