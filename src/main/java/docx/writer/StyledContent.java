/*
 * Extends ContentGroup with paragraph-level formats and per-part run formats, and writes its parts
 * into a paragraph-like node. Run formats are stored in a map keyed by the part object itself. As
 * a result, the ToAll methods affect only parts already added, and the other methods affect only
 * the exact instances passed in. writeParts wraps each ordinary part in its own run with a
 * run-properties child. Bookmarks and paragraph markers go straight into the node, and a paragraph
 * nested in a paragraph goes to the node's parent.
 */
package docx.writer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import app.xml.XmlElement;

public abstract class StyledContent extends ContentGroup {

    /**
     * Maps a part to its array of run formats; the map is created on first use.
     */
    private HashMap runFormats;

    public void addParagraphFormat(ContentWriter format) {
        if (paragraphFormats == null) {
            paragraphFormats = new ArrayList();
        }
        paragraphFormats.add(format);
    }

    public void addParagraphFormats(ContentWriter[] formatList) {
        if (paragraphFormats == null) {
            paragraphFormats = new ArrayList();
        }
        paragraphFormats.addAll(Arrays.asList(formatList));
    }

    public void addRunFormat(ContentWriter part, ContentWriter format) {
        appendRunFormats(part, new ContentWriter[] {format});
    }
    
    /**
     * New formats are appended after any earlier ones for the same part, always in a freshly built
     * array. For example, adding Bold and then Underline to one part gives a two-element array,
     * written in that order.
     */
    private void appendRunFormats(ContentWriter part, ContentWriter[] formats) {
        if (runFormats == null) {
            runFormats = new HashMap();
        }
        Object value = runFormats.get(part);
        if (value instanceof ContentWriter[]) {
            ContentWriter[] previousFormat = (ContentWriter[]) value;
            ContentWriter[] newFormats = new ContentWriter[previousFormat.length + formats.length];
            System.arraycopy(previousFormat, 0, newFormats, 0, previousFormat.length);
            System.arraycopy(formats, 0, newFormats, previousFormat.length, formats.length);
            formats = newFormats;
        }
        runFormats.put(part, formats);
    }

    public void addRunFormatToAll(ContentWriter format) {
        addRunFormatsToAll(new ContentWriter[] {format});
    }

    /**
     * Covers only the parts present at the time of the call; parts added later get none of these
     * formats.
     */
    public void addRunFormatsToAll(ContentWriter[] formats) {
        if (parts != null) {
            for (int i = 0, size = parts.size(); i < size; i++) {
                ContentWriter part = (ContentWriter) parts.get(i);
                appendRunFormats(part, formats);
            }
        }
    }

    public void addRunFormatsForEach(ContentWriter[] targetParts, ContentWriter[] formats) {
        for (ContentWriter part : targetParts) {
            appendRunFormats(part, formats);
        }
    }

    /**
     * Writes nothing, not even an empty pPr, when there are no formats. Otherwise a single pPr
     * holds every format in insertion order.
     */
    static void writeParagraphProperties(XmlElement refNode, List pFormats) {
        if (pFormats != null && !pFormats.isEmpty()) {
            XmlElement pPrEl = refNode.addChild(WordXmlNames.PARAGRAPH_PROPERTIES_TAG);
            for (int i = 0, size = pFormats.size(); i < size; i++) {
                ContentWriter format = (ContentWriter) pFormats.get(i);
                format.writeTo(pPrEl);
            }
        }
    }

    public void writeParts(XmlElement refNode) {
        if (parts != null && !parts.isEmpty()) {
            for (int i = 0, size = parts.size(); i < size; i++) {
                ContentWriter part = (ContentWriter) parts.get(i);
                if (!(part instanceof BookmarkStart || part instanceof BookmarkEnd || part instanceof ParagraphMarker)) {
                    // wrap in a run only if the part is not a marker
                    // a paragraph inside a paragraph is written to the enclosing paragraph's parent
                    if (WordXmlNames.PARAGRAPH_TAG.equals(refNode.getTagName()) && part instanceof Paragraph) {
                        // Only happens when the node's tag is w:p, which keeps a paragraph from
                        // being written inside another paragraph.
                        part.writeTo(refNode.getParentNode());
                    } else {
                        XmlElement rEl = refNode.addChild(WordXmlNames.RUN_TAG);
                        if (runFormats != null) {
                            ContentWriter[] formats = (ContentWriter[]) runFormats.get(part);
                            // An absent or empty format array yields a bare run with no rPr child.
                            if (formats != null && formats.length > 0) {
                                XmlElement rPrEl = rEl.addChild(WordXmlNames.RUN_PROPERTIES_TAG);
                                for (ContentWriter format : formats) {
                                    format.writeTo(rPrEl);
                                }
                            }
                        }
                        part.writeTo(rEl);    
                    }                                      
                } else {
                    // Bookmarks and paragraph markers therefore never receive run formats, even if
                    // some were registered for them.
                    part.writeTo(refNode);
                }
            }
        }
    }
}
