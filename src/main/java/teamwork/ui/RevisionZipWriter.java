/*
 * Writes a zip archive as a stream of named entries and splits it into numbered volumes once the
 * bytes written pass 1 GB. A volume can be split only when a new entry starts. Before closing a
 * volume it adds an info.prop entry holding its own name and the next volume's name; the last
 * volume's info.prop holds only its own name. Every volume file is remembered so deleteAll can
 * remove them.
 */
package teamwork.ui;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class RevisionZipWriter extends OutputStream {
  // 1 GB
  private static final long MAX_VOLUME_BYTES = 1024L * 1024L * 1024L;
  private ZipOutputStream zip;
  private CountingOutputStream counter;
  private final File baseFile;
  private File currentFile;
  private int volumeIndex;
  private List<File> volumes = new ArrayList<File>();

  public RevisionZipWriter(File destZip) throws FileNotFoundException {
    baseFile = destZip;
    currentFile = baseFile;
    volumes.add(currentFile);
    counter =
        new CountingOutputStream(new BufferedOutputStream(new FileOutputStream(destZip)));
    zip = new ZipOutputStream(counter);
    volumeIndex = 1;
  }

  public void putEntry(String entryName) throws IOException {
    // The check runs only before an entry starts, so a single large entry can push a volume well
    // past the limit.
    if (counter.getCount() > MAX_VOLUME_BYTES) {
      this.splitVolume();
    }

    ZipEntry projectDetail = new ZipEntry(entryName);
    zip.putNextEntry(projectDetail);
  }

  private void splitVolume() throws IOException {
    File dir = baseFile.getParentFile();
    String name = baseFile.getName();
    String volName;
    int dot = name.lastIndexOf('.');
    // For example, "export.zip" with index 1 becomes "export_0001.zip". A name with no dot, or
    // whose only dot is the first character, just gets "_0001" appended. The first volume keeps
    // the base name.
    if (dot > 0) {
      volName =
          name.substring(0, dot) + '_' + new DecimalFormat("0000").format(volumeIndex) +
        name.substring(dot);
    } else {
      volName = name + '_' + new DecimalFormat("0000").format(volumeIndex);
    }
    ++volumeIndex;
    // create info.prop file to embed volume info
    File destFile = new File(dir, volName);
    writeInfo(currentFile, destFile);

    // close the current volume
    zip.close();

    // begin the new volume
    currentFile = destFile;
    volumes.add(currentFile);
    counter =
        new CountingOutputStream(new FileOutputStream(destFile));
    zip = new ZipOutputStream(counter);
  }

  private void writeInfo(File current, File next) throws IOException {
    zip.putNextEntry(new ZipEntry("info.prop"));
    StringBuffer str = new StringBuffer();
    str.append(current.getName());
    if (next != null)
      str.append("\n").append(next.getName());
    zip.write(str.toString().getBytes("UTF-8"));
    zip.closeEntry();
  }

  public void closeEntry() throws IOException {
    zip.closeEntry();
  }

  @Override
  public void close() throws IOException {
    // add info.prop file to embed volume info
    this.writeInfo(currentFile, null);

    zip.close();
  }

  @Override
  public void write(int b) throws IOException {
    // Bulk writes inherited from OutputStream arrive here one byte at a time and go straight into
    // the current volume's zip stream.
    zip.write(b);
  }

  /**
   * Deletes every volume created so far, including the first. Failed deletions are ignored.
   */
  public void deleteAll() {
    for (File file : volumes) {
      file.delete();
    }
  }
}
