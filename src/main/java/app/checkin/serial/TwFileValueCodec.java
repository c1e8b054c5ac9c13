/*
 * Writes and reads TwFileValue entries as XML, one TWFileValue element per entry, grouped under a
 * TWFileValues wrapper by the array methods. ProjectRepository's writeActions and readActions
 * handle the attributes on the same element. writeTwFileValues and readTwFileValues pair up: a
 * null array writes no wrapper, and a missing wrapper reads back as null. An empty array writes an
 * empty wrapper and reads back as an empty array.
 */
package app.checkin.serial;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.filetree2.ProjectRepository;
import app.xml.XmlElement;

public class TwFileValueCodec
{
   private static final String TW_FILE_VALUES_TAG = "TWFileValues";
   static final String TW_FILE_VALUE_TAG = "TWFileValue";
   private static final String TW_ID_TAG = "twId";
   private static final String REVISION_TAG = "revision";
   private static final String NAME_TAG = "name";
   private static final String PARENT_TW_ID_TAG = "parentTwId";
   private static final String CHECKSUM_TAG = "checksum";
   private static final String SIZE_TAG = "size";
   private static final String DELETE_TAG = "delete";
   private static final String DIRECTORY_TAG = "directory";

   /**
    * Adds one TWFileValue child to parent holding every scalar field, then lets ProjectRepository
    * append the attributes to that same child.
    */
   public void writeTwFileValue(TwFileValue twFileValue, XmlElement parent)
   {
      XmlElement elem = parent.addChild(TW_FILE_VALUE_TAG);
      elem.setValue(TW_ID_TAG, twFileValue.getTwId());
      elem.setInt(REVISION_TAG, twFileValue.getRevision());
      elem.setValue(NAME_TAG, twFileValue.getName());
      elem.setValue(PARENT_TW_ID_TAG, twFileValue.getParentTwId());
      elem.setValue(CHECKSUM_TAG, twFileValue.getChecksum());
      elem.setValue(SIZE_TAG, twFileValue.getSize());
      elem.setValue(DELETE_TAG, twFileValue.isDelete());
      elem.setValue(DIRECTORY_TAG, twFileValue.isDirectory());

      ProjectRepository repoCodec = new ProjectRepository();
      repoCodec.writeActions(twFileValue.getAttributes(), elem);
   }

   /**
    * Returns null for a null element. parentTwId goes through setParentTwId, so an empty value
    * becomes null.
    */
   public TwFileValue readTwFileValue(XmlElement elem)
   {
      if (elem == null) return null;

      TwFileValue twFileValue = new TwFileValue();
      twFileValue.setTwId(elem.getString(TW_ID_TAG, (String)null));
      twFileValue.setRevision(elem.getInt(REVISION_TAG));
      twFileValue.setTwId(elem.getText(TW_ID_TAG));
      twFileValue.setName(elem.getText(NAME_TAG));
      twFileValue.setParentTwId(elem.getString(PARENT_TW_ID_TAG, (String)null));
      twFileValue.setChecksum(elem.getText(CHECKSUM_TAG));
      twFileValue.setSize(elem.getLong(SIZE_TAG));
      twFileValue.setDelete(elem.getBoolean(DELETE_TAG));
      twFileValue.setDirectory(elem.getBoolean(DIRECTORY_TAG));
      ProjectRepository repoCodec = new ProjectRepository();
      twFileValue.setAttributes(repoCodec.readActions(elem));
      return twFileValue;
   }

   public void writeTwFileValues(TwFileValue[] twFileValues, XmlElement parent)
   {
      // A null array adds nothing to parent, not even an empty wrapper.
      if( twFileValues == null) return;

      XmlElement elem = parent.addChild(TW_FILE_VALUES_TAG);
      for(TwFileValue twFileValue : twFileValues)
      {
         writeTwFileValue(twFileValue, elem);
      }
   }

   /**
    * Only the first TWFileValues child of parent is read; its absence gives null.
    */
   public TwFileValue[] readTwFileValues(XmlElement parent)
   {
      XmlElement elem = parent.getChild(TW_FILE_VALUES_TAG, 0);
      if (elem == null) return null;

      List twFileValues = new ArrayList();

      Iterator iter = elem.childrenNamed(TW_FILE_VALUE_TAG);
      while(iter.hasNext())
      {
         XmlElement child = (XmlElement)iter.next();
         // readTwFileValue returns null only for a null child, and such a child is skipped.
         TwFileValue twFileValue = readTwFileValue(child);
         if(twFileValue != null)
         {
            twFileValues.add(twFileValue);
         }
      }
      // Sized from the list so the typed array holds exactly the entries read, in iteration order.
      return (TwFileValue[])twFileValues.toArray(new TwFileValue[twFileValues.size()]);
   }
}
