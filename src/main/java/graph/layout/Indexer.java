package graph.layout;

/**
 * Holds the index of each key in its index table; an {@link IndexComparator} orders objects by the
 * indices of their keys. An object is its own key.
 */
class Indexer {
    final IndexTable indexTable = new IndexTable();

    Object getKey(Object object) {
        return object;
    }
}
