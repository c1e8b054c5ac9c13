package app.ui.menu;

import app.diagram.Connector;
import app.connector.MindConnector;

/**
 * The connection graph of mind map branches.
 */
class MindContext extends ConnectionContext
{
  MindContext(ReconnectDialog dialog, ConnectionRules rules)
  {
    super(dialog, rules);
  }

  protected boolean accepts(Connector connector)
  {
    return connector instanceof MindConnector;
  }
}
