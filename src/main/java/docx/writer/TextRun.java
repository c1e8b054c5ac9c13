/*
 * Writes a text element, with an optional xml:space attribute. In split mode it turns each line
 * feed into a break element, and every later line gets a new text element.
 */
package docx.writer;

import app.xml.XmlElement;

public class TextRun implements ContentWriter {

    public static final String PRESERVE_VALUE = "preserve";

    private String text;

    /**
     * Value of the xml:space attribute, or null to leave it off; PRESERVE_VALUE keeps leading and
     * trailing spaces in XML.
     */
    private String space;

    private boolean splitLines;

    public TextRun() {
    }

    public TextRun(String text) {
        this.text = text;
    }

    /**
     * The first text element is added even when the text is null, so a run without text still
     * writes an empty text element.
     */
    @Override
    public void writeTo(XmlElement element) {
        XmlElement textEl = addTextElement(element);
        if (text != null) {
            if (!splitLines) {
                textEl.addText(text);
            } else {
                // split drops trailing empty strings, so "a\nb\n" yields only "a" and "b", and the
                // loop below adds one break per trailing newline. Only LF is split on.
                String[] lines = text.split("\\n");
                for (int i = 0, lineCount = lines.length; i < lineCount; i++) {
                    String line = lines[i];
                    // The break and the next text element are both added to the run itself, so
                    // each break sits between two text elements.
                    if (i != 0) {
                        element.addChild(WordXmlNames.BREAK_TAG);
                        textEl = addTextElement(element);
                    }
                    textEl.addText(line);
                }
                for (int end = text.length(); end > 0 && text.charAt(end - 1) == '\n'; end--) {
                    element.addChild(WordXmlNames.BREAK_TAG);
                }
            }
        }
    }

    /**
     * Every text element, including the ones made for each line, carries the same space attribute.
     */
    private XmlElement addTextElement(XmlElement element) {
        XmlElement textEl = element.addChild(WordXmlNames.TEXT_TAG);
        if (space != null) {
            textEl.setAttribute(WordXmlNames.XML_SPACE_ATTR, space);
        }
        return textEl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSpace() {
        return space;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public void setSplitLines(boolean splitLines) {
        this.splitLines = splitLines;
    }
}
