/*
 * Writes a TeamworkReportInfo as attributes of a GenerateTeamworkReportInfo root into a byte
 * buffer, and parses such XML back, filling defaults for absent attributes.
 */
package app.checkin.serial;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class TeamworkReportInfoCodec {
    private static final String ROOT_TAG = "GenerateTeamworkReportInfo";
    private static final String FORMAT_TAG = "format";
    private static final String USER_ID_TAG = "userId";
    private static final String PROJECT_ID_TAG = "projectId";
    private static final String FROM_DATE_TAG = "fromDate";
    /**
     * write and parse share this constant, so other producers must use this exact attribute name.
     */
    private static final String TO_DATE_TAG = "toDtae";

    public TeamworkReportInfoCodec() {
    }

    public TeamworkReportInfo parse(InputStream in) {
        TeamworkReportInfo info = new TeamworkReportInfo();
        XmlDocument doc = new XmlDocument2().parse(in);
        XmlElement root = doc.getRootElement();
        // Absent attributes fall back: format to FORMAT_DEFAULT, ids to null, dates to -1.
        info.setFormat(root.getInt(FORMAT_TAG, TeamworkReportInfo.FORMAT_DEFAULT));
        info.setUserId(root.getAttribute(USER_ID_TAG, (String) null));
        info.setProjectId(root.getAttribute(PROJECT_ID_TAG, (String) null));
        info.setFromDate(root.getLong(FROM_DATE_TAG, -1L));
        info.setToDate(root.getLong(TO_DATE_TAG, -1L));
        return info;
    }

    public void write(TeamworkReportInfo info, ByteArrayOutputStream out) {
        XmlDocument2 doc = new XmlDocument2();
        XmlElement root = doc.getDocumentNode().addChild(ROOT_TAG);
        root.setInt(FORMAT_TAG, info.getFormat());
        // Null ids are left off so parse restores them as null. Both dates are always written, so
        // this codec's own output never falls back to -1.
        if (info.getUserId() != null) {
            root.setAttribute(USER_ID_TAG, info.getUserId());
        }
        if (info.getProjectId() != null) {
            root.setAttribute(PROJECT_ID_TAG, info.getProjectId());
        }
        root.setAttribute(FROM_DATE_TAG, info.getFromDate());
        root.setAttribute(TO_DATE_TAG, info.getToDate());
        doc.writeTo(out);
    }
}
