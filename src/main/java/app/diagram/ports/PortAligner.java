package app.diagram.ports;

import java.awt.Point;
import java.util.HashSet;
import java.util.Set;

import app.util.GraphMarker;
import app.graph.EdgeIterator;
import app.graph.ElementCursor;
import app.graph.Node2;
import app.graph.ValueGetter;
import diagram.layout.LayoutBase;
import diagram.layout.LayoutChooser;
import app.layout4.GraphAdapter;
import app.layout4.NodeLayout;
import app.layout4.Layouter;
import app.diagram.model3.Container2;
import app.diagram.model3.Diagram2;
import app.routing.EdgeRouter;

/**
 * A layout visitor that aligns ports along the boundaries of the elements they belong to.
 */
public class PortAligner extends LayoutBase {

  /**
   * A graph editor.
   */
  private GraphMarker editor;

  /**
   * The edges attached to the ports.
   */
  private Set portIds;

  /**
   * Constructs the port aligner.
   * 
   * @param diagram
   *          the diagram.
   * @param offset
   *          the offset point.
   * @param string
   *          the layout specifier.
   */
  public PortAligner(Diagram2 diagram, Point offset, String string) {
    super(diagram, offset, string);
  }

  /*
   * Calls the inherited method, realigns the ports and then routes the graph with the edges that
   * are not attached to ports marked.
   */
  @Override
  protected void applyVisitor(Layouter layouter, GraphAdapter adapter) {
    // Must run first: it creates the marker and the port-edge set that the later steps use.
    collectPorts(adapter);
    super.applyVisitor(layouter, adapter);
    // Ports are moved after the base layout has placed their parents, so that the parents' new
    // geometry can be read.
    realignPorts(adapter);
    EdgeIterator edgeIterator = adapter.edges();
    while (edgeIterator.ok()) {
      // Marks the edges that do not touch a port. Whether the router treats marked edges
      // differently cannot be seen from this code.
      if (!portIds.contains(edgeIterator.edge())) {
        editor.markEdge(edgeIterator.edge());
      }
      edgeIterator.next();
    }
    EdgeRouter router = new EdgeRouter();
    router.route(adapter);
    // Clears both the edge marks and the leftover marks.
    editor.unmarkAll();
  }

  /**
   * Collects the edges of the ports into a set, and marks the port nodes.
   * 
   * @param adapter
   *          the actual graph.
   */
  private void collectPorts(GraphAdapter adapter) {
    editor = new GraphMarker(adapter);
    // Collect the port edges.
    portIds = new HashSet();
    ValueGetter getter = adapter.getValueGetter(LayoutChooser.NODE_TYPE_KEY);
    ElementCursor cursor = adapter.nodes();
    while (cursor.ok()) {
      Node2 node2 = cursor.node();
      Container2 element = (Container2) getter.getObject(node2);
      if (null != element && element.getTypeName().equals("Port")) {
        // Collect all the edges of the port.
        EdgeIterator iterator = node2.edges();
        while (iterator.ok()) {
          portIds.add(iterator.edge());
          iterator.next();
        }
        // Mark the port.
        editor.markNode(node2);
      }
      cursor.next();
    }
  }

  /*
   * This method should align the boundary ports along the boundary of the box they belong to.
   */
  private void realignPorts(GraphAdapter adapter) {
    // Clears the port marks set by collectPorts before the ports are moved.
    editor.unmarkAll();
    ValueGetter getter = adapter.getValueGetter(LayoutChooser.NODE_TYPE_KEY);
    ElementCursor cursor = adapter.nodes();
    while (cursor.ok()) {
      Node2 node2 = cursor.node();
      Container2 element = (Container2) getter.getObject(node2);
      if (null != element && element.getTypeName().equals("Port")) {
        // If the port crosses the right or bottom border then keep its offset to that border,
        // else keep its offset to the top left corner.
        Container2 parent = (Container2) element.getParent();
        // Find the node for the parent.
        Node2 parentNode2 = findElementFor(adapter, getter, parent);
        // Ports whose parent has no node in the graph keep their position.
        if (null != parentNode2) {
          NodeLayout geometry = adapter.getGeometry(parentNode2);
          // True when the port overlaps the parent's right border. The port then keeps its
          // distance from that border when the parent is resized.
          boolean xleft = false;
          if (element.getBounds().getMinX() < parent.getBounds().getMaxX()
              && element.getBounds().getMaxX() > parent.getBounds().getMaxX()) {
            xleft = true;
          }
          boolean ybottom = false;
          if (element.getBounds().getMinY() < parent.getBounds().getMaxY()
              && element.getBounds().getMaxY() > parent.getBounds().getMaxY()) {
            ybottom = true;
          }
          // Set the new offset.
          int x = 0;
          if (xleft) {
            // Parent right edge 200, port x 190, new parent x 50 and width 120: the port goes to
            // 50 + 120 - 10 = 160.
            x = (int) (geometry.getX() + geometry.getWidth()
                - (parent.getBounds().getMaxX() - element.getBounds().x));
          }
          else {
            x = (int) (geometry.getX() + (element.getBounds().x - parent.getBounds().x));
          }
          int y = 0;
          if (ybottom) {
            y = (int) (geometry.getY() + geometry.getHeight()
                - (parent.getBounds().getMaxY() - element.getBounds().y));
          }
          else {
            y = (int) (geometry.getY() + (element.getBounds().y - parent.getBounds().y));
          }
          adapter.setLocation(node2, x, y);
        }
      }
      cursor.next();
    }
  }

  /**
   * Finds the node of the graph adapter corresponding to the specified element.
   * 
   * @param adapter
   *          the adapter to query.
   * @param parentElement
   *          the element to find.
   * @param getter
   *          the element getter.
   * @return the node of the element, or null when no such element exists.
   */
  private Node2 findElementFor(GraphAdapter adapter, ValueGetter getter, Container2 parentElement) {
    // Linear scan by identity, so each port costs one pass over all nodes.
    ElementCursor cursor = adapter.nodes();
    Node2 foundNode = null;
    while (cursor.ok()) {
      Node2 element = cursor.node();
      Container2 cx = (Container2) getter.getObject(element);
      if (cx == parentElement) {
        foundNode = element;
        break;
      }
      cursor.next();
    }
    return foundNode;
  }
}
