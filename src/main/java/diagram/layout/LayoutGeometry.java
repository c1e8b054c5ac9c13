/*
 * Lookups and measurements over a laid-out graph. findNodeFor finds the graph node whose type
 * value is a given model element, and boundsOf uses it to build the box around a selection of
 * elements. midpoint finds the halfway segment of a polyline.
 */
package diagram.layout;

import java.awt.Point;
import java.awt.Rectangle;

import app.graph.ElementCursor;
import app.graph.Graph;
import app.graph.Node2;
import app.graph.ValueGetter;
import app.layout4.NodeLayout;
import app.layout4.DefaultGraphAdapter;
import app.diagram.model3.Container2;

public class LayoutGeometry {

  @SuppressWarnings("unchecked")
  public static Node2 findNodeFor(Graph graph, Container2 element) {
    Node2 res = null;
    ValueGetter vg = graph.getNodeValues(LayoutChooser.NODE_TYPE_KEY);
    ElementCursor en = graph.nodes();
    while (en.hasNext()) {
      Node2 node = en.getElement();
      Container2 value = (Container2)vg.getObject(node);
      if (value==element) {
        res=node;
        break;
      }
      en.advance();
    }
    return(res);
  }

  /**
   * Unions the integer-truncated boxes of the elements that have nodes; null when the selection is
   * null or empty or none of its elements is found. Each element costs a full node scan.
   */
  public static Rectangle boundsOf(DefaultGraphAdapter shape, Container2[] nodeSelection) {
    Rectangle res = null;
    int len = nodeSelection==null ? 0 : nodeSelection.length;
    for (int i=0; i<len; i++) {
      Object element = nodeSelection[i];
      Node2 node = findNodeFor(shape, (Container2)element);
      if (node != null) {
        NodeLayout nodeGeom = shape.getNodeGeometry(node);
        Rectangle newRect = new Rectangle((int)nodeGeom.getX(), (int)nodeGeom.getY(),
                (int)nodeGeom.getWidth(), (int)nodeGeom.getHeight());
        if (res == null) res = newRect; else res.add(newRect);
      }
    }
    return res;
  }

  /**
   * Returns the midpoint of the first segment at which the running length reaches half the total,
   * not the exact halfway point. For (0,0), (10,0), (10,30) the lengths are 10 and 30 and half is
   * 20, so the second segment is chosen, giving (10,15). A single point yields null, and integer
   * division truncates the coordinates.
   */
  public static Point midpoint(Point[] selection) {
    Point res = null;
    double total = 0;
    double[] selLen = new double[selection.length - 1];
    for (int i=1; i<selection.length; i++) {
      selLen[i-1] = Math.sqrt(((selection[i-1].x-selection[i].x)*(selection[i-1].x-selection[i].x))+
          ((selection[i-1].y - selection[i].y)*(selection[i-1].y - selection[i].y)));
      total += selLen[i-1];
    }
    double currentDist = 0;
    for (int i=0; i<selLen.length; i++) {
      currentDist += selLen[i];
      if (currentDist >= total / 2) {
        res = new Point((selection[i].x+selection[i+1].x)/2, (selection[i].y+selection[i+1].y)/2);
        break;
      }
    }
    return res;
  }

}
