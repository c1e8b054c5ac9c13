/*
 * Runs a wrapped layouter while keeping edge labels in step with it. Before the run, each edge's
 * labels are recorded in an edge map under the edge-label-layout key, as their top-left corner and
 * sides. After the run, each label's kind recomputes its rectangle from that record against the
 * new edge path and end node boxes, and then the record is removed. A record already under the key
 * is used as found and left in place.
 */
package app.layout4;

import geometry.BoundingRect;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeMap;
import app.graph.ValueGetter;

/**
 * Chains a {@link app.layout4.Layouter} and keeps the edge label layouts
 * of the graph across its layout calculation.
 *
 */
public class ChainedLayouter implements ChainableLayouter
{
	private Layouter layouter;

	private ValueGetter nodeTable;

	/**
	 * Non-null only while this instance owns the map it registered there, which tells restore that
	 * the key is its to remove.
	 */
	private EdgeMap savedState;

    /**
     * Sets the layout algorithm to use.
     */
    public void setLayouter(Layouter layouter)
    {
        this.layouter = layouter;
    }

	public Layouter getLayouter()
	{
		return layouter;
	}

	public void applyLayout(GraphAdapter graph)
	{
		if (layouter != null)
		{
			// Labels are read before the layouter moves anything, reapplied after it, and the
			// record is dropped last.
			saveEdgeLabelLayouts(graph);
			layouter.applyLayout(graph);
			applyEdgeLabelLayouts(graph);
			restoreEdgeLabelLayouts(graph);
		}
	}

	public boolean canLayout(GraphAdapter graph)
	{
		// Reports false when no layouter is set.
		return layouter != null ? layouter.canLayout(graph) : false;
	}

	private boolean hasNodeTable()
	{
		return nodeTable != null;
	}

	private void saveEdgeLabelLayouts(GraphAdapter graph)
	{
		// only save if not already saved
		if (graph.getDataProvider(EdgeLabelKeys.EDGE_LABEL_LAYOUT_KEY) == null)
		{
			savedState = graph.createEdgeMap();
			graph.setDataProvider(EdgeLabelKeys.EDGE_LABEL_LAYOUT_KEY, savedState);

			EdgeIterator edges = graph.edges();
			while (edges.hasCurrent())
			{
				Edge edge = edges.current();
				LabelSpec[] labels = graph.edgeLabels(edge);
				SavedLabelLayout[] edgeLabels = new SavedLabelLayout[labels.length];
				for (int i = 0; i < labels.length; ++i)
				{
					BoundingRect eL = labels[i].getRectangle();
					edgeLabels[i] = new SavedLabelLayout(eL.getX(), eL.getY(),
							labels[i].getSides());
				}
				savedState.set(edge, edgeLabels);

				edges.advance();
			}
		}
	}

	private void restoreEdgeLabelLayouts(GraphAdapter graph)
	{
		if (savedState != null)
		{
			graph.removeDataProvider(EdgeLabelKeys.EDGE_LABEL_LAYOUT_KEY);
			graph.disposeEdgeMap(savedState);
			savedState = null;
		}
	}

	private void applyEdgeLabelLayouts(GraphAdapter graph)
	{
		// extract layout information from data provider and apply labels

		ValueGetter labelLayouts = graph
				.getDataProvider(EdgeLabelKeys.EDGE_LABEL_LAYOUT_KEY);
		EdgeIterator edges = graph.edges();
		while (edges.hasCurrent())
		{
			Edge edge = edges.current();

			SavedLabelLayout[] ll = (SavedLabelLayout[]) labelLayouts.getObject(edge);
			LabelSpec[] labels = graph.edgeLabels(edge);

			// Saved entries pair with labels by index, so an edge with no entry, or whose label
			// count changed, keeps the labels the layouter left.
			if (ll != null && labels != null && ll.length == labels.length)
			{
				for (int i = 0; i < labels.length; ++i)
				{
					applyLabelLayout(graph, edge, labels[i], ll[i]);
				}
			}

			edges.advance();
		}
	}

	private void applyLabelLayout(	GraphAdapter graph,
									Edge edge,
									LabelSpec label,
									SavedLabelLayout labelLayout)
	{
		// The kind turns the saved placement into a rectangle for this edge's path and its source
		// and target node boxes.
		EdgeLabelKind labelKind = label.getKind();

		EdgePath eg = graph.edgeGeometry(edge);
		NodeLayout sg = graph.nodeGeometry(edge.getSource());
		NodeLayout tg = graph.nodeGeometry(edge.getTarget());

		// let the label kind compute the position of the label
		// from the saved layout
		label.setRectangle(labelKind.computePosition(labelLayout
				.getPlacement(), eg, sg, tg));
	}
}
