/*
 * Holds serialized composite.xml text and writes it into the file holder's directory when
 * released.
 */
package app.bpel2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import listener2.FileHolder;
import listener2.FileSource;
import app.util.Logger;

class CompositeWriter implements FileSource {
  private String xml;
  final CompositeGenerator owner;

  public CompositeWriter(CompositeGenerator gen,String xml) {
    super();
    owner=gen;
    this.xml=xml;
  }


  public String getXml() {
    return xml;
  }

  /**
   * Returns a single file, composite.xml under the holder's directory, which release then writes.
   */
  public File [] listFiles(FileHolder holder) {

    File parent=holder.getFile();
    File file=new File(parent,"composite.xml");
    File [] ret={file};
    return ret;
  }

  public void release(FileHolder holder) {
    String xml=getXml();
    File [] files=listFiles(holder);
    try {

      // The text is encoded with the platform default charset, the stream is closed in finally
      // even if writing fails, and an IOException is logged, so callers see no error.
      FileOutputStream fos=new FileOutputStream(files[0]);
      try {
        fos.write(xml.getBytes());
        fos.flush();
      } finally {
        fos.close();
      }
    } catch(IOException io) {
      Logger.logException(io);
    }

  }
}
