/*
 * Fields fixed at construction that record one connection drawn on a diagram page: the
 * connection's id and source node, read once from it, with label, tooltip and position.
 * DiagramPage.findConnection matches frames by connectionId.
 */
package app.docs;

import app.model.ModelNode;
import app.model.ModelSorter;

public class ConnectionFrame {
  public final String connectionId;
  public final ModelNode source;
  public final String label;
  public final String tooltip;
  public final double x;
  public final double y;

  public ConnectionFrame(ModelSorter connection, String label, String tooltip,
                         double x, double y)
  {
    this.connectionId = connection.getId();
    this.source = connection.getSource();
    this.label = label;
    this.tooltip = tooltip;
    this.x = x;
    this.y = y;
  }
}
