package app.diagram;

import app.links.LinkMatch;

/**
 * The names that a text may link to (model element names, glossary terms) and the link that a
 * name found in a text becomes. LinkParser.parse looks for the keys in a text.
 */
public interface ElementSource {

    /** The names to look for. */
    String[] getKeys();

    /** The link for the key value found from start (inclusive) to end (exclusive). */
    LinkMatch createEntry(int start, int end, String value);

    /** The label shown for a key, or null to show the key itself. */
    String resolveLabel(String key);
}
