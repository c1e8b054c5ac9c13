/*
 * Gives a chosen file the ".zip" extension when its name has none: "/tmp/backup" becomes
 * "/tmp/backup.zip", while "a.txt", ".cfg" and null stay as they are.
 */
package app.teamwork3;

import java.io.File;

import app.dialog5.FileMapper;

class ZipExtensionAppender implements FileMapper {
  final TaskManagerClient owner;

  ZipExtensionAppender(TaskManagerClient outer)
  {
    super();
    this.owner = outer;
  }

  public File map(File source) {
    if(source != null){
      String name = source.getName();
      if(name.lastIndexOf('.') == -1){
        //Append ".zip" to a file name without extension
        source = new File(source.getAbsolutePath() + ".zip");
      }
    }
    return source;
  }

}
