/*
 * Describes one license record in one of two modes. It either wraps a ProductInfo, whose values
 * most getters return, or holds values of its own, as parse builds from XML. toBytes writes a
 * record as a single key element with one attribute per field and leaves out accessCode when it is
 * null. User, computer, IP address and date always come from the record's own fields, even in
 * wrapping mode.
 */
package app.license;

import java.io.InputStream;

import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class LicenseInfo
{
  private static final String keyTag = "key";
  private static final String serialNoTag = "serialNo";
  private static final String licenseUserNameTag = "licenseUserName";
  private static final String licenseEmailTag = "licenseEmail";
  private static final String productNameTag = "productName";
  private static final String productVersionTag = "productVersion";
  private static final String ondemandTag = "ondemand";
  private static final String userTag = "user";
  private static final String computerTag = "computer";
  private static final String ipTag = "ip";
  private static final String dateTag = "date";
  private static final String accessCodeTag = "accessCode";
  /**
   * When non-null, the serial number, user name, email, product name, version, ondemand and access
   * code getters read from it instead of the fields below.
   */
  private ProductInfo license;
  private String accessCode;
  
  private String serialNumber;
  private String licenseUserName;
  private String licenseEmail;
  private String productName;
  private String productVersion;
  private String ondemand;
  private String user;
  private String computer;
  private String ipAddress;
  private long date;
  
  public static LicenseInfo parse(InputStream in)
  {
    XmlDocument2 doc = new XmlDocument2();
    // Only accessCode is read as optional, defaulting to null when the attribute is absent; date
    // is read with getLongAttribute.
    XmlElement element = doc.parse(in).getDocumentElement();
    return (new LicenseInfo(
        element.getAttribute(serialNoTag),
        element.getAttribute(licenseUserNameTag),
        element.getAttribute(licenseEmailTag),
        element.getAttribute(productNameTag),
        element.getAttribute(productVersionTag),
        element.getAttribute(ondemandTag),
        element.getAttribute(userTag),
        element.getAttribute(computerTag),
        element.getAttribute(ipTag),
        element.getLongAttribute(dateTag),
        element.getOptionalAttribute(accessCodeTag, (String)null)));
  }
  
  public static byte[] toBytes(LicenseInfo info)
  {
    XmlDocument2 doc = new XmlDocument2();
    XmlElement element = doc.getRoot().addElement(keyTag);
    
    element.setAttribute(serialNoTag, info.getSerialNumber());
    element.setAttribute(licenseUserNameTag, info.getLicenseUserName());
    element.setAttribute(licenseEmailTag, info.getLicenseEmail());
    element.setAttribute(productNameTag, info.getProductName());
    element.setAttribute(productVersionTag, info.getProductVersion());
    element.setAttribute(ondemandTag, info.getOndemand());
    element.setAttribute(userTag, info.getUser());
    element.setAttribute(computerTag, info.getComputer());
    element.setAttribute(ipTag, info.getIpAddress());
    element.setAttribute(dateTag, info.getDate());
    if(info.getAccessCode() != null)
    {
      element.setAttribute(accessCodeTag, info.getAccessCode());
    }
    // The bytes use the platform default charset.
    return (doc.asString().getBytes());
  }
  
  /**
   * In this mode user, computer and ipAddress stay null and date stays 0.
   */
  public LicenseInfo(ProductInfo license)
  {
    this.license = license;
  }
  
  public LicenseInfo(
      String serialNumber, 
      String userName, 
      String email,
      String productName, 
      String version,
      String ondemand,
      String user, 
      String computer, 
      String ipAddress, 
      long date, 
      String cacheKey)
  {
    this.serialNumber = serialNumber;
    this.licenseUserName = userName;
    this.licenseEmail = email;
    this.productName = productName;
    this.productVersion = version;
    this.ondemand = ondemand;
    this.user = user;
    this.computer = computer;
    this.ipAddress = ipAddress;
    this.date = date;
    this.accessCode = cacheKey;
  }

  public ProductInfo getLicense()
  {
    return license;
  }

  public String getSerialNumber()
  {
    // In wrapping mode the serial number is the ProductInfo description. The other delegating
    // getters likewise map onto differently named ProductInfo members, for example ondemand onto
    // getLicenseKey.
    return license != null ? license.getDescription() : serialNumber;
  }

  public String getLicenseUserName()
  {
    return license != null ? license.getUserName() : licenseUserName;
  }

  public String getLicenseEmail()
  {
    return license != null ? license.getEmail() : licenseEmail;
  }
  
  public String getProductName()
  {
    return license != null ? license.getProductName() : productName;
  }

  public String getProductVersion()
  {
    return license != null ? license.getVersion() : productVersion;
  }

  public String getOndemand()
  {
    return license != null ? license.getLicenseKey() : ondemand;
  }

  /**
   * When wrapping, the code goes to the ProductInfo cache key, so getAccessCode and
   * matchesAccessCode see it in both modes.
   */
  public void setAccessCode(String code)
  {
    if(license != null)
    {
      license.setCacheKey(code);
    }
    else
    {
      accessCode = code;
    }
  }
  
  public String getAccessCode()
  {
    return license != null ? license.getCacheKey() : accessCode;
  }
  
  /**
   * Null and empty both mean "no code". With no stored code, only null or "" match. With stored
   * code abc, null and "" fail and only abc matches, compared case-sensitively.
   */
  public boolean matchesAccessCode(String other)
  {
    String code = getAccessCode();
    if(code == null || code.length() == 0)
    {
      return(other == null || other.length() == 0);
    }
    if(other == null)
    {
      return(false);
    }
    return (other.equals(code)); 
  }
  
  public String getUser()
  {
    return user;
  }

  public String getComputer()
  {
    return computer;
  }

  public String getIpAddress()
  {
    return ipAddress;
  }

  public long getDate()
  {
    return date;
  }
  
  public boolean isValid()
  {
    // An unwrapped record is always valid; a wrapped one is valid only when its ProductInfo
    // reports a current id.
    return license == null || license.hasCurrentId(); 
  }
}
