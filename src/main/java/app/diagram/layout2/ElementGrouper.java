/*
 * Assigns layout rows to diagram nodes by putting them into bands: collaboration actors first,
 * then boundary-stereotyped and unclassified elements, then controls, then entities. assignRanks
 * sorts each band with a GroupComparator so that members linked to earlier bands come first. It
 * then hands the band to assignRows and moves the row counter past it before starting the next
 * band. categoryOf repeats the same classification as a single number, which GroupComparator and
 * SwimLaneLayout.maxCategorySize use, so it must stay in step with the branches in assignRanks.
 */
package app.diagram.layout2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.diagram.model3.Container2;
import app.graph.ElementCursor;
import app.graph.EdgeList;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.graph.ValueGetter;
import app.layout4.GraphAdapter;
import app.model.StereotypeProperty;
import diagram.layout.LayoutChooser;
import graph.layout.Layerer;
import graph.layout.BackEdgeFinder;

public class ElementGrouper implements
    Layerer
{
    /**
     * Row capacity: a band of n nodes fills (n - 1) / 99 + 1 rows, so 150 nodes take 2 rows.
     */
    private static final int MAX_PER_ROW = 99;

    public ElementGrouper() {
    }

    // Public
    // Does the layout, and returns the number of ranks used
    public int assignRanks(
            GraphAdapter     graph,
            MapAccessor            rankMap,
            EdgeList   backEdges)
    {
        // Next free row; each non-empty band starts here, and empty bands take no row.
        int ungroupedRow = 0;

        ValueGetter     nodeTypeMap = graph.getDataMap(LayoutChooser.NODE_TYPE_KEY);
        ArrayList<Node2> swimLanes = new ArrayList<Node2> ();
        ArrayList<Node2> boundaries = new ArrayList<Node2> ();
        ArrayList<Node2> controls = new ArrayList<Node2> ();
        ArrayList<Node2> entities = new ArrayList<Node2> ();
        ArrayList<Node2> otherElements = new ArrayList<Node2> ();

        ElementCursor nodeEnumWalk = graph.nodes();
        while (nodeEnumWalk.isValid()) {
            Node2 current = nodeEnumWalk.getElement();
            // Every node needs a Container2 in the node-type data, because the cast and the calls
            // below depend on it.
            Container2 node = (Container2)nodeTypeMap.getObject(current);

            if (node.getTypeKey().equals("CollaborationActor")) {
                swimLanes.add(current);
            } else {
                StereotypeProperty stereotypeProperty = 
                        (StereotypeProperty)node.getModelElement().getModelPropertyByName("stereotypes");
                if (stereotypeProperty != null) {
                    // boundary analysis first, then control, then entity; everthing
                    // else is placed with the boundaries
                    if (stereotypeProperty.hasStereotype("boundary")) {
                        // The tests stop at the first match, so a node stereotyped both boundary
                        // and entity lands with the boundaries.
                        boundaries.add(current);
                    } else if (stereotypeProperty.hasStereotype("control")) {
                        controls.add(current);
                    } else if (stereotypeProperty.hasStereotype("entity")) {
                        entities.add(current);
                    } else {
                        otherElements.add(current);
                    }
                } else {
                    otherElements.add(current);
                }
            }

            nodeEnumWalk.next();
        }

        // Actors, if any, take row 0, and their band grows by one row per 99 actors.
        if (swimLanes.size() > 0) {
            Collections.sort(swimLanes, 
                    new GroupComparator(nodeTypeMap, GroupComparator.ACTOR_CATEGORY));
            assignRows(swimLanes, rankMap, ungroupedRow);
            ungroupedRow += (swimLanes.size() - 1) / MAX_PER_ROW + 1;
        }

        // Unclassified nodes join the boundary band before sorting; Collections.sort is stable, so
        // among equal scores the boundaries stay ahead of them.
        boundaries.addAll(otherElements);
        if (boundaries.size() > 0) {
            Collections.sort(boundaries,
                    new GroupComparator(nodeTypeMap, GroupComparator.BOUNDARY_CATEGORY));
            assignRows(boundaries, rankMap, ungroupedRow);
            ungroupedRow += (boundaries.size() - 1) / MAX_PER_ROW + 1;
        }

        if (controls.size() > 0) {
            Collections.sort(controls,
                    new GroupComparator(nodeTypeMap, GroupComparator.CONTROL_CATEGORY));
            assignRows(controls, rankMap, ungroupedRow);
            ungroupedRow += (controls.size() - 1) / MAX_PER_ROW + 1;
        }

        if (entities.size() > 0) {
            Collections.sort(entities,
                    new GroupComparator(nodeTypeMap, GroupComparator.ENTITY_CATEGORY));
            assignRows(entities, rankMap, ungroupedRow);
            ungroupedRow += (entities.size() - 1) / MAX_PER_ROW + 1;
        }

        // Ranks are final at this point, so BackEdgeFinder works from the finished rank map; the
        // edges it finds are appended to the caller's list.
        backEdges.addAll(BackEdgeFinder.collectBackEdges(graph, rankMap));
        // Returns one more than the next free row: with 3 actors and 5 boundaries the counter ends
        // at 2 and 3 is returned; an empty graph returns 1.
        return ungroupedRow + 1;
    }

    // private
    private void assignRows(ArrayList nodes, MapAccessor rankMap, int ungroupedRow)
    {
        // Position within the band; index / 99 plus the band's first row gives the row, so with
        // base row 2, indices 0 to 98 go to row 2 and 99 to 149 go to row 3.
        int currentIndex = 0;
        Iterator nodeIterator = nodes.iterator();
        while (nodeIterator.hasNext()) {
            rankMap.setInt(
                    (Node2)nodeIterator.next(), 
                    currentIndex ++/MAX_PER_ROW + ungroupedRow);
        }
    }
    
    /**
     * Maps a node to GroupComparator's band constants by the same tests as assignRanks; a node
     * with no stereotypes property, or with none of the three stereotypes, counts as boundary.
     */
    public static int categoryOf(ValueGetter nodeTypeMap, Node2 current)
    {
        Container2 node = (Container2)nodeTypeMap.getObject(current);
        if (node.getTypeKey().equals("CollaborationActor")) {
            return GroupComparator.ACTOR_CATEGORY;
        } else {
            StereotypeProperty stereotypeProperty = (StereotypeProperty)
                    node.getModelElement().getModelPropertyByName("stereotypes");
            if (stereotypeProperty != null) {
                if (stereotypeProperty.hasStereotype("boundary")) {
                    return GroupComparator.BOUNDARY_CATEGORY;
                } else if (stereotypeProperty.hasStereotype("control")) {
                    return GroupComparator.CONTROL_CATEGORY;
                } else if (stereotypeProperty.hasStereotype("entity")) {
                    return GroupComparator.ENTITY_CATEGORY;
                } else {
                    return GroupComparator.BOUNDARY_CATEGORY;
                }
            } else {
                return GroupComparator.BOUNDARY_CATEGORY;
            }
        }
    }
}
