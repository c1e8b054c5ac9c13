package app.midavex;

import java.util.List;

/**
 * Shows the rows that a background refresh loaded, on the event thread.
 */
class RowsApplier implements Runnable {

    final MidaVex tree;

    final List<RepositoryNode> nodes;

    RowsApplier(MidaVex tree, List<RepositoryNode> nodes) {
        this.tree = tree;
        this.nodes = nodes;
    }

    public void run() {
        tree.applyRows(nodes);
    }
}
