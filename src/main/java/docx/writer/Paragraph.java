package docx.writer;

import app.xml.XmlElement;

/**
 * A w:p: its paragraph formats, then its parts, each in a run with its run formats.
 */
public class Paragraph extends StyledContent {

    @Override
    public void writeTo(XmlElement element) {
        XmlElement pEl = element.addChild(WordXmlNames.PARAGRAPH_TAG);
        writeParagraphProperties(pEl, paragraphFormats);
        writeParts(pEl);
    }

    /** Replaces the parts with the one text. */
    public void setText(String text) {
        parts = null;
        addPart(new TextRun(text));
    }
}
