package graph.analysis;

import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.Graph;
import app.graph.LinkedCollection;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.graph.ValueGetter;
import app.util.DataMapFactory;

public class LayerBuilder {

  /**
   * Computes an array of ElementLists where position zero holds the given
   * vertices and position i holds the vertices first reached through a path
   * of i edges. This continues until no more vertices can be reached.
   *
   * @param graph    The graph whose layers should be found.
   * @param vertices A list of nodes where the layers are computed from.
   */
  public static ElementList[] computeLayers(Graph graph, ElementList vertices) {
    // The default level map is backed by an array sized by node count, so it depends on node
    // indices staying within that range.
    MapAccessor map = DataMapFactory.fromIntArray(new int[graph.nodeCount()]);
    return computeLayers(graph, vertices, map);
  }

  public static ElementList[] computeLayers(Graph graph, ValueGetter getter) {
    // The start vertices are the nodes selected by the getter.
    return computeLayers(graph, new ElementList(graph.nodes(), getter));
  }

  public static ElementList[] computeLayers(Graph graph, ValueGetter getter, MapAccessor vertexToLevelMap) {
    return computeLayers(graph, new ElementList(graph.nodes(), getter), vertexToLevelMap);
  }

  /**
   * Computes an array of ElementLists where position zero holds the given
   * vertices and position i holds the vertices first reached through a path
   * of i edges. This continues until no more vertices can be reached.
   *
   * @param graph    The graph whose layers should be found.
   * @param vertices A list of nodes where the layers are computed from.
   */
  public static ElementList[] computeLayers(Graph graph,
                                            ElementList vertices,
                                            MapAccessor vertexToLevelMap) {
    return computeLayers(graph, vertices, false, vertexToLevelMap);
  }

  /**
   * Computes an array of ElementLists where position zero holds the given
   * vertices and position i holds the vertices first reached through a path
   * of i edges. This continues until no more vertices can be reached.
   *
   * @param graph        The graph whose layers should be found.
   * @param vertices     A list of nodes where the layers are computed from.
   * @param searchOnTail determines whether or not to compute forward or
   *                     backward reachable vertices.
   * @param vertexToLevelMap Receives the level of each node, or -1 for nodes
   *        that were not reached.
   */
  public static ElementList[] computeLayers(Graph graph,
                                            ElementList vertices,
                                            boolean searchOnTail,
                                            MapAccessor vertexToLevelMap) {
    // Breadth-first search from the given vertices; every layer holds the
    // vertices first reached at its depth.
    ElementCursor cursor;
    LinkedCollection layers;
    ElementList currentVerticesSet;
    // Gives the level that is stored for vertices in the layer being filled.
    int layerIdentifier = 0;

    // Simple case if the graph is empty
    layers = new LinkedCollection();
    // An empty graph returns no layers, and the level map is left untouched.
    if (graph.isEmpty()) {
      return new ElementList[0];
    }
    currentVerticesSet = new ElementList();

    // All vertices are unmarked
    cursor = graph.nodes();
    while (cursor.valid()) {
      // -1 marks a vertex as not reached; the search relies on this and never reaches it for a
      // node twice.
      vertexToLevelMap.setInt(cursor.getElement(), -1);
      cursor.next();
    }

    // Mark the start vertices and put them into the first layer
    cursor = vertices.newCursor();
    while (cursor.valid()) {
      Node2 node = cursor.getElement();
      // A duplicate start vertex is added to layer zero twice.
      vertexToLevelMap.setInt(node, layerIdentifier);
      currentVerticesSet.add(node);
      cursor.next();
    }

    // Continue visiting the vertices until all have been visited
    while (!currentVerticesSet.isEmpty()) {
      // Copy the old set into a temporary for current level processing
      ElementList tmpsubverticesSet = currentVerticesSet;
      // Push the vertices to the array list of layers
      layers.addLast(tmpsubverticesSet);
      // And create a new set for the next level traversal
      currentVerticesSet = new ElementList();
      // The next layer is one layer bigger
      ++layerIdentifier;

      // visit the next layer of vertices
      cursor = tmpsubverticesSet.newCursor();
      while (cursor.valid()) {
        // Get the next vertex and traverse its neighbors
        Node2 node = cursor.getElement();
        ElementCursor cursor2;
        // searchOnTail follows edges backwards, giving vertices that reach the start set rather
        // than those reachable from it.
        if (searchOnTail) {
          cursor2 = node.predecessors();
        } else {
          cursor2 = node.successors();
        }
        while (cursor2.valid()) {
          Node2 next = cursor2.getElement();
          // If the node is unvisited put into the next layer
          if (vertexToLevelMap.getInt(next) == -1) {
            vertexToLevelMap.setInt(next, layerIdentifier);
            currentVerticesSet.add(next);
          }
          cursor2.next();
        }
        cursor.next();
      }
    }

    // All layers have now been found, and they are returned as an array
    return (ElementList[]) layers.toArray(
      new ElementList[layers.size()]);
  }
}
