/*
 * Converts a file content result between a TempFile and a GetTwFileContentResult XML root that
 * holds only a success flag and an error message; the file itself is not part of the XML. toXml
 * writes both values and fromXml reads them back, and each disposes its document before returning.
 */
package app.teamwork3;

import app.bug.TempFile;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import java.io.InputStream;

/**
 * XML form of the result of a file content request.
 */
public class FileContentResultXml {

    private static final String resultElement = "GetTwFileContentResult";
    private static final String successField = "success";
    private static final String errorMessageField = "errorMessage";

    public FileContentResultXml() {
    }

    /**
     * Serializes a TempFile (with no payload content entries) to XML.
     */
    public String toXml(TempFile tempFile) {
        XmlDocument2 doc = new XmlDocument2();
        XmlElement root = doc.getDocumentNode().addElement(resultElement);
        root.setAttribute(successField, tempFile.isEnabled());
        root.setAttribute(errorMessageField, tempFile.getLabel());
        String xml = doc.toXmlString();
        // The string is taken before the document is disposed.
        doc.dispose();
        return xml;
    }

    public TempFile fromXml(InputStream stream) {
        TempFile tempFile = new TempFile();
        XmlDocument2 doc = new XmlDocument2();
        XmlElement root = doc.parse(stream).getRootElement();
        tempFile.setEnabled(root.getBoolean(successField));
        tempFile.setLabel(root.getText(errorMessageField));
        doc.dispose();
        return tempFile;
    }
}
