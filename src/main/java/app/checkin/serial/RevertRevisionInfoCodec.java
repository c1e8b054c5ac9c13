/*
 * Converts a RevertRevisionInfo to and from XML, storing the whole revision array as a single
 * comma-joined value under one element. Both directions close their document before returning.
 */
package app.checkin.serial;

import java.io.InputStream;

import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class RevertRevisionInfoCodec
{
   private static final String REVERT_TAG = "RevertRevisionTWFileInfo";
   private static final String REVISIONS_TAG = "revisions";

   public String toXml(RevertRevisionInfo requestInfo)
   {
      XmlDocument2 doc = new XmlDocument2();
      XmlElement elem = doc.createRoot().addChild(REVERT_TAG);
      elem.setValue(REVISIONS_TAG, formatRevisions(requestInfo.getRevisions()));
      String out = doc.toXmlString();
      doc.close();
      return out;
   }
   /**
    * Joins the numbers with commas, e.g. {3, 5, 8} gives "3,5,8". The array must be non-null and
    * hold at least one entry, since revisions[0] is read first.
    */
   private String formatRevisions(int[] revisions)
   {
      String rvStr = ""+revisions[0];
      for(int i = 1, n = revisions.length; i < n; i++)
      {
         rvStr += "," + revisions[i];
      }
      return rvStr;
   }

   public RevertRevisionInfo fromXml(InputStream in)
   {
      RevertRevisionInfo info = new RevertRevisionInfo();
      XmlDocument2 doc = new XmlDocument2();
      XmlElement elem = doc.parse(in).getRoot();
      String revStr = elem.getText(REVISIONS_TAG);
      info.setRevisions(parseRevisions(revStr));
      doc.close();
      return info;
   }

   /**
    * Reverses formatRevisions: "3, 5,8" splits into three parts, and each is trimmed and parsed to
    * 3, 5 and 8. An empty or non-numeric part throws NumberFormatException.
    */
   private int[] parseRevisions(String revStr)
   {
      String[] elems = revStr.split(",");
      int n = elems.length;
      int[] revisions = new int[n];
      for(int i = 0; i < n; i++)
      {
         revisions[i] = Integer.parseInt(elems[i].trim());
      }
      return revisions;
   }
}
