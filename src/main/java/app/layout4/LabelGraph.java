package app.layout4;

import java.awt.Rectangle;

/**
 * Common interface provided in every informationcontext that labels works on.
 *
 */
public interface LabelGraph {

   LabelGeometry getNodeBox(Object node);

   Connection2 getEdgePath(Object R);

   LabelModelItem[] getEdges(Object R);

   LabelSpec[] getLabels(Object node);

   /** Returns the bounds for this LabelGraph. */
   Rectangle getBounds();
}
