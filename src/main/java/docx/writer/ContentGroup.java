/*
 * Base for writers that collect child writers in order; the parts list is created on the first
 * add, so it stays null until then.
 */
package docx.writer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ContentGroup implements ContentWriter {

    protected List parts;

    protected List paragraphFormats;

    public void addPart(ContentWriter part) {
        if (parts == null) {
            parts = new ArrayList();
        }
        parts.add(part);
    }

    public void addParts(ContentWriter[] partList) {
        if (parts == null) {
            parts = new ArrayList();
        }
        parts.addAll(Arrays.asList(partList));
    }

    /**
     * Returns a new array in insertion order, or null rather than an empty array when nothing was
     * ever added.
     */
    public ContentWriter[] getParts() {
        if (parts != null) {
            return (ContentWriter[]) parts.toArray(new ContentWriter[parts.size()]);
        }
        return null;
    }
}
