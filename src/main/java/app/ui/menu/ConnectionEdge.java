package app.ui.menu;

import java.util.HashMap;

import app.diagram.Connector;

/**
 * Connection edge.
 *
 */
public class ConnectionEdge
{
  /**
   * Edge connector.
   */
  private Connector edge;

  /**
   * Source node.
   */
  private ConnectionNode source;

  /**
   * Target node.
   */
  private ConnectionNode target;

    final ReconnectDialog dialog;
  /**
   * Class constructor.
   */
  public ConnectionEdge(ReconnectDialog dialog)
  {
    this.dialog = dialog;
    // An edge built this way has no connector or nodes until they are set.
    edge = null;
    source = null;
    target = null;
  }

  /**
   * Class constructor.
   */
  public ConnectionEdge(
    ReconnectDialog dialog,
    Connector edge, HashMap nodeTable,
    ConnectionContext context, ConnectionFactory factory)
  {
      this.dialog = dialog;
    this.edge = null;
    this.source = null;
    this.target = null;
    // The factory fills in the connector and its end nodes and records the edge in the node table.
    connect(edge, nodeTable, context, factory);
  }

  /**
   * Connects edge connector.
   */
  protected void connect(Connector edge, HashMap nodeTable,
    ConnectionContext context, ConnectionFactory factory)
  {
    factory.buildEdge(this, edge, nodeTable, context);
  }

  /**
   * Set edge connector.
   */
  protected void setEdge(Connector edge)
  {
    this.edge = edge;
  }

  /**
   * Get edge connector.
   */
  public Connector getEdge()
  {
    return edge;
  }

  /**
   * Associates source node.
   *
   * @param source Source node.
   * @param updateNode Whether to update node edge table.
   */
  public void setSource(ConnectionNode source, boolean updateNode)
  {
    // Check if old source node is the same as new source node
    if (this.source != source)
    {
      ConnectionNode oldSource = this.source;

      // Set and update new source node
      this.source = source;
      // With updateNode true the node edge lists are kept in step; false is passed back from the
      // node side so the two setters do not call each other forever.
      if (updateNode)
      {
        // The edge leaves the old source's outgoing list before joining the new one; a null source
        // only detaches it.
        if (oldSource != null)
        {
          oldSource.removeOutgoingEdge(this, false);
        }
        if (source != null)
        {
          source.addOutgoingEdge(this, false);
        }
      }
    }
  }

  /**
   * Get source node.
   */
  public ConnectionNode getSource()
  {
    return source;
  }

  /**
   * Associates target node.
   *
   * @param target Target node.
   * @param updateNode Whether to update node edge table.
   */
  public void setTarget(ConnectionNode target, boolean updateNode)
  {
    // Check if old target node is the same as new target node
    if (this.target != target)
    {
      ConnectionNode oldTarget = this.target;

      // Set and update new target node
      this.target = target;
      // Same pairing rule as setSource, for incoming edges.
      if (updateNode)
      {
        if (oldTarget != null)
        {
          oldTarget.removeIncomingEdge(this, false);
        }
        if (target != null)
        {
          target.addIncomingEdge(this, false);
        }
      }
    }
  }

  /**
   * Get target node.
   */
  public ConnectionNode getTarget()
  {
    return target;
  }
}
