/*
 * Writes an underline element with val single, the only style this writer produces.
 */
package docx.writer;

import app.xml.XmlElement;

public class Underline implements ContentWriter {

    @Override
    public void writeTo(XmlElement element) {
        XmlElement child = element.addChild(WordXmlNames.UNDERLINE_TAG);
        child.setAttribute(WordXmlNames.VAL_ATTR, "single");
    }

}
