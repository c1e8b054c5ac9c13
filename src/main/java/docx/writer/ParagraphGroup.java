/*
 * Holds an ordered list of Paragraph objects created through addParagraph, and forwards writing
 * and text setting to each of them in that order.
 */
package docx.writer;

import app.xml.XmlElement;
import java.util.ArrayList;
import java.util.List;

public class ParagraphGroup {

    private List items = new ArrayList();

    public Paragraph addParagraph() {
        Paragraph p = new Paragraph();
        items.add(p);
        return p;
    }

    public int getCount() {
        return items.size();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getCount minus one.
     */
    public Paragraph getParagraph(int i) {
        return (Paragraph) items.get(i);
    }

    /**
     * Returns null when the group is empty instead of throwing.
     */
    public Paragraph getLast() {
        if (!items.isEmpty()) {
            return (Paragraph) items.get(items.size() - 1);
        } else {
            return null;
        }
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * Each paragraph writes itself to the same reference element, so they end up as siblings in
     * list order.
     */
    public void writeTo(XmlElement refEl) {
        if (!items.isEmpty()) {
            for (int i = 0, size = items.size(); i < size; i++) {
                Paragraph p = (Paragraph) items.get(i);
                p.writeTo(refEl);
            }
        }
    }

    /**
     * Every paragraph receives the same text; nothing happens when the group is empty.
     */
    public void setText(String text) {
        if (!items.isEmpty()) {
            for (int i = 0, size = items.size(); i < size; i++) {
                Paragraph p = (Paragraph) items.get(i);
                p.setText(text);
            }
        }
    }
}
