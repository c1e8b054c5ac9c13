/*
 * Adapts a RoutePlacementStrategy to one edge label constrained by a LabelLayout. LabelLayouter
 * attaches one adapter to each label flagged AT_SOURCE or AT_TARGET, the labeler asks it for
 * filtered candidates, and LabelLayouter finally calls placeLabel to turn the chosen data into a
 * location.
 */
package app.layout4;

import app.graph.Edge;
import app.graph.LinkedCollection;
import app.graph.ListNode;
import geometry.BoundingRect;
import geometry.Point2;
import geometry.Size;

/**
 * An adapting PlacementStrategy for edge labels. This strategy is only of temporary use for a labeler invocation via a 
 * LabelLayouter. Constraints on where the label might be placed are read from an associated LabelLayout instance.
 */
class LabelPlacementAdapter implements PlacementStrategy {
    
   RoutePlacementStrategy placer;
   
   LabelLayout layoutData;

   Edge node;

   LabelPlacementAdapter(LabelLayout data, Edge node) {
      this.node = node;
      this.layoutData = data;
      // RoutePlacementStrategy mode 1 is used when a third or fourth side is allowed, otherwise mode 0.
      if (isFlexible())
         placer = new RoutePlacementStrategy((byte) 1);
      else
         placer = new RoutePlacementStrategy((byte) 0);
   }


   /**
    * E.g. placement 0x11 (AT_SOURCE plus the third side) is flexible and selects inner mode 1;
    * plain AT_TARGET is not flexible and selects mode 0.
    */
   boolean isFlexible() {
      byte placement = layoutData.getPlacement();
      return (placement & Placement.ALLOW_ON_THIRD) != 0 || (placement & Placement.ALLOW_ON_FOURTH) != 0; 
   }
   
   public Object findBestPosition(BoundingRect bounds, EdgePath path, 
            NodeLayout box1, NodeLayout box3) {
      throw new UnsupportedOperationException();
   }
   
   public Object getDefaultPosition() {
      // Needs the edge's graph to be a GraphAdapter, and uses the rectangle currently stored in
      // the layout data.
      GraphAdapter graph = (GraphAdapter) node.getGraph();
      
      EdgePath path = graph.getEdgeGeometry(node);
      NodeLayout box1 = graph.getNodeGeometry(node.getSource());         
      NodeLayout box3 = graph.getNodeGeometry(node.getTarget());         

      return placer.findBestPosition(
         new BoundingRect(layoutData.getMinX(),  layoutData.getMinY(), 
                          layoutData.getWidth(), layoutData.getHeight()), 
            path, box1, box3);
   }
   
   
   public LinkedCollection placeLabels(LabelSpec spec, EdgePath path, 
            NodeLayout box1, NodeLayout box3) {
      // Reference sample for the label's current rectangle; its cost is the threshold for the
      // source and target filters below.
      RouteSample data = (RouteSample) placer.findBestPosition(
         new BoundingRect(layoutData.getMinX(),  layoutData.getMinY(), 
                          layoutData.getWidth(), layoutData.getHeight()), 
            path, box1, box3);

      // E.g. placement 0x11 gives preferredSide 1 and allowedSides 0x10; a value of 3 (source and
      // target both set) matches neither side branch, so only the third- and fourth-side checks
      // apply.
      int preferredSide = layoutData.getPlacement() & Placement.SIDE_MASK;
      int allowedSides = layoutData.getPlacement() & Placement.ALL_MASK;
      LinkedCollection result = placer.placeLabels(spec, path, box1, box3);
      
      // remove candidates that don't match side constraint
      for (ListNode N = result.headNode(); N != null; N = N.getNext()) {
         PlacedLabel placed = (PlacedLabel) N.getValue();
         RouteSample candidate = (RouteSample) placed.getSample();
         // AT_SOURCE keeps only candidates cheaper than the reference and AT_TARGET only dearer
         // ones; a candidate with equal cost is dropped either way.
         if (preferredSide == Placement.AT_SOURCE) {
            if (candidate.getCost() >= data.getCost()) {
               result.remove(N);
               continue;
            }
         }
         else if (preferredSide == Placement.AT_TARGET && candidate.getCost() <= data.getCost()) {
            result.remove(N);
            continue;
         }
         // next, remove candidates on sides that are not allowed
         if ((allowedSides & Placement.ALLOW_ON_THIRD) == 0 && candidate.getMode() == 3) {
            result.remove(N);
         }
         else if ((allowedSides & Placement.ALLOW_ON_FOURTH) == 0 && candidate.getMode() == 4) {
            result.remove(N);
         }
      }
      
      // The current rectangle joins the result on every call, carrying the reference sample; the
      // last argument is true when neither a third nor a fourth side is allowed.
      PlacedLabel placed = new PlacedLabel(
            new Point2(layoutData.getMinX(), layoutData.getMinY()), 
            new Size(layoutData.getWidth(), layoutData.getHeight()), 
            data, spec, !isFlexible());
      result.add(placed);

      return result;
   }
   
   
   public Point2 placeLabel(Size dim, EdgePath path, 
            NodeLayout box1, NodeLayout box3, Object data) {                               
      // Delegates directly, so the final location follows the inner strategy's reading of data.
      return placer.placeLabel(dim, path, box1, box3, data);
   }

}
