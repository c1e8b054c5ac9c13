/*
 * Reads a project result reply into a PriorityItem, using the version number as its priority and
 * the error message as its label.
 */
package app.teamwork3;

import java.io.InputStream;

import app.model8.PriorityItem;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class ProjectResultReader {
    public static final String PROJECT_RESULT_TAG = "GetProjectResult";
    public static final String VERSION_TAG = "version";
    public static final String ERROR_MESSAGE_TAG = "errorMessage";

    public PriorityItem parseStream(InputStream input) {
        XmlDocument doc = new XmlDocument2().parse(input);
        return parseDocument(doc);
    }

    /**
     * parseStream delegates here, so a caller that already holds a parsed document can skip the
     * parse; both values are read from the root element.
     */
    public PriorityItem parseDocument(XmlDocument doc) {
        XmlElement root = doc.getRootElement();
        PriorityItem result = new PriorityItem();
        result.setPriority(root.getInt(VERSION_TAG));
        result.setLabel(root.getString(ERROR_MESSAGE_TAG));
        return result;
    }
}
