package app.ui.menu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.view.DiagramNode;

/**
 * Connection node: a diagram node of the connection graph that the reconnect dialog searches for
 * loops, with its incoming and outgoing edges.
 */
public class ConnectionNode
{
  private final DiagramNode node;
  private final List outgoing = new ArrayList();
  private final List incoming = new ArrayList();

  final ReconnectDialog dialog;

  /**
   * Class constructor: the node is recorded in the node table under its diagram node's id, then
   * the context maps the connectors around it.
   */
  public ConnectionNode(ReconnectDialog dialog, DiagramNode node, HashMap nodeTable,
    ConnectionContext context, ConnectionFactory factory)
  {
    this.dialog = dialog;
    this.node = node;
    nodeTable.put(node.getId(), this);
    context.connect(this, nodeTable, factory);
  }

  public DiagramNode getNode()
  {
    return node;
  }

  public void addOutgoingEdge(ConnectionEdge edge, boolean updateEdge)
  {
    if (!outgoing.contains(edge))
    {
      outgoing.add(edge);
      if (updateEdge)
      {
        edge.setSource(this, false);
      }
    }
  }

  public void removeOutgoingEdge(ConnectionEdge edge, boolean updateEdge)
  {
    if (outgoing.remove(edge) && updateEdge)
    {
      edge.setSource(null, false);
    }
  }

  public void addIncomingEdge(ConnectionEdge edge, boolean updateEdge)
  {
    if (!incoming.contains(edge))
    {
      incoming.add(edge);
      if (updateEdge)
      {
        edge.setTarget(this, false);
      }
    }
  }

  public void removeIncomingEdge(ConnectionEdge edge, boolean updateEdge)
  {
    if (incoming.remove(edge) && updateEdge)
    {
      edge.setTarget(null, false);
    }
  }

  public Iterator outgoingEdges()
  {
    return outgoing.iterator();
  }

  public Iterator incomingEdges()
  {
    return incoming.iterator();
  }
}
