package app2.logical;

import app.graph.Graph;
import app.graphkeys.LayoutKeys;

/**
 * Whether a layout graph links logical nodes: it gives each node a key (LayoutKeys.nodeKey) and the
 * key of its partner (LayoutKeys.partnerKey).
 */
public final class GraphChecks {

    private GraphChecks() {
    }

    public static boolean isSupported(Graph graph) {
        return graph.getDataProvider(LayoutKeys.nodeKey) != null && graph.getDataProvider(LayoutKeys.partnerKey) != null;
    }
}
