package docx.writer;

import app.xml.XmlElement;

/**
 * A cell of a table being built: its paragraphs, how many columns it spans, and whether it is a
 * header cell, which is written shaded.
 */
public class TableCell {
    private final TableBuilder table;
    private final ParagraphGroup paragraphs = new ParagraphGroup();
    private boolean header;
    private int colSpan = 1;

    public TableCell(TableBuilder table) {
        this.table = table;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public int getColSpan() {
        return colSpan;
    }

    public void setColSpan(int colSpan) {
        this.colSpan = colSpan;
    }

    /** The cell holds the text as its one paragraph's text. */
    public void setText(String text) {
        if (paragraphs.isEmpty()) {
            paragraphs.addParagraph();
        }
        paragraphs.setText(text);
    }

    /** Appends the w:tc, its width given in twentieths of a point. */
    public void writeCell(XmlElement rowEl, double width) {
        XmlElement tcEl = rowEl.addChild(WordXmlNames.TABLE_CELL_TAG);
        XmlElement tcPrEl = tcEl.addChild(WordXmlNames.TABLE_CELL_PROPERTIES_TAG);
        XmlElement widthEl = tcPrEl.addChild(WordXmlNames.TABLE_CELL_WIDTH_TAG);
        widthEl.setAttribute(WordXmlNames.W_WIDTH_ATTR, String.valueOf(Math.round(width)));
        widthEl.setAttribute(WordXmlNames.W_TYPE_ATTR, "dxa");
        if (colSpan > 1) {
            tcPrEl.addChild(WordXmlNames.GRID_SPAN_TAG).setAttribute(WordXmlNames.VAL_ATTR, String.valueOf(colSpan));
        }
        if (header) {
            XmlElement shdEl = tcPrEl.addChild(WordXmlNames.SHADING_TAG);
            shdEl.setAttribute(WordXmlNames.VAL_ATTR, "clear");
            shdEl.setAttribute(WordXmlNames.COLOR_TAG, "auto");
            shdEl.setAttribute(WordXmlNames.FILL_ATTR, "D9D9D9");
        }
        if (paragraphs.isEmpty()) {
            // A cell must end with a paragraph.
            tcEl.addChild(WordXmlNames.PARAGRAPH_TAG);
        } else {
            paragraphs.writeTo(tcEl);
        }
    }
}
