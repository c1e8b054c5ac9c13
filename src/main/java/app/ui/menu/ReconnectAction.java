package app.ui.menu;

import app.actions.ActionRegistry;
import app.diagram.Connector;

/**
 * What the reconnect dialog tells the diagram after changing a connector's ends: the connector
 * and the undo actions that record its former ends.
 */
class ReconnectAction
{
  private final Connector connector;
  private final ActionRegistry registry;

  ReconnectAction(Connector connector, ActionRegistry registry)
  {
    this.connector = connector;
    this.registry = registry;
  }

  public Connector getConnector()
  {
    return connector;
  }

  public ActionRegistry getRegistry()
  {
    return registry;
  }
}
