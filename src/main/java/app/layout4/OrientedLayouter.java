/*
 * Turns the graph into a working frame, runs the decorated layouter there, then turns the graph
 * back. prepareGraph turns node centers (swapping width and height for EAST and WEST), edge end
 * offsets, bends and saved edge label layouts. It also wraps the node and edge point tables, and
 * the insets table when InsetsSupport reports it enabled. restoreGraph undoes each step with the
 * inverse turn. The original tables wait in the fields between the two calls, so the calls must be
 * paired on the same instance.
 */
package app.layout4;

import java.awt.Insets;

import geometry.Point2;
import app.graph.EdgeIterator;
import app.graph.NodeCursor;
import app.graph.ValueGetter;
import app.layoutsupport.InsetsSupport;
import app.graphkeys.LayoutKeys;

/**
 * Decorates a layouter such that resulting layouts may be oriented
 * into one of the four major directions.
 *
 */
public class OrientedLayouter extends LayouterDecorator implements OrientationModes
{
	/**
	 * The tables found under the point keys by wrapTables; unwrapTables puts them back and clears
	 * these fields along with the PointMapper wrappers registered in between.
	 */
	ValueGetter nodeTable;
	ValueGetter edgeTable;
	ValueGetter nodeTableWrapper;
	ValueGetter edgeTableWrapper;

	/**
	 * The field starts at 0, which is NORTH, so the no-argument constructor leaves the graph
	 * unturned.
	 */
	private byte orientation;

	public OrientedLayouter(Layouter layouter)
	{
		this();
		setLayouter(layouter);
		setOrientation(NORTH);
	}

    /**
    * Constructs a new <code>OrientedLayouter</code> instance
    * with orientation <code>NORTH</code>.
    */
	public OrientedLayouter()
	{
	}

	/**
	 * No layouter is set here, so applyLayout only prepares and restores the graph until one is
	 * given.
	 */
	public OrientedLayouter(byte orientation)
	{
		setOrientation(orientation);
	}

	/**
     * Sets the new orientation policy.
     * @param orientation determines the orientation of the resulting graph,
     *         possible values are <code>NORTH</code>, <code>EAST</code>, etc.
     */
	public void setOrientation(byte orientation)
	{
		this.orientation = orientation;
	}

    /**
    * Returns the specified orientation policy for this
    * <code>OrientedLayouter</code> instance.
    */
	public byte getOrientation()
	{
		return orientation;
	}

    /**
    * Returns whether the orientation is <code>EAST</code> or <code>WEST</code>,
    * in which case width and height of nodes and labels are swapped.
    */
	public boolean isVertical()
	{
		return orientation == EAST || orientation == WEST;
	}

    /**
    * Overwrites {@link app.layout4.Layouter}'s method
    * to check whether this layouter can handle the specified graph.
    * @see app.layout4.Layouter#canLayout
    */
	public boolean canLayout(GraphAdapter graph)
	{
		// Answers true when no layouter is set.
		return canDecorate(graph);
	}

    /**
    * Overwrites {@link app.layout4.Layouter}'s method
    * to calculate a layout.
    * @see app.layout4.Layouter#applyLayout
    */
	public void applyLayout(GraphAdapter graph)
	{
		prepareGraph(graph);

		if (getLayouter() != null)
		{
			applyDecorated(graph);
		}

		// Restoring runs whether or not a layouter ran, so the graph always gets the inverse turn
		// of prepareGraph.
		restoreGraph(graph);
	}

	protected void prepareGraph(GraphAdapter graph)
	{
		rotateNodesForward(graph);
		rotateEdgesForward(graph);

		wrapTables(graph);
		transformLabelsForward(graph);

		wrapInsetsTable(graph);
	}

	private void wrapInsetsTable(GraphAdapter graph)
	{
		ValueGetter insets =
				graph.getDataProvider(
						LayoutKeys.INSETS_KEY);
		// The insets table is wrapped only when support is enabled and a table exists. The unwrap
		// below checks for an InsetsMapper, so only a wrapper is ever swapped back.
		if (InsetsSupport.isEnabled(graph)
				&& insets != null)
		{
			insets = new InsetsMapper(this, insets);
			graph.setDataProvider(LayoutKeys.INSETS_KEY,
					insets);
		}
	}

	private void unwrapInsetsTable(GraphAdapter graph)
	{
		ValueGetter insets =
				graph.getDataProvider(
						LayoutKeys.INSETS_KEY);
		if (InsetsSupport.isEnabled(graph)
				&& insets instanceof InsetsMapper)
		{
			insets = ((InsetsMapper) insets).table;
			graph.setDataProvider(LayoutKeys.INSETS_KEY,
					insets);
		}

	}

	private void rotateNodesForward(GraphAdapter graph)
	{
		for (NodeCursor nC = graph.nodes(); nC.hasCurrent(); nC.advance())
		{
			// The center is read before the size swap, because it is derived from the top-left
			// corner plus half the size and would move with the swap.
			Point2 center = graph.getNodeCenter(nC.getElement());

			// swap size but not NodeBox
			if (isVertical())
			{
				NodeLayout iG = graph.getNodeGeometry(nC.getElement());
				iG.setSize(iG.getHeight(), iG.getWidth());
			}

			// rotate center point
			graph.setNodeCenter(nC.getElement(), rotateForward(center));
		}
	}

	private void rotateNodesBack(GraphAdapter graph)
	{
		for (NodeCursor nC = graph.nodes(); nC.hasCurrent(); nC.advance())
		{
			Point2 center = graph.getNodeCenter(nC.getElement());

			// swap size but not NodeBox
			if (isVertical())
			{
				NodeLayout iG = graph.getNodeGeometry(nC.getElement());
				iG.setSize(iG.getHeight(), iG.getWidth());
			}

			// rotate center point
			graph.setNodeCenter(nC.getElement(), rotateBack(center));
		}
	}

	private void rotateEdgesBack(GraphAdapter graph)
	{
		for (EdgeIterator eC = graph.edges(); eC.hasCurrent(); eC.advance())
		{
			EdgePath iE = graph.edgeGeometry(eC.current());

			// Offsets are relative to node centers, so turning them with the same map keeps each
			// end with its turned node. Bends are absolute and are turned directly.
			iE.setSourceOffset(rotateBack(iE.getSourceOffset()));
			iE.setTargetOffset(rotateBack(iE.getTargetOffset()));
			for (int i = 0; i < iE.getBendCount(); i++)
			{
				Point2 rotated = rotateBack(iE.getBend(i));
				iE.setBend(i, rotated.getX(), rotated.getY());
			}
		}
	}

	private void rotateEdgesForward(GraphAdapter graph)
	{
		for (EdgeIterator eC = graph.edges(); eC.hasCurrent(); eC.advance())
		{
			EdgePath iE = graph.edgeGeometry(eC.current());

			iE.setSourceOffset(rotateForward(iE.getSourceOffset()));
			iE.setTargetOffset(rotateForward(iE.getTargetOffset()));
			for (int i = 0; i < iE.getBendCount(); i++)
			{
				Point2 rotated = rotateForward(iE.getBend(i));
				iE.setBend(i, rotated.getX(), rotated.getY());
			}
		}
	}

	private void unwrapTables(GraphAdapter graph)
	{
		if (nodeTable != null)
		{
			graph.setDataProvider(OrientedPointKeys.NODE_TABLE_KEY, nodeTable);
			nodeTable = null;
			nodeTableWrapper = null;
		}
		if (edgeTable != null)
		{
			graph.setDataProvider(OrientedPointKeys.EDGE_TABLE_KEY, edgeTable);
			edgeTable = null;
			edgeTableWrapper = null;
		}
	}

	private void transformLabelsBack(GraphAdapter graph)
	{
		transformLabels(graph, false);
	}

	private void wrapTables(GraphAdapter graph)
	{
		nodeTable =
				graph.getDataProvider(
						OrientedPointKeys.NODE_TABLE_KEY);
		if (nodeTable != null)
		{
			nodeTableWrapper = new PointMapper(this, nodeTable);
			graph.setDataProvider(OrientedPointKeys.NODE_TABLE_KEY,
					nodeTableWrapper);
		}

		edgeTable =
				graph.getDataProvider(
						OrientedPointKeys.EDGE_TABLE_KEY);
		if (edgeTable != null)
		{
			edgeTableWrapper = new PointMapper(this, edgeTable);
			graph.setDataProvider(OrientedPointKeys.EDGE_TABLE_KEY,
					edgeTableWrapper);
		}
	}

	private void transformLabelsForward(GraphAdapter graph)
	{
		transformLabels(graph, true);
	}

	/**
	 * Restores the graph structure that existed prior to
	 * calling {@link #prepareGraph}.
	 */
	protected void restoreGraph(GraphAdapter graph)
	{
		rotateNodesBack(graph);
		rotateEdgesBack(graph);
		unwrapTables(graph);
		transformLabelsBack(graph);

		unwrapInsetsTable(graph);
	}

	private void transformLabels(GraphAdapter graph, boolean forward)
	{
		ValueGetter labelLayouts =
				graph.getDataProvider(
						EdgeLabelKeys.EDGE_LABEL_LAYOUT_KEY);

		// When no label layouts are registered there is nothing to turn.
		if (labelLayouts == null)
			return;

		EdgeIterator edges = graph.edges();
		while (edges.hasCurrent())
		{
			LabelLayout[] ll =
					(LabelLayout[]) labelLayouts.getObject(edges.current());
			if (ll != null)
			{
				for (int i = 0; i < ll.length; ++i)
				{
					LabelLayout l = ll[i];

					// The label's center is turned first. The size is then swapped if needed, and
					// the location is recomputed from the new size so that the center stays at the
					// turned point.
					Point2 center =
							rotate(new Point2(l.getMinX() + l.getWidth() / 2,
									l.getMinY() + l.getHeight() / 2), forward);

					if (isVertical())
						l.setSize(l.getHeight(), l.getWidth());

					l.setLocation(center.getX() - l.getWidth() / 2,
							center.getY() - l.getHeight() / 2);

					// flip side if oriented to south
					if (orientation == SOUTH)
					{
						// The low three bits and bit 8 are kept while 0x10 and 0x20 swap, e.g.
						// 0x15 becomes 0x25. The swap runs both forward and back, and doing it
						// twice restores the original.
						int sides = l.getPlacement() & 7;
						int orig = l.getPlacement() & 0x38;
						if ((orig & 8) != 0)
							sides |= 8;
						if ((orig & 0x10) != 0)
							sides |= 0x20;
						if ((orig & 0x20) != 0)
							sides |= 0x10;

						l.setPlacement((byte) sides);
					}
				}
			}
			edges.advance();
		}
	}

	protected Point2 rotate(Point2 p, boolean forward)
	{
		return forward ? rotateForward(p) : rotateBack(p);
	}

	protected Point2 rotateForward(Point2 p)
	{
		switch (orientation)
		{
			case NORTH:
				return p;

			case EAST:
				// Example: (1, 2) becomes (-2, 1), and rotateBack turns (-2, 1) back into (1, 2).
				return new Point2(-p.getY(), p.getX());

			case SOUTH:
				// SOUTH mirrors y, which is its own inverse, so rotateBack uses the same map.
				return new Point2(p.getX(), -p.getY());

			case WEST:
				return new Point2(p.getY(), -p.getX());

			default:
				// Any other orientation value leaves points unchanged both ways.
				return p;
		}
	}

	protected Point2 rotateBack(Point2 p)
	{
		switch (orientation)
		{
			case NORTH:
				return p;

			case EAST:
				return new Point2(p.getY(), -p.getX());

			case SOUTH:
				return new Point2(p.getX(), -p.getY());

			case WEST:
				return new Point2(-p.getY(), p.getX());

			default:
				return p;
		}
	}

	public Insets rotateInsets(Insets insets)
	{
		switch (orientation)
		{
			case EAST:
				// Example: insets top 1, left 2, bottom 3, right 4 become top 2, left 3, bottom 4,
				// right 1 for EAST.
				return new Insets(insets.left, insets.bottom, insets.right,
						insets.top);

			case SOUTH:
				return new Insets(insets.bottom, insets.left, insets.top,
						insets.right);

			case WEST:
				return new Insets(insets.right, insets.top, insets.left,
						insets.bottom);

			default:
				// NORTH and any other value return a new Insets with the same four values.
				return new Insets(insets.top, insets.left, insets.bottom,
						insets.right);
		}
	}
}
