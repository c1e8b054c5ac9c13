package app.ui.menu;

import java.util.HashMap;

import app.diagram.Connector;
import app.view.DiagramNode;

/**
 * Connection context: which connectors of a node belong to the connection graph of the reconnect
 * dialog; each is mapped to an edge once.
 */
public abstract class ConnectionContext
{
  private final ConnectionRules rules;

  final ReconnectDialog dialog;

  protected ConnectionContext(ReconnectDialog dialog, ConnectionRules rules)
  {
    this.dialog = dialog;
    this.rules = rules;
  }

  public ConnectionRules getRules()
  {
    return rules;
  }

  /**
   * Maps the connectors the node comes from and goes to, those this context takes, to edges.
   */
  public void connect(ConnectionNode node, HashMap nodeTable, ConnectionFactory factory)
  {
    DiagramNode diagramNode = node.getNode();
    connect(diagramNode.getFromConnectors(), nodeTable, factory);
    connect(diagramNode.getToConnectors(), nodeTable, factory);
  }

  private void connect(Connector[] connectors, HashMap nodeTable, ConnectionFactory factory)
  {
    if (connectors != null)
    {
      for (int i = 0; i < connectors.length; i++)
      {
        Connector c = connectors[i];
        if (c != null && accepts(c) && !nodeTable.containsKey(c.getId()))
        {
          new ConnectionEdge(dialog, c, nodeTable, this, factory);
        }
      }
    }
  }

  /**
   * Whether the connector is one of the graph's.
   */
  protected abstract boolean accepts(Connector connector);
}
