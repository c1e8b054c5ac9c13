/*
 * Holds a diagram node's rows in an array kept sorted by model-type group, and answers node
 * queries through an adapter that lists those rows. Selection, hover and a drop-focus index are
 * tracked here; clearChecked saves each row's selection flag, and restoreChecked puts those flags
 * back by position if the row count is unchanged. Layout methods walk the rows top to bottom,
 * summing row heights and adding a fixed gap where the group changes between neighbours.
 * paintItems follows the same walk, moving the graphics origin row by row. Add and remove swap in
 * a new array, and most readers work on a copy.
 */
package v.erdview;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import app.diagram.erd.CellRenderer;
import app.diagram.erd.EditableCell;
import app.diagram.erd.MultiCellRenderer;
import app.split.DraggablePane;
import app.split.PaneEventHandler;
import app.items.EntryQuery;
import app.items.ItemProvider;
import app.items.ListItem2;
import app.items.Node2;
import app.items.RowHolder;
import app.model.ModelElement3;
import app.view.DiagramNode;

public class RowList implements RowHolder, Node2
{
	// --------------------------------------
	// * fields
	// --------------------------------------

	private ItemProvider adapter = new ListAdapter(this);

	/**
	 * Rows in display order, re-sorted by group after each add or move; null, not empty, when
	 * there are no rows.
	 */
	private VirtualComponent[] items;

	/**
	 * Supplies the view, scale and event handler used for context, painting and drop highlighting.
	 */
	private DraggablePane host;

	private VirtualComponent selected;

	private VirtualComponent hover;

	/**
	 * Vertical space in unscaled units added between two adjacent rows of different groups, in
	 * both layout and painting.
	 */
	private static final int rowGap = 3;

	// model types of the rows, grouped
	private static final String[][] modelTypeGroups =
		{
		 { "DBColumn" },
		};

	private static final int groupCount = modelTypeGroups.length;
	/**
	 * Entry count of each group, filled once by the static block so groupOf can loop without
	 * reading the inner array lengths.
	 */
	private static final int[] groupSizes = new int[groupCount];

	static
	{
		for (int i = 0; i < groupCount; ++i)
		{
			groupSizes[i] = modelTypeGroups[i].length;
		}
	}
	// --------------------------------------
	// * constructors
	// --------------------------------------

	public RowList(DraggablePane host)
	{
		this.host = host;
	}

	// --------------------------------------
	// * methods
	// --------------------------------------

	@Override
	public final List<Node2> getNodes()
	{
		// Delegates to the ListAdapter, which returns null rather than an empty list when there
		// are no rows.
		return adapter.getNodes();
	}

	@Override
	public final List<ListItem2> queryEntries(EntryQuery query)
	{
		return adapter.queryEntries(query);
	}

	@Override
	public final void setEntries(List<ListItem2> items)
	{
		adapter.setEntries(items);
	}

	@Override
	public final void reset()
	{
		adapter.reset();
	}

	@Override
	public final boolean removeEntry(ListItem2 item)
	{
		return adapter.removeEntry(item);
	}

	@Override
	public final void refresh()
	{
		adapter.refresh();
	}

	public	 DiagramNode getContext()
	{
		// Null when the list has no host.
		return (host != null) ? host.getView() : null;
	}

	public void setSelected(VirtualComponent vc)
	{
		selected = vc;
	}

	public VirtualComponent getSelected()
	{
		return selected;
	}

	private boolean[] savedStates;

	/**
	 * Central selection update. A null row clears every row. With confirm false, only the given
	 * row ends up selected, matched by equals. With confirm true, only that row changes, and it is
	 * set to rehighlight. Any saved snapshot is dropped, since it no longer matches.
	 */
	private void applySelection(VirtualComponent vc, boolean confirm, boolean rehighlight)
	{
		savedStates = null;
		VirtualComponent[] items = copyItems();
		int n = (items == null) ? 0 : items.length;

		if (vc == null)
		{
			for (int i = 0; i < n; ++i)
			{
				VirtualComponent vc0 = items[i];
				vc0.setSelected(false);
			}
		}
		else if (confirm == false)
		{
			for (int i = 0; i < n; ++i)
			{
				VirtualComponent vc0 = items[i];
				vc0.setSelected(vc.equals(vc0));
			}
		}
		else
		{
			vc.setSelected(rehighlight);
		}
	}

	public void setChecked(VirtualComponent vc, boolean confirm)
	{
		applySelection(vc, confirm, true);
	}

	public void setCheckedAndNotify(VirtualComponent vc, boolean confirm, boolean notify)
	{
		applySelection(vc, confirm, notify);
	}

	public void toggleChecked(VirtualComponent vc, boolean rehighlight)
	{
		// Passes rehighlight as confirm and the row's negated state as the new state. With
		// rehighlight true, that row alone flips. With false, it becomes the only selected row,
		// even if it was already selected.
		applySelection(vc, rehighlight, (vc == null) ? false : vc.isSelected() ? false : true);
	}

	public void clearChecked()
	{
		// Snapshots each row's selection by position before clearing every row.
		VirtualComponent[] items = copyItems();
		int n = (items == null) ? 0 : items.length;
		boolean[] states = (n == 0) ? null : new boolean[n];
		for (int i = 0; i < n; ++i)
		{
			states[i] = items[i].isSelected();
		}

		applySelection(null, false, false);
		// Stored after applySelection, because that call resets savedStates to null and would wipe
		// a snapshot assigned earlier; an empty list stores null.
		savedStates = states;
	}

	/** Selects the row alone, or with confirm only changes that row. */
	public void markItem(VirtualComponent vc, boolean confirm)
	{
		setChecked(vc, confirm);
	}

	public VirtualComponent[] getSelectedItems(boolean confirm)
	{
		return getCheckedItems(confirm);
	}

	/** Clears the selection, keeping it to be restored when the list is active again. */
	public void clearSelection()
	{
		clearChecked();
	}

	/** Brings back the selection the list had when it was cleared. */
	public void activate()
	{
		restoreChecked();
	}

	/** The row under the mouse, or null. */
	public VirtualComponent getHoverItem()
	{
		return hover;
	}

	public void setHoverItem(VirtualComponent vc)
	{
		hover = vc;
	}

	public void restoreChecked()
	{
		// Restores only when the snapshot length equals the current row count, matching flags to
		// rows by position. With no snapshot this holds only for an empty list, where nothing
		// happens. applySelection and moveItem discard the snapshot.
		int n1 = (savedStates == null) ? 0 : savedStates.length;
		int n2 = size();
		if (n2 == n1)
		{
			boolean[] isCheckedArr = savedStates;
			VirtualComponent[] items = copyItems();
			for (int i = 0; i < n1; ++i)
			{
				items[i].setSelected(isCheckedArr[i]);
			}
		}
	}

	public EditableCell attachState(VirtualComponent vc, boolean confirm, boolean notify)
	{
		// Builds a renderer from the factory's shared instance, installs it on the row and hands
		// it back.
		EditableCell state = VirtualComponentFactory.getInstance().createRenderer(vc, confirm, notify);
		vc.setRenderer(state);
		return state;
	}

	public void attachDefaultState(VirtualComponent vc)
	{
		vc.setRenderer(VirtualComponentFactory.getInstance().getAdapter(vc));
	}

	public void addItem(VirtualComponent vc)
	{
		VirtualComponent[] items = this.items;
		// A row already present by equals is ignored. Otherwise it is appended to a new array that
		// is then sorted by group. Arrays.sort on objects is stable, so the new row lands last
		// among rows of its group.
		int i = indexIn(vc, items);

		if (i == -1)
			if (items == null)
			{
				items = new VirtualComponent[] { vc };
			}
			else
			{
				int n = items.length;
				VirtualComponent[] temp = new VirtualComponent[n + 1];
				System.arraycopy(items, 0, temp, 0, n);
				temp[n] = vc;

				Arrays.sort(temp, new GroupComparator(this));
				items = temp;
			}

		// The field is replaced, never edited, so a reader holding the old array sees no change.
		this.items = items;
	}

	public VirtualComponent findItemByColumn(ModelElement3 column)
	{
		VirtualComponent[] items = this.items;
		// Returns the first row whose model equals the column, or null for a null column or an
		// empty list.
		if ((column != null) && (items != null))
		{
			int n = items.length;
			for (int i = 0; i < n; ++i)
			{
				if (items[i].getModel().equals(column))
					return items[i];
			}
		}
		return null;
	}

	public void removeItem(VirtualComponent vc)
	{
		VirtualComponent[] items = this.items;
		int i = indexIn(vc, items);

		// Copies every row except index i into a shorter array; removing the only row leaves items
		// null, and a row not in the list leaves the field unchanged.
		if (i != -1)
		{
			int n = items.length;
			if (n == 1)
			{
				items = null;
			}
			else
			{
				VirtualComponent[] temp = new VirtualComponent[n - 1];
				System.arraycopy(items, 0, temp, 0, i);
				// Example: with n = 4 and i = 1, index 0 is copied first, then indexes 2 and 3 go
				// to positions 1 and 2.
				System.arraycopy(items, i + 1, temp, i, (n - i) - 1);
				items = temp;
			}
		}

		this.items = items;
	}

	public VirtualComponent findItem(ModelElement3 column)
	{
		return findItemByColumn(column);
	}

	public void removeItem(ModelElement3 column)
	{
		removeItemByColumn(column);
	}

	public void removeItemByColumn(ModelElement3 column)
	{
		VirtualComponent item = findItemByColumn(column);
		if (item != null)
			removeItem(item);
	}

	public boolean moveItem(VirtualComponent vc, int index)
	{
		// Returns false for a null row, an index outside 0 to size-1, a row not in the list, or a
		// row already at that index. Otherwise the current array is edited in place and the
		// selection snapshot is dropped.
		if (vc == null)
			return false;
		savedStates = null;
		VirtualComponent[] items = this.items;
		int n = (items == null) ? 0 : items.length;

		if ((index < 0) || (index >= n))
		{
			return false;
		}
		int j = indexIn(vc, items);

		if ((j == -1) || (j == index))
			return false;
		// Rows between the old and new slots shift one step toward the old slot, read from a copy.
		// Example: moving A in [A, B, C] to 2 gives [B, C, C], then A fills index 2, giving [B, C,
		// A].
		if (j < index)
		{
			VirtualComponent[] temp = copyItems();
			System.arraycopy(temp, j + 1, items, j, index - j);
		}
		else
			if (j > index)
			{
				VirtualComponent[] temp = copyItems();
				System.arraycopy(temp, index, items, index + 1, j - index);
			}
		items[index] = vc;
		// Re-sorting by group can pull the row away from the requested slot, so the result tells
		// whether it stayed there.
		Arrays.sort(items, new GroupComparator(this));

		return indexIn(vc, items) == index;
	}

	public int indexOf(VirtualComponent vc)
	{
		return indexIn(vc, items);
	}

	private int indexIn(VirtualComponent vc, VirtualComponent[] items)
	{
		// Linear search by equals; gives -1 for a null row, a null array or no match.
		if ((vc != null) && (items != null))
		{
			int n = items.length;
			for (int i = 0; i < n; ++i)
			{
				if (vc.equals(items[i]))
				{
					return i;
				}
			}
		}
		return -1;
	}

	/* 
	 *  {{{ size() 
	 */
	public int size()
	{
		return (items == null) ? 0 : items.length;
	}

	/* 
	 *  {{{ copyItems() 
	 */
	public VirtualComponent[] copyItems()
	{
		// Shallow copy, so callers loop over a fixed snapshot even if rows are added or removed
		// meanwhile; null when there are no rows.
		VirtualComponent[] items = this.items;
		if (items != null)
		{
			VirtualComponent[] temp = new VirtualComponent[items.length];
			System.arraycopy(items, 0, temp, 0, items.length);
			return temp;
		}
		return null;
	}

	/* 
	 *  {{{ getOnlyChecked(boolean) 
	 */
	public VirtualComponent getOnlyChecked(boolean confirm)
	{
		VirtualComponent[] checkedItems = getCheckedItems(confirm);
		// Null unless exactly one row qualifies.
		return (checkedItems == null || checkedItems.length != 1) ? null : checkedItems[0];
	}

	/* 
	 *  {{{ getCheckedItems(boolean) 
	 */
	public VirtualComponent[] getCheckedItems(boolean confirm)
	{
		// Gives the selected rows in display order, and with confirm only the editable ones. No
		// match gives an empty array, while an exception gives null.
		try
		{
			synchronized (this)
			{
				Collection<VirtualComponent> temp = new ArrayList<VirtualComponent>();
				VirtualComponent[] items = this.items;
				int n = (items == null) ? 0 : items.length;

				for (int i = 0; i < n; ++i)
				{
					VirtualComponent item = items[i];

					if (item.isSelected() && ((confirm == false) || item.isEditable()))
						temp.add(item);
				}
				VirtualComponent[] selectedItems = new VirtualComponent[temp.size()];
				temp.toArray(selectedItems);
				return selectedItems;
			}
		}
		catch (Exception ex)
		{
			return null;
		}
	}

	public VirtualComponent getItem(int i)
	{
		// Expects 0 <= i < size().
		return items[i];
	}

	// --------------------------------------
	// * calculation methods
	// --------------------------------------

	public VirtualComponent itemAtPosition(int x, int y)
	{
		VirtualComponent[] items = copyItems();
		int n = (items == null) ? 0 : items.length;

		// Finds the row whose band contains y, with bands stacked from 0 by row height and no
		// group gap. A selected row is hit anywhere across its width; another row only when x is
		// left of its preferred width minus 5. Example: with heights 20 and 20, y = 25 falls in
		// the second band. If that row is missed, null is returned without checking further rows.
		double pos1 = y;
		double pos2 = 0;
		for (int i = 0; i < n; ++i)
		{
			VirtualComponent vc = items[i];
			int h = vc.getRowHeight();

			if (pos1 < pos2 + h)
				if (vc.isSelected())
					return vc;
				else
				{
					CellRenderer renderer = vc.getRenderer(true);
					if (renderer != null)
					{
						int w = 0;
						if (renderer instanceof MultiCellRenderer)
						{
							w = ((MultiCellRenderer) renderer).getPreferredSpan(items, i, n).width - 5;
						}
						else
						{
							w = renderer.getPreferredSize(vc).width - 5;
						}

						if (w > x)
						{
							return vc;
						}
					}
					return null;
				}
			pos2 += h;
		}

		return null;
	}

	public Point computePreferredSize()
	{
		VirtualComponent[] items = copyItems();
		int n = (items == null) ? 0 : items.length;

		Dimension size;

		// Width is the largest preferred width and height the sum of heights, over primary rows
		// only; a row without a renderer adds its row height. Each group change between
		// consecutive primary rows adds rowGap, so three 20-high rows in groups 0, 0, -1 give 63.
		int maxWidth = 0;
		int maxHeight = 0;
		boolean first = true;
		int currentGroup = -1;
		int newGroup = -1;

		for (int i = 0; i < n; ++i)
		{
			VirtualComponent vc = items[i];
			if (vc.isPrimary() == false)
				continue;

			CellRenderer renderer = vc.getRenderer(true);
			if (renderer != null)
			{
				size = null;
				if (renderer instanceof MultiCellRenderer)
				{
					size = ((MultiCellRenderer) renderer).getPreferredSpan(items, i,
							n);
				}
				else
				{
					size = renderer.getPreferredSize(vc);
				}
				maxWidth = Math.max(size.width, maxWidth);
				maxHeight += size.height;
			}
			else
			{
				maxHeight += vc.getRowHeight();
			}
			if (first)
			{
				first = false;
				currentGroup = groupOf(vc);
			}
			else
			{
				newGroup = currentGroup;
				currentGroup = groupOf(vc);

				if (newGroup != currentGroup)
				{
					maxHeight += rowGap;
				}
			}
		}
		return new Point(maxWidth, maxHeight);
	}

	/* 
	 *  {{{ paintItems() 
	 */
	public void paintItems(Graphics g)
	{
		Rectangle clip = g.getClipBounds();
		VirtualComponent[] items = copyItems();
		int n = (items == null) ? 0 : items.length;

		// First pass resets the renderer of each column row before the painting pass asks every
		// row for its renderer.
		for (int i = 0; i < n; ++i)
		{
			VirtualComponent vc = items[i];
			if (vc instanceof DbColumnComponent)
				((DbColumnComponent) vc).clearRenderer();
		}
		
		// Counts every translation applied to g, both row heights and gaps, so the final translate
		// by -ypos restores the origin.
		int ypos = 0;
		int currentGroup = -1;
		int newGroup = -1;

		for (int i = 0; i < n; ++i)
		{
			VirtualComponent vc = items[i];

			CellRenderer renderer = vc.getRenderer(true);
			if (renderer != null)
			{
				// Rows without a renderer are not painted and do not update group tracking, but
				// still take their height.
				if (i == 0)
				{
					currentGroup = groupOf(vc);
				}
				else
				{
					newGroup = currentGroup;
					currentGroup = groupOf(vc);

					if (newGroup != currentGroup)
					{
						// At a group change, draws a separator in the row's text colour at the
						// current top, as wide as the row width divided by the scale, then moves
						// down by rowGap.
						g.setColor(vc.getTextColor());
						g.drawLine(1, 1, (int) (vc.getWidth() / host.getScale()) - 2, 1);
						ypos += rowGap;
						g.translate(0, rowGap);
					}
				}

				// Paints only rows whose band overlaps the clip vertically; the clip and ypos both
				// use the untranslated frame.
				if ((clip.y < ypos + vc.getRowHeight()) && (clip.y + clip.height > ypos))
				{
					if (renderer instanceof MultiCellRenderer)
					{
						MultiCellRenderer mRenderer = (MultiCellRenderer) renderer;
						// A highlighted row, whether selected or a drop target, uses the alternate
						// paint methods.
						if (isHighlighted(vc))
						{
							mRenderer.paintCellsAlt(g, items, host.getScale(), i , n);
						}
						else
						{
							mRenderer.paintCells(g, items, host.getScale(), i , n);
						}
					}
					else
					{
						if (isHighlighted(vc))
						{
							renderer.paintCellAlt(g, vc, host.getScale(), i , n);
						}
						else
						{
							renderer.paintCell(g, vc, host.getScale(), i, n);
						}
					}
				}
			}
			
			// The marker for row i is drawn at its top, y 0 of the current origin, before moving
			// past that row.
			if(this.focusIndex == i)
			{
				this.drawMarker(vc.getTextColor(), (Graphics2D)g, vc.getWidth(), 0.0);
			}
			
			int h = vc.getRowHeight();
			ypos += h;
			g.translate(0, h);
		}
		g.translate(0, -ypos);
		
		// A focusIndex equal to the row count marks the slot below the last row, drawn at ypos
		// once the origin is restored.
		if (focusIndex > 0 && focusIndex == n) {
			VirtualComponent vc = items[n-1];
			drawMarker(vc.getTextColor(), (Graphics2D)g, vc.getWidth(), ypos);
		}
	}

	private boolean isHighlighted(VirtualComponent vc)
	{
		boolean highlight = false;

		// True for the selected row, matched by identity, or when the host's handler reports that
		// the row's model can be dropped in this node's context.
		if (vc == getSelected()) // if selected
		{
			highlight = true;
		}
		else
		// if can drop
		{
			PaneEventHandler handler = host.getHandler();
			if (handler != null)
			{
				highlight = handler.canDrop(vc.getModel(), getContext());
			}
		}
		return highlight;
	}

	/* 
	 *  {{{ draw drop target marker
	 */
	void drawMarker(Paint color, Graphics2D g2d, double width, double pos)
	{
		g2d.setPaint(color);
		// Draws vertical strokes at x 1 and 2, 6 and 4 units tall, centred on pos, then a double
		// horizontal line at pos-1 and pos from x 3 to width-1.
		Line2D.Double line = new Line2D.Double(1, pos - 3, 1, pos + 3);
		
		g2d.draw(line);
		line.setLine(2, pos - 2, 2, pos + 2);
		g2d.draw(line);

		width -= 1;
		line.setLine(3, pos - 1, width, pos - 1);
		g2d.draw(line);
		line.setLine(3, pos, width, pos);
		g2d.draw(line);

	}



	public Point getItemLocation(VirtualComponent vc0)
	{
		int n;
		int pos = 0;

		boolean first = true;
		int currentGroup = -1;
		int newGroup = -1;

		Point p = new Point();

		// x is the row's display width plus display height. y sums the heights of primary rows
		// above vc0, plus rowGap at each group change, including a change right at vc0; if vc0 is
		// not reached among the primary rows, y is the total.
		p.x = vc0.getDisplayWidth() + vc0.getDisplayHeight();
		p.y = 0;

		VirtualComponent[] items = copyItems();
		n = (items == null) ? 0 : items.length;

		for (int i = 0; i < n; ++i)
		{
			VirtualComponent vc = items[i];

			if (vc.isPrimary() == false)
				continue;

			if (first)
			{
				first = false;
				currentGroup = groupOf(vc);
			}
			else
			{
				newGroup = currentGroup;
				currentGroup = groupOf(vc);

				if (newGroup != currentGroup)
				{
					pos += rowGap;
				}
			}
			if (vc0.equals(vc))
				break;
			pos += vc.getRowHeight();
		}
		p.y = pos;
		return p;
	}

	
	public Rectangle getItemBounds(ModelElement3 me, Rectangle r0 , float x, float width)
	{
		// Starts y at the x argument and adds each row's height. For the first row whose model is
		// the same object as me, sets r0's frame to x 0, y and height times the host scale, and
		// the given width unscaled, then returns r0; otherwise null.
		float y = x;
		Rectangle r = null;	
		VirtualComponent[] items = copyItems();
		int n = items == null ? 0:items.length;	
		
		boolean need = true;	

		for (int i = 0; i < n && need && r == null; ++i)
		{
			VirtualComponent vc = items[i];
			int h = vc.getRowHeight();
			
			double scale = host.getScale();
			
			if( vc.getModel() == me)
			{
				need =  false;
				r = r0;
				r.setFrame(0, y * scale,   width, h * scale );
			}
			
			
			y += h;	
		}
		
		
		
		return r;
	}

	public boolean allSameGroup(VirtualComponent[] toDrop)
	{
		int group = -1;
		// True for null, empty or one-row input; otherwise true only if every row shares the first
		// row's group.
		int n = toDrop == null ? 0 : toDrop.length;
		if (n > 0)
		{
			group = groupOf(toDrop[0]);

			for (int i = 1; i < n; ++i)
			{
				int group2 = groupOf(toDrop[i]);
				if (group != group2)
				{
					return false;
				}
			}
		}
		return true;
	}

	public int groupOf(VirtualComponent vc)
	{
		// Index of the first group listing the row's model type, or -1. With the single group
		// here, DBColumn rows give 0 and all others give -1.
		String type = vc.getModel().getModelType();

		for (int g = 0; g < groupCount; ++g)
			for (int i = 0; i < groupSizes[g]; ++i)
			{
				if (type.equals(modelTypeGroups[g][i]))
				{
					return g;
				}
			}
		return -1;
	}

	// index of the first row whose upper half lies below the point, or the row count
	public int rowAtPoint(Point pt)
	{
		double y = pt.y;

		if (y < 0)
			return 0;
		VirtualComponent[] items = copyItems();

		int n = (items == null) ? 0 : items.length;
		double p2 = 0;
		for (int i = 0; i < n; ++i)
		{
			VirtualComponent vc = items[i];
			int h = vc.getRowHeight();
			// h / 2 uses integer division. Example: with heights 20 and 20, y = 15 fails 15 < 10,
			// then passes 15 < 20 + 10 and returns 1.
			if (y < p2 + h / 2)
				return i;
			p2 += h;
		}
		return n;
	}
	
	/**
	 * Drop-position marker slot: -1 for none, a row index for above that row, or the row count for
	 * below the last row.
	 */
	private int focusIndex = -1;
	public void setFocusIndex(int focusIndex)
	{
		this.focusIndex = focusIndex;
	}

	public int getFocusIndex()
	{
		return focusIndex;
	}


}
