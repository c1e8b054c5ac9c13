package app.diagram.layout2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.graph.EdgeList;
import app.graph.ElementCursor;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.graph.ValueGetter;
import graph.layout.BackEdgeFinder;
import graph.layout.Layerer;
import diagram.layout.LayoutChooser;
import app.layout4.GraphAdapter;
import app.diagram.model3.Container2;
import app.diagram.model3.Figure;

/**
 * A swim lane indexer. Each node gets the index of its collaboration swim lane; the nodes outside
 * any swim lane share one more lane after the others.
 */
public class SwimLaneIndexer implements Layerer {

  /**
   * Constructs the swim-lane indexer.
   */
  public SwimLaneIndexer() {
  }

  /*
   * The algorithm determines whether any non swim-lane members exist. If at least one such member
   * exists then the default swim lane is needed. In any case, there is an index assigned to each
   * swim lane member. If there is at least one swim lane then there is a mapping.
   */
  public int assignLanes(GraphAdapter graph, MapAccessor indexAccessor, EdgeList backEdgeList) {
    // Returns the number of lanes: one per distinct collaboration swim lane, plus one when any
    // node is outside every swim lane. The outside nodes get index laneSet.size(), one above the
    // last lane.
    ValueGetter getter = graph.getValueGetter(LayoutChooser.NODE_TYPE_KEY);
    boolean addSwimLane = false;
    Set laneSet = new HashSet();
    {
      // Iterate over the nodes to collect the swim lanes.
      ElementCursor cursor = graph.nodes();
      while (cursor.ok()) {
        Node2 node = cursor.node();
        // Assumes every node maps to a Container2. A null value or any other type throws here.
        Figure lane = ((Container2) getter.getObject(node)).getEnclosingFigure();
        if (null != lane && lane.getTypeName().equals("CollaborationSwimLane")) {
          laneSet.add(lane);
        }
        else {
          addSwimLane = true;
        }
        cursor.next();
      }
    }
    // Map them to order.
    Map laneMap = laneIndexes(laneSet);
    {
      // For all nodes.
      ElementCursor cursor = graph.nodes();
      while (cursor.ok()) {
        Node2 node = cursor.node();
        Figure lane = ((Container2) getter.getObject(node)).getEnclosingFigure();
        if (null != lane && lane.getTypeName().equals("CollaborationSwimLane")) {
          // Set the member's lane.
          indexAccessor.setInt(node, ((Integer) laneMap.get(lane)).intValue());
        }
        else {
          // Shares the extra lane numbered after all real lanes. With 3 lanes, the outside nodes
          // get index 3.
          indexAccessor.setInt(node, laneSet.size());
        }
        cursor.next();
      }
    }
    // Collect the back edges.
    EdgeList backEdges = BackEdgeFinder.find(graph, indexAccessor);
    backEdgeList.addAll(backEdges);
    // The algorithm determines whether any non swim-lane members exist. If
    // at least one such member exists then the default swim lane is
    // needed. In any case, there is an index assigned to each swim lane
    // member. If there is at least one swim lane then there is a mapping.
    return laneSet.size() + (addSwimLane ? 1 : 0);
  }

  /**
   * Assigns an integer index to each figure so that the figure with the smallest Y has the smallest
   * value, the figure with the second smallest Y has the second smallest value, and so on.
   * 
   * @param laneSet
   *          the swim lanes.
   * @return the mapping.
   */
  private Map laneIndexes(Set laneSet) {
    // Ranks lanes by their top edge. For lane tops 120, 0 and 60 the indexes are 2, 0 and 1.
    int[] mins = new int[laneSet.size()];
    {
      int index = 0;
      Iterator iterator = laneSet.iterator();
      while (iterator.hasNext()) {
        Figure lane = (Figure) iterator.next();
        mins[index++] = (int) lane.getBounds().getMinY();
      }
    }
    Arrays.sort(mins);
    Map amap = new HashMap();
    Iterator iterator = laneSet.iterator();
    while (iterator.hasNext()) {
      Figure lane = (Figure) iterator.next();
      // No break, so lanes with equal top Y both take the last matching position. Two lanes at Y 0
      // both get index 1, and no lane gets index 0.
      for (int i = 0; i < mins.length; i++) {
        if (mins[i] == (int) lane.getBounds().getMinY()) {
          amap.put(lane, new Integer(i));
        }
      }
    }
    return amap;
  }
}
