/*
 * Writes and reads a RevisionSet as one root element whose revisions attribute lists the numbers,
 * separated by commas.
 */
package app.vcs.sync;

import java.io.InputStream;

import app.xml.XmlDocument;
import app.xml.XmlElement;

public class RevertRevisionCodec {

    private static final String TAG = "RevertRevisionTWFileInfo";
    private static final String REVISIONS_ATTR = "revisions";

    public String toXml(RevisionSet revisionSet) {
        XmlDocument document = new XmlDocument();
        XmlElement root = document.getDocumentNode().addElement(TAG);
        root.setAttribute(REVISIONS_ATTR, joinRevisions(revisionSet.getRevisions()));
        String xml = document.toXmlString();
        document.dispose();
        return xml;
    }

    private String joinRevisions(int[] revisions) {
        // Needs at least one revision. The first is written before the loop so that commas fall
        // only between values, e.g. {12, 15, 20} becomes "12,15,20".
        String text = "" + revisions[0];
        int count = revisions.length;

        for (int i = 1; i < count; i++) {
            int revision = revisions[i];
            text += "," + revision;
        }

        return text;
    }

    public RevisionSet fromXml(InputStream xml) {
        RevisionSet revisionSet = new RevisionSet();
        XmlDocument document = new XmlDocument();
        XmlElement root = document.parse(xml).getRootElement();
        revisionSet.setRevisions(splitRevisions(root.getAttribute(REVISIONS_ATTR)));
        document.dispose();
        return revisionSet;
    }

    private int[] splitRevisions(String revisions) {
        String[] items = revisions.split(",");
        int count = items.length;
        int[] array = new int[count];

        for (int i = 0; i < count; i++) {
            // Each piece is trimmed first, so "12, 15" reads as {12, 15}. A piece that is not a
            // number throws NumberFormatException, and an empty attribute gives one empty piece,
            // which throws as well.
            array[i] = Integer.parseInt(items[i].trim());
        }

        return array;
    }

}
