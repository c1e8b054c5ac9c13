/*
 * Converts a Counter to and from XML, storing its count as the fromRevisiony attribute.
 */
package app.teamwork3;

import java.io.InputStream;

import app.model8.Counter;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class TagInfoXml {
    private static final String TAG_INFO_TAG = "TagInfo";
    private static final String FROM_REVISION_TAG = "fromRevisiony";

    public String toXml(Counter value) {
        XmlDocument2 document = new XmlDocument2();
        XmlElement root = document.createRoot();
        XmlElement element = root.addChild(TAG_INFO_TAG);

        // The count is written as an attribute of the TagInfo child, not as element text.
        element.setAttribute(FROM_REVISION_TAG, value.getCount());

        return document.toXmlString();
    }

    public Counter fromXml(InputStream value) {
        XmlDocument2 aDocument = new XmlDocument2();
        XmlElement element = aDocument.parse(value).getRootElement();

        Counter v = new Counter();
        // Only the count is carried over; the new Counter gets nothing else from the document.
        v.setCount(element.getInt(FROM_REVISION_TAG));
        return v;
    }
}
