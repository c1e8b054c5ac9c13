/*
 * Orders two nodes by the Integer that the indexer's table holds under each node's key; a missing
 * entry fails with NullPointerException when unboxed.
 */
package graph.layout;

import java.util.Comparator;

final class IndexComparator implements Comparator {
    private final Indexer indexer;

    IndexComparator(Indexer indexer) {
        this.indexer = indexer;
    }

    public int compare(Object node1, Object node2) {
        return ((Integer) indexer.indexTable.table.get(indexer.getKey(node1))).intValue()
            - ((Integer) indexer.indexTable.table.get(indexer.getKey(node2))).intValue();
    }
}
