/*
 * Fills a DriverInfo from an XML description: for each top-level ormdriver element it copies the
 * name, version, URL list, size, md5 and driverfiles children into the supplied object.
 * DriverDownloader then tries those URLs, checks the md5 and places the driver files. A null
 * stream is ignored, and a parse error is logged, leaving whatever was set before it.
 */
package app.pelmetor;

import java.io.InputStream;
import java.util.Iterator;

import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.Logger;

public class DriverInfoParser {
  
  /**
   * Stored as the value of a driver file that has no text content; DriverDownloader then copies
   * the downloaded archive itself to that file's name instead of extracting an entry.
   */
  public static final String ORIGINAL_MARKER = "orginal";
  
  public void parseDriverInfo(InputStream response, DriverInfo ormdMap) {
      if (response != null) {
        XmlDocument2 doc = new XmlDocument2();
        try {
          doc.load(response);
          Iterator i = doc.getDocumentNode().children();
          while (i.hasNext()) {
            XmlElement e = (XmlElement) i.next();
            if (e.getName().equals("ormdriver")) {
              Iterator driverXml = e.children();
              XmlElement element;
              while (driverXml.hasNext()) {
                element = (XmlElement) driverXml.next();
                if (element.getName().equals("name")) {
                  ormdMap.setName(element.getContent(0).getValue());
                }
                if (element.getName().equals("version")) {
                  ormdMap.setVersion(element.getContent(0).getValue());
                }              
                if (element.getName().equals("urls")) {
                  Iterator url = element.children();
                  while (url.hasNext()) {
                    XmlElement urls = (XmlElement) url.next();
                    if (urls.getName().equals("url")) {
                      ormdMap.addUrl(urls.getContent(0).getValue());
                    }
                  }
                }
                if (element.getName().equals("size")) {
                  // A non-numeric size throws here and is logged by the catch below, so the
                  // remaining children are not read.
                  ormdMap.setSize(Integer.parseInt(element.getContent(0).getValue()));
                }
                if (element.getName().equals("md5")) {
                  ormdMap.setMd5(element.getContent(0).getValue());
                }
                if (element.getName().equals("driverfiles")) {
                  Iterator driverFileXML = element.children();
                  while (driverFileXML.hasNext()) {
                    XmlElement driverFiles = (XmlElement) driverFileXML.next();
                    if (driverFiles.getName().equals("file")) {
                      String value = null;
                      
                      // The name attribute is the target file name, and the text content is the
                      // zip entry to extract; when getContent(0) gives null, the archive itself is
                      // meant.
                      String key = driverFiles.getAttribute("name");
                      if (driverFiles.getContent(0) != null) {
                        value = driverFiles.getContent(0).getValue();
                        ormdMap.addDriverFile(key, value);
                      } else {
                        ormdMap.addDriverFile(key, ORIGINAL_MARKER);
                      }
                    }
                  }
                }
              }
            }
          }
        } catch (Exception e) {
          Logger.error(e);
        }
      }
    }
 
}
