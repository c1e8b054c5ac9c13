/*
 * Shows a tree-structured model as a header-less, single-selection table whose cells carry their
 * own widths and heights instead of sharing column geometry. A parallel rowHeights array keeps a
 * stored minimum height for each row. Each method that changes model rows snapshots the displayed
 * and stored heights by row full name, changes the model, then rebuilds the array and restores
 * heights by name, fitting only rows it has not seen before. fitCell measures wrapped label text
 * to raise row heights. getCellRect and columnAtPoint place cells using per-cell offsets that
 * getCellRect itself records.
 */
package app.gridui;

import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

import app.layout7.Cell2;
import app.layout7.GroupNode;
import app.layout7.Node2;

public class GridTable extends JTable implements Toggleable
{
   /**
    * Indexed like the model rows. fitCell never sets a row lower than its entry here, and every
    * row-changing method rebuilds the array to the new row count.
    */
   private int[] rowHeights;		// original height obtained for each row
	private boolean wrapping;		// text wrapped

	private CardCellRenderer renderer;	// renderer used to detect active object
	private TextCellEditor editor;		// editor used to detect active object

	public GridTable(TreeTableModel2 model, CellEditorListener editorHandler, 
                    CrcCardDiagramPanel owner)
	{
      super(model);
		setTableHeader( null );
		setSelectionMode( ListSelectionModel.SINGLE_SELECTION );


		// figure row heights using model cell sizes (or default if -1)
		int count = getRowCount();
		// A cell's spacing-right acts as its height: -1 means unset, -100 means fill what is left
		// below the rows above, and any other value is used as is. Because the scan runs from the
		// last cell down, the lowest-indexed cell with a set value decides. A row with no cells
		// keeps its current height.
		rowHeights = new int[count];
		for (int ii=0;ii<count;ii++)
		 {
		 Node2 row = model.getRow(ii);
		 int h = getRowHeight(ii);
		 Cell2[] cells = row.getCells();
		 int max = (cells == null ? 0 : cells.length);
		 for (int jj=max-1;jj>=0;jj--)
		  {
		  Cell2 cell = cells[jj];
		  if (cell.getSpacingRight() != -1)
		   {
		   if (cell.getSpacingRight() == -100)
			 {
			 // Inside the constructor getHeight is most likely still 0, so this can come out
			 // negative; a height of 0 or less keeps the row's current height.
			 h = getHeight();
			 for (int kk=(ii-1);kk>=0;kk--)
				h -= getRowHeight(kk);
			 if (h <= 0)
				h = getRowHeight(ii);
			 }
		   else h = cell.getSpacingRight();
		   }
		  }
		 rowHeights[ii] = h;
		 setRowHeight(ii, h);
		 }

		// The renderer and editor are kept so that Toggleable can forward to the renderer and
		// currentEditorField can reach the editor's text area.
		setUI(new TreeTableUI(this));
		setShowGrid(false);
		getColumnModel().setColumnMargin(0);
		setRowMargin(0);

		CardCellRenderer ccr = new CardCellRenderer();
		TextCellEditor tce = new TextCellEditor(this, owner);
		tce.addCellEditorListener( editorHandler );

		setDefaultRenderer( String.class, ccr );
		setDefaultEditor( String.class, tce );
		renderer = ccr;
		editor = tce;
	}

   // implement Toggleable
   public void setActive(boolean flag)
   { renderer.setActive(flag); }
   public boolean isActive()
   { return renderer.isActive(); }
   
	JTextComponent currentEditorField()
	{ return editor.getTextArea(); }

	// refits the rows when the width changes
	public void reshape(int x, int y, int w, int h)
	{
	// Only a width change refits, because wrapped text height depends on width; a table that is
	// not showing is not refitted.
	int oldW = getWidth();
	int oldH = getHeight();
	super.reshape( x, y, w, h );
	if ((w != oldW) && isShowing() )
		fitAllRows();
	}

	/**
	 * JTable's own constructor calls this before rowHeights is set, hence the null case below.
	 * When the row count changes, old entries are kept and new rows get the default height:
	 * [20,30,25] grown to 5 rows becomes [20,30,25,d,d], and shrunk to 2 rows becomes [20,30].
	 */
	public void setModel(TableModel model)
	{
	// get old row count
	int oldRowCount = 0;
	if (getModel() != null) 
		oldRowCount = getModel().getRowCount();

	super.setModel( model );

	// add row height for any row we do not have
	if (oldRowCount != getRowCount())
	 {
	 int[] rowHeights = new int[getRowCount()];
	 if (this.rowHeights == null) // on init
		this.rowHeights = new int[0];
	 if (rowHeights.length > this.rowHeights.length)
	  {
	  // copy old values
	  for (int ii=this.rowHeights.length-1;ii>=0;ii--)
		rowHeights[ii] = this.rowHeights[ii];
	  // copy default row height
	  for (int ii=rowHeights.length-1;ii>=this.rowHeights.length;ii--)
		rowHeights[ii] = getRowHeight();
	  }
	 else for (int ii=rowHeights.length-1;ii>=0;ii--)
		rowHeights[ii] = this.rowHeights[ii];

	 this.rowHeights = rowHeights;
	 }
	}

	/**
	 * Edited text may wrap to a different number of lines, so every row is refitted once editing
	 * ends.
	 */
	public void editingStopped(ChangeEvent e)
	{
	super.editingStopped(e);
	fitAllRows();
	}

   public void deselectAll()
   {
      clearSelection();
   }
   
   /**
    * Returns -1 when the model has no row with that name.
    */
   public int indexOfRow(String id)
   {
      int idx = -1;

		TreeTableModel2 model = (TreeTableModel2)getModel();
		Node2 row = model.findRowByName(id);
      if (row != null)
		{
       idx = model.indexOfRow(row);
		}
		return idx;
   }
   
   public Node2 copyRow(Node2 row, GroupNode parent)
   {
   Node2 res = null;
   int rank = -1;

	// rank becomes the first free index for this full name under the parent. If children exist at
	// ranks 0 and 1, the lookup fails at 2 and rank is 2. Copies of rows that have no parent or
	// are not selectable get rank -1.
	if ((parent != null) && row.isSelectable())
	{
		String fullName = row.getFullName();
     	while (parent.findChild(fullName, ++rank) != null);
	}
   res = new Node2(row.getFullName(), rank, row.isRequiredOwn(), row.isExpanded(), parent, row.getAlias());
   res.setSelectable(row.isSelectable());
   res.setCollapsed(row.isCollapsed());

   // clone the cells contained in the row
   Cell2[] cells = row.getCells();
   // Each cell's visibility, spacing, size, offsets, colors, lock and z-order are copied so that
   // the new row lays out and paints like the source.
   for (int ii=0;ii<cells.length;ii++)
    {
    Cell2 cell = cells[ii];
    Cell2 copy = new Cell2("", res, cell.getKey(), cell.getLabel());

    copy.setVisible(cell.isVisible());
    copy.setEnabled(cell.isEnabled());
    copy.setSpacingBottom (cell.getSpacingBottom());
    copy.setSpacingRight(cell.getSpacingRight());
    copy.setFormat( cell.getFormat());
    copy.setWidth (cell.getWidth());
    copy.setHeight(cell.getHeight());
    copy.setOffsetX(cell.getOffsetX());
    copy.setOffsetY(cell.getOffsetY());
    copy.setFillColor( cell.getFillColor());	// fill and stroke color
    copy.setStrokeColor( cell.getStrokeColor());
    copy.setTextColor( cell.getTextColor());	// text color
    copy.setHoverColor( cell.getHoverColor());	// text color used when hovered
    copy.setLocked( cell.isLocked() );	// cell is locked
    copy.setIconColor( cell.getIconColor() );
    copy.setZOrder(cell.getZOrder());	// z-order
    res.addCell(copy);
    }

   // save row and rowHeight layout map
   TreeTableModel2 model = (TreeTableModel2)getModel();
   // Heights are captured by full name before the model changes, because adding a row shifts the
   // indexes.
   int rowCount = getRowCount();
   String[] rowNames = new String[rowCount];
   int[] rowHeights = new int[rowCount];
   int[] storedHeights = new int[rowCount];
   for (int ii=0;ii<rowCount;ii++)
    {
    rowNames[ii] = model.getRow(ii).getFullName();
    rowHeights[ii] = getRowHeight(ii);
    storedHeights[ii] = this.rowHeights[ii];
    }

   res.propagateInherited(true);
   model.addRow(res);

   // The model may report more columns after the change; each new view column is created with a
   // preferred width of 75.
   if (model.getColumnCount() > getColumnCount())
    {
    for (int ii=getColumnCount();ii<model.getColumnCount();ii++)
     {
     TableColumn tc = new TableColumn(ii);
     getColumnModel().addColumn(tc);
     tc.setPreferredWidth( 75 );
     }
    }

   // JTable.setRowHeight(int) discards all per-row heights, so the loop below has to restore every
   // row.
   setRowHeight( getRowHeight());
   this.rowHeights = new int[getRowCount()];
   // A row whose full name is in the snapshot gets back its displayed and stored heights. Any
   // other row is treated as new.
   for (int ii=getRowCount()-1;ii>=0;ii--)
   {
    boolean need = true;
    for (int jj=rowCount-1;jj>=0;jj--)
     {
     String rowName = model.getRow(ii).getFullName();
     if (rowNames[jj].equals( rowName ))
      {
      need = false;
      setRowHeight(ii, rowHeights[jj]);
      this.rowHeights[ii] = storedHeights[jj];
      break;
      }
     }

    // new row needs to be fit
    if (need)
     {
     // fit all cells, update height and height
     setRowHeight(ii, getRowHeight());
     // A new row starts at the default height for both values, and each of its cells is then
     // fitted to raise it as needed.
     this.rowHeights[ii] = getRowHeight();
     for (int jj=getColumnCount()-1;jj>=0;jj--)
      fitCell(ii, jj);
     }
   }

   return res;
   }

   // implement TreeTreeTableModel stuff
   public void removeRow( Node2 row )
   { 
   // A row that is not in the model leaves the table unchanged.
   int idx = ((TreeTableModel2)getModel()).indexOfRow(row);
   if (idx > -1) removeRowAt( idx ); 
   }   

   public void removeRowAt( int rowIndex )
   {
    // save row and rowHeight layout map
   TreeTableModel2 model = (TreeTableModel2)getModel();
   // Keyed by full name. When rows share a name, the descending loop lets the lowest-indexed row's
   // heights win.
   HashMap rowHeights = new HashMap();
   HashMap storedHeights = new HashMap();
   for (int ii=getRowCount()-1;ii>=0;ii--)
    {
    String name = model.getRow(ii).getFullName();
    rowHeights.put( name, new Integer(getRowHeight(ii)));
    storedHeights.put( name, new Integer(this.rowHeights[ii]));
    }

   // Every row left after the removal must have its name in the snapshot, since the lookup below
   // unboxes the map entry.
   model.removeRow( model.getRow(rowIndex));

   if (model.getColumnCount() > getColumnCount())
    {
    for (int ii=getColumnCount();ii<model.getColumnCount();ii++)
     {
     TableColumn tc = new TableColumn(ii);
     getColumnModel().addColumn(tc);
     tc.setPreferredWidth( 75 );
     }
    }

   this.rowHeights = new int[getRowCount()];
   for (int ii=getRowCount()-1;ii>=0;ii--)
   {
    String name = model.getRow(ii).getFullName();
    setRowHeight(ii, ((Integer)rowHeights.get( name )).intValue());
    this.rowHeights[ii] = ((Integer)storedHeights.get( name )).intValue();
   }

	rowHeights = null;
	storedHeights = null;
	resizeAndRepaint();   
   }

   public void gatherRows( Node2[] rows )
   {
   TreeTableModel2 model = (TreeTableModel2)getModel();
   // A null array means no rows. minIdx is the topmost index among the given rows.
   int max = (rows == null ? 0 : rows.length);

   // gather the selected rows together
   int minIdx = Integer.MAX_VALUE;
   int maxIdx = -1;
   for (int ii=0;ii<max;ii++)
    {
    int src = model.indexOfRow(rows[ii]);
    minIdx = Math.min(minIdx, src);
    maxIdx = Math.max(maxIdx, src);
    }

   // Row i is moved up one step at a time until it sits at minIdx + i. With rows at 2, 5 and 7,
   // the row at 5 ends at 3 and the row at 7 ends at 4. src is decreased even when moveRowUp
   // refuses the swap, so the loop always ends.
   for (int ii=0;ii<max;ii++)
    {
    int src = model.indexOfRow(rows[ii]);
    while (src > (minIdx + ii))
     {
     moveRowUp(src);
     src--;
     }
    }
   }
   
   public void moveRowUp( int rowIndex )
   {
   TreeTableModel2 model = (TreeTableModel2)getModel();
   // Rows swap only with a neighbour that has the same base name. The selection then follows the
   // moved rows: if the selected row was the one moved, the selection goes up one; if it was the
   // row above, the selection goes down one.
   if (rowIndex > 0)
	{
	Node2 row = model.getRow(rowIndex);
	Node2 prev = model.getRow(rowIndex-1);
 	// check if base name of entries are the same
    if ((prev != null) && row.getBaseName().equals( prev.getBaseName()))
	   {
	   // The selection is read before the model changes, because the model move shifts which node
	   // each index refers to.
	   int newSelectIndex = getSelectedRow();
	   model.moveRowUp(row);
	   // if a row was previously selected then we want to select the same relative row
	   if (newSelectIndex > -1)
		{
		if (newSelectIndex == rowIndex)
		 {
		 if (newSelectIndex > 0)
			setRowSelectionInterval( newSelectIndex-1, newSelectIndex-1);
		 }
		else if ((newSelectIndex == (rowIndex-1)) && (newSelectIndex < (model.getRowCount()-1)))
			setRowSelectionInterval( newSelectIndex+1, newSelectIndex+1);
		}
       resizeAndRepaint();
	   }
	}   
   }
   
   public void moveRowDown( int rowIndex )
   {
    TreeTableModel2 model = (TreeTableModel2)getModel();
   // Mirrors moveRowUp: a swap happens only with a following row that has the same base name. A
   // selected moved row goes down one, and a selected row just below goes up one.
   if (rowIndex < (model.getRowCount()-1))
	{
	Node2 row = model.getRow(rowIndex);

	Node2 next = model.getRow(rowIndex+1);
 	// check if base name of entries are the same
    if ((next != null) && row.getBaseName().equals( next.getBaseName()))
	   {
	   // preserve the selection index so we can select the next row down
	   int newSelectIndex = getSelectedRow();
	   model.moveRowDown(row);
	   // if a row was previously selected then we want to select the same relative row
	   if (newSelectIndex > -1)
		{
		if (newSelectIndex == rowIndex)
		 {
		 if (newSelectIndex < (model.getRowCount()-1))
			setRowSelectionInterval( newSelectIndex+1, newSelectIndex+1);
		 }
		else if ((newSelectIndex == rowIndex+1) && (newSelectIndex > 0))
			setRowSelectionInterval( newSelectIndex-1, newSelectIndex-1);
		}
       resizeAndRepaint();
	   }
	} 
   }
   
   /**
    * Runs the same bounds and base-name test as moveRowUp without changing anything, so callers
    * can ask before moving.
    */
   public boolean canMoveUp( int rowIndex )
   {
   TreeTableModel2 model = (TreeTableModel2)getModel();
   boolean res = false;

   if (rowIndex > 0)
	{
	Node2 row = model.getRow(rowIndex);

	Node2 prev = model.getRow(rowIndex-1);
 	// check if base name of entries are the same
    if ((prev != null) && row.getBaseName().equals( prev.getBaseName()))
	   {
	   res = true;
	   } 
	}

   return res;
   }
   
   /**
    * Runs the same bounds and base-name test as moveRowDown without changing anything.
    */
   public boolean canMoveDown( int rowIndex )
   {
   TreeTableModel2 model = (TreeTableModel2)getModel();
   boolean res = false;

   if (rowIndex < (model.getRowCount()-1))
	{
	Node2 row = model.getRow(rowIndex);

	Node2 next = model.getRow(rowIndex+1);
 	// check if base name of entries are the same
    if ((next != null) && row.getBaseName().equals( next.getBaseName()))
	   {
	   res = true;
	   } 
	} 

   return res;
   }
   
   // hands the row to the model, keeping the heights of existing rows
   public void addRow( Node2 row )
   {
    // save row and rowHeight layout map
   TreeTableModel2 model = (TreeTableModel2)getModel();
   HashMap rowHeights = new HashMap();
   HashMap storedHeights = new HashMap();
   for (int ii=getRowCount()-1;ii>=0;ii--)
    {
    String name = model.getRow(ii).getFullName();
    rowHeights.put( name, new Integer(getRowHeight(ii)));
    storedHeights.put( name, new Integer(this.rowHeights[ii]));
    }

    // The model call here is deselectSubtree. Every row present afterwards must already be in the
    // snapshot, or the unboxing lookup below fails.
    model.deselectSubtree(row);

   if (model.getColumnCount() > getColumnCount())
    {
    for (int ii=getColumnCount();ii<model.getColumnCount();ii++)
     {
     TableColumn tc = new TableColumn(ii);
     getColumnModel().addColumn(tc);
     tc.setPreferredWidth( 75 );
     }
    }

   this.rowHeights = new int[getRowCount()];
   for (int ii=getRowCount()-1;ii>=0;ii--)
   {
    String name = model.getRow(ii).getFullName();
    setRowHeight(ii, ((Integer)rowHeights.get( name )).intValue());
    this.rowHeights[ii] = ((Integer)storedHeights.get( name )).intValue();
   }

	rowHeights = null;
	storedHeights = null;
	resizeAndRepaint();
   }

   /**
    * The model change here is selectSubtree. Rows it adds get the default height and are fitted,
    * while known rows keep their heights by name.
    */
   public void insertRow( Node2 row )
   {
   // save row and rowHeight layout map
   TreeTableModel2 model = (TreeTableModel2)getModel();
   int rowCount = getRowCount();
   String[] rowNames = new String[rowCount];
   int[] rowHeights = new int[rowCount];
   int[] storedHeights = new int[rowCount];
   for (int ii=rowCount-1;ii>=0;ii--)
    {
    rowNames[ii] = model.getRow(ii).getFullName();
    rowHeights[ii] = getRowHeight(ii);
    storedHeights[ii] = this.rowHeights[ii];
    }

   model.selectSubtree(row);

   // inserting may require that we add more columns
   if (model.getColumnCount() > getColumnCount())
    {
    for (int ii=getColumnCount();ii<model.getColumnCount();ii++)
     {
     TableColumn tc = new TableColumn(ii);
     getColumnModel().addColumn(tc);
     tc.setPreferredWidth( 75 );
     }
    }

   setRowHeight( getRowHeight());
   this.rowHeights = new int[getRowCount()];
   for (int ii=getRowCount()-1;ii>=0;ii--)
   {
    boolean need = true;
    for (int jj=rowCount-1;jj>=0;jj--)
     {
     String rowName = model.getRow(ii).getFullName();
     if (rowNames[jj].equals( rowName ))
      {
      need = false;
      setRowHeight(ii, rowHeights[jj]);
      this.rowHeights[ii] = storedHeights[jj];
      break;
      }
     }

    // new row needs to be fit
    if (need)
     {
     // fit all cells, update height and height
     setRowHeight(ii, getRowHeight());
     this.rowHeights[ii] = getRowHeight();
     for (int jj=getColumnCount()-1;jj>=0;jj--)
      fitCell(ii, jj);
     }
   }
   }
   
	/**
	 * Fits every cell, so each row ends at least at the height its tallest cell needs.
	 */
	void fitAllRows()
	{
	int cols = getColumnCount();
	for (int ii=getRowCount()-1;ii>=0;ii--)
	 for (int jj=cols-1;jj>=0;jj--)
		fitCell(ii, jj);
	}

	private void fitCell(int row, int col)
	{
      if (row < 0 || row >= getRowCount())
			return;
      if (col < 0 || col >= getColumnCount())
			return;

		JComponent comp = (JComponent)getCellRenderer(row, col).getTableCellRendererComponent(this, getValueAt(row, col), false, false, row, col);
      // This is the renderer's preferred height; for a visible label it is replaced below by the
      // height needed to wrap the text.
      int tentativeHeight = comp.getPreferredSize().height;

		// for visible labels, compute the height needed to wrap the text at the cell width
		try
       {
			if ((comp instanceof JLabel) && ((TreeTableModel2)getModel()).getRow(row).getCell(col).isVisible() )
         {
         // when no cell of the row sets its own width, the cells share the table width evenly
         Node2 node = ((TreeTableModel2)getModel()).getRow(row);
         // True only when every cell's spacing-bottom is -1, meaning no cell sets its own width.
         // The text is then wrapped at an even share of the table width, for example 300 px over 3
         // cells gives 100.
         boolean isFixedWith = true;
         for (int ii=0;ii<node.cellCount();ii++)
            {
            Cell2 testCell = node.getCell(ii);
            isFixedWith &= (testCell.getSpacingBottom() == -1);
            }
         int width = 0;
         if (isFixedWith)
            width = getWidth()/node.cellCount();
         else width = getCellRect(row, col, true).width;
         // adjust for leading and trailing edge (if any)
         Insets insets = comp.getInsets();
         if (insets != null)
				width = width - (insets.left+insets.right);
		   // Insets are taken off the width before wrapping and added back to the height, so the
		   // result covers the whole label. Any exception in this block leaves the preferred
		   // height in place.
		   int nuFitHeight = ((WrappingLabelUI)((JLabel)comp).getUI()).heightForWidth((JLabel)comp, width);
         if (insets != null)
				nuFitHeight += insets.top+insets.bottom;
			tentativeHeight = nuFitHeight;
         }
      }
		catch (Exception e)	// ignore exceptions
       {}
		// newHeight never falls below the table's default height. storedHeight never falls below
		// the row's current height, so refitting only grows rows.
		int newHeight = Math.max(tentativeHeight, getRowHeight());
		int storedHeight = Math.max(tentativeHeight, getRowHeight(row));

      Node2 node = ((TreeTableModel2)getModel()).getRow(row);
      Cell2 cell = node.getCell(col);
		// The fitted height is written into the cell as its height, so the cell loop below and
		// later calls to fitRow see it.
		if (cell != null)
			cell.setSpacingRight( newHeight );

		// cells with a set height raise the row height
      Cell2[] cells = node.getCells();
      // Any cell with a set height raises both values.
      int ii = cells.length-1;
		for (;ii>=0;ii--)
		 {
		 cell = cells[ii];
       if (cell.getSpacingRight() != -1)
          {
          newHeight = Math.max( cell.getSpacingRight(), newHeight);
          storedHeight = Math.max( cell.getSpacingRight(), storedHeight);
          }
		 }

		Math.max(rowHeights[row], newHeight);
		// The row never drops below its stored entry. For example, with a default of 16, a current
		// height of 20 and a label that needs 34, the row becomes max(rowHeights[row], 34).
		setRowHeight( row, Math.max(rowHeights[row], storedHeight) );
	}

	/**
	 * Unlike fitCell, this does no measuring and uses only the heights already recorded in the
	 * cells.
	 */
	void refitRows()
	{
	int rows = getRowCount();
	for (int ii=0;ii<rows;ii++)
		fitRow(ii);
	}

	private void fitRow(int row)
	{
		if (row < 0 || row >= getRowCount())
			return;

      Node2 node = ((TreeTableModel2)getModel()).getRow(row);
		// update row rank
		int newHeight = getRowHeight();
      Cell2[] cells = node.getCells();
      int max = (cells == null ? 0 : cells.length);
		// Unset heights of -1 cannot lower the result, because each step takes the maximum with a
		// value of at least the default row height.
		for (int ii=0;ii<max;ii++)
		 {
		 Cell2 cell = cells[ii];
		 newHeight = Math.max( newHeight, cell.getSpacingRight() );
		 }

		setRowHeight( row, newHeight );
		// The chosen height is also recorded on the node as its rank.
		node.setRank( newHeight );
	}

  public int rowAtPoint(Point p)
  {
    // JTable divides y by the row height, and for a small negative y that division rounds toward
    // zero, giving row 0. The check makes any point above the table report no row.
    if (p.y < 0)
      return -1;
    return super.rowAtPoint(p);
  }

	// compute hit location (x) based on row cells
	// our version makes sure column is valid
	// also, we operate (only) against the current row
	public int columnAtPoint( Point point )
	{
	// The column comes from the hit row's cells, not the column model, so different rows can split
	// the width differently.
	int row = rowAtPoint(point);
	if (row < 0 || row >= getRowCount())
			return -1;

   Node2 node = ((TreeTableModel2)getModel()).getRow(row);
	int result = -1;
	// Adds up the widths that getCellRect records in each cell's spacing-top and returns the first
	// cell whose right edge lies past x. With widths 50 and 80, x = 60 gives cell 1. A point past
	// the last cell gives -1, and the result depends on getCellRect having already run for that
	// row.
	int loc = 0;
    int maxCell = node.cellCount();
	for (int ii=0;ii<maxCell;ii++)
	 {
	 Cell2 cell = node.getCell(ii);
	 loc += cell.getSpacingTop();
	 if (point.x < loc)
		{
		result = ii;
		break;
		}
	 }

	return result;
	}

	public Rectangle getCellRect(int row, int col, boolean includeSpacing)
	{
	Rectangle r = super.getCellRect(row, col, includeSpacing);
	if (row < 0 || row >= getRowCount())
			return r;
	if (col < 0 || col >= getColumnCount())
			return r;

   Node2 node = ((TreeTableModel2)getModel()).getRow(row);
   Cell2 cell = node.getCell(col);
	// A column with no cell keeps JTable's position but gets zero width.
	if (cell == null)		// no cell in this column
		r.width = 0;
	else 
	 {
	 TableColumnModel tcm = getColumnModel();
	 // x is the sum of the recorded widths of the earlier cells; y is the sum of the heights of
	 // the rows above.
	 int x = 0;
	 int y = 0;
    for (int ii=col-1;ii>=0;ii--)
		 x += node.getCell(ii).getSpacingTop();
	 // and adjust to row location
	 for (int ii=row-1;ii>=0;ii--)
		y += getRowHeight(ii);

	 r.x = x;
	 r.y = y;
	 int nuWidth = cell.getSpacingBottom();
    // The last cell, or any cell with width -100, fills the rest of the table width: with a 400 px
    // table and earlier widths of 100 and 120, it gets 180. Width -101 means the width of the
    // cell's text in its font, -1 keeps the column width, and any other value is used as is.
    if ((node.cellCount()-1) == col || nuWidth == -100)
     {
     nuWidth = getWidth();
     for (int ii=col-1;ii>=0;ii--)
		  nuWidth -= node.getCell(ii).getSpacingTop();
     r.width = nuWidth;
     }
    else if (nuWidth == -101)
     {
     FontMetrics fm = getFontMetrics(CardCellRenderer.getFont(cell));
     r.width = fm.stringWidth(cell.getValue());
     }
    else if (nuWidth != -1) 
     r.width = nuWidth;
   // The cell's own height can make the rectangle taller than the row.
   r.height = Math.max(r.height, cell.getSpacingRight());
   // The chosen width is recorded in the cell; columnAtPoint and later getCellRect calls for this
   // row read it back.
   cell.setSpacingTop(r.width);	// suggested size
   }
	
	return r;
	}
	
   /**
    * Sets the floor that fitCell will not go below for this row. row must be a valid index.
    */
   public void setStoredHeight(int row, int storedHeight)
   { this.rowHeights[row] = storedHeight; }

	public void setWrapping( boolean flag )
	{
		wrapping = flag;
	}
	public boolean isWrapping()
	{ return wrapping; }

   /**
    * Returns the width of the widest row, where each row's width is built cell by cell from its
    * renderers' preferred text widths.
    */
   public int computeTableWidth()
   {
   int res = 0;
   int cols = getColumnCount();
   for (int ii=getRowCount()-1;ii>=0;ii--)
   {
    Node2 node = ((TreeTableModel2)getModel()).getRow(ii);
    // now we may layout the row
    int width = 0;
    int maxWidth = 0;
    for (int jj=0;jj<cols;jj++)
    {
     JLabel renderer = (JLabel) getCellRenderer(ii, jj).getTableCellRendererComponent(this, getValueAt(ii, jj), false, false, ii, jj);
     WrappingLabelUI lui = (WrappingLabelUI) renderer.getUI();
     int nuWidth = lui.preferredTextWidth( renderer );
      maxWidth = Math.max(maxWidth, nuWidth);

     Cell2 cell = node.getCell(jj);
     if (cell != null)
		{
		// A cell with its own width uses that width if it is larger than its text. A cell without
		// one resets the running total to maxWidth * jj and then adds maxWidth, as if every cell
		// so far were as wide as the widest. With text widths 40 and 60, the row totals 120.
		if (cell.getSpacingBottom() != -1)
		 nuWidth = Math.max( nuWidth, cell.getSpacingBottom() );
	    else 
		 {
		 nuWidth = maxWidth;
       width = (maxWidth * jj);
        }
		}
	 width += nuWidth;
    }

    res = Math.max( res, width );
   }

   return res;
   }
}
