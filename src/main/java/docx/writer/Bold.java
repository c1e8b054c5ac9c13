/*
 * Writes an empty bold element as a child of whatever element it is handed.
 */
package docx.writer;

import app.xml.XmlElement;

public class Bold implements ContentWriter {

    @Override
    public void writeTo(XmlElement element) {
        element.addChild(WordXmlNames.BOLD_TAG);
    }
}
