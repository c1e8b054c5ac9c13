/*
 * Wraps an existing table row element and gives access to its cells by index, either as raw XML or
 * wrapped in CellElement.
 */
package docx.writer;

import app.xml.XmlElement;

public class RowElement {

    private final XmlElement element;

    protected RowElement(XmlElement element) {
        this.element = element;
    }

    public int getCellCount() {
        return element.countChildren(WordXmlNames.TABLE_CELL_TAG);
    }

    public XmlElement getCellElement(int index) {
        return element.getChild(WordXmlNames.TABLE_CELL_TAG, index);
    }

    /**
     * Wraps the cell only when an element is found at that index; otherwise returns null.
     */
    public CellElement getCell(int index) {
        XmlElement cellEl = getCellElement(index);
        if (cellEl != null) {
            return new CellElement(cellEl);
        }
        return null;
    }

}
