/*
 * Collects ArchiveEntry items and turns them into zip data, or fills itself by unpacking a zip
 * stream into temporary files. buildArchive writes every named entry into a zip held in memory, or
 * in a temporary file once the summed entry sizes pass 10 MiB, and returns it with its length;
 * writeTo streams the same zip to a caller's stream. cleanup should run only after readers are
 * done, since it closes the file streams buildArchive handed out and deletes the entry and
 * temporary files.
 */
package app.client.comm;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import app.util.Logger;

public class ZipArchive {

  private final int BUFFER_SIZE = 10240;
  /**
   * Raw Vector of ArchiveEntry in insertion order; the zip output follows this order.
   */
  private Vector items = new Vector();
  /**
   * Set by the first build whose entries exceed the size threshold, then reused and overwritten by
   * every later build.
   */
  private File tempFile;
  /**
   * Every file stream buildArchive returns is kept here so cleanup can close it; the array grows
   * by one per file build.
   */
  private FileInputStream openStreams[];

  public ZipArchive() {

  }

  /**
   * Unpacks the whole stream now; a read failure is logged and keeps the entries extracted so far.
   */
  public ZipArchive(InputStream is) {
    this();
    readEntries(is);
  }

  public int size() {
    return items.size();
  }

  /**
   * ArchiveEntry defines no equals, so only the very same instance is removed.
   */
  public void removeEntry(ArchiveEntry e) {
    items.remove(e);
  }

  public void addEntry(ArchiveEntry e) {
    items.add(e);
  }

  public ArchiveEntry[] getEntries() {
    ArchiveEntry entries[] = new ArchiveEntry[size()];

    for (int i = 0; i < entries.length; i++)
      entries[i] = (ArchiveEntry) items.elementAt(i);

    return entries;
  }

  public InputStream openStream() {
    SizedInputStream sis = buildArchive();

    if (sis == null)
      return null;
    else
      return sis.getStream();
  }

  /**
   * Worked case: entries of 6 MiB and 5 MiB reach a running total of 11534336 at the second, above
   * 10485760, so a temporary file is used; exactly 10 MiB stays in memory because the test is
   * strictly greater. Once tempFile exists the size check is skipped.
   */
  public SizedInputStream buildArchive() {
    ArchiveEntry[] entries = getEntries();
    long total = 0;
    File f = null;

    if (tempFile == null) {
      for (int i = 0; i < entries.length; i++) {
        total += entries[i].getSize();

        if (total > 10 * 1024 * 1024) {
          try {
            f = File.createTempFile("vpZipper", "");
            f.deleteOnExit();
            tempFile = f;
            break;
          } catch (IOException ex) {
            Logger.warn(ex);
            break;
          }
        }
      }
    } else
      f = tempFile;

    // create the dest output stream
    ZipOutputStream out = null;
    OutputStream fOut = null;

    if (f != null) {
      try {
        fOut = new FileOutputStream(f);
        out = new ZipOutputStream(fOut);
      } catch (IOException ex) {
        Logger.warn(ex);
      }
    }

    ByteArrayOutputStream bOut = null;

    // Reached when no file was chosen, it could not be created, or opening it failed, so the
    // memory buffer is the fallback.
    if (out == null) {
      bOut = new ByteArrayOutputStream();
      out = new ZipOutputStream(bOut);
    }

    for (int i = 0; i < entries.length; i++) {
      // Entries without a name are left out of the zip.
      if (entries[i].getName() != null) {
        try {
          out.putNextEntry(new ZipEntry(entries[i].getName()));
          try {
            InputStream is = entries[i].openStream();
            byte[] buffer = new byte[BUFFER_SIZE];
            int len = 0;

            // A copy error is logged and the entry is still closed, so the zip keeps whatever was
            // written before the error.
            while ((len = is.read(buffer)) > 0)
              out.write(buffer, 0, len);

            is.close();
          } catch (IOException e) {
            Logger.warn(e);
          }

          out.closeEntry();
        } catch (Exception e) {
          Logger.debug(e);
        }
      }
    }

    try {
      // finish writes the zip directory without closing the target, so the file stream is closed
      // explicitly before the file is reopened for reading.
      out.finish();
      if ((f != null) && (fOut != null)) {
        fOut.close();

        FileInputStream fIn = new FileInputStream(f);

        if (openStreams == null)
          openStreams = new FileInputStream[] { fIn };
        else {
          int len = openStreams.length;
          FileInputStream[] ins = new FileInputStream[len + 1];

          ins[len] = fIn;
          System.arraycopy(openStreams, 0, ins, 0, len);
          openStreams = ins;
        }

        // The length is read after fOut is closed, so it counts every written byte.
        return new SizedInputStream(fIn, f.length());
      }
    } catch (Exception ex) {
      Logger.warn(ex);
    }

    // For a file build bOut is null, so a failure in the block above ends in a null return.
    if (bOut != null) {
      return new SizedInputStream(new ByteArrayInputStream(bOut.toByteArray()),
          bOut.size());
    } else
      return null;
  }

  /**
   * Deletes the files of entries that allow it, closes handed-out streams and removes the temp
   * file; the first exception is logged and skips the remaining steps.
   */
  public void cleanup() {
    try {

      if ((items != null) && !items.isEmpty()) {
        Object[] os = items.toArray();

        for (int i = 0; i < os.length; i++)
          ((ArchiveEntry) os[i]).delete();
      }

      if (openStreams != null) {
        int len = openStreams.length;

        for (int i = 0; i < len; i++)
          openStreams[i].close();
      }

      if (tempFile != null)
        tempFile.delete();
    } catch (Exception ex) {
      Logger.warn(ex);
    }
  }

  /**
   * Closing out also closes the caller's stream; a null stream writes nothing.
   */
  public void writeTo(OutputStream os) throws IOException {
    if (os != null) {
      ZipOutputStream out = new ZipOutputStream(os);
      ArchiveEntry[] entries = getEntries();

      for (int i = 0; i < entries.length; i++) {
        if (entries[i].getName() != null) {
          try {
            out.putNextEntry(new ZipEntry(entries[i].getName()));
            try {
              InputStream is = entries[i].openStream();
              byte[] buffer = new byte[BUFFER_SIZE];
              int len = 0;

              while ((len = is.read(buffer)) > 0)
                out.write(buffer, 0, len);

              is.close();
            } catch (IOException e) {
              Logger.warn(e);
            }

            out.closeEntry();
          } catch (Exception e) {
            Logger.debug(e);
          }
        }
      }

      out.close();
    }
  }

  /**
   * Returns the first entry in the ZipArchive whose name equals the passed in
   * name.
   * 
   * @param name
   *          the entry name to be matched
   * @return the matching entry, or null if there is none
   */
  public ArchiveEntry findEntry(String name) {
    ArchiveEntry[] entries = getEntries();

    if (name != null) {
      for (int i = 0; i < entries.length; i++) {
        if (name.equals(entries[i].getName()))
          return entries[i];
      }
    }

    return null;
  }

  /**
   * Each extracted entry gets its own temporary file and an ArchiveEntry that deletes it on
   * delete; when a copy returns null, that entry is skipped.
   */
  private void readEntries(InputStream is) {
    boolean useFiles = true;

    if (is != null) {
      ZipInputStream zIn = new ZipInputStream(is);

      try {
        byte[] bytes = null;

        for (ZipEntry entry = zIn.getNextEntry(); entry != null; entry = zIn
            .getNextEntry()) {
          // loop through and extract ALL the entries
          // ignore directories
          if (!entry.isDirectory()) {
            String name = entry.getName();

            try {
              if (useFiles) {
                // ZipInputStream.read signals end at the close of the current entry, so one call
                // copies exactly one entry's data.
                File f = saveToTempFile(zIn);

                if ((name != null) && (f != null))
                  items.add(new ArchiveEntry(name, f));
              } else {
                bytes = readBytes(zIn);

                if ((name != null) && (bytes != null))
                  items.add(new ArchiveEntry(name, bytes));
              }
            } catch (IOException e) {
              Logger.debug(e);
            }
          } // end if
        } // end for
      } catch (Exception e) {
        Logger.debug(e);
      }
    }
  }

  private File saveToTempFile(ZipInputStream is) {
    try {
      File f = File.createTempFile("vpZipper", "");
      f.deleteOnExit();

      byte[] buffer = new byte[BUFFER_SIZE];
      int len = 0;
      OutputStream os = new FileOutputStream(f, false);

      while ((len = is.read(buffer, 0, BUFFER_SIZE)) > 0)
        os.write(buffer, 0, len);

      os.flush();
      os.close();

      return f;
    } catch (IOException ex) {
      Logger.warn(ex);
      return null;
    }
  }

  public int count() {
    return items.size();
  }

  /**
   * A null name or a null array adds nothing.
   */
  public void addBytes(String name, byte[] bytes) {
    if ((name != null) && (bytes != null))
      addEntry(new ArchiveEntry(name, bytes));
  }

  private byte[] readBytes(InputStream in) throws IOException {
    byte[] buffer = new byte[BUFFER_SIZE];
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    int len = 0;

    while ((len = in.read(buffer, 0, BUFFER_SIZE)) > 0)
      out.write(buffer, 0, len);

    out.flush();
    out.close();

    return out.toByteArray();
  }

}
