/*
 * Renumbers the integer labels found under LABEL_ID_KEY into consecutive layers starting at 0 and
 * writes them to the given map. Gaps between used labels are closed, while nodes with equal labels
 * stay in one layer. It then appends the edges that EdgeReverser.extractReversedEdges returns for
 * this layering to the list.
 */
package graph.layout;

import app.graph.EdgeList;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.graph.ValueGetter;
import app.layout4.GraphAdapter;
import app.util.ComparatorUtils;
import java.util.Arrays;

public class LayerCompactor implements LayerSorter {

    public static final Object LABEL_ID_KEY = "LABEL_ID_KEY";

    public LayerCompactor() {
    }

    /**
     * Returns the layer count; an empty graph returns 0 without touching the list, and a missing
     * label provider throws.
     */
    public int assignLayer(GraphAdapter graph, MapAccessor accessor, EdgeList list) {
        if (graph.isEmpty())
            return 0;
        ValueGetter labels = graph.getDataProvider(LABEL_ID_KEY);
        if (labels == null)
            throw new IllegalArgumentException("Given graph does not yield LAYER_ID_KEY DataProvider");
        Node2 nodeArray[] = graph.getNodeArray();
        // Sorting by label lets the single pass below find gaps by comparing each label only with
        // the previous one.
        Arrays.sort(nodeArray, ComparatorUtils.createIntComparator(labels));
        int minLayer = labels.getInt(nodeArray[0]);
        int maxLayer = labels.getInt(nodeArray[nodeArray.length - 1]);
        int prevLayer = minLayer;
        // accumulator is the total subtracted so far. Starting it at minLayer maps the lowest
        // label to 0, and each gap of g adds g - 1. Labels 3, 3, 5, 9 become 0, 0, 1, 2, with the
        // accumulator ending at 7.
        int accumulator = minLayer;
        for (int i = 0; i < nodeArray.length; i++) {
            int currentLayer = labels.getInt(nodeArray[i]);
            if (currentLayer - prevLayer > 1)
                accumulator += (currentLayer - prevLayer) - 1;
            accessor.setInt(nodeArray[i], currentLayer - accumulator);
            prevLayer = currentLayer;
        }

        list.addAll(EdgeReverser.extractReversedEdges(graph, accessor));
        // The last node holds the highest label, so its layer plus one is the layer count: 9 - 7 +
        // 1 = 3 in the example.
        return (prevLayer - accumulator) + 1;
    }

}
