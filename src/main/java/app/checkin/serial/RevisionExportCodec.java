/*
 * Converts a RevisionExportRequest to and from an ExportRevisions element. The element holds a
 * projectId attribute and a Versions child, with one Version child per revision number in its
 * Value attribute. toXml keeps the caller's order, while fromXml returns the numbers sorted
 * ascending.
 */
package app.checkin.serial;

import java.io.InputStream;
import java.util.Arrays;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class RevisionExportCodec {
    private static final String ROOT_TAG = "ExportRevisions";
    private static final String PROJECT_ID_TAG = "projectId";
    private static final String VERSIONS_TAG = "Versions";
    private static final String VERSION_TAG = "Version";
    private static final String VALUE_TAG = "Value";

    public RevisionExportCodec() {}

    public String toXml(RevisionExportRequest request) {
        String projectId = request.getProjectId();
        int[] version = request.getVersions();
        XmlDocument2 doc = new XmlDocument2();
        XmlElement root = doc.getDocumentNode().addChild(ROOT_TAG);
        root.setAttribute(PROJECT_ID_TAG, projectId);
        XmlElement verEl = root.addChild(VERSIONS_TAG);
        // The request's versions array must be non-null; an empty one produces an empty Versions
        // element.
        for (int i : version) {
            XmlElement iEl = verEl.addChild(VERSION_TAG);
            iEl.setInt(VALUE_TAG, i);
        }
        return doc.toXmlString();
    }

    public static RevisionExportRequest fromXml(InputStream in) {
        XmlElement root = new XmlDocument2().parse(in).getRootElement();
        String projectId = root.getAttribute(PROJECT_ID_TAG);
        XmlElement verEl = root.getChild(VERSIONS_TAG, 0);
        // Stays null when the Versions child is absent, while an empty Versions element gives a
        // zero-length array.
        int[] ver = null;
        if (verEl != null) {
            ver = new int[verEl.getChildCount(VERSION_TAG)];
            for (int i = 0; i < ver.length; i++) {
                XmlElement iEl = verEl.getChild(VERSION_TAG, i);
                ver[i] = iEl.getInt(VALUE_TAG);
            }
            // Example: written values 7, 3, 5 come back as 3, 5, 7.
            Arrays.sort(ver);
        }
        RevisionExportRequest request = new RevisionExportRequest();
        request.setProjectId(projectId);
        request.setVersions(ver);
        return request;
    }
}
