package hierarchic.labeling;

import app.grouping.GroupingHelper;
import geometry.PairCallback;
import app.graph.Edge;
import app.graph.Node2;
import app.layout4.GraphAdapter;
import app.layout4.Label;
import app.layout4.NodeLayout;
import app.layout4.LabelModelItem;
import app.layout4.LabelSpec;
import app.layout4.PlacedItem;
import app.layout4.PlacedLabel;

/**
 * A <em>PairCallback</em> that receives a label and an <em>AnchoredLabel</em>
 * as a pair. The label gets an offset of 1 unless it lies completely inside
 * the box of the anchor node and that node is reached from the node or the
 * edge ends the label belongs to.
 */
class PlacementCostCallback implements PairCallback {

   GroupingHelper graph;

   GraphAdapter context;

   /**
    * The GraphAdapter argument is stored in context and the GroupingHelper argument in graph, so
    * parameter and field names are crossed.
    */
   public PlacementCostCallback(GraphAdapter graph, GroupingHelper checks) {
      this.graph = checks;
      this.context = graph;
   }

   /**
    * Marks the label of the pair unless it is covered by the anchor node.
    * 
    * @param a
    *           the first item of the pair
    * @param b
    *           the second item of the pair
    */
   public void apply(Object a, Object b) {
      Label first = null;
      Node2 firstSource = null;

      // A Label and an AnchoredLabel may come in either order. A pair of two Labels or of two
      // AnchoredLabels is ignored.
      if (a instanceof Label) {
         first = (Label) a;
      }

      else if (a instanceof AnchoredLabel) {
         firstSource = ((AnchoredLabel) a).anchor;
      }

      if (b instanceof Label) {
         if (first != null)
            return;

         first = (Label) b;
      }

      else if (b instanceof AnchoredLabel) {
         if (firstSource != null)
            return;

         firstSource = ((AnchoredLabel) b).anchor;
      }

      // Without a Label there is nothing to mark. A pair with no anchor still reaches the offset
      // below.
      if (first == null)
         return;

      Node2 source = null;
      Node2 target = null;
      Node2 candidate = null;
      NodeLayout nodeCoords = null;
      Edge labeledEdge = null;

      if (first instanceof PlacedItem) {
         PlacedItem fixedLabel = (PlacedItem) first;

         // A fixed item is never marked.
         if (fixedLabel.isFixed())
            return;

         if (graph != null && firstSource != null
               && graph.isCheckable(firstSource)) {
            nodeCoords = context.getNodeGeometry(firstSource);
            candidate = context
                  .getEdgeSourceNode((LabelModelItem) fixedLabel.getContent());

            // Follows nextNode from the edge source node until null. The label is spared only if
            // the anchor turns up on this walk and the label box lies inside the node box. For
            // example, a box at x 0 with width 10 holds a label at x 2 with geometry 5, since 2 +
            // 5 = 7 <= 10.
            while (candidate != null) {
               if (candidate == firstSource
                     && nodeCoords.getX() <= fixedLabel.getCenterX()
                     && nodeCoords.getY() <= fixedLabel.getCenterY()
                     && nodeCoords.getX() + nodeCoords.getWidth() >= fixedLabel
                           .getCenterX()
                           + fixedLabel.getGeometryX()
                     && nodeCoords.getY() + nodeCoords.getHeight() >= fixedLabel
                           .getCenterY()
                           + fixedLabel.getGeometryY())
                  return;

               else
                  candidate = graph.nextNode(candidate);
            }
         }
      } else if (first instanceof PlacedLabel && graph != null
            && firstSource != null && graph.isCheckable(firstSource)) {
         PlacedLabel placedLabel = (PlacedLabel) first;

         labeledEdge = context.getLabelEdge((LabelSpec) placedLabel.getContent());
         source = labeledEdge.source();
         target = labeledEdge.target();
         // Both edge ends are searched. Each walk starts at the node after that end, not at the
         // end itself.
         candidate = graph.nextNode(source);
         nodeCoords = context.getNodeGeometry(firstSource);

         while (candidate != null) {
            if (candidate == firstSource
                  && nodeCoords.getX() <= placedLabel.getCenterX()
                  && nodeCoords.getY() <= placedLabel.getCenterY()
                  && nodeCoords.getX() + nodeCoords.getWidth() >= placedLabel
                        .getCenterX()
                        + placedLabel.getGeometryX()
                  && nodeCoords.getY() + nodeCoords.getHeight() >= placedLabel
                        .getCenterY()
                        + placedLabel.getGeometryY())
               return;

            else
               candidate = graph.nextNode(candidate);
         }

         candidate = graph.nextNode(target);

         while (candidate != null) {
            if (candidate == firstSource
                  && nodeCoords.getX() <= placedLabel.getCenterX()
                  && nodeCoords.getY() <= placedLabel.getCenterY()
                  && nodeCoords.getX() + nodeCoords.getWidth() >= placedLabel
                        .getCenterX()
                        + placedLabel.getGeometryX()
                  && nodeCoords.getY() + nodeCoords.getHeight() >= placedLabel
                        .getCenterY()
                        + placedLabel.getGeometryY())
               return;

            else
               candidate = graph.nextNode(candidate);
         }
      }

      // Reached whenever no covering anchor was found. This includes labels with no checks, no
      // anchor or an anchor that is not checkable.
      first.setOffsetX(1);
   }
}
