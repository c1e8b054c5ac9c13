/*
 * Converts a file list result between a TempFileSet and a GetTwFileContentListResult XML root that
 * carries only a success flag and an error message. The temporary files are not in the XML.
 * FileContentFetcher reads this root from the archive's xmlString entry and attaches the files
 * afterwards.
 */
package app.teamwork3;

import app.bug.TempFileSet;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import java.io.InputStream;

/**
 * XML form of the result of a file content list request.
 */
public class FileListResultXml {

    private static final String resultElement = "GetTwFileContentListResult";
    private static final String successField = "success";
    private static final String errorMessageField = "errorMessage";

    public FileListResultXml() {
    }

    /**
     * Serializes a TempFileSet (with no payload content entries) to XML.
     */
    public String toXml(TempFileSet tempFileSet) {
        XmlDocument2 doc = new XmlDocument2();
        XmlElement root = doc.getDocumentNode().addElement(resultElement);
        root.setAttribute(successField, tempFileSet.isEnabled());
        root.setAttribute(errorMessageField, tempFileSet.getLabel());
        String xml = doc.toXmlString();
        // The string is taken before the document is disposed.
        doc.dispose();
        return xml;
    }

    public TempFileSet fromXml(InputStream stream) {
        TempFileSet tempFileSet = new TempFileSet();
        XmlDocument2 doc = new XmlDocument2();
        XmlElement root = doc.parse(stream).getRootElement();
        // Only the flag and label are filled here; the files are set separately by the caller.
        tempFileSet.setEnabled(root.getBoolean(successField));
        tempFileSet.setLabel(root.getText(errorMessageField));
        doc.dispose();
        return tempFileSet;
    }
}
