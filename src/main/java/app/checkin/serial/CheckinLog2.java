/*
 * Holds one check-in log entry for CheckinLogCodec2 to write or read. It carries user name,
 * description, time, version and a hash string, optional conflicts as ProjectSettings, and twelve
 * ResultBase arrays. The arrays are grouped as modified, added and removed model elements,
 * diagrams, diagram elements and tw files. The error message is used instead of everything else,
 * because the codec writes and reads either the error alone or every other field. Each accessor
 * stores or returns the given reference as is, so callers share the arrays.
 */
package app.checkin.serial;

public class CheckinLog2
{
   /**
    * Null unless set. CheckinLogCodec2 reads an empty Conflicts element back as null rather than
    * as an empty array, so null and empty look the same after a round trip.
    */
   private ProjectSettings[] conflicts = null;
   /**
    * When non-null, CheckinLogCodec2.toXml writes only this message and skips every other field.
    * fromXml sets only this field when an errorMsg value is present.
    */
   private String errorMessage = null;

   public String getErrorMessage()
   {
      return errorMessage;
   }

   /**
    * Written and read as an int; it stays 0 until set.
    */
   private int version = 0;

   public void setErrorMessage(String aError)
   {
      errorMessage = aError;
   }

   /**
    * Each array is null until set. The codec writes a wrapper element only for a non-null array.
    * It reads a wrapper with no Log children back as null, so an empty array comes back as null
    * after a round trip.
    */
   private ResultBase[] modifiedModelElems = null;
   private ResultBase[] addedModelElems = null;
   private ResultBase[] removedModelElems = null;
   private ResultBase[] modifiedDiagrams = null;
   private ResultBase[] addedDiagrams = null;
   private ResultBase[] removedDiagrams = null;
   private ResultBase[] modifiedDiagramElemIds = null;
   private ResultBase[] addedDiagramElems = null;
   private ResultBase[] removedDiagramElems = null;
   private ResultBase[] modifiedTwFiles = null;
   private ResultBase[] addedTwFiles = null;
   private ResultBase[] removedTwFiles = null;

   /**
    * @return project settings
    */
   public ProjectSettings[] getConflicts()
   {
      return conflicts;
   }

   public void setConflicts(ProjectSettings[] aSettings)
   {
      conflicts = aSettings;
   }


   /**
    * A plain string field with no link to Object.hashCode, which this class does not override;
    * getHashCode returns this string.
    */
   private String hashCode = null;
   private String userName = null;
   private String comment;
   /**
    * Stored as a long and handed to the codec unchanged; no unit is fixed here.
    */
   private long time = 0;

   public long getTime()
   {
      return time;
   }

   /**
    * @return user name
    */
   public String getUserName()
   {
      return userName;
   }

   /**
    * @return hash code
    */
   public String getHashCode()
   {
      return hashCode;
   }

   public void setTime(long aTime)
   {
      time = aTime;
   }

   public void setUserName(String aName)
   {
      userName = aName;
   }

   public void setHashCode(String aHashCode)
   {
      hashCode = aHashCode;
   }

   public int getVersion()
   {
      return version;
   }

   public void setVersion(int aVersion)
   {
      version = aVersion;
   }

   public void setDescription(String aComment)
   {
      comment = aComment;
   }

   /**
    * @return comment
    */
   public String getDescription()
   {
      return comment;
   }

   /**
    * @return modified diagram element ids
    */
   public ResultBase[] getModifiedDiagramElemIds()
   {
      return modifiedDiagramElemIds;
   }

   public ResultBase[] getModifiedDiagrams()
   {
      return modifiedDiagrams;
   }

   public ResultBase[] getModifiedModelElems()
   {
      return modifiedModelElems;
   }

   public void setModifiedDiagramElemIds(ResultBase[] aIds)
   {
      modifiedDiagramElemIds = aIds;
   }

   public void setModifiedDiagrams(ResultBase[] aArray)
   {
      modifiedDiagrams = aArray;
   }

   public void setModifiedModelElems(ResultBase[] aArray)
   {
      modifiedModelElems = aArray;
   }

   public void setAddedModelElems(ResultBase[] aAddedModelElems)
   {
      addedModelElems = aAddedModelElems;
   }

   /**
    * @return added model elements
    */
   public ResultBase[] getAddedModelElems()
   {
      return addedModelElems;
   }

   public void setRemovedModelElems(ResultBase[] aRemovedModelElems)
   {
      removedModelElems = aRemovedModelElems;
   }

   /**
    * @return removed model elements
    */
   public ResultBase[] getRemovedModelElems()
   {
      return removedModelElems;
   }

   public void setAddedDiagrams(ResultBase[] aResultBases)
   {
      addedDiagrams = aResultBases;
   }

   /**
    * @return added diagrams
    */
   public ResultBase[] getAddedDiagrams()
   {
      return addedDiagrams;
   }

   public void setRemovedDiagrams(ResultBase[] aResultBases)
   {
      removedDiagrams = aResultBases;
   }

   /**
    * @return removed diagrams
    */
   public ResultBase[] getRemovedDiagrams()
   {
      return removedDiagrams;
   }

   public void setAddedDiagramElems(ResultBase[] aResultBases)
   {
      addedDiagramElems = aResultBases;
   }

   /**
    * @return added diagram elements
    */
   public ResultBase[] getAddedDiagramElems()
   {
      return addedDiagramElems;
   }

   public void setRemovedDiagramElems(ResultBase[] aResultBases)
   {
      removedDiagramElems = aResultBases;
   }

   /**
    * @return removed diagram elements
    */
   public ResultBase[] getRemovedDiagramElems()
   {
      return removedDiagramElems;
   }

   public ResultBase[] getModifiedTwFiles()
   {
      return modifiedTwFiles;
   }

   public void setModifiedTwFiles(ResultBase[] aModifiedTwFiles)
   {
      modifiedTwFiles = aModifiedTwFiles;
   }

   public ResultBase[] getAddedTwFiles()
   {
      return addedTwFiles;
   }

   public void setAddedTwFiles(ResultBase[] aResultBases)
   {
      addedTwFiles = aResultBases;
   }

   public ResultBase[] getRemovedTwFiles()
   {
      return removedTwFiles;
   }

   public void setRemovedTwFiles(ResultBase[] aResultBases)
   {
      removedTwFiles = aResultBases;
   }

}
