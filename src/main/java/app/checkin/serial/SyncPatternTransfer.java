/*
 * Moves a SyncPatternRequest through a zip archive built on SyncArchive. writeRequest archives the
 * request's files, and syncPattern extracts a received archive into a new temporary directory. The
 * overridden hooks for XML, errors and files all read or fill the request field. writeRequest and
 * syncPattern assign that field before calling the superclass, so no hook may run before one of
 * them. Only the success flag and error message travel as XML, under one named element.
 */
package app.checkin.serial;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipOutputStream;

import app.tree5.FileUtils;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class SyncPatternTransfer extends SyncArchive
{
   private static final String SYNC_PATTERN_TAG = "SyncPatternResult";
   private static final String SUCCESS_TAG = "success";
   private static final String ERROR_MESSAGE_TAG = "errorMessage";

   private SyncPatternRequest request;


   public void writeRequest(SyncPatternRequest aRequest, ZipOutputStream aOut) throws IOException
   {
      // Stored first because writeXml reads this field rather than a parameter.
      request = aRequest;
      super.writeArchive(aOut, aRequest.getFiles());
   }


   @Override
   protected void writeXml(OutputStream aStream)
   {
      writeResult(request, aStream);
   }


   private void writeResult(SyncPatternRequest aRequest, OutputStream aOut)
   {
      final XmlDocument2 doc = new XmlDocument2();
      final XmlElement root = doc.createRoot().addChild(SYNC_PATTERN_TAG);
      root.setValue(SUCCESS_TAG, aRequest.isSuccess());
      root.setValue(ERROR_MESSAGE_TAG, aRequest.getErrorMessage());
      doc.write(aOut, true);
      doc.close();
   }


   public SyncPatternRequest syncPattern(File aArchive)
   {
      final SyncPatternRequest data = new SyncPatternRequest();
      // Assigned before extraction so the hooks fill this same returned object.
      request = data;

      // Create temporary directory
      File tempDir = FileUtils.createTempDirectory("vptssyncpat");
      // deleteOnExit removes a directory only if it is empty when the JVM exits, so extracted
      // files stay behind unless deleteDirectory is called on the returned request.
      tempDir.deleteOnExit();
      data.setDirectory(tempDir);

      // Expand archive
      super.extractArchive(aArchive, tempDir);

      return data;
   }


   @Override
   protected void readXml(InputStream aInputStream)
   {
      readResult(request, aInputStream);
   }


   private void readResult(SyncPatternRequest aRequest, InputStream aIn)
   {
      final XmlDocument document = new XmlDocument2().parse(aIn);
      final XmlElement root = document.getRoot();
      // A missing success value falls back to false and a missing error message to null, as given
      // by the second arguments.
      aRequest.setSuccess(root.getBoolean(SUCCESS_TAG, false));
      aRequest.setErrorMessage(root.getString(ERROR_MESSAGE_TAG, (String) null));
   }


   @Override
   protected void handleError(String aMessage)
   {
      request.setErrorMessage(aMessage);
   }


   @Override
   protected void handleFiles(File[] aFiles)
   {
      request.setFiles(aFiles);
   }
}
