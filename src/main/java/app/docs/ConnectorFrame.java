/*
 * Fields fixed at construction that record one connector on a diagram page: its id and target
 * node, read once from the item, with label, tooltip, line thickness and size.
 * DiagramPage.findConnector matches frames by connectorId.
 */
package app.docs;

import java.awt.Dimension;

import app.model.ModelNode;
import app.model.TransitionItem;

public class ConnectorFrame {
  public final String connectorId;
  public final ModelNode target;
  public final String label;
  public final String tooltip;
  public final double thickness;
  public final Dimension size;

  public ConnectorFrame(TransitionItem connector, 
                        String label, String tooltip, double thickness,
                        Dimension size)
  {
    this.connectorId = connector.getId();
    this.target = connector.getTarget();
    this.label = label;
    this.tooltip = tooltip;
    this.thickness = thickness;
    this.size = size;
  }
}
