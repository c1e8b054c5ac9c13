package app.io;

import app.document.DocumentNode;

/**
 * Reads and writes numbers as attributes of a document node.
 */
public final class NodeHelper {

    private NodeHelper() {
    }

    public static void setInt(DocumentNode node, String key, int value) {
        node.setAttribute(key, Integer.toString(value));
    }

    /** The number under the key; 0 when the node has none. */
    public static int getInt(DocumentNode node, String key) {
        String v = node.getAttribute(key);
        return v == null ? 0 : Integer.parseInt(v.trim());
    }
}
