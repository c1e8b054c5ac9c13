/*
 * Builds the XML body of a conflict-check request: one element carrying the project id and the
 * revision flag, with the given file nodes written beneath it by the repository store, serialized
 * to a string.
 */
package app.teamwork3;

import app.bug.FileNode;
import app.bug.FileRepositoryStore;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 * Creates the XML request body for checking local changes against the server.
 */
public class ConflictRequestBuilder {

    private static final String CONFLICT_INFO_TAG = "CheckTWFileConflictInfo";
    private static final String PROJECT_ID_TAG = "projectId";
    private static final String CHECK_UPDATE_TAG = "checkUpdateValues";

    public String buildConflictRequest(String prjId, FileNode[] files, boolean needRevision) {
        XmlDocument2 doc = new XmlDocument2();
        XmlElement root = doc.getRoot();
        XmlElement child = root.addChild(CONFLICT_INFO_TAG);
        child.setAttribute(PROJECT_ID_TAG, prjId);
        child.setAttribute(CHECK_UPDATE_TAG, needRevision);
        FileRepositoryStore writer = new FileRepositoryStore();
        writer.writeFiles(files, child);
        String xmlString = doc.toXmlString();
        // The document is released only after its text has been taken, since the string must be
        // produced first.
        doc.release();
        return xmlString;
    }

}
