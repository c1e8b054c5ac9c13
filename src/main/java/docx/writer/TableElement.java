/*
 * Wraps an existing table element and gives access to its rows by index; getRow returns null when
 * no row is found at that index.
 */
package docx.writer;

import app.xml.XmlElement;

public class TableElement {

    private final XmlElement element;

    public TableElement(XmlElement element) {
        this.element = element;
    }

    public int getRowCount() {
        return element.countChildren(WordXmlNames.TABLE_ROW_TAG);
    }

    public RowElement getRow(int index) {
        XmlElement row = element.getChild(WordXmlNames.TABLE_ROW_TAG, index);
        if (row != null) {
            return new RowElement(row);
        }
        return null;
    }

}
