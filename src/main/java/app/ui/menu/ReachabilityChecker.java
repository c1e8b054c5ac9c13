package app.ui.menu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Reachability Checker.
 *
 */
public class ReachabilityChecker extends PathFinderBase
{
  /**
   * Finds cycles in the containment graph, caching proven reachability between nodes.
   */
  private ConnectionNode[] cachedNodes;
  private HashMap reachable;

    final ReconnectDialog dialog;
  /**
   * Class constructor.
   */
  protected ReachabilityChecker(ReconnectDialog dialog)
  {
    super(dialog);
this.dialog = dialog;
  }

  /**
   * Sets the nodes to use.
   *
   * @param nodes The nodes to use.
   */
  protected void setCachedNodes(ConnectionNode[] nodes)
  {
    this.cachedNodes = nodes;
  }

  /**
   * Gets the nodes to use.
   *
   * @param nodeTable The node table.
   * @return Array of nodes.
   */
  protected ConnectionNode[] collectNodes(HashMap nodeTable)
  {
    // The node array and the warmup reachability pass are computed once; later table changes are
    // not seen.
    if (this.cachedNodes == null)
    {
      // Collect all nodes from the table
      ArrayList list = new ArrayList();
      Iterator i = nodeTable.values().iterator();
      while (i.hasNext())
      {
        Object obj = i.next();
        if (obj instanceof ConnectionNode)
        {
          list.add(obj);
        }
      }

      // Convert array list to array node[]
      ConnectionNode[] nodes = new ConnectionNode[list.size()];
      list.toArray(nodes);

      // Check reachability from every node.
      for (int i2 = 0; i2 < nodes.length; i2++)
      {
        for (int i1 = 0; i1 < nodes.length; i1++)
        {
          canReach(nodes[i2], nodes[i1]);
        }
      }

      setCachedNodes(nodes);
    }
    return this.cachedNodes;
  }

  /**
   * Set reachable table.
   */
  protected void setReachable(HashMap reachable)
  {
    this.reachable = reachable;
  }

  /**
   * Get reachable table.
   */
  protected HashMap getReachable()
  {
    // Created on first use.
    if (reachable == null)
    {
      setReachable(new HashMap());
    }
    return reachable;
  }

  /**
   * Checks if source lies on a cycle.
   *
   * @param source Source node.
   * @param nodeTable Node table.
   * @return true or false.
   */
  @Override
  public boolean isInCycle(ConnectionNode source, HashMap nodeTable)
  {
    ConnectionNode[] nodes = collectNodes(nodeTable);
    for (int i = 0; i < nodes.length; i++)
    { // Check source to cycle node or cycle node to source.
      // Source is on a cycle when some node both reaches it and is reached from it.
      if (canReach(nodes[i], source) && canReach(source, nodes[i]))
      {
        return true;
      }
    }

    // Check source to source (cycle node)
    if (canReach(source, source))
    {
      return true;
    }

    return false;
  }

  /**
   * Checks if source can reach target.
   *
   * @param source Source node.
   * @param target Target node.
   * @return true or false.
   */
  protected boolean canReach(ConnectionNode source, ConnectionNode target)
  {
    // Each top-level query starts with a fresh visited list.
    return canReach(source, target, new ArrayList());
  }

  /**
   * Checks if source can reach target.
   *
   * @param source Source node.
   * @param target Target node.
   * @param visitedTargets Previously visited edges.
   * @return true or false.
   */
  protected boolean canReach(ConnectionNode source, ConnectionNode target,
    ArrayList visitedTargets)
  {
    boolean result = false;
    HashMap reachable = getReachable();

    // Maps each target to the sources known to reach it; only successes are cached, so failures
    // are recomputed.
    ArrayList reachableSources = (ArrayList)reachable.get(target);
    if (reachableSources == null)
    {
      reachableSources = new ArrayList();
      reachable.put(target, reachableSources);
    }

    // Source already known to reach target
    if (reachableSources.contains(source))
    {
      return true;
    }

    // Always true here, since result is still false.
    if (!result)
    {
      // Check if target is directly reachable from source
      Iterator i = source.outgoingEdges();
      while (!result && i.hasNext())
      {
        ConnectionEdge edge = (ConnectionEdge)i.next();
        if (edge.getTarget() == target)
        {
          result = true;
        }
      }
    }

    if (!result)
    {
      // Check if target can be reached indirectly
      Iterator i = source.outgoingEdges();
      while (!result && i.hasNext())
      {
        ConnectionEdge edge = (ConnectionEdge)i.next();
        // Edges, not nodes, are marked visited, so each edge is followed once per query and cycles
        // end the recursion.
        if (!visitedTargets.contains(edge))
        {
          visitedTargets.add(edge);
          result = canReach(edge.getTarget(), target, visitedTargets);
        }
      }
    }

    if (result)
    {
      // Records the source as proven to reach the target.
      reachableSources.add(source);
    }

    return result;
  }
}
