package teamwork.ui;

/**
 * Titles an arbitrary item and attaches it to a NamedNode; KeyNodeAdapter and TypeNodeAdapter
 * implement it.
 */
interface NamedNodeAdapter {
    String getTitle(Object item);

    void attach(NamedNode node, Object item);
}
