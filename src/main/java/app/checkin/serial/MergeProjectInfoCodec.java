/*
 * Writes a TextPair to a MergeProjectInfo XML element and reads it back. The pair's first and
 * second strings become the from and to project ids, stored alongside the from and to versions and
 * two exclude-merged settings. toXml builds the document in buildDocument and serializes it.
 * parseXml reads the same six tags from the root of a parsed stream.
 */
package app.checkin.serial;

import app.xml.XmlDocument2;
import app.xml.XmlElement;
import java.io.InputStream;

public class MergeProjectInfoCodec
{
   private static final String ROOT_TAG="MergeProjectInfo";

   private static final String FROM_PROJECT_ID_TAG            ="fromProjectId";
   private static final String TO_PROJECT_ID_TAG              ="toProjectId";
   private static final String FROM_VERSION_TAG               ="fromVersion";
   private static final String TO_VERSION_TAG                 ="toVersion";
   private static final String EXCLUDE_MERGED_TAG             ="isAllVersionExcludeMerged";
   private static final String EXCLUDE_MERGED_MAX_REVISION_TAG="isAllVersionExcludeMergedMaxRevision";

   /**
    * Returns an XML string representing the given TextPair
    * object
    * 
    * @param pair
    * @return
    */
   public String toXml(TextPair pair)
   {
      XmlDocument2 doc=buildDocument(pair);
      String       rc =doc.toXmlString();

      return rc;
   }

   /**
    * Returns an XmlDocument2 containing XML text representing the given TextPair object
    * 
    * @param pair
    * @return
    */
   private XmlDocument2 buildDocument(TextPair pair)
   {
      // The pair must be non-null, because every getter is called on it without a check.
      XmlDocument2 doc =new XmlDocument2();
      XmlElement   root=doc.getRootNode().addElement(ROOT_TAG);

      root.setValue(FROM_PROJECT_ID_TAG,pair.getFirst());
      root.setValue(TO_PROJECT_ID_TAG,pair.getSecond());
      root.setIntValue(FROM_VERSION_TAG,pair.getFromVersion());
      root.setIntValue(TO_VERSION_TAG,pair.getToVersion());
      root.setValue(EXCLUDE_MERGED_TAG,pair.isAllVersionExcludeMerged());
      root.setIntValue(EXCLUDE_MERGED_MAX_REVISION_TAG,pair.getAllVersionExcludeMergedMaxRevision());

      return doc;
   }

   /**
    * Returns a TextPair object from the XML tag data in the given data stream
    * 
    * @param in
    * @return
    */
   public TextPair parseXml(InputStream in)
   {
      // No exception is caught here, so a parse failure reaches the caller; the root tag name is
      // not checked.
      XmlDocument2 doc =new XmlDocument2();
      XmlElement   e=doc.parse(in).getRootElement();
      TextPair     rc=new TextPair();

      rc.setFirst(e.getString(FROM_PROJECT_ID_TAG));
      rc.setSecond(e.getString(TO_PROJECT_ID_TAG));
      rc.setFromVersion(e.getInt(FROM_VERSION_TAG));
      rc.setToVersion(e.getInt(TO_VERSION_TAG));
      // Only the two exclude-merged values have defaults: a missing flag reads as false and a
      // missing max revision as -1, so documents without them still give defined values.
      rc.setAllVersionExcludeMerged(e.getBoolean(EXCLUDE_MERGED_TAG,false));
      rc.setAllVersionExcludeMergedMaxRevision(e.getInt(EXCLUDE_MERGED_MAX_REVISION_TAG,-1));

      return rc;
   }

}
