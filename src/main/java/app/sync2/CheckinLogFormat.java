/*
 * Builds a check-in log entry: a fixed-width text prefix followed by an XML fragment that holds
 * the user name and the time.
 */
package app.sync2;

import app.util.Logger;

public class CheckinLogFormat {

   public static final int LOG_LINE_LENGTH = 32;
   public static final int SECTION_A_WIDTH = 8;
   public static final int SECTION_B_WIDTH = 8;
   public static final int SECTION_C_WIDTH = 8;
   public static final int SECTION_D_WIDTH = 8;
   public static final int SECTION_E_WIDTH = 8;
   public static final String LOG_TABLE_NAME = "CheckinLog";
   public static final String USER_NAME_KEY = "userName";
   public static final String TIME_KEY = "time";

   public static String buildLogEntry(String userName, long time) {
      // The layout is the 32-character header, then eight fields of eight characters, each seven
      // spaces and a '0', so 96 characters come before the XML; the 32 here is only the initial
      // capacity.
      StringBuffer buffer = new StringBuffer(32);
      String header = versionHeader();
      if (header != null) {
         buffer.append(header);
      }

      int i;
      for (i = 0; i < 7; ++i) {
         buffer.append(' ');
      }

      buffer.append('0');

      for (i = 0; i < 7; ++i) {
         buffer.append(' ');
      }

      buffer.append('0');

      // Each pass adds three fields, so two passes plus the two fields above give eight.
      for (int j = 0; j < 2; ++j) {
         for (i = 0; i < 7; ++i) {
            buffer.append(' ');
         }

         buffer.append('0');

         for (i = 0; i < 7; ++i) {
            buffer.append(' ');
         }

         buffer.append('0');

         for (i = 0; i < 7; ++i) {
            buffer.append(' ');
         }

         buffer.append('0');
      }

      app.xml.XmlDocument2 doc = new app.xml.XmlDocument2();
      // The element and attribute names are the same text as LOG_TABLE_NAME, USER_NAME_KEY and
      // TIME_KEY.
      app.xml.XmlElement logElement = doc.getRootNode().addElement("CheckinLog");
      logElement.setAttribute("userName", userName);
      logElement.setLongAttribute("time", time);
      buffer.append(doc.toXmlString(false));
      return buffer.toString();
   }

   /**
    * Pads the version text with spaces to 32 characters. A longer text is kept whole. If anything
    * throws, the error is logged and null is returned, so the entry starts directly with the
    * fields.
    */
   private static String versionHeader() {
      String verStr = "20050223";

      try {
         StringBuffer buffer = new StringBuffer(32);
         buffer.append(verStr);

         for (int i = buffer.length(); i < 32; ++i) {
            buffer.append(' ');
         }

         return buffer.toString();
      } catch (Throwable e) {
         Logger.log(e);
         return null;
      }
   }
}
