/*
 * Gives a chosen file an extension when its name has none, taking that extension from the suffix
 * given at construction.
 */
package app.teamwork3;

import java.io.File;

import app.dialog5.FileMapper;

class ExtensionFixer implements FileMapper {
  final TaskManagerClient owner;
  final String suffix;

  ExtensionFixer(TaskManagerClient outer, String suffix){
    super();
    this.owner = outer;
    this.suffix = suffix;
  }

  public File map(File source) {
    if(source != null){
      String name = source.getName();
      // Only the last path part is checked. With suffix "out.xml", "/tmp/report" becomes
      // "/tmp/report.xml", while "/tmp/a.b" and a null source come back unchanged, as does every
      // file when the suffix has no dot.
      if(name.lastIndexOf('.') == -1){
        if(suffix != null && suffix.lastIndexOf('.') > -1){
          String ext = suffix.substring(suffix.lastIndexOf('.'));
          //Append the suffix's extension to a file name without one
          source = new File(source.getAbsolutePath() + ext);
        }
      }
    }
    return source;
  }

}
