/*
 * Values each node by its degree, the key for buildTree's queue.
 */
package app.layout8;

import app.graph.Node2;
import app.util.ValueGetterBase;

class DegreeMeasure extends ValueGetterBase {
  public int getInt(Object element) {
    return ((Node2)element).degree();
  }
}
