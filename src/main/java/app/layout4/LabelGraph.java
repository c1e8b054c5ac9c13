package app.layout4;

import java.awt.Rectangle;

/**
 * Common interface provided in every informationcontext that labels works on.
 *
 */
public interface LabelGraph {

   NodeLayout getNodeBox(Object node);

   /** The route of an edge; getConnection is the same call, and each hands on to the other. */
   default EdgePath getEdgePath(Object R) {
      return getConnection(R);
   }

   default EdgePath getConnection(Object edge) {
      return getEdgePath(edge);
   }

   LabelModelItem[] getEdges(Object R);

   LabelSpec[] getLabels(Object node);

   /** Returns the bounds for this LabelGraph. */
   Rectangle getBounds();
}
