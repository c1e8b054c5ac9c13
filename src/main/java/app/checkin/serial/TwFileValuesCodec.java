/*
 * Converts a TwFileValuesResponse to and from XML. The XML has a ListTwFileValuesResult root
 * holding success and errorMessage values, with the value items written and read by
 * TwFileValueCodec under that same root.
 */
package app.checkin.serial;

import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class TwFileValuesCodec 
{
  private static final String RESULT_TAG="ListTwFileValuesResult";
  private static final String SUCCESS_TAG="success";
  private static final String ERROR_MESSAGE_TAG="errorMessage";

  /**
    * Returns the TwFileValuesResponse as an XML string
    * @param v
    * @return
    */
  public String toXml(TwFileValuesResponse v)
  {
    XmlDocument2 doc=new XmlDocument2();
    XmlElement root=doc.getRootNode().addElement(RESULT_TAG);
    // The response must be non-null; the item codec appends its elements after these two values.
    root.setValue(SUCCESS_TAG, v.isSuccess());
    root.setValue(ERROR_MESSAGE_TAG,v.getErrorMessage());
    
    TwFileValueCodec codec=new TwFileValueCodec();
    codec.writeTwFileValues(v.getItems(),root);
    
    
    String rc=doc.toXmlString();
    doc.dispose();
    return rc;
  }

  /**
    * Parses the given XML string for a TwFileValuesResponse
    * @param in
    * @return
    */
  public TwFileValuesResponse parseXml(String in)
  {
    TwFileValuesResponse rc=new TwFileValuesResponse();
    XmlDocument2 doc=new XmlDocument2();
    // This codec parses a string rather than a stream; the root tag name is not checked.
    XmlElement root=doc.parse(in).getRootElement();
    rc.setSuccess(root.getBoolean(SUCCESS_TAG));
    rc.setErrorMessage(root.getString(ERROR_MESSAGE_TAG));
    
    TwFileValueCodec codec=new TwFileValueCodec();
    // Items are read before dispose, while the parsed root is still in use.
    rc.setItems(codec.readTwFileValues(root));
    
    doc.dispose();
    return rc;
  }
  
}
