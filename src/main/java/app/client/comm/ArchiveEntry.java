/*
 * Holds one named item for an archive, backed either by a file or by an in-memory byte array. When
 * a file is set it takes precedence over the byte array in getBytes, getSize and openStream.
 * Entries made with the two-argument file constructor remove their file when delete is called,
 * while byte-backed entries never delete anything.
 */
package app.client.comm;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import app.util.Logger;

public class ArchiveEntry {

  private String name;
  private byte[] bytes = null;
  private File file = null;
  private final boolean deleteOnClose;

  public ArchiveEntry(String name, File file) {
    this(name, file, true);
  }

  /**
   * The third argument is stored as deleteOnClose and alone decides whether delete removes the
   * file.
   */
  public ArchiveEntry(String name, File f, boolean closeOnDelete) {
    this.name = name;
    this.file = f;
    deleteOnClose = closeOnDelete;
  }

  public ArchiveEntry(String name, byte[] bytes) {
    this.name = name;
    this.bytes = bytes;
    deleteOnClose = false;
  }

  /**
   * Reads the whole file into a new array on every call; on an IOException it logs and returns the
   * bytes copied before the failure, possibly none.
   */
  public byte[] getBytes() {
    if (file != null) {
      ByteArrayOutputStream bOut = new ByteArrayOutputStream();

      try {
        FileInputStream fIn = new FileInputStream(file);
        try {
          byte[] buffer = new byte[10240];
          int len = 0;

          while ((len = fIn.read(buffer)) > 0)
            bOut.write(buffer, 0, len);
        } finally {
          fIn.close();
        }
        bOut.close();
      } catch (IOException e) {
        Logger.warn(e);
      }

      return bOut.toByteArray();
    } else
      return bytes;
  }

  /**
   * The byte array must be non-null when no file is set.
   */
  public long getSize() {
    if (file != null)
      return file.length();
    else
      return bytes.length;
  }

  public String getName() {
    return name;
  }

  public void setBytes(byte[] bytes) {
    this.bytes = bytes;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * Returns a new stream that the caller must close, or null when the file cannot be opened or no
   * data is set.
   */
  public InputStream openStream() {
    if (file != null) {
      try {
        return new FileInputStream(file);
      } catch (FileNotFoundException e) {
        Logger.warn(e);
        return null;
      }
    } else if (bytes != null)
      return new ByteArrayInputStream(bytes);
    else
      return null;
  }

  public void delete() {
    if (deleteOnClose && (file != null)) {
      // If the file cannot be removed now, its deletion is scheduled for JVM exit instead.
      if (!file.delete())
        file.deleteOnExit();
    }
  }

}
