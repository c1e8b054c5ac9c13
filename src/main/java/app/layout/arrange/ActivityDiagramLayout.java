/*
 * Arranges an activity diagram graph by configuring a layout context and running one layout pass,
 * then fixing up the positions of elements that the pass treats specially. Swimlane and partition
 * nodes decide whether a SwimlaneLayout or an AlignedLayoutDecorator is used, and which
 * orientations apply. When the layout name is "2.x", connectObjectFlows runs before the pass and
 * positionPins runs after it: temporary edges keep pin owners together, and afterwards pins,
 * parameter nodes and expansion nodes are put back onto the borders of their laid-out owners. The
 * fields are filled during visitAlignment and are read by the helper methods it calls.
 */
package app.layout.arrange;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import diagram.layout.LayoutBase;
import diagram.layout.LayoutChooser;
import app.model.ModelElementCollection;
import v.cju.NodeKind;
import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeMap;
import app.graph.Node2;
import app.graph.ValueGetter;
import app.layout4.GraphAdapter;
import app.layout4.NodeLayout;
import app.layout4.OrientedLayouter;
import app.layout4.PortConstraint;
import app.layout4.LayoutPass;
import v.dqy.PortHelper;
import graph.layout.ItemInfo;
import app.util.GraphMarker;
import app.diagram.model3.Container2;
import app.diagram.model3.Diagram2;
import app.diagram.model3.Figure;
import app.diagram.model3.Port;

/**
 * Layout of activity diagrams.
 *
 */
public class ActivityDiagramLayout extends LayoutBase {
  /**
   * Edges created by connectObjectFlows between the owners of pins; positionPins deletes them from
   * the graph again, so it must run only after connectObjectFlows has set this.
   */
  private Vector objectFlowLinks = null;
  /**
   * Marks partition, pin, parameter, expansion and nested region nodes; it is cleared right after
   * the layout pass.
   */
  private GraphMarker partitionHelper = null;
  /**
   * Supplies childrenOf for the recursive walks over nodes nested in loop and conditional region
   * nodes.
   */
  private PortHelper portHelper = null;

  private static final int SIDE_TOP = 1;
  private static final int SIDE_BOTTOM = 2;
  private static final int SIDE_LEFT = 3;
  private static final int SIDE_RIGHT = 4;

  public ActivityDiagramLayout(Diagram2 diagram, Point origin, String name) {
    super(diagram, origin, name);
  }

  /**
   * Lays out the given graph.
   */
  @Override
  public void visitAlignment(ItemInfo ctx, GraphAdapter g) {
    // Sets up the context in a fixed order: assigner, orientations, swimlane or aligned layout,
    // then the pass, then post-pass repositioning and edge endpoint alignment.
    ctx.add(new LayerAssigner());

    partitionHelper = new GraphMarker(g);
    portHelper = new PortHelper(g);

    ValueGetter nodeTypes = g.getMap(LayoutChooser.NODE_TYPE_KEY);
    ValueGetter edgeTypes = g.getMap(LayoutChooser.EDGE_TYPE_KEY);

    // A swimlane whose model has horizontal partitions pushes orientation 1, and one with vertical
    // partitions pushes orientation 0; a single swimlane can push both.
    Node2[] nodes = collectMatching(g, nodeTypes,
        new String[]{"HorizontalSwimlane", "VerticalSwimlane", "ActivitySwimLane", "ActivitySwimlane2"});
    boolean vertical = false;
    boolean horizontal = false;

    for (int i = 0; i < nodes.length; i++) {
      if (hasHorizontalPartitions(nodes[i], nodeTypes)) {
        horizontal = true;
        ctx.push(new OrientedLayouter((byte)1));
      }

      if (hasVerticalPartitions(nodes[i], nodeTypes)) {
        vertical = true;
        ctx.push(new OrientedLayouter((byte)0));
      }
    }

    // Without partitioned swimlanes the orientation comes from the current top of the context,
    // where 1 or 3 counts as horizontal and any other value counts as vertical.
    if (!vertical && !horizontal) {
      byte orientation = ctx.peek().getOrientation();

      if (orientation == 1 || orientation == 3)
        horizontal = true;
      else
        vertical = true;
    }

    // This wider set also includes headers and compartments; any match at all switches to swimlane
    // handling.
    nodes = collectMatching(g, nodeTypes,
        new String[]{"ActivitySwimLane", "ActivitySwimlane2", "VerticalSwimlane", "HorizontalSwimlane",
        "ActivityPartitionHeader", "ActivitySwimlane2Compartment"});

    boolean haveSwimLanes = nodes.length > 0;
    Rectangle rect = null;
    Rectangle swimlaneRect = null;

    for (int i = 0; i < nodes.length; i++) {
      Container2 container = (Container2)nodeTypes.get(
        nodes[i]);

      // swimlaneRect is the union of the bounds of every compartment and is passed to
      // SwimlaneLayout. For example, compartments at (0,0,100,300) and (100,0,100,300) give
      // (0,0,200,300).
      if (container != null && container.getTypeName().equals(
          "ActivitySwimlane2Compartment")) {
        if (swimlaneRect == null)
          swimlaneRect = new Rectangle((int)g.getNodeX(nodes[i]),
              (int)g.getNodeY(nodes[i]), (int)g.getNodeWidth(
                nodes[i]), (int)g.getNodeHeight(nodes[i]));
        else
          swimlaneRect = swimlaneRect.union(new Rectangle((
                int)g.getNodeX(nodes[i]), (int)g.getNodeY(
                nodes[i]), (int)g.getNodeWidth(nodes[i]),
                (int)g.getNodeHeight(nodes[i])));

        // rect covers only compartments that hold children and is later used to derive the origin.
        if (container.getChildren().length > 0) {
          if (rect == null)
            rect = new Rectangle((int)g.getNodeX(nodes[i]),
                (int)g.getNodeY(nodes[i]), (int)g.getNodeWidth(
                  nodes[i]), (int)g.getNodeHeight(nodes[i]));
          else
            rect = rect.union(new Rectangle((int)g.getNodeX(
                  nodes[i]), (int)g.getNodeY(nodes[i]),
                (int)g.getNodeWidth(nodes[i]), (int)g.getNodeHeight(
                  nodes[i])));
        }
      }

      partitionHelper.mark(nodes[i]);
    }

    SwimlaneLayout sll = null;

    // The three port flags are hidden only while swimlanes drive the layout.
    if (haveSwimLanes) {
      g.hide(PortHelper.PORT_FLAG_A);
      g.hide(PortHelper.PORT_FLAG_B);
      g.hide(PortHelper.PORT_FLAG_C);
      sll = new SwimlaneLayout(vertical, horizontal, swimlaneRect);
      ctx.add(sll);
      ctx.setFlag(false);
    } else
      ctx.add(new AlignedLayoutDecorator(ctx.getCurrentLayout()));

    // This name check must match the one guarding positionPins, because positionPins reads
    // objectFlowLinks.
    if (name.equals("2.x"))
      connectObjectFlows(g, nodeTypes, edgeTypes);

    List l = new ArrayList();

    // When both orientations apply under swimlanes, every edge is taken out before the pass and
    // held in l, then restored after the pass.
    if (haveSwimLanes && vertical && horizontal) {
      for (EdgeIterator i = g.edgeIterator(); i.hasNext();) {
        Edge edge = i.next();

        l.add(edge);
        g.removeEdge(edge);
        i.advance();
      }
    }

    if (g.edgeCount() > 0)
      (new LayoutPass(ctx)).apply(g);

    // The marks are cleared here and the partition nodes are marked again just before
    // alignEdgeEndpoints, so pins and parameter nodes lose their marks.
    partitionHelper.clear();

    Iterator i = l.iterator();

    while (i.hasNext())
      g.restoreEdge((Edge)i.next());

    if (haveSwimLanes) {
      // The origin is derived only if none was given and some compartment had children. In the
      // horizontal case, a rect height of 400 and SwimlaneLayout bounds of width 150 give a y
      // shift of max(10, 400-150-10) = 240.
      if (origin == null && sll != null && rect != null) {
        if (vertical)
          rect.translate(10, 10);
        else {
          Rectangle rect2 = sll.getBounds();

          rect.translate(10, Math.max(10,
              rect.height - rect2.width - 10));
        }

        origin = rect.getLocation();
      }
    } else {
      // Without swimlanes, each final node lines up with its first neighbour: it takes the
      // neighbour's center x when vertical, or its center y otherwise, and keeps its other
      // coordinate. A final node with no neighbours is left where it is.
      Node2[] n = collectMatching(g, nodeTypes, new String[]{"FinalState", "ActivityFinalNode"});

      for (int j = 0; j < n.length; j++) {
        Node2 node = n[j];
        ElementCursor c = node.neighbors();

        if (c.hasCurrent()) {
          Node2 neighbor = c.getElement();

          if (vertical)
            g.setNodeCenter(node, g.getNodeCenterX(
                neighbor), g.getNodeCenterY(node));
          else
            g.setNodeCenter(node, g.getNodeCenterX(
                node), g.getNodeCenterY(neighbor));
        }
      }
    }

    if (name.equals("2.x"))
      positionPins(g, nodeTypes);

    nodes = collectMatching(g, nodeTypes,
        new String[]{"ActivitySwimLane", "ActivitySwimlane2", "VerticalSwimlane", "HorizontalSwimlane",
        "ActivityPartitionHeader", "ActivitySwimlane2Compartment"});

    for (int j = 0; j < nodes.length; j++)
      partitionHelper.mark(nodes[j]);

    // Runs last so that the edge endpoints see the final pin and node positions.
    NodeAligner.alignEdgeEndpoints(g, nodeTypes, vertical);
  }

  /**
   * The node must map to a Container2 with a model element; true only for a non-null collection
   * with at least one element.
   */
  private boolean hasHorizontalPartitions(Node2 node, ValueGetter nodeTypes) {
    Container2 container = (Container2)nodeTypes.get(node);
    ModelElementCollection mc =
      container.getModelElement().
      getModelPropertyAsCompositeMetaModelElementCollection(
        "horizontalPartitions");

    return mc != null && mc.metaModelElementCount() > 0;
  }

  private boolean hasVerticalPartitions(Node2 node, ValueGetter nodeTypes) {
    Container2 container = (Container2)nodeTypes.get(node);
    ModelElementCollection mc =
      container.getModelElement().
      getModelPropertyAsCompositeMetaModelElementCollection(
        "verticalPartitions");

    return mc != null && mc.metaModelElementCount() > 0;
  }

  /**
   * Runs in three passes over the graph: port constraints on parameter node edges, extra
   * owner-to-owner edges for object flows on pins, then marking of special nodes.
   */
  private void connectObjectFlows(GraphAdapter g, ValueGetter nodeTypes,
    ValueGetter edgeTypes) {
    // The same two constraint instances are shared by every edge that touches a parameter node, as
    // source and target port.
    PortConstraint c1 = new PortConstraint((byte)4);
    PortConstraint c2 = new PortConstraint((byte)8);
    EdgeMap map1 = (EdgeMap)g.getMap(PortConstraint.SOURCE_PORT_KEY);
    EdgeMap map2 = (EdgeMap)g.getMap(PortConstraint.TARGET_PORT_KEY);

    for (ElementCursor c = g.nodeCursor(); c.hasCurrent();) {
      Node2 node = c.getElement();
      Container2 container = (Container2)nodeTypes.get(node);

      if (container != null && ActivityNodeTypes.isParameterNode(container)) {
        for (EdgeIterator i = node.edges(); i.hasNext();) {
          Edge edge = i.next();

          map1.put(edge, c1);
          map2.put(edge, c2);
          i.advance();
        }
      }

      c.advance();
    }

    objectFlowLinks = new Vector();

    // An object flow with a pin at either end is redirected to the pin's parent container, so the
    // layout sees an edge between the two owners rather than between pins.
    for (EdgeIterator i = g.edgeIterator(); i.hasNext();) {
      Port link = (Port)edgeTypes.get(i.next());

      if (link != null && ActivityNodeTypes.isObjectFlow(link)) {
        Container2 sourceContainer = (Container2)link.getSourceNode();
        boolean sourceIsPin = ActivityNodeTypes.isPin(sourceContainer);
        Container2 targetContainer = (Container2)link.getTargetNode();
        boolean targetIsPin = ActivityNodeTypes.isPin(targetContainer);

        if (sourceIsPin || targetIsPin) {
          Node2 source;
          Node2 target;

          if (sourceIsPin)
            source = findElement(g, nodeTypes,
                (Container2)sourceContainer.getParent());
          else
            source = findElement(g, nodeTypes, sourceContainer);

          if (targetIsPin)
            target = findElement(g, nodeTypes,
                (Container2)targetContainer.getParent());
          else
            target = findElement(g, nodeTypes, targetContainer);

          // A new edge is created only when both owners are graph nodes and findEdgeTo finds no
          // existing edge, so duplicates are not added; each created edge is recorded for later
          // deletion.
          if (source != null && target != null &&
              source.findEdgeTo(target) == null)
            objectFlowLinks.add(g.createEdge(source, target));
        }
      }

      i.advance();
    }

    // Loop and conditional region nodes mark all their descendants recursively through
    // layoutNestedNodes.
    for (ElementCursor c = g.nodeCursor(); c.hasCurrent();) {
      Node2 node = c.getElement();
      Container2 container = (Container2)nodeTypes.get(node);

      if (container != null) {
        if (ActivityNodeTypes.isParameterNode(container) ||
            ActivityNodeTypes.isPin(container) || ActivityNodeTypes.isExpansionNode(container))
          partitionHelper.mark(node);

        if (isLoopOrConditionalWithRegions(container))
          layoutNestedNodes(g, node);
      }

      c.advance();
    }
  }

  private boolean isLoopOrConditionalWithRegions(Container2 container) {
    return container.getTypeName().equals("LoopNodeWithRegions") ||
      container.getTypeName().equals("ConditionalNodeWithRegions");
  }

  /**
   * Marks every node reachable through childrenOf, depth first; a null child list ends that
   * branch.
   */
  private void layoutNestedNodes(GraphAdapter g, Node2 node) {
    ElementList l = portHelper.childrenOf(node);

    if (l != null) {
      for (Iterator i = l.iterator(); i.hasNext();) {
        Node2 n = (Node2)i.next();

        partitionHelper.mark(n);
        layoutNestedNodes(g, n);
      }
    }
  }

  /**
   * Deleting the temporary edges first leaves only the diagram's real edges. findElement scans all
   * nodes, so each lookup here costs time proportional to the node count.
   */
  private void positionPins(GraphAdapter g, ValueGetter nodeTypes) {
    for (Iterator i = objectFlowLinks.iterator(); i.hasNext();)
      g.deleteEdge((Edge)i.next());

    // One allocator is shared by all pins and another by all parameter nodes, so offsets handed
    // out earlier affect later nodes on the same owner.
    LabelOffsetAllocator leftOffs = new LabelOffsetAllocator();
    LabelOffsetAllocator expansionNodeOffs = new LabelOffsetAllocator(25);
    Container2 container;

    for (ElementCursor c = g.nodeCursor(); c.hasCurrent();) {
      Node2 node = c.getElement();

      if ((container = (Container2)nodeTypes.get(node)) != null) {
        if (ActivityNodeTypes.isPin(container)) {
          Container2 parent =
            (Container2)container.getParent();

          if (parent != null && ActivityNodeTypes.isAction(parent)) {
            Node2 owner = findElement(g, nodeTypes, parent);

            if (owner != null) {
              NodeLayout labelGeo =
                g.getNodeGeometry(owner);

              // Side 1 centers the pin on the owner's left edge, pulled one unit inward, and 2, 3
              // and 4 do the same for the right, top and bottom edges. For an owner at x=100 and a
              // pin of width 10, case 1 gives center x 96, so the pin spans 91 to 101 and overlaps
              // the border.
              switch (anchorSide(container)) {
              case 1:
                g.setNodeCenter(node, labelGeo.getX() -
                    g.getNodeWidth(node) / 2.0 + 1,
                    leftOffs.primaryYOffset(labelGeo));
                break;

              case 2:
                g.setNodeCenter(node, labelGeo.getX() +
                    labelGeo.getWidth() + g.getNodeWidth(
                      node) / 2.0 - 1,
                    leftOffs.secondaryYOffset(
                      labelGeo));
                break;

              case 3:
                g.setNodeCenter(node, leftOffs.primaryXOffset(
                    labelGeo), labelGeo.getY() -
                  g.getNodeHeight(node) / 2.0 + 1);
                break;

              case 4:
                g.setNodeCenter(node, leftOffs.secondaryXOffset(
                    labelGeo), labelGeo.getY() +
                  labelGeo.getHeight() + g.getNodeHeight(
                    node) / 2.0 - 1);
              }
            }
          }
        } else if (ActivityNodeTypes.isParameterNode(container)) {
          Container2 parent =
            (Container2)container.getParent();

          if (parent != null && ActivityNodeTypes.isActivity(parent)) {
            Node2 owner = findElement(g, nodeTypes, parent);

            if (owner != null) {
              NodeLayout labelGeo =
                g.getNodeGeometry(owner);

              // Output parameter nodes are centered on the activity's right edge and all others on
              // its left edge, with y taken from the allocator.
              if (ActivityNodeTypes.isOutputParameterNode(container))
                g.setNodeCenter(node, labelGeo.getX() +
                    labelGeo.getWidth(),
                  expansionNodeOffs.secondaryYOffset(labelGeo));
              else
                g.setNodeCenter(node, labelGeo.getX(),
                  expansionNodeOffs.primaryYOffset(labelGeo));
            }
          }
        } else if (ActivityNodeTypes.isExpansionNode(container)) {
          Container2 parent =
            (Container2)container.getParent();
          Node2 owner = findElement(g, nodeTypes, parent);

          if (owner != null) {
            NodeLayout labelGeo =
              g.getNodeGeometry(owner);
            // The model offset from the parent is kept. A node at (130,210) in a parent at
            // (100,200) has offset (30,10), so an owner laid out at (400,50) puts the node at
            // (430,60).
            int offsetX = container.getLocation().x - parent.getLocation().x;
            int offsetY = container.getLocation().y - parent.getLocation().y;

            g.setNodeLocation(node, labelGeo.getX() + offsetX,
              labelGeo.getY() + offsetY);
          }
        } else if (isLoopOrConditionalWithRegions(container)) {
          boolean nested = false;

          // Walks up the enclosing containers; only a region node with no enclosing loop or
          // conditional region starts a shift, and shiftNestedNodes then recurses through its
          // children.
          for (Figure fig = container.getParentFigure();
              fig != null && fig instanceof Container2;
              fig = ((Container2)fig).getParent()) {
            if (isLoopOrConditionalWithRegions((Container2)fig)) {
              nested = true;

              break;
            }
          }

          if (!nested) {
            Node2 owner = findElement(g, nodeTypes, container);

            if (owner != null) {
              NodeLayout labelGeo =
                g.getNodeGeometry(owner);
              // The shift is the distance between the laid-out position and the model position,
              // truncated to int.
              int offsetX = (int)(labelGeo.getX() - container.getLocation().x);
              int offsetY = (int)(labelGeo.getY() - container.getLocation().y);

              shiftNestedNodes(g, nodeTypes, owner, offsetX,
                offsetY);
            }
          }
        }
      }

      c.advance();
    }
  }

  /**
   * Adds the same x and y to every descendant's current location, parents before their children.
   */
  private void shiftNestedNodes(GraphAdapter g, ValueGetter nodeTypes,
    Node2 parent, double x, double y) {
    ElementList l = portHelper.childrenOf(parent);

    if (l != null) {
      for (Iterator i = l.iterator(); i.hasNext();) {
        Node2 n = (Node2)i.next();
        NodeLayout labelGeo = g.getNodeGeometry(n);

        g.setNodeLocation(n, labelGeo.getX() + x,
          labelGeo.getY() + y);
        shiftNestedNodes(g, nodeTypes, n, x, y);
      }
    }
  }

  /**
   * Linear scan that compares containers by identity and returns the first match, or null when no
   * node maps to the container.
   */
  private Node2 findElement(GraphAdapter g, ValueGetter nodeTypes,
    Container2 container) {
    for (ElementCursor c = g.nodeCursor(); c.hasCurrent();) {
      Node2 node = c.getElement();

      if ((Container2)nodeTypes.get(node) == container)
        return node;

      c.advance();
    }

    return null;
  }

  /**
   * Gives each edge found next to a decision node the same constraint at both ends, 4 when
   * vertical and 1 otherwise.
   */
  private void applyPinVisibility(GraphAdapter g, ValueGetter nodeTypes,
    boolean vertical) {
    PortConstraint pc =
      vertical ? new PortConstraint((byte)4) : new PortConstraint(
        (byte)1);
    EdgeMap map1 = (EdgeMap)g.getMap(PortConstraint.SOURCE_PORT_KEY);
    EdgeMap map2 = (EdgeMap)g.getMap(PortConstraint.TARGET_PORT_KEY);

    for (ElementCursor c = g.nodeCursor(); c.hasCurrent();) {
      Node2 node = c.getElement();
      Container2 container = (Container2)nodeTypes.get(node);

      if (container != null && ActivityNodeTypes.isDecision(container)) {
        for (ElementCursor cc = node.neighbors(); cc.hasCurrent();) {
          Edge e =
            findEdgeBetween(node, cc.getElement(),
              new HashSet());

          if (e != null) {
            map1.put(e, pc);
            map2.put(e, pc);
          }

          cc.advance();
        }
      }

      c.advance();
    }
  }

  /**
   * Depth-first search from target, where the processed set stops revisits and ends cycles. At the
   * first node whose neighbours include source it returns source.findEdgeTo(that node), and
   * returns even when that result is null.
   */
  private Edge findEdgeBetween(Node2 source, Node2 target, HashSet processed) {
    if (!processed.contains(target)) {
      processed.add(target);

      for (ElementCursor c = target.neighbors(); c.hasCurrent();) {
        if (c.getElement() == source)
          return source.findEdgeTo(target);

        Edge e = findEdgeBetween(source, c.getElement(),
            processed);

        if (e != null)
          return e;

        c.advance();
      }
    }

    return null;
  }

  /**
   * Maps the diagram element's kind to the side numbers used by positionPins: 1 to 3, 2 to 2, 3 to
   * 4 and 4 to 1. Any other kind gives 3.
   */
  private int anchorSide(Container2 container) {
    switch (container.getDiagramElement() instanceof NodeKind ? ((NodeKind) container.getDiagramElement()).getKind() : 0) {
    case 1:
      return 3;

    case 2:
      return 2;

    case 3:
      return 4;

    case 4:
      return 1;

    // A kind of 0, also used when the element is not a NodeKind, falls back to type checks, and a
    // container that matches none of them drops through to 3.
    case 0:
      if (ActivityNodeTypes.isInputPin(container))
        return 1;
      else if (ActivityNodeTypes.isOutputParameterNode(container))
        return 2;
      else if (ActivityNodeTypes.isValuePin(container))
        return 4;
    }

    return 3;
  }
}
