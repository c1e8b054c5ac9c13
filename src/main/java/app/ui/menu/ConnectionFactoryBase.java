package app.ui.menu;

import app.diagram.Connector;
import app.view.DiagramNode;

/**
 * Gives the ends of a connector as the connection graph of the reconnect dialog sees them.
 */
interface ConnectionFactoryBase
{
  DiagramNode sourceOf(Connector connector);

  DiagramNode destinationOf(Connector connector);
}
