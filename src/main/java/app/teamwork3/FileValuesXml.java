/*
 * Converts file values results to and from a ListTwFileValuesResult XML root that holds a success
 * flag, an error message and the file entries. toXml writes FileRecord entries through
 * FileRecordSerializer, and toXml2 writes TwFileValue entries through TwFileValueCodec under the
 * same root name. fromXml reads back only the FileRecord form. Each method disposes its document
 * before returning.
 */
package app.teamwork3;

import app.checkin.serial.TwFileValue;
import app.checkin.serial.TwFileValueCodec;
import app.model8.ValueItem;
import app.bug.FileRecord;
import app.bug.FileRecordSerializer;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 * XML form of the result of a file values request.
 */
public class FileValuesXml {

    private static final String resultElement = "ListTwFileValuesResult";
    private static final String successField = "success";
    private static final String errorMessageField = "errorMessage";

    public FileValuesXml() {
    }

    public String toXml(ValueItem<FileRecord[]> fileValues) {
        XmlDocument2 doc = new XmlDocument2();
        XmlElement root = doc.getDocumentNode().addElement(resultElement);
        root.setAttribute(successField, fileValues.isEnabled());
        root.setAttribute(errorMessageField, fileValues.getLabel());
        FileRecordSerializer fileSerializer = new FileRecordSerializer();
        // The entries are written as children of the root, after the two attributes.
        fileSerializer.writeFileValues(fileValues.getValue(), root);
        String xml = doc.toXmlString();
        doc.dispose();
        return xml;
    }

    public String toXml2(ValueItem<TwFileValue[]> fileValues2) {
        XmlDocument2 doc = new XmlDocument2();
        XmlElement root = doc.getDocumentNode().addElement(resultElement);
        root.setAttribute(successField, fileValues2.isEnabled());
        root.setAttribute(errorMessageField, fileValues2.getLabel());
        TwFileValueCodec fileSerializer = new TwFileValueCodec();
        fileSerializer.writeTwFileValues(fileValues2.getValue(), root);
        String xml = doc.toXmlString();
        doc.dispose();
        return xml;
    }

    public ValueItem<FileRecord[]> fromXml(String xml) {
        ValueItem<FileRecord[]> fileValues = new ValueItem<FileRecord[]>();
        XmlDocument2 doc = new XmlDocument2();
        // Parses from a String, as FileValuesFetcher receives the reply as text.
        XmlElement root = doc.parse(xml).getRootElement();
        fileValues.setEnabled(root.getBoolean(successField));
        fileValues.setLabel(root.getText(errorMessageField));
        FileRecordSerializer fileSerializer = new FileRecordSerializer();
        // The records are read from the root with the same serializer toXml writes them with.
        FileRecord[] fileRecords = fileSerializer.readFileValues(root);
        fileValues.setValue(fileRecords);
        doc.dispose();
        return fileValues;
    }

}
