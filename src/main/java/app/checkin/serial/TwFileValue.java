/*
 * Holds one file entry: ids, name, revision, checksum, size, delete and directory flags, and an
 * array of StatusCode attributes. Apart from the accessors, the only logic normalises an empty
 * parent id and scans the attributes by their char codes.
 */
package app.checkin.serial;

import app.filetree2.StatusCode;

public class TwFileValue
{
   private int revision;
   private String twId;
   private String name;
   private String parentTwId;
   private String checksum;
   private boolean delete;
   private boolean directory;
   private StatusCode[] attributes;
   private long size;

   public int getRevision()
   {
      return revision;
   }

   public void setRevision(int revision)
   {
      this.revision = revision;
   }

   public String getTwId()
   {
      return twId;
   }

   public void setTwId(String twId)
   {
      this.twId = twId;
   }

   public String getName()
   {
      return name;
   }

   public void setName(String name)
   {
      this.name = name;
   }

   public String getParentTwId()
   {
      return parentTwId;
   }

   public void setParentTwId(String parentTwId)
   {
      // An empty parent id is stored as null, so getParentTwId never returns an empty string and a
      // null check is enough.
      if ("".equals(parentTwId))
      {
         parentTwId = null;
      }
      this.parentTwId = parentTwId;
   }

   public String getChecksum()
   {
      return checksum;
   }

   public void setChecksum(String checksum)
   {
      this.checksum = checksum;
   }

   public boolean isDelete()
   {
      return delete;
   }

   public void setDelete(boolean delete)
   {
      this.delete = delete;
   }

   public boolean isDirectory()
   {
      return directory;
   }

   public void setDirectory(boolean directory)
   {
      this.directory = directory;
   }

   public StatusCode[] getAttributes()
   {
      return attributes;
   }

   public void setAttributes(StatusCode[] attributes)
   {
      this.attributes = attributes;
   }

   /**
    * False for both a null array and a zero-length array.
    */
   public boolean hasAttributes()
   {
      return attributes != null && attributes.length > 0;
   }

   /**
    * Linear scan comparing each attribute's getCode with aCode; a null attributes array gives
    * false.
    */
   public boolean containsAttribute(char aCode)
   {
      boolean result = false;
      if (attributes != null)
      {
         for (int i = 0, n = attributes.length; i < n; i++)
         {
            if (attributes[i].getCode() == aCode)
            {
               result = true;
               break;
            }
         }
      }
      return result;
   }

   /**
    * True when any attribute code equals any entry of aCodes. For example, codes {'A','M'} against
    * {'M'} give true. aCodes must not be null once attributes holds an entry.
    */
   public boolean containsAnyAttribute(char[] aCodes)
   {
      boolean result = false;
      if (attributes != null)
      {
         for (int i = 0, n = attributes.length; i < n; i++)
         {
            char code = attributes[i].getCode();
            for (int j = 0, k = aCodes.length; j < k; j++)
            {
               if (code == aCodes[j])
               {
                  result = true;
                  break;
               }
            }
         }
      }
      return result;
   }

   public long getSize()
   {
      return size;
   }

   public void setSize(long size)
   {
      this.size = size;
   }
}
