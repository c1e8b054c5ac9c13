package app.ui.menu;

import app.diagram.Connector;
import app.connector.OcLineConnector;

/**
 * The connection graph of organization chart lines.
 */
class LineContext extends ConnectionContext
{
  LineContext(ReconnectDialog dialog, ConnectionRules rules)
  {
    super(dialog, rules);
  }

  protected boolean accepts(Connector connector)
  {
    return connector instanceof OcLineConnector;
  }
}
