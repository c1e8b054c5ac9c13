/*
 * Packs and unpacks zip archives made of one descriptor entry named "xml" and file entries under
 * "files/". extractArchive walks the entries in archive order and passes the descriptor stream to
 * readResultXml. It writes each file entry into an output folder and reports the written files to
 * handleFiles once at the end, or sends any failure to handleError instead. writeArchive builds
 * the same layout, with the descriptor first. Subclasses supply the four hooks and the state they
 * share.
 */
package app.teamwork3;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import app.db.FileUtils;
import app.util.Logger;

/**
 * Reads and writes archives made of an "xml" descriptor entry and a "files" folder.
 */
public abstract class ArchiveHandler {
  private static final String XML_ENTRY = "xml";
  private static final String FILES_DIR = "files";

  public ArchiveHandler(){
    super();
  }

  public void extractArchive(File archive, File outputDir){
    ZipFile zip = null;
    try{
      zip = new ZipFile(archive);
      Enumeration<? extends ZipEntry> entries = zip.entries();
      if(entries != null){
        List<File> files = new ArrayList<File>();
        while(entries.hasMoreElements()){
          ZipEntry entry = entries.nextElement();
          String name = entry.getName();
          if(XML_ENTRY.equals(name)){
            //Here we read result descriptor document
            InputStream is = zip.getInputStream(entry);
            readResultXml(is);
            is.close();
          }
          else if(name.startsWith(FILES_DIR + "/")){
            //Here we get target files
            String fileName = name.substring(FILES_DIR.length() + 1);
            InputStream is = zip.getInputStream(entry);
            if(outputDir == null){
              outputDir = FileUtils.createTempFile("vptsfilesxml");
              outputDir.deleteOnExit();
            }
            // The "files/" prefix is cut off, so "files/a.txt" lands as "a.txt". "files/../x" and
            // the bare "files/" entry, whose target is the folder itself, fail the canonical
            // prefix test below and are skipped.
            File target = new File(outputDir, fileName);
            // Skip entries that would land outside the output folder
            if(!target.getCanonicalPath().startsWith(outputDir.getCanonicalPath() + File.separator)){
              is.close();
              continue;
            }
            FileUtils.writeStreamToFile(is, target);
            is.close();
            files.add(target);
          }
        }
        if(!files.isEmpty()){
          handleFiles(files.toArray(new File[files.size()]));
        }
      }
    }
    catch(Exception ex){
      // Files already written before a failure are not passed to handleFiles.
      Logger.logException(ex);
      handleError("Sync pattern get result from server error.");
    }
    finally {
      if(zip != null){
        try {
          zip.close();
        } catch (IOException e) {
          Logger.logException(e);
        }
      }
    }
  }

  protected void writeArchive(ZipOutputStream zos, File[] files) throws IOException {
    ZipEntry xmlEntry = new ZipEntry(XML_ENTRY);
    zos.putNextEntry(xmlEntry);
    writeResultXml(zos);
    zos.closeEntry();
    File[] userFiles = files;
    if(userFiles != null){
      for(File f: userFiles){
        // Only the file's own name is used, so two files with the same name give the same entry
        // name twice, which ZipOutputStream rejects with a ZipException.
        ZipEntry e = new ZipEntry(FILES_DIR + "/" + f.getName());
        zos.putNextEntry(e);
        FileUtils.copyFileTo(f, zos);
        zos.closeEntry();
      }
    }
  }

  /**
   * Runs while the "xml" entry is open, so it must not close the stream.
   */
  protected abstract void writeResultXml(OutputStream os);

  protected abstract void readResultXml(InputStream is);

  protected abstract void handleFiles(File[] files);

  protected abstract void handleError(String errorMessage);

}
