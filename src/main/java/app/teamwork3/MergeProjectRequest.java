/*
 * Builds the XML text of a merge request as a single MergeProjectInfo element whose attributes
 * come from a Credentials object. toXmlString creates a fresh document through buildMergeDocument
 * on every call and returns its text, so nothing is kept between calls.
 */
package app.teamwork3;

import app.vcs.sync.Credentials;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class MergeProjectRequest {
   private static final String ROOT_TAG = "MergeProjectInfo";
   private static final String FROM_PROJECT_ID = "fromProjectId";
   private static final String TO_PROJECT_ID = "toProjectId";
   private static final String FROM_VERSION = "fromVersion";
   private static final String TO_VERSION = "toVersion";
   private static final String IS_ALL_VERSION_EXCLUDE_MERGED = "isAllVersionExcludeMerged";
   private static final String IS_ALL_VERSION_EXCLUDE_MERGED_MAX_REVISION = "isAllVersionExcludeMergedMaxRevision";

   public String toXmlString(Credentials mergeCredentials) {
      XmlDocument2 document = this.buildMergeDocument(mergeCredentials);
      return document.toXmlString();
   }

   /**
    * Credentials fields carry the merge data: user is the source project id, password the target
    * id, start and end the version range, selected the exclude-merged flag and index its maximum
    * revision.
    */
   private XmlDocument2 buildMergeDocument(Credentials mergeCredentials) {
      XmlDocument2 document = new XmlDocument2();
      XmlElement mergeNode = document.getDocumentRoot().addElement("MergeProjectInfo");
      mergeNode.putAttribute("fromProjectId", mergeCredentials.getUser());
      mergeNode.putAttribute("toProjectId", mergeCredentials.getPassword());
      mergeNode.putNumberAttribute("fromVersion", mergeCredentials.getStart());
      mergeNode.putNumberAttribute("toVersion", mergeCredentials.getEnd());
      mergeNode.putAttribute("isAllVersionExcludeMerged", mergeCredentials.isSelected());
      mergeNode.putNumberAttribute("isAllVersionExcludeMergedMaxRevision", mergeCredentials.getIndex());
      return document;
   }
}
