/*
 * Supplies a new FileInputStream over a fixed file on each open call. The caller must close it,
 * and a missing file raises FileNotFoundException at open time.
 */
package app.teamwork3;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

class FileStreamSource implements InputStreamSource {
  final File file;
  final TaskManagerClient owner;

  FileStreamSource(TaskManagerClient _outer, File _file){
    super();
    this.owner = _outer;
    this.file = _file;
  }

  public InputStream open() throws FileNotFoundException {
    return new FileInputStream(file);
  }

}
