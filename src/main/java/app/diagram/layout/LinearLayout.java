/*
 * Arranges activity diagrams in vertical columns. layoutNodes starts one chain at each top-level
 * initial state and lays the chains side by side. layoutSubtree walks a chain by following
 * outgoing connectors: it stacks ordinary nodes in a 120-wide column with 80-unit rows, and it
 * draws a box for each sub-activity around its child chains, which are laid out recursively one
 * column to the right. routeTransitions then rebuilds the bend points of each transition from the
 * placed positions, so its routes match the layout only when it runs after layoutNodes.
 */
package app.diagram.layout;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

public class LinearLayout extends AbstractLayout {
   private static final int COLUMN_WIDTH = 120;
   private static final int ROW_HEIGHT = 80;

   /**
    * Both spacings are 20; they offset the first chain from the graph's left and top edges.
    */
   public LinearLayout() {
      super();
      setColumnSpacing(20);
      setRowSpacing(20);
   }

   public String getLayoutName() {
      return "Linear";
   }

   public void layoutNodes(Diagram2 graph) {
      if (graph != null) {
         // Only initial states start chains. Nodes off every walked chain keep their positions.
         DiagramElement[] nodes = graph.getElementsOfType("InitialState");
         if (nodes != null) {
            int length = nodes.length;
            // Starts as a zero-size rectangle at the spacing offset. Each chain enters at this
            // rectangle's right edge and is then merged into it, so the next chain starts to the
            // right of all earlier ones. With a left edge of 0, the first chain enters at x 20.
            Rectangle rc = new Rectangle(graph.getLeft() + getColumnSpacing(), graph.getTop() + getRowSpacing(), 0, 0);

            for (int i = 0; i < length; i++) {
               DiagramNode node = (DiagramNode) nodes[i];
               // Initial states inside a parent are skipped here; they are laid out when their
               // SubActivity is reached.
               if (node.getParent() == null) {
                  rc.add(layoutSubtree(node, rc));
               }
            }
         }
      }
   }

   /**
    * Places one chain, starting at the right edge and top of at. Returns the union of everything
    * placed, or null when node is null.
    */
   private Rectangle layoutSubtree(DiagramNode node, Rectangle at) {
      Rectangle groupBounds = null;

      if (node != null) {
         Vector preOrder = new Vector();
         Vector visited = new Vector();
         String type = null;
         DiagramNode next = node;
         DiagramNode target = null;
         DiagramNode source = null;
         DiagramNode[] nodes = null;
         Connector[] outgoing = null;
         // level counts the ordinary nodes placed so far and sets their row. Sub-activities do not
         // advance it.
         int level = 0;
         int entryX = (int) (at.getX() + at.getWidth());
         int entryY = (int) at.getY();
         int count = 0;

         // The walk ends when a node has no outgoing connectors, or when it comes back to a node
         // already placed in this chain.
         while (next != null && !visited.contains(next)) {
            visited.add(next);
            source = next;
            type = source.getTypeName();
            if ("SubActivity".equals(source.getTypeName())) {
               Rectangle groupChildren = null;
               Rectangle subGroup = null;
               int insets = 12;
               int minGroupWidth = 80;
               int minGroupHeight = 40;

               nodes = source.getChildNodes();
               count = nodes.length;
               // getChildNodes must return an array, since its length is read on the line above.
               // With no children, no box is set.
               if ((nodes != null) && (count > 0)) {
                  for (int i = 0; i < count; i++) {
                     target = nodes[i];
                     if (target != null) {
                        if ("InitialState".equals(target.getTypeName())) {
                           // Child chains start one column to the right and half a row above the
                           // current row. At level 2 with entryY 20, that is y 20 + 120 = 140.
                           Rectangle rc = new Rectangle(entryX + 120, entryY + (int) ((level - 0.5) * (double) 80), 0, 0);
                           subGroup = layoutSubtree(target, rc);
                           if (subGroup != null) {
                              if (groupChildren != null) {
                                 groupChildren.add(subGroup);
                              } else {
                                 groupChildren = subGroup;
                              }
                           }
                        }
                     }
                  }
                  if (groupChildren != null) {
                  int groupX = (int) groupChildren.getX();
                  int groupY = (int) groupChildren.getY();
                  int groupWidth = (int) groupChildren.getWidth();
                  int groupHeight = (int) groupChildren.getHeight();
                  // Surround the children with an inset on every side
                  int boxX = groupX - insets;
                  int boxY = groupY - insets;
                  int boxWidth = groupWidth + 2 * insets;
                  int boxHeight = groupHeight + 2 * insets;
                  // Example: children covering 18 by 18 give a box 104 wide and 64 high, whose
                  // corner sits 43 left of and 23 above the children.
                  if (groupWidth < minGroupWidth) {
                     // Center the children within the minimum width
                     boxX = groupX - (minGroupWidth - groupWidth) / 2 - insets;
                     boxWidth = minGroupWidth + 2 * insets;
                  }
                  if (groupHeight < minGroupHeight) {
                     // Center the children within the minimum height
                     boxY = groupY - (minGroupHeight - groupHeight) / 2 - insets;
                     boxHeight = minGroupHeight + 2 * insets;
                  }
                  source.setBounds(boxX, boxY, boxWidth, boxHeight);
                  if (groupBounds != null) {
                     groupBounds.add(new Rectangle(boxX, boxY, boxWidth, boxHeight));
                  } else {
                     groupBounds = new Rectangle(boxX, boxY, boxWidth, boxHeight);
                  }
                  }
               }
               // Each sub-activity met earlier in this walk, with all its children, moves right by
               // the current sub-activity's width plus 20, and its new rectangle is merged into
               // the chain's bounds.
               for (int i = preOrder.size() - 1; i >= 0; i--) {
                  source = (DiagramNode) preOrder.get(i);
                  // Move earlier nested nodes right, past the current node
                  shiftNode(source, next.getWidth() + 20);
                  groupBounds.add(new Rectangle(source.getX(), source.getY(), source.getWidth(), source.getHeight()));
               }
               // Recorded so that later sub-activities in the same walk also push this one to the
               // right.
               preOrder.add(next);
            } else {
               // Node types not listed below have a minimum of 0, so they keep their own size.
               int minWidth = 0;
               int minHeight = 0;
               if ("ActionState".equals(type)) {
                  minWidth = 80;
                  minHeight = 40;
               } else if ("InitialState".equals(type)) {
                  minWidth = 18;
                  minHeight = 18;
               } else if ("FinalState".equals(type)) {
                  minWidth = 18;
                  minHeight = 18;
               } else if ("DecisionPoint".equals(type)) {
                  minWidth = 41;
                  minHeight = 21;
               }
               int width = (next.getWidth() < minWidth) ? minWidth : next.getWidth();
               int height = (next.getHeight() < minHeight) ? minHeight : next.getHeight();

               // Centers the node in a 120-wide column and moves it down one 80-unit row per
               // level. For example, an ActionState 60 wide is widened to 80 and, on level 2,
               // placed at entryX + 20 and entryY + 160.
               next.setX(entryX + (120 - width) / 2);
               next.setY(entryY + (level * 80));
               next.setWidth(width);
               next.setHeight(height);
               Rectangle nodeBounds = new Rectangle(next.getX(), next.getY(), width, height);
               if (groupBounds != null) {
                  groupBounds.add(nodeBounds);
               } else {
                  groupBounds = nodeBounds;
               }
               level++;
            }
            // Follows the first outgoing connector's target. A null first connector leaves next
            // unchanged, so the visited test ends the walk.
            outgoing = next.getOutgoing();
            if (outgoing != null) {
               count = outgoing.length;
               if (count > 0) {
                  Connector connector = outgoing[0];
                  if (connector != null) {
                     next = connector.getTarget();
                  }
                  // A DecisionPoint with exactly two exits follows the second one instead when
                  // that exit leads to a SubActivity.
                  if (count == 2) {
                     if ("DecisionPoint".equals(type)) {
                        connector = outgoing[1];
                        if (connector != null) {
                           target = connector.getTarget();
                           if ("SubActivity".equals(target.getTypeName())) {
                              next = target;
                           }
                        }
                     }
                  }
               } else {
                  next = null;
               }
            } else {
               next = null;
            }
         }
      }
      return groupBounds;
   }

   /**
    * Moves the node and, recursively, every descendant by the same offset, so child chains stay
    * inside their box.
    */
   private void shiftNode(DiagramNode node, int offset) {
      if (node != null) {
         node.setX(node.getX() + offset);
         DiagramNode[] children = node.getChildNodes();
         for (int i = children.length - 1; i >= 0; i--) {
            shiftNode(children[i], offset);
         }
      }
   }

   /**
    * Only connectors of type Transition get new points. Each one is cleared and rebuilt from its
    * endpoints' centres, and then the whole graph goes to its router, even when the graph has no
    * connectors.
    */
   public void routeTransitions(Diagram2 graph) {
      if (graph != null) {
         Connector[] edges = graph.getConnectors();
         if (edges != null) {
            Connector edge = null;
            DiagramNode target = null;
            DiagramNode source = null;
            int sx = 0;
            int sy = 0;
            int tx = 0;
            int ty = 0;
            String sourceType = null;
            String targetType = null;

            for (int i = edges.length - 1; i >= 0; i--) {
               edge = edges[i];
               if (edge != null) {
                  if ("Transition".equals(edge.getTypeName())) {
                     source = edge.getSource();
                     target = edge.getTarget();
                     edge.clearPoints();
                     edge.resetRoute();
                     sx = source.getX() + source.getWidth() / 2;
                     sy = source.getY() + source.getHeight() / 2;
                     tx = target.getX() + target.getWidth() / 2;
                     ty = target.getY() + target.getHeight() / 2;
                     sourceType = source.getTypeName();
                     targetType = target.getTypeName();
                     // Elbow route: horizontal from the decision's centre to the sub-activity's
                     // column, then vertical to its centre.
                     if ("DecisionPoint".equals(sourceType)
                         && "SubActivity".equals(targetType)) {
                        edge.addPoint(new Point(sx, sy));
                        edge.addPoint(new Point(tx, source.getY() + source.getHeight() / 2));
                        edge.addPoint(new Point(tx, ty));
                     } else if (("InitialState".equals(sourceType) || "ActionState".equals(sourceType))
                                && "SubActivity".equals(targetType)) {
                        // Leaves the source vertically to 55 below its top, then runs straight to
                        // the sub-activity's centre. For example, an ActionState at y 100 bends at
                        // y 155.
                        edge.addPoint(new Point(sx, sy));
                        edge.addPoint(new Point(sx, source.getY() + 60 - 5));
                        edge.addPoint(new Point(tx, ty));
                     } else if ("SubActivity".equals(sourceType)
                                && ("ActionState".equals(targetType) || "FinalState".equals(targetType))) {
                        // When the source has a non-decision incoming transition, the route bends
                        // 15 above the target's top, in the target's column; otherwise it is one
                        // straight segment.
                        if (hasNonDecisionIncoming(source)) {
                           edge.addPoint(new Point(sx, sy));
                           edge.addPoint(new Point(tx, target.getY() - 20 + 5));
                           edge.addPoint(new Point(tx, ty));
                        } else {
                           edge.addPoint(new Point(sx, sy));
                           edge.addPoint(new Point(tx, ty));
                        }
                     } else {
                        edge.addPoint(new Point(sx, sy));
                        edge.addPoint(new Point(tx, ty));
                     }
                  }
               }
            }
         }
         graph.getRouter().route(graph, true);
      }
   }

   /**
    * True as soon as one incoming Transition comes from a node that is not a DecisionPoint. Null
    * entries and other connector types are ignored, and a null incoming array gives false.
    */
   private boolean hasNonDecisionIncoming(DiagramNode node) {
      Connector[] edges = node.getIncoming();
      Connector edge = null;
      DiagramNode source = null;
      boolean hasIncoming = false;
      if (edges != null) {
         for (int i = edges.length - 1; i >= 0; i--) {
            edge = edges[i];
            if (edge != null) {
               if ("Transition".equals(edge.getTypeName())) {
                  source = edge.getSource();
                  if (!"DecisionPoint".equals(source.getTypeName())) {
                     hasIncoming = true;
                     break;
                  }
               }
            }
         }
      }
      return hasIncoming;
   }
}
