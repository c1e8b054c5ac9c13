/*
 * Converts a ServerConfig to and from XML with two string values, defaultProjectDir and port.
 * toXml places them under a ServerConfig element added to the document root. fromXml reads both
 * directly from the parsed document's root element.
 */
package app.checkin.serial;

import java.io.InputStream;

import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class ServerConfigCodec
{

   private static final String SERVER_CONFIG_TAG = "ServerConfig";
   private static final String DEFAULT_PROJECT_DIR_TAG = "defaultProjectDir";
   private static final String PORT_TAG = "port";


   public String toXml(ServerConfig aConfig)
   {
      final XmlDocument2 document = new XmlDocument2();
      final XmlElement root = document.createRoot();
      final XmlElement config = root.addChild(SERVER_CONFIG_TAG, true);

      config.setValue(DEFAULT_PROJECT_DIR_TAG, aConfig.getDefaultProjectDir());
      config.setValue(PORT_TAG, aConfig.getPort());

      return document.toText(false);
   }


   /**
    * Returns null for a null stream, when parse returns null, or when an Exception is caught and
    * logged as a warning. Otherwise it returns a config with both values read from the root, each
    * as getString returns it.
    */
   public ServerConfig fromXml(InputStream aInputStream)
   {
      ServerConfig result = null;
      if (aInputStream != null)
      {
         try
         {
            final XmlDocument2 document = new XmlDocument2();
            final XmlDocument parsedDoc = document.parse(aInputStream);
            if (parsedDoc != null)
            {
               result = new ServerConfig();
               final XmlElement root = parsedDoc.getRoot();

               result.setDefaultProjectDir(root.getString(DEFAULT_PROJECT_DIR_TAG));
               result.setPort(root.getString(PORT_TAG));
            }
         }
         catch (Exception ex)
         {
            app.util.Logger.warn(ex);
         }
      }

      return result;
   }
}
