/*
 * Parses the server's project-update reply into an OperationResult, reusing its fields: success
 * holds the root element's hasUpdate attribute, code holds newVersion and message holds
 * projectName.
 */
package app.teamwork3;

import java.io.InputStream;

import app.model8.OperationResult;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.Logger;

/**
 * Reads the server response describing a project's current update status.
 */
public class ProjectInfoParser {

    /**
     * Attribute names on the reply's root element; PROJECT_ID is not read by this class.
     */
    public static final String PROJECT_ID = "projectId";
    public static final String HAS_UPDATE = "hasUpdate";
    public static final String NEW_VERSION = "newVersion";
    public static final String PROJECT_NAME = "projectName";

    /**
     * Returns null for a null stream or when parsing throws, in which case the error is logged as
     * a warning.
     */
    public OperationResult parseInfo(InputStream nouse) {
        XmlDocument doc = null;
        if (nouse != null) {
            try {
                XmlDocument2 reader = new XmlDocument2();
                doc = reader.parse(nouse);
            } catch (Throwable e) {
                Logger.warn(e);
            }
        }

        return doc == null ? null : this.extractInfo(doc);
    }

    public OperationResult extractInfo(XmlDocument doc) {
        XmlElement root = doc.getRootElement();
        root.release();
        OperationResult rs = new OperationResult();
        rs.setSuccess(root.getBooleanAttribute(HAS_UPDATE));
        rs.setCode(root.getIntAttribute(NEW_VERSION));
        rs.setMessage(root.getStringAttribute(PROJECT_NAME));
        return rs;
    }

}
