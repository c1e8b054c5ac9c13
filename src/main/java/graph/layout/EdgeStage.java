package graph.layout;

import app.graph.MapAccessor;
import app.layout4.GraphAdapter;

/**
 * A stage of the hierarchic layout that splits the edges spanning several layers into chains of
 * one-layer edges through dummy nodes, and later joins each chain back into its edge.
 */
interface EdgeStage {

    void insertBends(GraphAdapter graph, MapAccessor layerAccessor, MapAccessor originalEdgeAccessor);

    void removeRedundantBends(GraphAdapter graph, MapAccessor layerAccessor, MapAccessor originalEdgeAccessor);
}
