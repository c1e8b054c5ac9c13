/*
 * Writes a bookmark start element with the id and name given at construction. In WordprocessingML
 * the id pairs it with the bookmark end of the same id, and StyledContent places it directly in
 * the node rather than inside a run.
 */
package docx.writer;

import app.xml.XmlElement;

public class BookmarkStart implements ContentWriter {

    private final int id;

    private final String name;

    public BookmarkStart(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public void writeTo(XmlElement el) {
        XmlElement bmStartEl = el.addChild(WordXmlNames.BOOKMARK_START_TAG);
        bmStartEl.setIntAttribute(WordXmlNames.W_ID_ATTR, id);
        bmStartEl.setAttribute(WordXmlNames.W_NAME_ATTR, name);
    }

}
