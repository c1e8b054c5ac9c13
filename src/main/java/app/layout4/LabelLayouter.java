package app.layout4;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.LinkedCollection;
import app.graph.ValueGetter;
import geometry.Point2;
import geometry.Size;
import hierarchic.labeling.AbstractLabeler;
import hierarchic.labeling.GreedyLabeling;

/**
 * Decorates a Layouter enabling also the layouting of edge labels using a configurable internal labeler. The
 * internal labeler is a {@link hierarchic.labeling.GreedyLabeling} by default. The label layout data is retrieved from the
 * {@link ValueGetter} registered with the graph under {@link EdgeLabelKeys#edgeLabelLayoutKey}; without such a data
 * provider an {@link IllegalStateException} is thrown. Only labels placed at the source or at the target are laid out.
 *
 * @see EdgeLabelKeys
 * @see LabelLayout
 * @see LabelGraph
 * @see GreedyLabeling
 */
public class LabelLayouter extends LayouterDecorator implements EdgeLabelLayouter {

   private AbstractLabeler layouter = new GreedyLabeling();

   public LabelLayouter() {
      // Only the default labeler gets overlap removal here; one passed to setLayouter keeps its
      // own settings.
      layouter.setEdgeOverlapRemoval(true);
      layouter.setNodeOverlapRemoval(true);
   }


   public void setLayouter(AbstractLabeler layouter) {
      this.layouter = layouter;
   }


   public AbstractLabeler getLayouter() {
      return layouter;
   }


   public boolean canLayout(GraphAdapter graph) {
      return true;
   }

   public void doLayout(GraphAdapter graph) {
      Layouter decorated = getDecorated();
      // The decorated layout must run first so that labels are placed against the final node and
      // edge geometry.
      if (decorated != null)
         decorated.doLayout(graph);
        
      layoutLabels(graph);
   }


   private void layoutLabels(GraphAdapter graph) {
      LayoutGraph layoutGraph = new LayoutGraph(graph);
     
      LinkedCollection newCands = new LinkedCollection();
      // Label data is keyed by the original edge, hence getOriginalEdge below.
      ValueGetter dProvider = graph.getDataProvider(EdgeLabelKeys.edgeLabelLayoutKey);
      
      if (dProvider == null)
         throw new IllegalStateException("No LabelLayoutData registered with graph!");

      // collect the labels placed at the source or at the target
      // into one list for batch labeling
      EdgeIterator edges = layoutGraph.edgeIterator();
      while (edges.hasCurrent()) {
         Edge edge = edges.current();
         Edge originalEdge = (Edge) layoutGraph.getOriginalEdge(edge);         
         LabelSpec[] labels = graph.getEdgeLabels(edge);                                      
         LabelLayout[] licofrLabels = (LabelLayout[]) dProvider.getObject(originalEdge);
         // labels and licofrLabels are read by the same index, so licofrLabels must be at least as
         // long and in the same order.
         for (int i=0; i<labels.length; i++) {
            LabelLayout lfr = licofrLabels[i];
            LabelSpec adapter;
            byte placement = lfr.getPlacement();
            // Only labels with a source or target bit are handled; the rest keep their stored
            // location.
            if ((placement & Placement.AT_SOURCE) != 0 || (placement & Placement.AT_TARGET) != 0) {
               adapter = labels[i];
               ((DefaultLabelSpec) adapter).setStrategy(new LabelPlacementAdapter(lfr, edge));
               ((DefaultLabelSpec) adapter).setMode(lfr.getPlacement());
               newCands.add(adapter);
            }
         }
         edges.advance();
      }
      
      // With nothing to label, the labeler is not called and no location is written.
      if (newCands.isEmpty())
         return; // no labels that may be labeled
      
      // A fresh label model for each run replaces any model set earlier on the labeler.
      layouter.setLabelModel(new SideCostCalculator(this));
      layouter.labelItems(layoutGraph, new LinkedCollection(), newCands);
      
      // write the computed locations back into the label layout data
      edges = layoutGraph.edgeIterator();
      while (edges.hasCurrent()) {
         Edge edge = edges.current();
         Edge originalEdge = (Edge) layoutGraph.getOriginalEdge(edge);         
         LabelSpec[] labels = graph.getEdgeLabels(edge);                                      
         LabelLayout[] licofrLabels = (LabelLayout[]) dProvider.getObject(originalEdge);
         for (int i=0; i<labels.length; i++) {
            LabelLayout lfr = licofrLabels[i];
            byte placement = lfr.getPlacement();
            if ((placement & Placement.AT_SOURCE) != 0 || (placement & Placement.AT_TARGET) != 0) {
               LabelSpec adapter = labels[i];
               Point2 P = adapter.getStrategy().
                    placeLabel(new Size(lfr.getWidth(), lfr.getHeight()), 
                           layoutGraph.getEdgeGeometry(edge),
                           layoutGraph.getNodeGeometry(edge.getSource()),
                           layoutGraph.getNodeGeometry(edge.getTarget()),
                           adapter.getSpecData());
               // The placed point is stored as the label's minimum x and y.
               lfr.setLocation(P.getXCoord(), P.getYCoord());
            }
         }
         edges.advance();
      }
   }

}
