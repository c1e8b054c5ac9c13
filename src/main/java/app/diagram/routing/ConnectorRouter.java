package app.diagram.routing;

import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.util.GraphMarker;
import app.layout4.Layouter;
import geometry.Point2;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.graph.ValueGetter;
import diagram.layout.LayoutBase;
import diagram.layout.LayoutChooser;
import app.layout4.GraphAdapter;
import app.layout4.NodeLayout;
import app.diagram.model3.Container2;
import app.diagram.model3.Diagram2;
import app.diagram.model3.Port;
import app.model.StereotypeProperty;
import app.grouping.GroupingHelper;
import app.structure.StructureKeys;
import app.model.DependencyKind;

/**
 * A layout algorithm that creates virtual connections from/to ports, and assigns the offsets of the
 * ports, so that the layouter can deal with the edges.
 */
public class ConnectorRouter extends LayoutBase {

  /**
   * The pending links to route.
   */
  private ArrayList pendingLinks;

  /**
   * The offsets of the ports.
   */
  private HashMap portOffsets;

  /**
   * Constructs the port router.
   * 
   * @param diagram
   *          the diagram.
   * @param offset
   *          the offset point.
   * @param string
   *          the layout specifier.
   */
  public ConnectorRouter(Diagram2 diagram, Point offset, String string) {
    super(diagram, offset, string);
  }

  /*
   * Replaces the interface boxes and ports by direct links, runs the layouter, and then places the
   * interface boxes and ports again.
   */
  @Override
  protected void applyVisitor(Layouter layouter, GraphAdapter graph) {
    // Replaces links through interface boxes with direct links, runs the layouter, removes those
    // links and then places the boxes and ports again. Field state is rebuilt on each call.
    ValueGetter nodeTypes = graph.getValueGetter(LayoutChooser.NODE_TYPE_KEY);
    ValueGetter edgeTypes = graph.getValueGetter(LayoutChooser.EDGE_TYPE_KEY);
    // Editor.
    GraphMarker marker = new GraphMarker(graph);
    // The links created in place of the interface boxes.
    pendingLinks = new ArrayList();
    // The offsets of the ports from their owners.
    portOffsets = new HashMap();
    // Must run before doLayout: the temporary links and the marks only affect this layout run.
    routeLinks(graph, nodeTypes, edgeTypes, marker);
    // Lay out the adjusted graph.
    layouter.doLayout(graph);
    marker.unmarkAll();
    // Remove the created links.
    for (Iterator linkIterator = pendingLinks.iterator(); linkIterator.hasNext();) {
      Edge edge = (Edge) linkIterator.next();
      // The temporary links are removed before placement, so routeAttachedLinks sees only the
      // original edges.
      graph.removeEdge(edge);
    }
    // Dispose of the buffer.
    pendingLinks = null;
    // Reads portOffsets, which was filled before the layout moved the nodes.
    routeAttachedLinks(graph, nodeTypes, edgeTypes);
  }

  /**
   * Routes links from interfaces to ports where possible, on the adapter. The links to non-ports
   * are copied over, and associated to the nodes on which the interfaces are connected. The ports
   * are freed and marked by the editor.
   * 
   * @param adapter
   *          the actual graph.
   * @param nodeTypes
   *          the node type getter.
   * @param edgeTypes
   *          the edge type getter.
   * @param marker
   *          the editor.
   */
  private void routeLinks(GraphAdapter adapter, ValueGetter nodeTypes, ValueGetter edgeTypes,
      GraphMarker marker) {
    GroupingHelper portFinder = new GroupingHelper(adapter);
    // Find all the interface boxes.
    ElementCursor cursor = adapter.nodes();
    while (cursor.ok()) {
      Node2 node = cursor.node();
      Container2 element = (Container2) nodeTypes.getObject(node);
      // Assumes every node maps to a non-null Container2. A null value throws here.
      if (element.getTypeName().equals("Port")) {
        // Remember the offset of the port from its owner.
        Node2 other = portFinder.getParent(node);
        if (other != null) {
          // Offset from the port's centre to the owner's corner, taken before layout. Port centre
          // (130, 40) and owner at (100, 20) give (30, 20).
          int x = (int) (adapter.getNodeCenterX(node) - adapter.getNodeX(other));
          int y = (int) (adapter.getNodeCenterY(node) - adapter.getNodeY(other));
          portOffsets.put(node, new Point(x, y));
        }
      }
      if (isInterfaceBox(element)) {
        // Check if a link exists between the interface and the box or port.
        Node2 otherNode2 = findLinkedEnd(node, edgeTypes);
        if (otherNode2 != null) {
          Container2 otherElement = (Container2) nodeTypes.getObject(otherNode2);
          // React if the linked element is a port or class.
          Node2 originalAdapter = null;
          // A hierarchy link to a port redirects the links to the port's owner. A link to a
          // StructuredClass uses that class itself. Any other target creates no links.
          if (otherElement.getTypeName().equals("Port")) {
            originalAdapter = portFinder.getParent(otherNode2);
          }
          else if (otherElement.getTypeName().equals("StructuredClass")) {
            originalAdapter = otherNode2;
          }
          if (null != originalAdapter) {
            // Route the links to the port, or box.
            EdgeIterator iterator = node.edges();
            while (iterator.ok()) {
              Edge edge = iterator.edge();
              // Each edge's value must be a Port. Another type throws ClassCastException.
              if (!isHierarchyLink((Port) edgeTypes.getObject(edge))) {
                // It is not a link from the interface to the box.
                // Find the node at the other end.
                Node2 other = edge.opposite(node);
                if (((Container2) nodeTypes.getObject(other)).getTypeName().equals("Port")) {
                  // Go to the owner of the port.
                  other = portFinder.getParent(other);
                }
                // Create a new link between the node of the port and
                // the other node.
                Edge createEdge = adapter.createEdge(originalAdapter, other);
                pendingLinks.add(createEdge);
              }
              iterator.next();
            }
            // Mark the interface box.
            marker.markNode(node);
          }
          // Free the port.
          if (otherElement.getTypeName().equals("Port")) {
            // Ports on the hierarchy link are marked even when no links were created.
            marker.markNode(otherNode2);
          }
        }
      }
      cursor.next();
    }
    // Clear the ports.
    ElementCursor cur2 = adapter.nodes();
    while (cur2.ok()) {
      Node2 node2 = cur2.node();
      // Every port loses its edge bends and is marked, whether or not it touches an interface box.
      if (((Container2) nodeTypes.getObject(node2)).getTypeName().equals("Port")) {
        // Reset the layout of the edges of the port.
        EdgeIterator iterator = node2.edges();
        while (iterator.ok()) {
          Edge edge2 = iterator.edge();
          adapter.getEdgeLayout(edge2).clearPoints();
          iterator.next();
        }
        marker.markNode(node2);
      }
      cur2.next();
    }
    // Flag the structured classes without ports.
    MapAccessor labeledAccessor = (MapAccessor) adapter.getValueGetter(StructureKeys.PORTS_KEY);
    ElementCursor curs = adapter.nodes();
    while (curs.ok()) {
      Node2 node2 = curs.node();
      Container2 element = (Container2) nodeTypes.getObject(node2);
      if (element.getTypeName().equals("StructuredClass")) {
        ElementList list = portFinder.childrenOf(node2);
        if (list == null || list.size() == 0) {
          // Only sets the flag to false, and only for classes without ports. Classes with ports
          // keep their existing value.
          labeledAccessor.setBoolean(node2, false);
        }
      }
      curs.next();
    }
  }

  /**
   * Finds the node linked to the specified node by a generalization or realization.
   * 
   * @param opposite
   *          the node with the port.
   * @param edgeTypes
   *          the type of the edge.
   * @return the linked node, or null when no such node exists.
   */
  private Node2 findLinkedEnd(Node2 opposite, ValueGetter edgeTypes) {
    // Returns the first generalization or realization found. Any further ones are ignored.
    EdgeIterator edgeIterator = opposite.edges();
    while (edgeIterator.ok()) {
      Edge e = edgeIterator.edge();
      Port port = (Port) edgeTypes.getObject(e);
      if (isHierarchyLink(port)) {
        return e.opposite(opposite);
      }
      edgeIterator.next();
    }
    return null;
  }

  /**
   * Places the interface boxes next to the nodes they are linked to, and moves the other ports
   * back to their offsets from their owners.
   * 
   * @param adapter
   *          the actual graph.
   * @param nodeTypes
   *          the node type getter.
   * @param edgeTypes
   *          the edge type getter.
   */
  private void routeAttachedLinks(GraphAdapter adapter, ValueGetter nodeTypes, ValueGetter edgeTypes) {
    GroupingHelper portFinder = new GroupingHelper(adapter);
    SlotAllocator slotAllocator = new SlotAllocator();
    // Route the links pending on each interface box.
    ElementCursor cursor = adapter.nodes();
    while (cursor.ok()) {
      Node2 node = cursor.node();
      Container2 element = (Container2) nodeTypes.getObject(node);
      if (isInterfaceBox(element)) {
        Node2 otherNode = null; // the other side.
        Node2 interfaceNode = null;
        Node2 linkedElement = null;
        EdgeIterator iterator = node.edges();
        while (iterator.ok()) {
          Edge edge = iterator.edge();
          // If there are several edges of a kind, the last one visited wins.
          if (isHierarchyLink(((Port) edgeTypes.getObject(edge)))) {
            interfaceNode = edge.opposite(node);
          }
          else {
            otherNode = edge.opposite(node);
          }
          iterator.next();
        }
        // A link to a port uses the port's owner as the facing node. The port itself is placed as
        // the target port.
        if (otherNode != null
            && ((Container2) nodeTypes.getObject(otherNode)).getTypeName().equals("Port")) {
          // Route to the port.
          linkedElement = otherNode;
          otherNode = portFinder.getParent(linkedElement);
        }
        if (interfaceNode != null) {
          // Get the box to displace.
          Container2 sclass = (Container2) nodeTypes.getObject(interfaceNode);
          if (sclass.getTypeName().equals("StructuredClass")) {
            placeTarget(adapter, slotAllocator, node, interfaceNode, otherNode, null, linkedElement);
          }
          else if (sclass.getTypeName().equals("Port")) {
            Node2 truePort = portFinder.getParent(interfaceNode);
            placeTarget(adapter, slotAllocator, node, truePort, otherNode, interfaceNode,
                linkedElement);
          }
        }
        else if (otherNode != null) {
          // It is an association link to a port.
          placeTarget(adapter, slotAllocator, node, otherNode, null, linkedElement, null);
        }
        // Reset the layout of the edges of the interface box.
        EdgeIterator iterator2 = node.edges();
        while (iterator2.ok()) {
          Edge edge2 = iterator2.edge();
          adapter.getLayout(edge2).clearPoints();
          iterator2.next();
        }
      }
      else if (element.getTypeName().equals("Port")) {
        // A port not linked to an interface box goes back to its offset from its owner.
        boolean linkedToInterface = false;
        // The iterator is only created when the node has edges.
        if (node.degree() > 0) {
          EdgeIterator portEdges = node.edges();
          portEdges.toFirst();
          while (portEdges.ok()) {
            if (isInterfaceBox((Container2) nodeTypes.getObject(portEdges.edge().opposite(node)))) {
              linkedToInterface = true;
              break;
            }
            portEdges.next();
          }
        }
        if (!linkedToInterface) {
          Node2 owner = portFinder.getParent(node);
          Object offset = portOffsets.get(node);
          // Ports created or missing from the earlier pass have no offset, so they stay where the
          // layouter put them.
          if (owner != null && offset != null) {
            Point point = (Point) offset;
            adapter.setCenter(node, adapter.getNodeX(owner) + point.x,
                adapter.getNodeY(owner) + point.y);
          }
        }
      }
      cursor.next();
    }
  }

  /*
   * Places the interface box, and the ports at both ends, on the side of the target node that
   * faces the other node.
   */
  private void placeTarget(GraphAdapter adapter, SlotAllocator slotAllocator, Node2 interfaceNode,
      Node2 targetNode, Node2 otherNode, Node2 sourcePort, Node2 targetPort) {
    // Picks the side of the target that faces the other node, using the axis of the larger centre
    // distance. When dx equals dy no branch runs and nothing moves.
    NodeLayout beo = adapter.getNodeGeometry(targetNode);
    if (otherNode != null) {
      NodeLayout eo = adapter.getNodeGeometry(otherNode);
      Point2 ip = adapter.getCenter(targetNode);
      Point2 ep = adapter.getCenter(otherNode);
      int dy = (int) Math.abs(ip.getY() - ep.getY());
      int dx = (int) Math.abs(ip.getX() - ep.getX());
      if (ip.getY() > ep.getY() && dy > dx) {
        // The interface goes above the target.
        int x = slotAllocator.rightSlot(beo);
        // The interface box sits 40 units outside the target's edge, and its port sits on the edge
        // itself, at the same slot.
        adapter.setCenter(interfaceNode, x, beo.getY() - 40);
        if (sourcePort != null) {
          adapter.setCenter(sourcePort, x, beo.getY());
        }
        if (targetPort != null) {
          adapter.setCenter(targetPort, slotAllocator.leftSlot(eo), eo.getY() + eo.getHeight());
        }
      }
      else if (ip.getY() < ep.getY() && dy > dx) {
        // The interface goes below the target.
        int x = slotAllocator.leftSlot(beo);
        adapter.setCenter(interfaceNode, x, beo.getY() + beo.getHeight() + 40);
        if (sourcePort != null) {
          adapter.setCenter(sourcePort, x, beo.getY() + beo.getHeight());
        }
        if (targetPort != null) {
          adapter.setCenter(targetPort, slotAllocator.rightSlot(eo), eo.getY());
        }
      }
      else if (ip.getX() < ep.getX() && dy < dx) {
        // The interface goes to the right of the target.
        int y = slotAllocator.bottomSlot(beo);
        adapter.setCenter(interfaceNode, beo.getX() + beo.getWidth() + 40, y);
        if (sourcePort != null) {
          adapter.setCenter(sourcePort, beo.getX() + beo.getWidth(), y);
        }
        if (targetPort != null) {
          adapter.setCenter(targetPort, eo.getX(), slotAllocator.topSlot(eo));
        }
      }
      else if (ip.getX() > ep.getX() && dy < dx) {
        // The interface goes to the left of the target.
        int y = slotAllocator.topSlot(beo);
        adapter.setCenter(interfaceNode, beo.getX() - 40, y);
        if (sourcePort != null) {
          adapter.setCenter(sourcePort, beo.getX(), y);
        }
        if (targetPort != null) {
          adapter.setCenter(targetPort, eo.getX() + eo.getWidth(), slotAllocator.bottomSlot(eo));
        }
      }
    }
    else {
      // The interface goes to the right of the target.
      int y = slotAllocator.topSlot(beo);
      adapter.setCenter(interfaceNode, beo.getX() + beo.getWidth() + 40, y);
      if (sourcePort != null) {
        adapter.setCenter(sourcePort, beo.getX() + beo.getWidth(), y);
      }
    }
  }

  /**
   * Determines whether the edge is a link from the interface to the box.
   * 
   * @param edgeType
   *          the type of the edge.
   * @return true to confirm.
   */
  private boolean isHierarchyLink(Port edgeType) {
    String label = edgeType.getTypeName();
    // Edge types are compared by exact type name.
    if (label.equals("Generalization") || label.equals("Realization")) {
      return true;
    }
    return false;
  }

  /**
   * Indicates whether the class is an interface box.
   * 
   * @param container
   *          the container to test.
   * @return true to confirm.
   */
  private boolean isInterfaceBox(Container2 container) {
    if (container.getTypeName().equals("StructuredClass")
        || container.getTypeName().equals("StructuredInterface")) {
      StereotypeProperty stereotypeProperty = (StereotypeProperty) container.getModelElement()
          .getModelPropertyByName("stereotypes");
      // Needs the "stereotypes" property. The semantic element must be a UmlElement.
      if (stereotypeProperty.hasStereotype("Interface")
          && container.getSemanticElement().getVisibility() == DependencyKind.PUBLIC) {
        return true;
      }
    }
    return false;
  }
}
