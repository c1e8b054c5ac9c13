package app.ui.menu;

import java.util.HashMap;

import app.diagram.Connector;
import app.view.DiagramNode;

/**
 * Connection Factory.
 *
 */
public abstract class ConnectionFactory implements ConnectionFactoryBase
{
  private ConnectionRules rules;

    final ReconnectDialog dialog;

  /**
   * Class constructor.
   */
  public ConnectionFactory(ReconnectDialog dialog, ConnectionRules rules)
  {
    this.dialog = dialog;
    initRules(rules);
  }

  /**
   * Initializes connection rules.
   *
   * @param rules Connection rules.
   */
  protected void initRules(ConnectionRules rules)
  {
    setRules(rules);
  }

  /**
   * Set the connection rules.
   *
   * @param rules Connection rules.
   */
  protected void setRules(ConnectionRules rules)
  {
    this.rules = rules;
  }

  /**
   * Get the connection rules.
   *
   * @return rules Connection rules.
   */
  public ConnectionRules getRules()
  {
    return rules;
  }

  /**
   * Connects.
   *
   * @param edge Edge.
   * @param connector Model connector.
   * @param nodeTable Node table.
   * @param context Connection context.
   */
  public void buildEdge(ConnectionEdge edge, Connector connector, HashMap nodeTable,
    ConnectionContext context)
  {
    edge.setEdge(connector);
    // The edge is stored under its connector id, in the same table as nodes keyed by node id.
    nodeTable.put(connector.getId(), edge);

    // Process source node
    DiagramNode sourceDiagramNode = findSource(connector);
    // A null source, for example a non-containment connector, leaves the edge without a source.
    if (sourceDiagramNode != null)
    {
      // Find node or create new one for edge source
      ConnectionNode sourceNode = (ConnectionNode)nodeTable
        .get(sourceDiagramNode.getId());
      // Reuses the node already in the table so each diagram node maps to one ConnectionNode.
      if (sourceNode == null)
      {
        sourceNode = new ConnectionNode(dialog, sourceDiagramNode,
          nodeTable, context, this);
      }

      // Connect edge source
      edge.setSource(sourceNode, true);
    }

    // Process target node
    DiagramNode targetDiagramNode = findTarget(connector);
    if (targetDiagramNode != null)
    {
      // Find node or create new one for edge target
      ConnectionNode targetNode = (ConnectionNode)nodeTable
        .get(targetDiagramNode.getId());
      if (targetNode == null)
      {
        targetNode = new ConnectionNode(dialog, targetDiagramNode,
          nodeTable, context, this);
      }

      // Connect edge target
      edge.setTarget(targetNode, true);
    }
  }

  public DiagramNode sourceOf(Connector connector)
  {
    return findSource(connector);
  }

  public DiagramNode destinationOf(Connector connector)
  {
    return findTarget(connector);
  }

  /**
   * Find the source diagram node.
   *
   * @param connector Model connector.
   */
  protected abstract DiagramNode findSource(Connector connector);

  /**
   * Find the target diagram node.
   *
   * @param connector Model connector.
   */
  protected abstract DiagramNode findTarget(Connector connector);
}
