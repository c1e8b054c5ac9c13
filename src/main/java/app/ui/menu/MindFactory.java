package app.ui.menu;

import app.diagram.Connector;
import app.view.DiagramNode;
import app.connector.MindConnector;

/**
 * Maps a mind map branch to its ends; other connectors have none.
 */
class MindFactory extends ConnectionFactory
{
  MindFactory(ReconnectDialog dialog, ConnectionRules rules)
  {
    super(dialog, rules);
  }

  protected DiagramNode findSource(Connector connector)
  {
    return connector instanceof MindConnector ? connector.getFrom() : null;
  }

  protected DiagramNode findTarget(Connector connector)
  {
    return connector instanceof MindConnector ? connector.getTo() : null;
  }
}
