/*
 * Converts ProductInfo to and from a license key XML document. The document has a KeyType root
 * carrying the edition, one LicenseKey child carrying the product level, and one value-attribute
 * element per field. Reading walks the children of both levels, copies each known element through
 * the matching ProductInfo setter, and logs a warning for unknown ones, so extra elements do not
 * stop a load. Writing goes through buildDocument, which always writes the core fields and adds
 * the request details and access code only for toXml.
 */
package app.license;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

import app.util.Logger;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class LicenseKeyXml
{
  /**
   * Names exactly as they appear in the XML. Changing one means documents using the old spelling
   * are no longer read into that field.
   */
  public static final String keyTypeTag = "KeyType";
  public static final String licenseKeyTag = "LicenseKey";
  public static final String expireDateTag = "ExpireDate";
  public static final String emailTag = "EMail";
  public static final String machineInfoTag = "MachinelInfo";
  public static final String userNameTag = "UserName";
  public static final String productNameTag = "ProductName";
  public static final String productVersionTag = "ProductVersion";
  public static final String productBuildTag = "ProductBuild";
  public static final String productRegisterDateTag = "ProductRegisterDate";
  public static final String serialNumberTag = "SerialNumber";
  public static final String verifyKeyTag = "VerifyKey";
  public static final String evaluationTag = "Evaluation";
  public static final String ondemandTag = "Ondemand";
  public static final String verifyKey2Tag = "VerifyKey2";
  public static final String typeTag = "Type";
  public static final String tagValueTag = "TagValue";
  public static final String requestedIpTag = "RequestedIP";
  public static final String requestedUserTag = "RequestedUser";
  public static final String requestedComputerTag = "RequestedComputer";
  public static final String requestedTimeTag = "RequestedTime";
  public static final String accessCodeTag = "AccessCode";
  public static final String typeAttr = "type";
  public static final String keyVersionAttr = "keyVersion";
  public static final String valueAttr = "value";

  private LicenseKeyXml()
  {
    // noop
  }

  /**
   * Any failure while opening, parsing or closing is logged and turned into null, so callers get
   * null rather than an exception.
   */
  public static ProductInfo readFile(File file)
  {
    try
    {
      InputStream in = new FileInputStream(file);
      try
      {
        return readStream(in);
      }
      finally
      {
        in.close();
      }
    }
    catch(Exception e)
    {
      Logger.error(e);
      return null;
    }
  }

  public static ProductInfo readStream(InputStream in)
  {
    XmlDocument2 doc = new XmlDocument2();
    // Parse exceptions are not caught here; readFile is the variant that turns them into null.
    ProductInfo prod = parseDocument(doc.parse(in));
    doc.dispose();
    return prod;
  }

  public static ProductInfo readString(String s)
  {
    XmlDocument2 doc = new XmlDocument2();
    ProductInfo prod = parseDocument(doc.parse(s));
    doc.dispose();
    return prod;
  }

  private static ProductInfo parseDocument(XmlDocument doc)
  {
    ProductInfo prod = new ProductInfo();
    XmlElement docElement = doc.getDocumentElement();
    // The root's type attribute becomes the edition, and the root's own name is not checked.
    prod.setEdition(docElement.readAttribute(typeAttr));
    
    for(Iterator it = docElement.children(); it.hasNext();)
    {
      XmlElement element = (XmlElement)it.next();
      final String name = element.getName();
      // Each LicenseKey child is read in turn. If several appear, later values overwrite earlier
      // ones, and the last keyVersion wins.
      if(licenseKeyTag.equals(name))
      {
        prod.setProductLevel(element.readAttribute(keyVersionAttr));
        readFields(element, prod);
      }
      else if(typeTag.equals(name))
      {
        // skip
      }
      else
      {
        // A Type element directly under the root is skipped without a warning, while inside
        // LicenseKey the same name is read as the signature. Any other child is only logged.
        Logger.warn("Unknown xml element on license key: " + name + ", parent: " + docElement.getName());
      }
    }
    
    return prod;
  }
  
  /**
   * Each field comes from the element's value attribute. Several tags fill ProductInfo members
   * with different names, for example MachinelInfo goes to setSerialNumber and SerialNumber to
   * setDescription, so this mapping and writeFields must change together.
   */
  private static void readFields(XmlElement element, ProductInfo prod)
  {
    for(Iterator it = element.children(); it.hasNext();)
    {
      XmlElement e = (XmlElement)it.next();
      
      final String name = e.getName();
      
      if(expireDateTag.equals(name))
      {
        // ExpireDate and RequestedTime are read as long values and Evaluation as a boolean; the
        // rest are strings.
        prod.setExpireDate(e.getLongAttribute(valueAttr));
      }
      else if(emailTag.equals(name))
      {
        prod.setEmail(e.getAttribute(valueAttr));
      }
      else if(machineInfoTag.equals(name))
      {
        prod.setSerialNumber(e.getAttribute(valueAttr));
      }
      else if(userNameTag.equals(name))
      {
        // UserName uses readAttribute, as the root's type and LicenseKey's keyVersion do; the
        // other string fields use getAttribute.
        prod.setUserName(e.readAttribute(valueAttr));
      }
      else if(productNameTag.equals(name))
      {
        prod.setProductName(e.getAttribute(valueAttr));
      }
      else if(productVersionTag.equals(name))
      {
        prod.setVersion(e.getAttribute(valueAttr));
      }
      else if(productBuildTag.equals(name))
      {
        prod.setCompanyName(e.getAttribute(valueAttr));
      }
      else if(productRegisterDateTag.equals(name))
      {
        prod.setValidation(e.getAttribute(valueAttr));
      }
      else if(serialNumberTag.equals(name))
      {
        prod.setDescription(e.getAttribute(valueAttr));
      }
      else if(verifyKeyTag.equals(name))
      {
        prod.setLicenseText(e.getAttribute(valueAttr));
      }
      else if(evaluationTag.equals(name))
      {
        prod.setTrial(e.getBooleanAttribute(valueAttr));
      }
      else if(ondemandTag.equals(name))
      {
        prod.setLicenseKey(e.getAttribute(valueAttr));
      }
      else if(verifyKey2Tag.equals(name))
      {
        prod.setVplPath(e.getAttribute(valueAttr));
      }
      else if(tagValueTag.equals(name))
      {
        prod.setOutputPath(e.getAttribute(valueAttr));
      }
      else if(typeTag.equals(name))
      {
        prod.setSignature(e.getAttribute(valueAttr));
      }
      else if(requestedIpTag.equals(name))
      {
        prod.setCurrentId(e.getAttribute(valueAttr));
      }
      else if(requestedUserTag.equals(name))
      {
        prod.setStatusText(e.getAttribute(valueAttr));
      }
      else if(requestedComputerTag.equals(name))
      {
        prod.setStatusDetail(e.getAttribute(valueAttr));
      }
      else if(requestedTimeTag.equals(name))
      {
        // RequestedTime is applied through markChecked, and writeRequestFields reads it back
        // through getLastChangedTime.
        prod.markChecked(e.getLongAttribute(valueAttr));
      }
      else if(accessCodeTag.equals(name))
      {
        // A missing value attribute gives a null cache key.
        prod.setCacheKey(e.getOptionalAttribute(valueAttr, (String)null));
      }
      else
      {
        Logger.warn("Unknown xml element on license key: " + e.getName() + ", parent: " + element.getName());
      }
    }
  }

  public static void writeTo(ProductInfo prod, OutputStream stream)
  {
    // Writes the form without request details or access code.
    XmlDocument2 doc = buildDocument(prod, false);
    doc.write(stream);
  }

  private static String toUnsignedXml(ProductInfo prod)
  {
    XmlDocument2 doc = buildDocument(prod, false);
    String xml = doc.asString();
    doc.dispose();
    return (xml);
  }
  
  public static String toXml(ProductInfo prod)
  {
    XmlDocument2 doc = buildDocument(prod, true);
    String xml = doc.asString();
    doc.dispose();
    return (xml);
  }
  
  /**
   * Each entry is the form without request details or access code, in the same order as prods. An
   * empty array gives an empty result.
   */
  public static String[] toXmlArray(ProductInfo[] prods)
  {
    String[] list = new String[prods.length];
    for(int x = 0; x < prods.length; x++)
    {
      list[x] = toUnsignedXml(prods[x]);
    }
    return(list);
  }
  
  /**
   * Element order is fixed: first the core fields from writeFields, then, only when requestSigned
   * is true, the request elements and the access code.
   */
  private static XmlDocument2 buildDocument(ProductInfo prod, boolean requestSigned)
  {
    XmlDocument2 doc = new XmlDocument2();
    
    XmlElement keyTypeElement = doc.getRoot().addElement(keyTypeTag);
    keyTypeElement.setAttribute(typeAttr, prod.getEdition());
    
    XmlElement licenseKeyElement = keyTypeElement.addElement(licenseKeyTag);
    licenseKeyElement.setAttribute(keyVersionAttr, prod.getProductLevel());
    
    writeFields(prod, licenseKeyElement);
    
    // request details and access code are only written when asked for
    if(requestSigned)
    {
      writeRequestFields(prod, licenseKeyElement);
      writeAccessCode(prod, licenseKeyElement);
    }
    return(doc);
  }
  
  private static void writeFields(ProductInfo prod, XmlElement parent)
  {
    parent.addElement(expireDateTag).setAttribute(valueAttr, prod.getExpireDate());
    parent.addElement(emailTag).setAttribute(valueAttr, prod.getEmail());
    parent.addElement(machineInfoTag).setAttribute(valueAttr, prod.getSerialNumber());
    parent.addElement(userNameTag).setAttribute(valueAttr, prod.getUserName());
    parent.addElement(productNameTag).setAttribute(valueAttr, prod.getProductName());
    parent.addElement(productVersionTag).setAttribute(valueAttr, prod.getVersion());
    parent.addElement(productBuildTag).setAttribute(valueAttr, prod.getCompanyName());
    parent.addElement(productRegisterDateTag).setAttribute(valueAttr, prod.getValidation());
    parent.addElement(serialNumberTag).setAttribute(valueAttr, prod.getDescription());
    parent.addElement(verifyKeyTag).setAttribute(valueAttr, prod.getLicenseBody());
    parent.addElement(evaluationTag).setAttribute(valueAttr, prod.isTrial());
    parent.addElement(typeTag).setAttribute(valueAttr, prod.getSignature());
    parent.addElement(ondemandTag).setAttribute(valueAttr, prod.getLicenseKey());
    parent.addElement(verifyKey2Tag).setAttribute(valueAttr, prod.getVplPath());
  }
  
  private static void writeRequestFields(ProductInfo prod, XmlElement parent)
  {
    // The four request elements are written together or not at all. A ProductInfo without a
    // current id gets no RequestedIP, RequestedUser, RequestedComputer or RequestedTime.
    if(prod.hasCurrentId())
    {
      parent.addElement(requestedIpTag).setAttribute(valueAttr, prod.getCurrentId());
      parent.addElement(requestedUserTag).setAttribute(valueAttr, prod.getStatusText());
      parent.addElement(requestedComputerTag).setAttribute(valueAttr, prod.getStatusDetail());
      parent.addElement(requestedTimeTag).setAttribute(valueAttr, prod.getLastChangedTime());
    }
  }
  
  private static void writeAccessCode(ProductInfo prod, XmlElement parent)
  {
    // Left out when the cache key is null, which matches the optional read in readFields; an empty
    // string is still written.
    if(prod.getCacheKey() != null)
    {
      parent.addElement(accessCodeTag).setAttribute(valueAttr, prod.getCacheKey());
    }
  }
}
