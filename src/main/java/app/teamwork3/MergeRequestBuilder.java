/*
 * Builds the XML body of a merge-file request: a MergeTWFileInfo element carrying the source
 * project id as an attribute and, when indices are given, a MergeProjectRevisions list with one
 * Revision child per index holding it as its value.
 */
package app.teamwork3;

import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class MergeRequestBuilder {
    private static final String mergeTWFileInfoTag = "MergeTWFileInfo";
    private static final String mergeFromProjectIdTag = "mergeFromProjectId";
    private static final String mergeProjectRevisionsTag = "MergeProjectRevisions";
    private static final String revisionTag = "Revision";
    private static final String valueTag = "value";

    public MergeRequestBuilder() {
        super();
    }

    public String buildRequest(String projectId, int[] indices) {
        XmlDocument2 document = new XmlDocument2();
        XmlElement mergeFileElement = document.createRoot().addChild(mergeTWFileInfoTag);
        mergeFileElement.setAttribute(mergeFromProjectIdTag, projectId);
        appendRevisions(indices, mergeFileElement, mergeProjectRevisionsTag, revisionTag);
        // The document is serialised before release, so the returned string stays valid after
        // release.
        String xmlString = document.toXmlString();
        document.release();
        return xmlString;
    }

    private void appendRevisions(int[] indices, XmlElement xmlElement, String parentTag, String childTag) {
        // Null indices omit the list element; an empty array writes an empty MergeProjectRevisions
        // element.
        if (indices != null) {
            XmlElement revisionsElement = xmlElement.addChild(parentTag);
            for (int index : indices) {
                XmlElement iElement = revisionsElement.addChild(childTag);
                iElement.setIntAttribute(valueTag, index);
            }
        }
    }
}
