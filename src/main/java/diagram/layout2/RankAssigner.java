/*
 * Assigns layer ranks from edge types, and QualifierLayout installs it as its rank assigner. Nodes
 * are visited in the reverse of Layouts.orderedNodes, and each gets one more than the highest
 * value drawn from its predecessors. Generalization and Realization edges push a node one rank
 * below its predecessor, while other typed edges keep it on the same rank. Back edges are then
 * found from the finished ranks.
 */
package diagram.layout2;

import app.diagram.model3.Port;
import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.EdgeList;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.graph.ValueGetter;
import app.layout4.GraphAdapter;
import app.model.ModelElement3;
import app.model.StereotypeProperty;
import diagram.layout.LayoutChooser;
import graph.analysis.Layouts;
import graph.layout.Layerer;
import graph.layout.BackEdgeFinder;

public class RankAssigner implements
    Layerer
{
    public RankAssigner() {
    }

    // Public
    // Does the layout, and returns the number of ranks used
    public int assignRanks(
            GraphAdapter     graph,
            MapAccessor            rankMap,
            EdgeList   backEdges)
    {
        ElementList elementList = Layouts.orderedNodes(graph);
        elementList.reverse();

        int rankCount = 0;

        ElementCursor nodeEnumeration = elementList.newCursor();
        while (nodeEnumeration.isValid()) {
            // Predecessors not yet visited still read -1 here, so they add at most -1 and never
            // raise a rank.
            rankMap.setInt(nodeEnumeration.getElement(), -1);
            nodeEnumeration.next();
        }

        // Assignment
        ValueGetter edgeTypeMap = graph.getDataMap(LayoutChooser.EDGE_TYPE_KEY);
        nodeEnumeration = elementList.newCursor();
        while (nodeEnumeration.isValid()) {
            Node2 node = nodeEnumeration.getElement();
            int rankIndex = -1;
            ElementCursor edgeEnumeration = node.predecessors();
            while (edgeEnumeration.isValid()) {
                Port diagramEdge = (Port)edgeTypeMap.getObject(node.getEdgeFrom(edgeEnumeration.getElement()));
                // Example: A, with no predecessors, gets rank 0; a Generalization from A gives B
                // rank 1, while any other edge type from A gives B rank 0. An ORM Implementation
                // stereotype makes a Generalization or Realization count like other types, and an
                // edge with no diagram edge counts like a Generalization.
                if (diagramEdge != null) {
                    boolean hasORMStereotype = false;
                    ModelElement3 messagePort = diagramEdge.getModelElement();
                    if (messagePort != null) {
                        StereotypeProperty stereotypes = (StereotypeProperty)(messagePort.getModelPropertyByName("stereotypes"));
                        if (stereotypes != null) {
                            hasORMStereotype = stereotypes.hasStereotype("ORM Implementation");
                        }
                    }
                    String edgeType = diagramEdge.getTypeKey();
                    if ("Generalization".equals(edgeType) ||
                            "Realization".equals(edgeType)) {
                        if (hasORMStereotype) {
                            rankIndex = Math.max(rankIndex, rankMap.getInt(edgeEnumeration.getElement()) - 1);
                        } else {
                            rankIndex = Math.max(rankIndex, rankMap.getInt(edgeEnumeration.getElement()));
                        }
                    } else {
                        rankIndex = Math.max(rankIndex, rankMap.getInt(edgeEnumeration.getElement()) - 1);
                    }
                } else {
                    rankIndex = Math.max(rankIndex, rankMap.getInt(edgeEnumeration.getElement()));
                }
                edgeEnumeration.next();
            }
            rankMap.setInt(node, rankIndex + 1);

            rankCount = Math.max(rankCount, rankIndex + 1);

            nodeEnumeration.next();
        }
        backEdges.addAll(BackEdgeFinder.collectBackEdges(graph, rankMap));

        // rankCount holds the highest rank, so adding one gives the number of ranks counted from
        // 0.
        return rankCount + 1;
    }
}
