/*
 * Writes a bookmark end element carrying the id given at construction; StyledContent writes it
 * straight into the reference node, outside any run.
 */
package docx.writer;

import app.xml.XmlElement;

public class BookmarkEnd implements ContentWriter {

    private final int id;

    public BookmarkEnd(int id) {
        this.id = id;
    }

    @Override
    public void writeTo(XmlElement el) {
        XmlElement bmEndEl = el.addChild(WordXmlNames.BOOKMARK_END_TAG);
        bmEndEl.setIntAttribute(WordXmlNames.W_ID_ATTR, id);
    }

}
