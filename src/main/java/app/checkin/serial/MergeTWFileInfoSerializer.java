/*
 * Converts a MergeTWFileInfo to an XML string and back. toXml writes the source project id as an
 * attribute of a MergeTWFileInfo element and puts the revisions as Revision children inside a
 * MergeProjectRevisions container. parse reads the same attribute and container from the parsed
 * document's root element. Each method creates its own XmlDocument2 and closes it before
 * returning.
 */
package app.checkin.serial;

import app.xml.XmlDocument2;
import app.xml.XmlElement;
import java.io.InputStream;

public class MergeTWFileInfoSerializer {
    private static final String MERGE_TW_FILE_INFO_TAG = "MergeTWFileInfo";
    private static final String MERGE_FROM_PROJECT_ID_TAG = "mergeFromProjectId";
    private static final String MERGE_PROJECT_REVISIONS_TAG = "MergeProjectRevisions";
    private static final String REVISION_TAG = "Revision";
    private static final String VALUE_TAG = "value";
    
    public MergeTWFileInfoSerializer() {

    }

    /**
     * A null array writes nothing, so parse gets null back; each revision becomes a Revision child
     * whose value attribute holds the number, so {4, 9} yields two children.
     */
    private void writeRevisions(int[] revisions, XmlElement mergeProjectInfo, String mergeProjectRevisionsTag, String revisionTag) {
        if (revisions != null) {
            XmlElement revisionsElement = mergeProjectInfo.addChild(mergeProjectRevisionsTag);
            for (int revision : revisions) {
                XmlElement revisionElement = revisionsElement.addChild(revisionTag);
                revisionElement.setIntAttribute(VALUE_TAG, revision);
            }
        }
    }
        
    /**
     * Reads only the first container child; a missing container gives null, a child without a
     * value gives 0, and an empty container gives an empty array.
     */
    private int[] readRevisions(XmlElement mergeResult, String revisionsTag, String revisionTag) {
        XmlElement projectRevisions = mergeResult.getChild(revisionsTag, 0);
        if (projectRevisions != null) {
            int count = projectRevisions.countChildren(revisionTag);
            int[] projRev = new int[count];
            for (int i = 0; i < count; i++) {
                XmlElement projectRevision = projectRevisions.getChild(revisionTag, i);
                if (projectRevision != null) {
                    projRev[i] = projectRevision.getIntAttribute(VALUE_TAG, 0);
                }
            }
            return projRev;
        }
        return null;
    }

    public String toXml(MergeTWFileInfo merge) {
        String result = null;
        XmlDocument2 document = null;
            
        document = new XmlDocument2();
        
        XmlElement    root = document.createRootElement();
        XmlElement        mergeTWFileInfo = root.addChild(MERGE_TW_FILE_INFO_TAG);
        mergeTWFileInfo.setAttribute(MERGE_FROM_PROJECT_ID_TAG, merge.getMergeFromProjectId());        
        
        // Revisions go inside the same element as the id attribute, the layout parse expects.
        writeRevisions(merge.getRevisions(), mergeTWFileInfo, MERGE_PROJECT_REVISIONS_TAG, REVISION_TAG);
            
        result = document.toXmlString();
        document.close();
        return result;
    }

    
    public MergeTWFileInfo parse(InputStream aXml) {
        MergeTWFileInfo mergeTWFileInfo = new MergeTWFileInfo();
        
        XmlDocument2            document = new XmlDocument2();
            
        XmlElement root = document.parse(aXml).getRootElement();

        mergeTWFileInfo.setMergeFromProjectId(root.getAttribute(MERGE_FROM_PROJECT_ID_TAG));
        
        int[] revisions = readRevisions(root, MERGE_PROJECT_REVISIONS_TAG, REVISION_TAG);
        mergeTWFileInfo.setRevisions(revisions);

        document.close();
        return mergeTWFileInfo;
    }
}
