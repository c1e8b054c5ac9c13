package app.hierarchy;

import app.graph.ValueGetter;
import app.grouping.GroupingHelper;
import app.layout4.GraphAdapter;
import app.layout4.Layouter;
import app.layout4.LayouterDecorator;

/**
 * Runs its layouter on a graph with the nesting set aside: the graph's parent map is taken away
 * for the run and put back after it, so the layouter sees every node at the top.
 */
public class IgnoreGroupingLayouter extends LayouterDecorator {

	public IgnoreGroupingLayouter(Layouter layouter) {
		super(layouter);
	}

	public void doLayout(GraphAdapter graph) {
		ValueGetter parents = graph.getDataProvider(GroupingHelper.PARENT_KEY);
		graph.removeDataProvider(GroupingHelper.PARENT_KEY);
		try {
			applyDecorated(graph);
		} finally {
			if (parents != null) {
				graph.addDataProvider(GroupingHelper.PARENT_KEY, parents);
			}
		}
	}
}
