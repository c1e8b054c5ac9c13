/*
 * Converts a CheckinLog2 to an XML string and parses one back from a stream. toXml takes one of
 * two shapes. If the log has an error message it writes only that; otherwise it writes the scalar
 * fields, a Conflicts list and up to twelve ResultBase groups, each through writeElements. fromXml
 * checks for the errorMsg value first to pick the same branch, then rebuilds each group with
 * readElements. Both directions share the tag constants and the field-to-tag mappings, so any
 * change to a mapping has to be made on both sides.
 */
package app.checkin.serial;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class CheckinLogCodec2
{

   /**
    * Element and value names shared by toXml and fromXml; renaming one changes the XML format in
    * both directions.
    */
   private static final String CHECKIN_LOG_TAG = "ReadCheckinLogResult";
   private static final String MODIFIED_MODEL_ELEMS_TAG = "ModifiedModelElems";
   private static final String MODIFIED_DIAGRAMS_TAG = "ModifiedDiagrams";
   private static final String MODIFIED_DIAGRAM_ELEM_IDS_TAG = "ModifiedDiagramElemIds";
   private static final String ADDED_MODEL_ELEMS_TAG = "AddedModelElems";
   private static final String REMOVED_MODEL_ELEMS_TAG = "RemovedModelElems";
   private static final String ADDED_DIAGRAMS_TAG = "AddedDiagrams";
   private static final String REMOVED_DIAGRAMS_TAG = "RemovedDiagrams";
   private static final String ADDED_DIAGRAM_ELEMS_TAG = "AddedDiagramElems";
   private static final String REMOVED_DIAGRAM_ELEMS_TAG = "RemovedDiagramElems";
   private static final String MODIFIED_TW_FILES_TAG = "ModifiedTwFiles";
   private static final String ADDED_TW_FILES_TAG = "AddedTwFiles";
   private static final String REMOVED_TW_FILES_TAG = "RemovedTwFiles";
   private static final String HASH_CODE_TAG = "hashCode";
   private static final String ID_TAG = "id";
   private static final String ERROR_MSG_TAG = "errorMsg";
   private static final String USER_NAME_TAG = "userName";
   private static final String NAME_TAG = "name";
   private static final String TYPE_TAG = "type";
   private static final String DIAGRAM_NAME_TAG = "diagramName";
   private static final String LOG_TAG = "Log";
   private static final String TIME_TAG = "time";
   private static final String CONFLICTS_TAG = "Conflicts";
   private static final String CONFLICT_TAG = "Conflict";
   private static final String DESCRIPTION_TAG = "description";
   private static final String VERSION_TAG = "version";
   private static final String RESOLVE_METHOD_TAG = "resolveMethod";
   private static final String SUBJECT_TAG = "subject";


   /**
    * Returns null for a null log. The group order here only sets the order of wrapper elements in
    * the output, because fromXml looks each wrapper up by name.
    */
   public String toXml(CheckinLog2 aLog)
   {
      String result = null;
      if (aLog != null)
      {
         XmlDocument2 xmlDoc = new XmlDocument2();
         XmlElement rootLog = xmlDoc.createRoot().addChild(CHECKIN_LOG_TAG);
         final String errorMsg = aLog.getErrorMessage();
         if (errorMsg == null)
         {
            rootLog.setValue(USER_NAME_TAG, aLog.getUserName());
            rootLog.setValue(DESCRIPTION_TAG, aLog.getDescription());
            rootLog.setValue(TIME_TAG, aLog.getTime());
            rootLog.setValue(HASH_CODE_TAG, aLog.getHashCode());
            rootLog.setInt(VERSION_TAG, aLog.getVersion());

            // Conflicts are written only for a non-null array; an empty array still yields an
            // empty Conflicts element.
            final ProjectSettings[] psArray = aLog.getConflicts();
            if (psArray != null)
            {
               XmlElement conflictsTag = rootLog.addChild(CONFLICTS_TAG);
               for (ProjectSettings ps : psArray)
               {
                  // Each conflict maps name to subject, level to resolveMethod, path to
                  // description and description to id. fromXml reverses this exact mapping, so the
                  // two must change together.
                  XmlElement logTag = conflictsTag.addChild(CONFLICT_TAG);
                  logTag.setValue(SUBJECT_TAG, ps.getName());
                  logTag.setInt(RESOLVE_METHOD_TAG, ps.getLevel());
                  logTag.setValue(DESCRIPTION_TAG, ps.getPath());
                  logTag.setValue(ID_TAG, ps.getDescription());
               }
            }

            // Every group follows one pattern: a null array writes nothing, otherwise
            // writeElements adds one wrapper named by the group's tag.
            ResultBase[] resultBases = aLog.getModifiedModelElems();
            if (resultBases != null)
            {
               writeElements(resultBases, rootLog, MODIFIED_MODEL_ELEMS_TAG);
            }

            resultBases = aLog.getAddedModelElems();
            if (resultBases != null)
            {
               writeElements(resultBases, rootLog, ADDED_MODEL_ELEMS_TAG);
            }

            resultBases = aLog.getRemovedModelElems();
            if (resultBases != null)
            {
               writeElements(resultBases, rootLog, REMOVED_MODEL_ELEMS_TAG);
            }

            resultBases = aLog.getModifiedDiagrams();
            if (resultBases != null)
            {
               writeElements(resultBases, rootLog, MODIFIED_DIAGRAMS_TAG);
            }

            resultBases = aLog.getAddedDiagrams();
            if (resultBases != null)
            {
               writeElements(resultBases, rootLog, ADDED_DIAGRAMS_TAG);
            }

            resultBases = aLog.getRemovedDiagrams();
            if (resultBases != null)
            {
               writeElements(resultBases, rootLog, REMOVED_DIAGRAMS_TAG);
            }

            resultBases = aLog.getModifiedDiagramElemIds();
            if (resultBases != null)
            {
               writeElements(resultBases, rootLog, MODIFIED_DIAGRAM_ELEM_IDS_TAG);
            }

            resultBases = aLog.getAddedDiagramElems();
            if (resultBases != null)
            {
               writeElements(resultBases, rootLog, ADDED_DIAGRAM_ELEMS_TAG);
            }

            resultBases = aLog.getRemovedDiagramElems();
            if (resultBases != null)
            {
               writeElements(resultBases, rootLog, REMOVED_DIAGRAM_ELEMS_TAG);
            }

            resultBases = aLog.getModifiedTwFiles();
            if (resultBases != null)
            {
               writeElements(resultBases, rootLog, MODIFIED_TW_FILES_TAG);
            }

            resultBases = aLog.getAddedTwFiles();
            if (resultBases != null)
            {
               writeElements(resultBases, rootLog, ADDED_TW_FILES_TAG);
            }

            resultBases = aLog.getRemovedTwFiles();
            if (resultBases != null)
            {
               writeElements(resultBases, rootLog, REMOVED_TW_FILES_TAG);
            }
         }
         else
         {
            // An error log carries no other data, so nothing else is written.
            rootLog.setValue(ERROR_MSG_TAG, errorMsg);
         }
         result = xmlDoc.toText(false);
      }
      return result;
   }


   /**
    * Adds one wrapper element named aElemName and one Log child per entry, in array order. Every
    * entry must be non-null, since each one is dereferenced.
    */
   private void writeElements(ResultBase[] aResultBases, XmlElement aRoot, String aElemName)
   {
      final XmlElement element = aRoot.addChild(aElemName);
      for (ResultBase rb : aResultBases)
      {
         final XmlElement logTag = element.addChild(LOG_TAG);
         // ResultBase fields map to tags as name to id, fromRevision to name, errorMessage to type
         // and toRevision to description; readElements applies the same mapping in reverse.
         logTag.setValue(ID_TAG, rb.getName());
         logTag.setValue(NAME_TAG, rb.getFromRevision());
         logTag.setValue(TYPE_TAG, rb.getErrorMessage());
         logTag.setValue(DESCRIPTION_TAG, rb.getToRevision());
         // Only MessageResult entries add their message under diagramName; plain ResultBase
         // entries have no diagramName value.
         if (rb instanceof MessageResult)
         {
            MessageResult mr = (MessageResult)rb;
            logTag.setValue(DIAGRAM_NAME_TAG, mr.getMessage());
         }
      }
   }

   /**
    * Returns null when parsing throws before the log is created. The catch covers the whole body,
    * so an exception after that point is logged and the partly filled log is returned.
    */
   public CheckinLog2 fromXml(InputStream aInput)
   {
      CheckinLog2 result = null;
      try
      {
         final XmlDocument2 doc = new XmlDocument2();
         final XmlElement checkinTag = doc.parse(aInput).getRoot();

         result = new CheckinLog2();
         // The presence of errorMsg selects the branch, mirroring toXml: an error log gets only
         // the message.
         final String error = checkinTag.getString(ERROR_MSG_TAG);
         if (error == null)
         {
            result.setTime(checkinTag.getLong(TIME_TAG));
            result.setUserName(checkinTag.getString(USER_NAME_TAG));
            result.setDescription(checkinTag.getString(DESCRIPTION_TAG));
            result.setVersion(checkinTag.getInt(VERSION_TAG));
            result.setHashCode(checkinTag.getString(HASH_CODE_TAG));

            // Only the first Conflicts element is read. Conflicts are set only when at least one
            // Conflict child was read, so an empty Conflicts element leaves them null.
            XmlElement conflictsTag = checkinTag.getChild(CONFLICTS_TAG, 0);
            if (conflictsTag != null)
            {
               final Iterator logList = conflictsTag.childrenNamed(CONFLICT_TAG);
               if (logList != null)
               {
                  ArrayList list = new ArrayList(5);
                  while (logList.hasNext())
                  {
                     final XmlElement logs = (XmlElement)logList.next();
                     ProjectSettings ps = new ProjectSettings();
                     ps.setDescription(logs.getString(ID_TAG));
                     ps.setPath(logs.getString(DESCRIPTION_TAG));
                     ps.setLevel(logs.getInt(RESOLVE_METHOD_TAG));
                     ps.setName(logs.getString(SUBJECT_TAG));
                     list.add(ps);
                  }
                  final int size = list.size();
                  if (size > 0)
                  {
                     ProjectSettings[] elements = new ProjectSettings[size];
                     list.toArray(elements);
                     result.setConflicts(elements);
                  }
               }
            }

            // Each group is looked up by its wrapper tag, and only the first occurrence is used. A
            // missing wrapper leaves that field null, and so does a wrapper with no Log children,
            // because readElements returns null for it.
            XmlElement logs = checkinTag.getChild(MODIFIED_MODEL_ELEMS_TAG, 0);
            if (logs != null)
            {
               result.setModifiedModelElems(readElements(logs));
            }

            logs = checkinTag.getChild(ADDED_MODEL_ELEMS_TAG, 0);
            if (logs != null)
            {
               result.setAddedModelElems(readElements(logs));
            }

            logs = checkinTag.getChild(REMOVED_MODEL_ELEMS_TAG, 0);
            if (logs != null)
            {
               result.setRemovedModelElems(readElements(logs));
            }

            logs = checkinTag.getChild(MODIFIED_DIAGRAMS_TAG, 0);
            if (logs != null)
            {
               result.setModifiedDiagrams(readElements(logs));
            }

            logs = checkinTag.getChild(ADDED_DIAGRAMS_TAG, 0);
            if (logs != null)
            {
               result.setAddedDiagrams(readElements(logs));
            }

            logs = checkinTag.getChild(REMOVED_DIAGRAMS_TAG, 0);
            if (logs != null)
            {
               result.setRemovedDiagrams(readElements(logs));
            }

            logs = checkinTag.getChild(MODIFIED_DIAGRAM_ELEM_IDS_TAG, 0);
            if (logs != null)
            {
               result.setModifiedDiagramElemIds(readElements(logs));
            }

            logs = checkinTag.getChild(ADDED_DIAGRAM_ELEMS_TAG, 0);
            if (logs != null)
            {
               result.setAddedDiagramElems(readElements(logs));
            }

            logs = checkinTag.getChild(REMOVED_DIAGRAM_ELEMS_TAG, 0);
            if (logs != null)
            {
               result.setRemovedDiagramElems(readElements(logs));
            }

            logs = checkinTag.getChild(MODIFIED_TW_FILES_TAG, 0);
            if (logs != null) result.setModifiedTwFiles(readElements(logs));

            logs = checkinTag.getChild(ADDED_TW_FILES_TAG, 0);
            if (logs != null) result.setAddedTwFiles(readElements(logs));

            logs = checkinTag.getChild(REMOVED_TW_FILES_TAG, 0);
            if (logs != null) result.setRemovedTwFiles(readElements(logs));

         }
         else
         {
            result.setErrorMessage(error);
         }
      }
      catch (Throwable ex)
      {
         // Throwable, including errors, is logged rather than rethrown, so callers see only the
         // null or partial result.
         app.util.Logger.error(ex);
      }
      return result;
   }

   /**
    * Builds one ResultBase per Log child of aRoot, in iteration order. Returns null when there are
    * none, never an empty array.
    */
   private ResultBase[] readElements(XmlElement aRoot)
   {
      ResultBase[] array = null;
      Iterator iterator = aRoot.childrenNamed(LOG_TAG);
      if (iterator != null)
      {
         final ArrayList list = new ArrayList(10);
         while (iterator.hasNext())
         {
            final XmlElement logs = (XmlElement)iterator.next();
            ResultBase subject;
            // An entry becomes a MessageResult only when it has a diagramName attribute; otherwise
            // a plain ResultBase is created and no message is read.
            final boolean isMessageResult = logs.hasAttribute(DIAGRAM_NAME_TAG);
            if (isMessageResult)
            {
               subject = new MessageResult();
               String txt = logs.getText(DIAGRAM_NAME_TAG);
               ((MessageResult)subject).setMessage(txt);
            }
            else
            {
               subject = new ResultBase();
            }
            // Reverse of the writeElements mapping: id to name, name to fromRevision, type to
            // errorMessage, description to toRevision.
            subject.setName(logs.getString(ID_TAG));
            subject.setFromRevision(logs.getString(NAME_TAG));
            subject.setErrorMessage(logs.getString(TYPE_TAG));
            subject.setToRevision(logs.getString(DESCRIPTION_TAG));
            list.add(subject);
         }
         final int size = list.size();

         if (size > 0)
         {
            array = new ResultBase[size];
            list.toArray(array);
         }
      }
      return array;
   }


}
