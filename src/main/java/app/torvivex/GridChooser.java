package app.torvivex;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.UIManager;
import javax.swing.border.Border;

import app.icons.IconButton;

/**
 * A simple, icon-based component for selecting a grid layout.  Typically placed on a toolbar.
 * Clicking on the button shows a popup; moving and/or clicking the mouse on the popup selects
 * size.
 *
 * While the popup is visible, keystroke events occurring in either the row or column field are
 * examined.  If both contain an integer and the &lt;ENTER&gt; key is pressed, the selection
 * is committed, clamped to the configured row and column bounds.
 */
public class GridChooser extends IconButton
{
    /** Indicates that no upper limit exists for a row or column value. */
    public static final int
    NO_LIMIT = -1;
    /** Provides access to image displayed in each cell. */
    Icon
    cellIcon;
    /** Upper bound for number of columns displayable. */
    int
    maxColumns = 10,
    /** Upper bound for number of rows displayable. */
    maxRows = 10,
    /** Lower bound for number of columns. */
    minColumns = 2,
    /** Lower bound for number of rows. */
    minRows = 2,
    /** The lowest value allowed for a selected row or column; value must be non-negative. */
    minRow = 1, minCol = 1,
    /** The highest row value allowed when a selection committed, thus limiting the number of rows.
      *
      * The default is {@link #NO_LIMIT}.
      */
    maxRow = NO_LIMIT,
    /** The highest column value allowed when a selection choosen, thus limiting the number of columns.
      *
      * The default is {@link #NO_LIMIT}.
      */
    maxCol = NO_LIMIT;
    /** Panel containing the grid cells. */
    GridPanel
    grid;
    /** Contains the row and column fields. */
    SizeFieldsPanel
    sizeFields;
    /** Assigned by <code>grid</code>, contains the size required to display a
      * single cell.
      */
    Dimension
    cellSize = new Dimension(0,0);
    /** The color shading used to highlight selections made while hovering the mouse.
      *
      * The default is <code>List.selectionBackground</code> if defined, otherwise
      * <code>List[Selected].textBackground</code> if defined, otherwise {@link Color#WHITE}.
      */
    final Color
    selectionColor;
    /** List of listeners to notify when the user has choosen a size. */
    private Vector
    listeners;
    /** Selected number of columns. */
    int
    col = 0;
    /** Selected number of rows. */
    int
    row = 0;
    /** Holds the popup bubble containing the cell grid and size fields. */
    JPopupMenu
    popup;
//----------------------------------------------------------------------------------------------------------
    /** Creates a new instance of <code>GridChooser</code> using a specified icon */
    public GridChooser( final ImageIcon buttonIcon, final ImageIcon cellIcon )
    {
        // The button icon must be set before buildUi, which sizes the button square from its
        // preferred height.
        super(buttonIcon);
        selectionColor = defaultSelectionColor();
        buildUi(cellIcon);
    }
    /** Creates a new instance of <code>GridChooser</code> using text and a cell icon. */
    public GridChooser( final String buttonText, final Icon cellIcon )
    {
        // No icon is passed here, so the square size taken in buildUi comes from the text alone.
        selectionColor = defaultSelectionColor();
        setText(buttonText);
        buildUi(cellIcon);
    }
    /** Creates a new instance of <code>GridChooser</code> with a specified title and icon. */
    public GridChooser( final String buttonText, final ImageIcon buttonIcon, final Icon cellIcon )
    {
        super(buttonIcon);
        selectionColor = defaultSelectionColor();
        setText(buttonText);
        buildUi(cellIcon);
    }
//----------------------------------------------------------------------------------------------------------
/** Adds a listener to respond to an event response when selection commited. */
public void addListener( final SelectionListener listener )
{
    // Duplicates are kept, so a listener added twice is notified twice per commit.
    listeners.add(listener);
}
//----------------------------------------------------------------------------------------------------------
//	defaultSelectionColor															[private]
//----------------------------------------------------------------------------------------------------------
/**	Returns a default color used to highlight selected cells when hovering the mouse. */
private Color defaultSelectionColor()
{
    Color
    temp = UIManager.getColor("List.selectionBackground");
    if( temp == null )
        temp = UIManager.getColor("List[Selected].textBackground");
    if( temp == null )
        temp = Color.WHITE;
    // Copies the RGB into a plain Color so the highlight stays fixed if the look and feel changes
    // later.
    return new Color(temp.getRGB());
}
//----------------------------------------------------------------------------------------------------------
	/** Sets the initially highlighted cells value (displayed before popup shown). */
	public void setSelection( final int rows, final int cols )
{
    col = cols;
    row = rows;
    sizeFields.setValues(row,col);
    grid.highlightCells(row,col,true);
}
//----------------------------------------------------------------------------------------------------------
/** Sets the lower bounds for a row and column value choosen when the selection committed, thus establishing
  * a non-zero minimum grid size.
  *
  * A negative value keeps the current lower bound.  A row value at or above the maximum row keeps the
  * current lower row; a column value at or above the maximum column is replaced by the maximum column.
  */
public void setMinimum( int lowerRow, int lowerCol )
{
    // A row at or above a set maximum keeps the old lower row, while the column case below takes
    // the maximum instead.
    if( lowerRow < 0 )
        lowerRow = minRow;
    if( maxRow != NO_LIMIT && lowerRow >= maxRow )
        lowerRow = minRow;
    minRow = lowerRow;

    if( lowerCol < 0 )
        lowerCol = minCol;
    if( maxCol != NO_LIMIT && lowerCol >= maxCol )
        lowerCol = maxCol;
    minCol = lowerCol;
    // Rebuilding discards all cells, so any highlight shown before this call is lost.
    grid.rebuildCells();
}
//----------------------------------------------------------------------------------------------------------
/** Sets the upper bounds for a row/column value choosen when the selection committed. */
public void setMaximum( int upperRow, int upperCol )
{
    // A maximum at or below the current minimum is rejected and the old maximum kept, so set
    // minimums first when narrowing.
    if( upperCol != NO_LIMIT && upperCol <= minCol )
        upperCol = maxCol;
    if( upperRow != NO_LIMIT && upperRow <= minRow )
        upperRow = maxRow;
    maxCol = upperCol;
    maxRow = upperRow;
    grid.rebuildCells();
}
//----------------------------------------------------------------------------------------------------------
/** Sets the number of columns initially displayed and the number of rows in the grid. */
public void setGridLimits( int initRows, int initCols )
{
    // An out-of-range column count falls back to the current minColumns, leaving it unchanged.
    if( initCols < 0 || initCols >= maxColumns )
        initCols = minColumns;
    minColumns = initCols;

    // An out-of-range row count falls back to maxRows, so maxRows never grows through this method.
    if( initRows < 0 || initRows >= maxRows )
        initRows = maxRows;
    maxRows = initRows;
    grid.rebuildCells();
}
//----------------------------------------------------------------------------------------------------------
/** Sets the upper bounds for the grid capacity. */
public void setGridCapacity( int mRows, int mCols )
{
    // Capacity must exceed the displayed minimum; otherwise the old capacity stays.
    if( mCols <= minColumns )
        mCols = maxColumns;
    if( mRows <= minRows )
        mRows = maxRows;
    maxColumns = mCols;
    maxRows = mRows;
    grid.rebuildCells();
}
//----------------------------------------------------------------------------------------------------------
/** Returns the maximum number of columns choosable, or {@link #NO_LIMIT} if no limit set. */
public int getMaxCol()
{
    return maxCol;
}
//----------------------------------------------------------------------------------------------------------
/** Returns the maximum number of rows choosable, or {@link #NO_LIMIT} if no limit set. */
public int getMaxRow()
{
    return maxRow;
}
//----------------------------------------------------------------------------------------------------------
/** Returns the minimum number of columns choosable. */
public int getMinCol()
{
    return minCol;
}
//----------------------------------------------------------------------------------------------------------
/** Returns the minimum number of rows choosable. */
public int getMinRow()
{
    return minRow;
}
//----------------------------------------------------------------------------------------------------------
/** Returns the maximum number of columns displayable. */
public int getMaxColumns()
{
    return maxColumns;
}
//----------------------------------------------------------------------------------------------------------
/** Returns the maximum number of rows displayable. */
public int getMaxRows()
{
    return maxRows;
}
//----------------------------------------------------------------------------------------------------------
/** Returns the minimum number of displayable columns. */
public int getMinColumns()
{
    return minColumns;
}
//----------------------------------------------------------------------------------------------------------
/** Returns the minimum number of displayable rows. */
public int getMinRows()
{
    return minRows;
}
//----------------------------------------------------------------------------------------------------------
//	updatePopupSize																	[final]
//----------------------------------------------------------------------------------------------------------
/** Updates the preferred size of the popup bubble based on the current size of all elements. */
final
void updatePopupSize()
{
    Dimension
    gDim = grid.getPreferredSize(),
    sDim = sizeFields.getPreferredSize();
    // Layout runs first so the border insets read below match the current popup.
    popup.doLayout();
    Border
    border = popup.getBorder();
    int
    innerHeight = 0,
    innerWidth = 0;
    if( border != null )
    {
        Insets
        insets = border.getBorderInsets(popup);
        innerHeight = insets.top + insets.bottom;
        innerWidth = insets.left + insets.right;
    }
    // Width is the wider of grid and fields, height their sum; for example a 60x40 grid, 80x30
    // fields and 2-pixel insets on every side give 84x74.
    popup.setPopupSize(new Dimension(Math.max(gDim.width,sDim.width) + innerWidth,gDim.height + sDim.height + innerHeight));
}
//----------------------------------------------------------------------------------------------------------
//	buildUi															[private]
//----------------------------------------------------------------------------------------------------------
/** Initialize the grid, size fields, popup and listeners for mouse movement and button clicks. */
private void buildUi( final Icon cIcon )
{
    Dimension
    dim = getPreferredSize();
    // Makes the button square, using its height for both sides.
    setPreferredSize(new Dimension(dim.height,dim.height));

    listeners = new Vector();
    cellIcon = cIcon;
    // The grid needs cellIcon already set, since its constructor builds the cells at once.
    grid = new GridPanel(this);
    GridMouseHandler
    mHandler = new GridMouseHandler(this);
    grid.addMouseListener(mHandler);
    grid.addMouseMotionListener(mHandler);

    // Built after the grid so its preferred-size check finds the grid present.
    sizeFields = new SizeFieldsPanel(this);

    popup = new JPopupMenu();
    popup.add(grid);
    popup.add(sizeFields);
    popup.addPopupMenuListener(new ChooserPopupListener(this));
    addActionListener(new ChooserActionListener(this));
}
//----------------------------------------------------------------------------------------------------------
//	commitSelection																	[final]
//----------------------------------------------------------------------------------------------------------
/**	Notifies registered listeners indicating the user selected at the specified cell location within
  * the grid.
  */
final
void commitSelection( int row, int col )
{
    // Closes the popup before listeners run.
    MenuSelectionManager.defaultManager().clearSelectedPath();

    // Clamps to the commit bounds; for example with minRow 1 and maxRow 4, a typed row of 9
    // commits as 4 and 0 commits as 1.
    if( col < minCol )
        col = minCol;
    if( row < minRow )
        row = minRow;
    if( maxCol != NO_LIMIT && col > maxCol )
        col = maxCol;
    if( maxRow != NO_LIMIT && row > maxRow )
        row = maxRow;
    SelectionListener
    sl;
    Object
    temp;
    // Entries that are not a SelectionListener are skipped rather than cast.
    for( int i = 0, n = listeners.size(); i < n; i++ )
    {
        temp = listeners.elementAt(i);
        if( temp instanceof SelectionListener )
        {
            sl = (SelectionListener)temp;
            sl.selectionChanged(this,row,col);
        }
    }
    // Stored only after listeners run, so during notification row and col still hold the previous
    // selection.
    this.col = col;
    this.row = row;
    grid.updateSize();
    sizeFields.setValues(this.row,this.col);
}
//==========================================================================================================
} // end of GridChooser
