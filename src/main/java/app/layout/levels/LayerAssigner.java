package app.layout.levels;

import java.util.HashSet;

import graph.analysis.Layouts;
import app.diagram.model3.Container2;
import app.graph.EdgeList;
import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.graph.ValueGetter;
import graph.layout.BackEdgeFinder;
import graph.layout.Layerer;
import diagram.layout.LayoutChooser;
import app.layout4.GraphAdapter;

/**
 * Assigns layers to the nodes of a state diagram.
 */
public class LayerAssigner implements Layerer {

	/*
	 * 1. set depth of node to 0
	 * 2. for each edge a--b: set depth of b to depth(a)+1, unless b was
	 *    handled before and neither a nor b is a synchronization bar
	 */
	public int assignLayers(GraphAdapter graph, MapAccessor assoc,
			EdgeList list) {
		ElementList nodes = Layouts.getNodes(graph);
		// Nodes are handled in sorted order, and a node's successors only rise above its level at
		// the moment the node is processed.
		nodes.sort();

		/* initially set depth of nodes to 0 */
		int maxDepth = 0;
		ElementCursor nei = nodes.cursor();
		while (nei.ok()) {
			assoc.setInt(nei.getElement(), 0);
			nei.next();
		}

		HashSet handled = new HashSet();

		ValueGetter values = graph.getDataProvider(LayoutChooser.NODE_TYPE_KEY);

		nei = nodes.cursor();

		while (nei.ok()) {
			
			Node2 node = nei.getElement();
			Container2 fromState = (Container2) values.getObject(node);
			
			// The node is marked before its successors are visited, so a self-loop or an edge back
			// to a processed node leaves depths unchanged unless a bar is involved.
			handled.add(node);
			int fromLevel = assoc.getInt(node);
			int level = 1;

			ElementCursor postIt = node.successors();

			while (postIt.ok()) {
				Node2 nextNode = postIt.getElement();
				Container2 toState = (Container2) values.getObject(nextNode);

				if ((toState.getTypeName().equals(
						"VerticalSynchronizationbar")
						|| toState.getTypeName().equals(
								"HorizontalSynchronizationbar")
						|| fromState.getTypeName().equals(
								"VerticalSynchronizationbar") || fromState
						.getTypeName().equals(
								"HorizontalSynchronizationbar"))) {
					// Edges touching a synchronization bar always raise the target, even when it
					// was handled already, so bars stay below their predecessors.
					raiseLevel(nextNode, assoc, fromLevel + 1);
					maxDepth = Math.max(maxDepth, fromLevel + 1);
					level++;
				}

				else if (true != handled.contains(nextNode)) {

					raiseLevel(nextNode, assoc, fromLevel + 1);
					maxDepth = Math.max(maxDepth, fromLevel + 1);
					level++;

				}

				postIt.next();
			}

			nei.next();
		}

		// put the reversed edges into the
		// given EdgeList
		EdgeList reverseEdges = BackEdgeFinder
				.reversedEdges(graph, assoc);

		list.addAll(reverseEdges);

		// Levels run from 0 to maxDepth, which gives maxDepth + 1 layers.
		return (maxDepth + 1);

	}

	/**
	 * raises the level of a node if the new level is greater than the assigned one
	 * @param node node
	 * @param assoc current assignment
	 * @param newLevel possible new level
	 */
	private void raiseLevel(Node2 node, MapAccessor assoc, int newLevel) {

		// Levels only increase, so of several predecessors the deepest one decides.
		if (newLevel > assoc.getInt(node)) {
			assoc.setInt(node, newLevel);
		}

	}
}
