/*
 * Holds the rows of a sequence property list for the DiagramNode in context, lays them out in a
 * vertical stack and paints them inside a GridEditorPanel. loadItems builds one NumberProperty or
 * TriStateProperty per sequence attribute from the context's DBSequence and drops unspecified
 * ones. layoutItems then sets each row's bounds and the table size. A ListSelectionModel tracks
 * the selected rows, and updateItemStyle recolours a row whenever its selection changes, while
 * focusIndex marks the row under the PropertyEditor. Colours and the item font come from the
 * context's line and font models, so those need a context.
 */
package app.ui.sequence;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import app.grid2.GridEditorPanel;
import app.model.DBSequence;
import app.model.ModelElement3;
import app.items.EntryQuery;
import app.items.ItemProvider;
import app.items.ListItem2;
import app.items.Node2;
import app.items.RowHolder;
import app.view.DiagramNode;

/**
 * A table of sequence properties. Supports painting and item selection.
 *
 */
public class PropertyTable2	implements	RowHolder, Node2
	{
	/**
	 * Node listing is delegated to an ItemListProvider, which reads back this table's items.
	 */
	private	ItemProvider	itemProvider = new ItemListProvider(this);
public final List<Node2> getNodes(){
	return itemProvider.getNodes();
}
public final List<ListItem2> queryEntries(EntryQuery query){
	return itemProvider.queryEntries(query);
}
public final void setEntries(List<ListItem2> items){
	itemProvider.setEntries(items);
}
public final void reset(){
	itemProvider.reset();
}
public final boolean removeEntry(ListItem2 item){
	return itemProvider.removeEntry(item);
}
public final void refresh(){
	itemProvider.refresh();
}
/**
Gap between properties.
*/
	public static final int CELL_GAP = 7;
	/**
	 * TOP_MARGIN pushes the first row down in both layout and painting; SIDE_MARGIN and
	 * TEXT_PADDING become each row's left and right empty border and are added to its measured
	 * width.
	 */
	private static final int TOP_MARGIN = 3;
	private static final int SIDE_MARGIN	= 3;
	private static final int TEXT_PADDING	= 3;
	/**
	Component hosting the table.
	 */
	private final GridEditorPanel	host;

/**
Context object providing information necessary to render properties in table.
*/
	private DiagramNode context;
/**
Evaluated properties to display in table.
*/
	private SequenceProperty[] items;
/**
Size of table assuming horizontal and vertical origin placement.
*/
	private Dimension size;

/**
List table property selection model.
*/
	private ListSelectionModel selectionModel;
	/**
	 * A row that paint outlines with a focus border when it is neither selected nor the edited
	 * row.
	 */
	private	SequenceProperty	focusedItem;
/**
Index of the item being edited, -1 if none.
*/
	private int focusIndex;
/**
Font metrics to apply when rendering item labels.
*/
	private FontMetrics fontMetrics;
	public	PropertyTable2(GridEditorPanel	host)
	{
		this.host = host;
		initialize();
	}

	/**
	 * Starts with a 10x10 size, an empty default selection model and no edited row, before any
	 * items are loaded.
	 */
	protected void	initialize()
	{
		setSize(new Dimension(10,10));
		setSelectionModel(new DefaultListSelectionModel());
		setFocusIndex(-1);
	}

	protected	GridEditorPanel	getHost()
	{
		return	host;
	}

	/**
	 * Set the context object.
	 */
	public void setContext(DiagramNode context)
	{
		this.context = context;
	}

	/**
	 * Get the context object.
	 */
	protected DiagramNode getContext()
	{
		return	context;
	}

	protected	void	setItems(SequenceProperty[] items)
	{
		this.items = items;
	}

	public	SequenceProperty[]	getItems()
	{
		return	items;
	}

	protected	void	setSize(Dimension	size)
	{
		this.size = size;
	}

	protected	Dimension	getSize()
	{
		return	size;
	}

	protected	void	setSelectionModel(ListSelectionModel	selectionModel)
	{
		this.selectionModel = selectionModel;
	}

	protected	ListSelectionModel	getSelectionModel()
	{
		return	selectionModel;
	}

	public	void setFocusedItem(SequenceProperty	item)
	{
		this.focusedItem = item;
	}

	public	SequenceProperty getFocusedItem()
	{
		return	focusedItem;
	}

	/**
	 * Set the index of the property to be rendered in focused state.
	 */
	public void setFocusIndex(int focusIndex)
	{
		this.focusIndex = focusIndex;
	}

	/**
	 * Get index of the property to be displayed as focused.
	 */
	protected int getFocusIndex()
	{
		return	focusIndex;
	}

	protected	void	setFontMetrics(FontMetrics	fontMetrics)
	{
		this.fontMetrics = fontMetrics;
	}

	protected	FontMetrics	getFontMetrics()
	{
		return	fontMetrics;
	}

	/**
	 * Rows are drawn one under another: the graphics is scaled by the host scale and moved down by
	 * each row's height, so a row sits at TOP_MARGIN plus the heights above it. Rows outside the
	 * clip are skipped but still advance the translation. The edited row is painted with the
	 * unselected style and then set to the selected style. The original transform is restored at
	 * the end.
	 */
	public	void paint(Graphics g)
	{
		SequenceProperty[] items = getItems();
		if	(items == null)
			return;
		int	top	= TOP_MARGIN;
		Graphics2D g2 = (Graphics2D)g;
		AffineTransform previous = g2.getTransform();
		// Captured here so layoutItems and findItemIndexAt can measure row text; before the first
		// paint the metrics are null and width measuring is skipped.
		setFontMetrics(g2.getFontMetrics(getItemFont()));
		double gridScale = getHost().getScale();
		g2.scale(gridScale,gridScale);
		g2.translate(0,top);
		int focusIndex = getFocusIndex();
		Rectangle clip = g2.getClipBounds();
		Rectangle bounds;
		JComponent item;
		for	(int	i	= 0; i < items.length; i++)
			{
			item = items[i].getComponent();
			bounds = item.getBounds();
			if(clip.contains(bounds) || clip.intersects(bounds)) {
				if	(focusIndex == i)
					updateItemStyle(items[i], false);
				item.paint(g2);
				if	(focusIndex == i)
					updateItemStyle(items[i],	true);
				if(focusIndex!=i && items[i]==getFocusedItem())
					paintFocusBorder(g2,items[i]);
			}
			g2.translate(0,item.getHeight());
			}
		if	(previous != null)
			g2.setTransform(previous);
	}
/**
 * Draws a 2-pixel frame in the selected background colour around an unselected row, starting at
 * 0,0 because paint has already moved the graphics to the row's top.
 */
protected	void	paintFocusBorder(Graphics2D	g2, SequenceProperty item)
{
	int i=indexOfItem(item);
	if(isIndexSelected(i)) return;
	Rectangle	bounds = new Rectangle(item.getBounds());
	bounds.x = 0;
	bounds.y = 0;
	g2.setPaint(getSelectedBackground());
	int broadLine = 2;
	g2.fillRect(bounds.x, bounds.y, bounds.width, broadLine); // top
	g2.fillRect(bounds.x, bounds.y + bounds.height - broadLine, bounds.width, broadLine); // bottom
	g2.fillRect(bounds.x, bounds.y, broadLine, bounds.height); // left
	g2.fillRect(bounds.x + bounds.width - broadLine, bounds.y, broadLine, bounds.height); // right

}
/**
Reload list of properties for editor context.
*/
public void reload()
{
	loadItems((String) null);
}
/**
Reload list of properties for editor context. Restore property selection if possible.
*/
public void loadItems(String conditionalPropertyKey)
{
	// No reload happens while a row is being edited, so the editor's item stays in the array.
	if(getFocusIndex()>=0) return;
	// The selection is captured before the items are cleared so it can be matched by key against
	// the new rows.
	SequenceProperty[] selection = getSelectedItems();
	setItems(null);
	DiagramNode context = getContext();
	// Without a context the table is left with no items.
	if(context==null) return;
	ModelElement3 model = context.getModelElement();
	if(!(model instanceof DBSequence))
	{
		setItems(null);
	}
	else
	{
		DBSequence element = (DBSequence) model;
		ArrayList items = new ArrayList();
		items.add(new NumberProperty(element, "asType", "As Type", this));
		items.add(new NumberProperty(element, "startWith", "Start With", this));
		items.add(new NumberProperty(element, "incrementBy", "Increment By", this));
		items.add(new NumberProperty(element, "minValue", "Min Value", this));
		items.add(new NumberProperty(element, "maxValue", "Max Value", this));
		items.add(new TriStateProperty(element, "cycle", "Cycle", this));
		items.add(new NumberProperty(element, "cache", "Cache", this));
		items.add(new TriStateProperty(element, "order", "Order", this));
		// Walking backwards lets rows be removed by index without skipping the one after.
		for	(int	i	= items.size()-1; i >= 0; i--)
		{
			SequenceProperty item = (SequenceProperty) items.get(i);
			item.refresh();
			// Unspecified properties are hidden unless requested by key
			if(item.isUnspecified()){
				// The requested unspecified property is kept and given the default value of its
				// fresh editor component.
				if(item.getKey().equals(conditionalPropertyKey))
				{
					item.applyValue(item.createComponent(null,null,null,null,null));
				}else{
					items.remove(i);
				}
			}
		}

		// When every row is dropped, items stay null, layout is skipped and size keeps its
		// previous value.
		if(!items.isEmpty())
		{
			SequenceProperty[] items2 = new SequenceProperty[items.size()];
			items.toArray(items2);
			setItems(items2);
			layoutItems();
		}
	}
	// The old selected rows are swapped for the new rows with equal keys, because selectItems
	// matches by identity; rows whose key is gone are then ignored there.
	SequenceProperty[] current=getItems();
	if	(current != null && selection != null)
	{
		for	(int	i	= 0; i < selection.length; i++)
		{
			for	(int	j	= 0; j < current.length; j++)
			{
				if	(selection[i].equals(current[j]))
				{
					selection[i] = current[j];
					break;
				}
			}
		}
		selectItems(selection);
	}
}
	/**
	 * Stacks the rows from y = TOP_MARGIN; each is as wide as the host width in model units minus
	 * CELL_GAP and as tall as its preferred height. The table size comes from the widest text. For
	 * example, a 300-pixel host at scale 1.5 gives maxX 200, so rows are 193 wide. A row with
	 * preferred width 50 and text width 80 gets 80 + 3 + 3 = 86, so width becomes 93 and the size
	 * width becomes 98.
	 */
	private	void	layoutItems()
	{
		SequenceProperty[] items = getItems();
		if	(items == null)
			return;
		GridEditorPanel	host = getHost();
		double gridScale = host.getScale();
		double originX = 0;
		double originY = TOP_MARGIN;
		double maxX = host.getWidth() / gridScale;
		int sideMargin = SIDE_MARGIN;
		int padding = TEXT_PADDING;
		int width = 0;
		ListSelectionModel selectionModel = getSelectionModel();
		FontMetrics fontMetrics = getFontMetrics();
		for	(int	i	= 0; i < items.length; i++)
		{
			JComponent	component = items[i].getComponent();
			// Each row is styled for its current selection before its preferred size is read.
			updateItemStyle(items[i],	selectionModel.isSelectedIndex(i));
			Dimension	size = items[i].getPreferredSize();
			if	(fontMetrics != null)
				size.width = Math.max(size.width,	fontMetrics.stringWidth(items[i].getText2())) + sideMargin	+ padding;
			int	height = size.height;
			items[i].setBounds((int)originX, (int)originY, (int)maxX - CELL_GAP,	height);
			originY += height;
			component.setBorder(BorderFactory.createEmptyBorder(0,	sideMargin,	0,	padding));
			width = Math.max(width,	size.width + CELL_GAP);
		}
		setSize(new Dimension((int)originX + width + CELL_GAP - 2,	(int)originY + CELL_GAP	- 2));
	}
/**
Update foreground and background colors of property component.
*/
	private	void	updateItemStyle(SequenceProperty	item, boolean	selected)
	{
		if	(item == null)
			return;
		Color	selectedForeground = getSelectedForeground();
		Color	selectedBackground = getSelectedBackground();
		Color activeForeground = getUnselectedForeground();
		JComponent	component = item.getComponent();
		// Selected rows become opaque on the inverted line colour; unselected rows turn
		// non-opaque, so a background set earlier is not painted.
		if	(selected)
		{
			component.setOpaque(true);
			component.setForeground(selectedForeground);
			component.setBackground(selectedBackground);
		}
		else
		{
			component.setOpaque(false);
			component.setForeground(activeForeground);
		}
		component.setFont(getItemFont());
	}
	/**
	 * Table size in host pixels, truncated: 98x168 at scale 1.5 gives 147x252.
	 */
	public	Dimension	getScaledSize()
	{
		double	scale = getHost().getScale();
		Dimension	size = getSize();
		return	new Dimension((int)(size.width * scale), (int)(size.height * scale));
	}
public	Color	getSelectedForeground()
{
	return	getContext().getLineModel().getColor();
}
public	Color	getSelectedBackground()
{
	return	invert(getContext().getLineModel().getColor());
}
public	Color	getUnselectedForeground()
{
	return	getContext().getFontModel().getColor();
}
public Font getItemFont(){
	return getContext().getFontModel().getFont();
}
	/**
	 * Complements each RGB channel and returns an opaque colour: (255, 0, 51) becomes (0, 255,
	 * 204).
	 */
	public	static	Color	invert(Color	color)
	{
		return	new Color(255 - color.getRed(),	255 - color.getGreen(),	255 - color.getBlue());
	}

	/**
	 * Find table index for the specified y coordinate.
	 */
	public	int	findItemIndexAt(int	width,	int	y,	boolean	checkFit)
	{
		SequenceProperty[] items = getItems();
		if	(items == null)
			return	-1;
		// Row heights are summed from 0, so y is measured from the table top without TOP_MARGIN.
		// The first row whose running bottom reaches y is taken: heights 20 and 20 map y = 20 to
		// row 0 and y = 21 to row 1. A negative y or a y below the last row gives -1.
		int	top	= 0;
		if	(y >= 0)
		{
			for	(int	i	= 0; i < items.length; i++)
			{
				top += items[i].getBounds().height;
				if	(top >= y)
				{
					// With checkFit, an unselected row only counts as hit when its text plus both
					// margins is wider than width; selected rows always count, and so does any row
					// while the metrics are null.
					if	(!checkFit)
						return	i;
					if	(isIndexSelected(i))
						return	i;
					FontMetrics	metrics = getFontMetrics();
					if	(metrics != null)
					{
						int	requiredWidth = SwingUtilities.computeStringWidth(metrics,	items[i].getText2());
						requiredWidth += SIDE_MARGIN	+ TEXT_PADDING;
						// a position right of the item text hits no item
						if	(requiredWidth	<= width)
							return	-1;
					}
					return	i;
				}
			}
		}
		return	-1;
	}
/**
 * Out-of-range indices, including -1 from an empty selection, give null.
 */
public SequenceProperty getItemAt(int rowIndex){
	SequenceProperty[] items = getItems();
	if	(items == null)
		return	null;
	if	(rowIndex >= 0 && rowIndex < items.length)
		return items[rowIndex];
	return	null;
}
	/**
	Select a single item.
	 */
	/** The row that holds the focus, or null. */
	public	SequenceProperty	getFocusedSelection()
	{
		return	getFocusedItem();
	}
	/** The index of the row of the property key, or -1 when no row shows it. */
	public	int	indexOf(String	key)
	{
		SequenceProperty[] items = getItems();
		if	(items != null && key != null)
		{
			for	(int	i	= 0; i < items.length; i++)
			{
				if	(key.equals(items[i].getKey()))
					return	i;
			}
		}
		return	-1;
	}
	public	void	select(int	rowIndex)
	{
		selectItem(rowIndex);
	}
	/**
	 * Replaces the whole selection with one row, first restyling the previously selected rows as
	 * unselected; an out-of-range index leaves selection and styles unchanged.
	 */
	public	void	selectItem(int	rowIndex)
	{
		SequenceProperty[] items = getItems();
		if	(items == null)
			return;
		if	(rowIndex >= 0 && rowIndex < items.length)
		{
			int[] selection = getSelectedIndices();
			int	i;
			for (i=0;i<selection.length;i++)
				updateItemStyle(getItemAt(selection[i]), false);
			getSelectionModel().setSelectionInterval(rowIndex,	rowIndex);
			selection = getSelectedIndices();
			for (i=0;i<selection.length;i++) {
				updateItemStyle(getItemAt(selection[i]),	true);
			}
		}
	}

	/**
	 * The rows are restyled before the model is cleared, since afterwards their indices are no
	 * longer known; then the host repaints.
	 */
	public void clearSelection3()
	{
		int[] selection = getSelectedIndices();
		for(int i = 0; i < selection.length; i++) {
			updateItemStyle(getItemAt(selection[i]),false);
		}
		getSelectionModel().clearSelection();
		getHost().repaint();

	}
public int getItemCount(){
	SequenceProperty[] items = getItems();
	if(items!=null) return items.length;
	return 0;
}
/**
 * -1 when nothing is selected.
 */
public int getFirstSelectedIndex(){
	return getSelectionModel().getMinSelectionIndex();
}
	/**
	 * Get the first selected item or null.
	 */
	public SequenceProperty getSelectedItem()
	{
		return	getItemAt(getFirstSelectedIndex());
	}
public Rectangle getSelectedBounds(){
	SequenceProperty item = getSelectedItem();
	if(item!=null) return item.getComponent().getBounds();
	return null;
}
public Rectangle getLastItemBounds(){
	SequenceProperty[] items = getItems();
	if(items!=null) return getItemAt(items.length-1).getComponent().getBounds();
	return null;
}

	/**
	 * Get a row index associated with the specified key.
	 */
	public	int	indexOfKey(String	key)
	{
		SequenceProperty[] items = getItems();
		if	(items == null)
			return	-1;
		for	(int	i	= 0; i < items.length; i++)
		{
			// Keys are compared by value.
			if	(java.util.Objects.equals(key, items[i].getKey()))
				return	i;
		}
		return	-1;
	}
/**
 * Scans only from the lowest to the highest selected index and keeps those still selected: rows 1
 * and 4 give [1, 4] from a 4-slot scratch array trimmed to 2. An empty selection gives an empty
 * array, not null.
 */
public	int	[]	getSelectedIndices()
{
	ListSelectionModel	model = getSelectionModel();
	int	min	= model.getMinSelectionIndex();
	int	max	= model.getMaxSelectionIndex();
	if	(min >= 0 && max >= 0)
	{
		int[] indices = new int[1 + (max - min)];
		int count = 0;
		for(int i=min;i<=max;i++){
			if(model.isSelectedIndex(i)) indices[count++]=i;
			}
		int[] all=new int[count];
		System.arraycopy(indices,0,all,0,count);
		return all;
	}
	else
	{
		return	new int[0];
	}
}
/**
 * Indices that have no row are skipped.
 */
public SequenceProperty[] getSelectedItems()
{
	int[] indices = getSelectedIndices();
	int count = indices.length;
	ArrayList selection = new ArrayList(count);
	SequenceProperty item;
	for(int i=0;i<count;i++){
		item=getItemAt(indices[i]);
		if(item!=null) selection.add(item);
	}
	return	(SequenceProperty[]) selection.toArray(new SequenceProperty[selection.size()]);
}

	/**
	 * Check if a given index is selected.
	 */
	public	boolean	isIndexSelected(int	index)
	{
		return	getSelectionModel().isSelectedIndex(index);
	}

	/**
	 * Return lead selected index.
	 */
	public	int	getLeadSelectionIndex2()
	{
		return	getSelectionModel().getLeadSelectionIndex();
	}

	/**
	 * Return the first or the smallest selected index.
	 */
	public	int	getMinSelectionIndex2()
	{
		return	getSelectionModel().getMinSelectionIndex();
	}

	/**
	 * Return the last or the largest selected index.
	 */
	public	int	getMaxSelectionIndex2()
	{
		return	getSelectionModel().getMaxSelectionIndex();
	}
/**
 * Clears the selection, then adds each given row found by identity; rows missing from the current
 * array are ignored, and null selects nothing.
 */
public	void	selectItems(SequenceProperty[]	items)
{
	ListSelectionModel	model = getSelectionModel();
	clearSelection3();
	if	(items != null)
	{
		int	index;
		for	(int	i	= 0; i < items.length; i++)
		{
			index = indexOfItem(items[i]);
			if	(index == -1)
				continue;
			updateItemStyle(items[i], true);
			model.addSelectionInterval(index,	index);
		}
	}
}
/**
 * Matches by identity rather than equals, so a row from an earlier load is not found even when its
 * key matches.
 */
private	int	indexOfItem(SequenceProperty	item)
{
	SequenceProperty[] items = getItems();
	if	(items != null)
	{
		for	(int	i	= 0; i < items.length; i++)
		{
			if	(item == items[i])
				return	i;
		}
	}
	return	-1;
}
/**
Deselect item at index. Unpaint item.
*/
public	void	deselectItem(int	index)
{
	getSelectionModel().removeSelectionInterval(index,	index);
	updateItemStyle(getItemAt(index), false);
}
	}
