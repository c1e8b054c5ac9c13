/*
 * Turns the per-edge insets stored under NodeSplitter.INSETS_KEY into top and bottom gaps before
 * the base gap stage runs. An edge running left or top takes that inset as its bottom gap. An edge
 * running right or bottom takes that inset as its top gap.
 */
package app.layout.orthogonal.split;

import java.awt.Insets;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.ValueGetter;
import app.layout.engine.Direction;
import app.layout.stages.GapStage;

public class InsetsAdjuster extends GapStage
{

  public void applyInsets()
  {
    ValueGetter insetsMap =
        graph.getDataProvider(NodeSplitter.INSETS_KEY);

    // Without inset data only the base stage runs. Ignored edges and edges with no entry keep
    // their gaps.
    if (insetsMap != null) {
      EdgeIterator ei = graph.edges();
      while (ei.ok()) {
        Edge de = ei.edge();
        if (!representation.isIgnored(de)) {
          Insets insets = (Insets) insetsMap.get(de);

          Direction dellDir = representation.getDirection(de);

          if (insets != null) {
            int bottom = 0;
            int top = 0;

            if (dellDir.matches(Direction.LEFT)) {
              bottom = insets.left;
            }

            if (dellDir.matches(Direction.TOP)) {
              bottom = insets.top;
            }

            if (dellDir.matches(Direction.RIGHT)) {
              top = insets.right;
            }

            if (dellDir.matches(Direction.BOTTOM)) {
              top = insets.bottom;
            }

            // convert the insets into gaps on the grid
            int topGap = (int) Math.ceil((double) top / gridSize);
            int bottomGap = (int) Math.ceil((double) bottom / gridSize);

            // Both directions of the edge get the same gaps.
            representation.setTopGap(de, topGap);
            representation.setTopGap(representation.getReverseEdge(de), topGap);

            representation.setBottomGap(de, bottomGap);
            representation.setBottomGap(representation.getReverseEdge(de), bottomGap);
          }
        }
        ei.next();
      }
    }

    super.applyInsets();
  }
}
