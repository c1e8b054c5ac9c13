/*
 * Converts an ItemList to and from the XML answer of a revision revert. The list's enabled state
 * becomes the success attribute and its label becomes the errorMessage attribute. Its FileRecord
 * items are written under the root element by FileRecordSerializer and read back from there.
 */
package app.vcs.sync;

import app.bug.FileRecordSerializer;
import app.xml.XmlDocument;
import app.xml.XmlElement;

public class RevertResultCodec {

    /**
     * This is the same root tag RevertRevisionCodec uses, so the tag alone does not tell a request
     * from an answer.
     */
    private static final String TAG = "RevertRevisionTWFileInfo";
    private static final String SUCCESS_ATTR = "success";
    private static final String ERROR_ATTR = "errorMessage";

    public String toXml(ItemList itemList) {
        XmlDocument document = new XmlDocument();
        XmlElement root = document.getDocumentNode().addElement(TAG);
        root.setAttribute(SUCCESS_ATTR, itemList.isEnabled());
        root.setAttribute(ERROR_ATTR, itemList.getLabel());
        FileRecordSerializer serializer = new FileRecordSerializer();
        serializer.writeFileValues(itemList.getItems(), root);
        // The string is taken before the document is disposed; no call on the document follows
        // dispose.
        String xml = document.toXmlString();
        document.dispose();
        return xml;
    }

    public ItemList fromXml(String xml) {
        ItemList itemList = new ItemList();
        XmlDocument document = new XmlDocument();
        XmlElement root = document.parse(xml).getRootElement();
        itemList.setEnabled(root.getBooleanAttribute(SUCCESS_ATTR));
        itemList.setLabel(root.getAttribute(ERROR_ATTR));
        FileRecordSerializer serializer = new FileRecordSerializer();
        itemList.setItems(serializer.readFileValues(root));
        document.dispose();
        return itemList;
    }

}
