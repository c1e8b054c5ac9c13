package app.ui.menu;

import app.diagram.Connector;
import app.connector.ContainmentConnector;

/**
 * The connection graph of containments.
 */
class ContainmentContext extends ConnectionContext
{
  ContainmentContext(ReconnectDialog dialog, ConnectionRules rules)
  {
    super(dialog, rules);
  }

  protected boolean accepts(Connector connector)
  {
    return connector instanceof ContainmentConnector;
  }
}
