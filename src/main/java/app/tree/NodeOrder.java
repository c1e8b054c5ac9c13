package app.tree;

import java.util.Comparator;

/**
 * Orders list and tree rows by the text they show, ignoring case; a {@link TreeItem} shows its
 * text, another object its string. Rows with no text come first.
 */
public class NodeOrder implements Comparator<Object> {

    public int compare(Object o1, Object o2) {
        String a = textOf(o1);
        String b = textOf(o2);
        if (a.isEmpty() || b.isEmpty()) {
            return Boolean.compare(!a.isEmpty(), !b.isEmpty());
        }
        return a.compareToIgnoreCase(b);
    }

    private static String textOf(Object row) {
        Object text = row instanceof TreeItem ? ((TreeItem) row).getText() : row;
        return text == null ? "" : text.toString();
    }
}
