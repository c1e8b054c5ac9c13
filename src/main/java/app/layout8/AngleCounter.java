/*
 * Gives each node a count of its neighbours that already hold an entry in the angles map.
 * SpanningLayout.applyAngles uses that count as the queue key for the nodes it has not yet placed.
 */
package app.layout8;

import app.graph.ElementCursor;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.util.ValueGetterBase;

class AngleCounter extends ValueGetterBase {
  MapAccessor angles;
  private final SpanningLayout owner;

  AngleCounter(SpanningLayout owner,MapAccessor angles) {
    this.owner = owner;
    this.angles = angles;
  }

  public int getInt(Object element) {
    int count = 0;
    ElementCursor cursor =
        ((Node2)element).neighbors();
    while (cursor.hasMore()) {
      if (angles.getObject(cursor.getElement()) != null)
        ++count;
      cursor.advance();
    }
    return count;
  }

  /**
   * A node counts as unassigned while the map holds no entry for it.
   */
  public boolean isUnassigned(Object element) {
    return (angles.getObject((Node2)element) == null);
  }
}
