/*
 * Runs the wrapped layouter on the graph and picks how grouped graphs are handled by the stream's
 * hierarchy mode. Mode 1 may lend the inner layouter a temporary map from each grouped node to its
 * parent. Mode 2 hands the graph over through an IgnoreGroupingLayouter. Any other mode, and any
 * graph without hierarchy, is passed straight through. Without a wrapped layouter nothing happens.
 */
package app.layout5;

import app.graph.ListNode;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.grouping.GroupingHelper;
import app.hierarchy.IgnoreGroupingLayouter;
import app.layout4.GraphAdapter;
import app.layout4.LayouterDecorator;
import v.view.LanguageDataTypes;

final class FilterLayer extends LayouterDecorator {
	private final CharStream stream;

	/**
	 * A null graph, or no wrapped layouter, counts as applicable, so only a present inner layouter
	 * can refuse.
	 */
	public boolean isApplicable(GraphAdapter graph) {
		return graph == null || super.getConstraints() == null || super.getConstraints().isApplicable(graph);
	}

	public void doLayout(GraphAdapter graph) {
		if (super.getConstraints() != null) {
			if (GroupingHelper.hasHierarchy(graph)) {
				switch (stream.getHierarchyMode()) {
				case 1: {
					MapAccessor accessor = null;
					// The map is built only when no provider is registered under this key. A
					// provider that is already there is left in place and is not removed
					// afterwards, because accessor stays null.
					if (graph.getDataProvider(CharStream.PARENT_KEY) == null) {
						accessor = graph.createNodeMap();
						graph.addDataProvider(CharStream.PARENT_KEY, accessor);
						final GroupingHelper g_inst = new GroupingHelper(graph);
						// Starting at the grouping root, the recursion records a parent for every
						// node in the nesting.
						setNestedParents(g_inst, accessor, g_inst.getRoot());
						// The helper is disposed as soon as the map is filled, before the inner
						// layout runs.
						g_inst.dispose();
					}
					super.getConstraints().doLayout(graph);
					// The cleanup runs only for a map this call created, and it runs after the
					// inner layout so the layouter could read parents throughout.
					if (accessor != null) {
						graph.removeDataProvider(CharStream.PARENT_KEY);
						graph.disposeNodeMap(accessor);
						accessor = null;
					}
					break;
				}
				case 2: {
					new IgnoreGroupingLayouter(super.getConstraints()).doLayout(graph);
					break;
				}
				default: {
					super.getConstraints().doLayout(graph);
					break;
				}
				}
			} else {
				super.getConstraints().doLayout(graph);
			}
		}
	}

	private FilterLayer(CharStream stream) {
		this.stream = stream;
	}

	/**
	 * Depth-first walk over the children of parent. Each child is mapped to its parent and its own
	 * children are handled next, so recursion depth equals the nesting depth. A parent with no
	 * children ends at once.
	 */
	private static void setNestedParents(GroupingHelper g_inst, MapAccessor accessor, Node2 parent) {
		ListNode cell = g_inst.getChildren(parent).headNode();
		while (cell != null) {
			final Node2 node = (Node2) cell.getValue();
			accessor.set(node, g_inst.getParent(node));
			setNestedParents(g_inst, accessor, node);
			cell = cell.next();
		}
	}

	FilterLayer(CharStream stream, LanguageDataTypes diagram) {
		this(stream);
	}
}
