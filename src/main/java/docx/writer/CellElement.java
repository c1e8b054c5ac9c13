/*
 * Wraps an existing table cell element and decides whether that cell counts as a header.
 */
package docx.writer;

import v.export.DocxUtils;
import app.xml.XmlElement;

public class CellElement {

    private final XmlElement element;

    public CellElement(XmlElement element) {
        this.element = element;
    }

    public XmlElement getElement() {
        return element;
    }

    public XmlElement getParagraph() {
        return element.getChild(WordXmlNames.PARAGRAPH_TAG, 0);
    }

    /**
     * Header when the first paragraph's style is TableHeader, or else when the cell properties
     * hold a shading child that has an attribute named by COLOR_TAG; a missing properties or
     * shading element gives false.
     */
    public boolean isHeader() {
        String pStyle = DocxUtils.getParagraphStyle(getParagraph());
        if ("TableHeader".equals(pStyle)) {
            return true;
        } else {
            XmlElement tcPr = element.getChild(WordXmlNames.TABLE_CELL_PROPERTIES_TAG, 0);
            if (tcPr != null) {
                XmlElement shdEl = tcPr.getChild(WordXmlNames.SHADING_TAG, 0);
                if (shdEl != null && shdEl.hasAttribute(WordXmlNames.COLOR_TAG)) {
                    return true;
                }
            }
        }
        return false;
    }
}
