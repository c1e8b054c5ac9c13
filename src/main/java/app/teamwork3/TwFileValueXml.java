/*
 * Converts an ItemResult to and from XML: the enabled flag as success, the label as errorMessage,
 * and the file record through FileRecordSerializer. Each method closes its XmlDocument2 only after
 * it has built the string or the result.
 */
package app.teamwork3;

import app.bug.FileRecord;
import app.bug.FileRecordSerializer;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class TwFileValueXml {
    private static final String RESULT_TAG = "GetTwFileVALUEResult";
    private static final String SUCCESS_TAG = "success";
    private static final String ERROR_MESSAGE_TAG = "errorMessage";

    public String toXml(ItemResult item) {
        XmlDocument2 document = new XmlDocument2();
        XmlElement root = document.createRoot();
        XmlElement element = root.addChild(RESULT_TAG);
        element.putBoolean(SUCCESS_TAG, item.isEnabled());
        element.putString(ERROR_MESSAGE_TAG, item.getLabel());
        // The record is written into the same result element that holds the flag and label.
        new FileRecordSerializer().writeFileValue(item.getItem(), element);
        // The string is produced before close, so the document is released only after serialising.
        String xmll = document.toXmlString();
        document.close();
        return xmll;
    }

    public ItemResult fromXml(String xml) {
        ItemResult item = new ItemResult();
        XmlDocument2 document = new XmlDocument2();
        XmlElement root = document.parse(xml).getRootElement();
        item.setEnabled(root.getBoolean(SUCCESS_TAG));
        item.setLabel(root.getString(ERROR_MESSAGE_TAG));
        // On reading, the record comes from the first TWFileValue child of the root element.
        FileRecord fileValue = new FileRecordSerializer().readFileValue(root.getChild("TWFileValue", 0));
        item.setItem(fileValue);
        document.close();
        return item;
    }
}
