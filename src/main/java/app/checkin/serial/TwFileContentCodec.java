package app.checkin.serial;

import app.xml.XmlDocument2;
import app.xml.XmlElement;
import java.io.InputStream;

public class TwFileContentCodec 
{
   private static final String RESULT_TAG="GetTwFileContentResult";
   private static final String SUCCESS_TAG="success";
   private static final String ERROR_MESSAGE_TAG="errorMessage";
   
   /**
    * Returns the given result as an XML string including the top level result tag
    */
   public String toXml(FileServerResult result)
   {
      // The document is disposed after serializing, so the returned string is the only result that
      // outlives this call.
      XmlDocument2 doc=new XmlDocument2();
      XmlElement root=doc.getRootNode().addElement(RESULT_TAG);
      root.setValue(SUCCESS_TAG,result.isSuccess());
      root.setValue(ERROR_MESSAGE_TAG,result.getErrorMessage());
      String rc=doc.toXmlString();
      doc.dispose();
      return rc;
   }
   
   /**
    * Nothing here catches a parse failure, so it reaches the caller. The document is disposed on
    * every path.
    */
   public FileServerResult parseXml(InputStream in)
   {
      FileServerResult rc=new FileServerResult();
      XmlDocument2 doc=new XmlDocument2();
      try
      {
         XmlElement root=doc.parse(in).getRootElement();
         rc.setSuccess(root.getBoolean(SUCCESS_TAG));
         rc.setErrorMessage(root.getString(ERROR_MESSAGE_TAG));
      }
      finally
      {
         doc.dispose();
      }
      return rc;
   }

}
