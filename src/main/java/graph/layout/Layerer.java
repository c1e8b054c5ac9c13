package graph.layout;

import app.graph.EdgeList;
import app.graph.MapAccessor;
import app.layout4.GraphAdapter;

/**
 * The layerer of the hierarchic layout (ItemInfo): gives each node of the graph its layer, from 0
 * down, in the map, adds the edges that then point from a later layer to an earlier one to the
 * list, and returns the number of layers. Layerers implement it under one of the names
 * assignLayers, assignRanks and assignLanes; each hands on to the next.
 */
public interface Layerer {

    default int assignLayers(GraphAdapter graph, MapAccessor layers, EdgeList reversed) {
        return assignRanks(graph, layers, reversed);
    }

    default int assignRanks(GraphAdapter graph, MapAccessor layers, EdgeList reversed) {
        return assignLanes(graph, layers, reversed);
    }

    default int assignLanes(GraphAdapter graph, MapAccessor layers, EdgeList reversed) {
        return assignLayers(graph, layers, reversed);
    }
}
