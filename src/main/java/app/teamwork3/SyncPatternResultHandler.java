/*
 * Fills in and writes out the result of a sync pattern operation as an archive. syncPattern
 * creates a new FileSelection, points it at a new temporary folder and extracts into that folder.
 * Meanwhile, the inherited hooks copy the descriptor's success flag and message, the written
 * files, or an error message into that same object. writeSyncArchive does the reverse from a given
 * selection.
 */
package app.teamwork3;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipOutputStream;

import app.db.FileUtils;
import app.model8.FileSelection;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 * Not a request, just a holder of result handlers for SyncPattern
 */
public class SyncPatternResultHandler extends ArchiveHandler {
  private static final String RESULT_TAG = "SyncPatternResult";
  private static final String SUCCESS_TAG = "success";
  private static final String ERROR_MESSAGE_TAG = "errorMessage";

  /**
   * Shared between the public methods and the hooks, so it must be set before extractArchive or
   * writeArchive runs; one instance serves one operation at a time.
   */
  private FileSelection result;

  public SyncPatternResultHandler(){
    super();
  }

  public FileSelection syncPattern(File archive){
    result = new FileSelection();
    File outputDir = FileUtils.createTempFile("vptssyncpat");
    outputDir.deleteOnExit();
    result.setSourceFile(outputDir);
    super.extractArchive(archive, outputDir);
    return result;
  }

  @Override
  protected void readResultXml(InputStream is) {
    readResultDocument(result, is);
  }

  private void readResultDocument(FileSelection result, InputStream is){
    XmlDocument doc = new XmlDocument2().parse(is);
    XmlElement root = doc.getRootElement();
    result.setEnabled(root.getBooleanOrDefault(SUCCESS_TAG, false));
    // A missing errorMessage leaves the label null, and a missing success flag disables the
    // selection.
    result.setLabel(root.getValueOrDefault(ERROR_MESSAGE_TAG, (String)null));
  }

  @Override
  protected void handleError(String errorMessage) {
    // This replaces any message already read from the descriptor.
    result.setLabel(errorMessage);
  }

  @Override
  protected void handleFiles(File[] files) {
    result.setFiles(files);
  }

  public void writeSyncArchive(FileSelection syncResult, ZipOutputStream os) throws IOException {
    this.result = syncResult;
    super.writeArchive(os, syncResult.getFiles());
  }

  @Override
  protected void writeResultXml(OutputStream os) {
    writeResultDocument(result, os);
  }

  private void writeResultDocument(FileSelection result, OutputStream os){
    XmlDocument2 doc = new XmlDocument2();
    XmlElement root = doc.getRoot().addElement(RESULT_TAG);
    root.setBoolean(SUCCESS_TAG, result.isEnabled());
    root.setValue(ERROR_MESSAGE_TAG, result.getLabel());
    doc.write(os, true);
    doc.dispose();
  }

}
