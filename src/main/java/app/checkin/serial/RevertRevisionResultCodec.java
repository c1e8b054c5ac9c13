/*
 * Converts a RevertRevisionResult to and from XML: the success flag and error message become
 * values of one element, and TwFileValueCodec writes and reads the file list. toXml builds under a
 * named child of the document root, while fromXml reads the same values from the parsed root. Both
 * close their document before returning.
 */
package app.checkin.serial;

import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class RevertRevisionResultCodec
{
   private static final String REVERT_TAG = "RevertRevisionTWFileInfo";
   private static final String SUCCESS_TAG = "success";
   private static final String ERROR_MESSAGE_TAG = "errorMessage";

   public String toXml(RevertRevisionResult result)
   {
      XmlDocument2 doc = new XmlDocument2();
      XmlElement root = doc.createRoot();

      XmlElement elem = root.addChild(REVERT_TAG);
      elem.setValue(SUCCESS_TAG, result.isSuccess());
      elem.setValue(ERROR_MESSAGE_TAG, result.getErrorMessage());

      TwFileValueCodec twFileValueCodec = new TwFileValueCodec();
      // A null file array writes no TWFileValues element, and fromXml then sets files to null.
      twFileValueCodec.writeTwFileValues(result.getFiles(), elem);

      String out = doc.toXmlString();
      doc.close();
      return out;
   }

   public RevertRevisionResult fromXml(String in)
   {
      RevertRevisionResult result = new RevertRevisionResult();
      XmlDocument2 doc = new XmlDocument2();
      XmlElement root = doc.parse(in).getRoot();
      result.setSuccess(root.getBoolean(SUCCESS_TAG));
      result.setErrorMessage(root.getText(ERROR_MESSAGE_TAG));

      TwFileValueCodec twFileValueCodec = new TwFileValueCodec();
      result.setFiles(twFileValueCodec.readTwFileValues(root));

      doc.close();
      return result;
   }
}
