package app.layout4;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.Graph;
import app.graph.ValueGetter;

/**
 * Wraps a <code>Layouter</code> in a way, that only nodes with true in the
 * underlying data provided for those, are run through the given
 * <code>Layouter</code>. All dangling edges between selected nodes and
 * unselected nodes are omitted as well.
 */
public class DanglingEdgeFilter extends LayouterDecorator {
  EdgeList removedEdges = new EdgeList();
  ElementList removedNodes = new ElementList();

  public DanglingEdgeFilter(Layouter toBeDecorate) {
    this();
    setLayouter(toBeDecorate);
  }

  /**
   * Creates a new instance of DanglingEdgeFilter
   */
  public DanglingEdgeFilter() {
  }

  /**
   * Edges with an unselected endpoint are taken out before unselected nodes, so no edge is left on
   * a removed node. The graph is restored after the decorated layouter finishes. Without a
   * layouter nothing happens.
   */
  public void run(final GraphAdapter graph) {
    if (getLayouter() != null) {
      removeDanglingEdges(graph);
      applyDecorated(graph);
      restoreRemoved(graph);
    }
  }

  /**
   * The decorated layouter judges the filtered graph. Without a layouter any graph is accepted.
   */
  public boolean accept(final GraphAdapter graph) {
    if (getLayouter() != null) {
      removeDanglingEdges(graph);
      boolean b = getLayouter().accept(graph);
      restoreRemoved(graph);

      return b;
    } else {
      return true;
    }
  }
  
  private void removeDanglingEdges(Graph graph) {
    final ValueGetter provider = graph.getDataProvider(Layouter.SELECTED_NODES);
    // Without a SELECTED_NODES provider the graph is left unchanged.
    if (provider != null) {
      for (EdgeIterator it = graph.edges(); it.hasCurrent(); it.advance()) {
        Edge edge = it.current();
        if ((!provider.getBoolean(edge.source()))
            || (!provider.getBoolean(edge.target()))) {
          removedEdges.add(edge);
          graph.removeEdge(edge);
        }
      }
      for (ElementCursor cursor = graph.nodes(); cursor.hasCurrent(); cursor
          .advance()) {
        if (!provider.getBoolean(cursor.getElement())) {
          removedNodes.add(cursor.getElement());
          graph.removeNode(cursor.getElement());
        }
      }
    }
  }

  /**
   * Nodes are re-added before edges so each edge finds its endpoints.
   */
  private void restoreRemoved(Graph graph) {
    while (!removedNodes.isEmpty()) {
      graph.addNode(removedNodes.removeFirstElement());
    }
    while (!removedEdges.isEmpty()) {
      graph.addEdge(removedEdges.removeFirst());
    }
  }
}
