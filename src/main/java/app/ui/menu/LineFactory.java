package app.ui.menu;

import app.diagram.Connector;
import app.view.DiagramNode;
import app.connector.OcLineConnector;

/**
 * Maps a organization chart line to its ends; other connectors have none.
 */
class LineFactory extends ConnectionFactory
{
  LineFactory(ReconnectDialog dialog, ConnectionRules rules)
  {
    super(dialog, rules);
  }

  protected DiagramNode findSource(Connector connector)
  {
    return connector instanceof OcLineConnector ? connector.getFrom() : null;
  }

  protected DiagramNode findTarget(Connector connector)
  {
    return connector instanceof OcLineConnector ? connector.getTo() : null;
  }
}
