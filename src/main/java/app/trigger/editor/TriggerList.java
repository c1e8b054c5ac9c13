package app.trigger.editor;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import app.base.ModelFacade;
import app.classdiagram.StereotypeFormatter;
import app.colors.ElementStyleResolver;
import app.grid2.TriggerPane;
import app.items.EntryQuery;
import app.items.ItemProvider;
import app.items.ListItem2;
import app.items.Node2;
import app.items.RowHolder;
import app.model.DBTrigger;
import app.model.ModelElement3;
import app.view.DiagramNode;

/**
 * Keeps the rows of one diagram's triggers together with their layout, selection styling and
 * painting; item queries go to a RowProvider built on this list.
 */
public class TriggerList
implements RowHolder, Node2
{
	private ItemProvider provider = new RowProvider( this );

	public final List<Node2> getNodes()
	{
		return provider.getNodes();
	}
	
	public final List<ListItem2> queryEntries( EntryQuery query )
	{
		return provider.queryEntries( query );
	}
	
	public final void setEntries( List<ListItem2> items )
	{
		provider.setEntries( items );
	}
	
	public final void reset()
	{
		provider.reset();
	}
	
	public final boolean removeEntry( ListItem2 item )
	{
		return provider.removeEntry( item );
	}
	
	public final void refresh()
	{
		provider.refresh();
	}
	
	/**
	 * Constructs a list for viewing and modifying.
	 */
	public TriggerList( TriggerPane host )
	{
		this.host = host;
		this.initialize();
	}
	
	/**
	 * Initializes this list.
	 */
	protected void initialize()
	{
		this.setPreferredSize( new Dimension(10, 10) );
		this.setSelectionModel( new javax.swing.DefaultListSelectionModel() );
		// -1 means no row is being edited and no insertion rule is drawn; paintRows compares both
		// against real row indexes.
		this.setEditingIndex( -1 );
		this.setInsertionIndex( -1 );
	}
	
	/**
	 * Returns the trigger grid containing this trigger list.
	 */
	protected TriggerPane getHost()
	{
		return this.host;
	}

	/**
	 * Sets the diagram whose trigger entries are in this list.
	 * @param diagram a DiagramNode
	 */
	public void setSettings(DiagramNode diagram)
	{
		this.settings = diagram;
	}
	
	/**
	 * Returns the diagram whose trigger entries are in this list.
	 * @return a DiagramNode
	 */
	protected DiagramNode getSettings()
	{
		return this.settings;
	}
	
	/**
	 * Sets the set of TriggerRows in this list.
	 */
	protected void setRows(HostedStyleProvider[] rows)
	{
		this.rows = rows;
	}

	/**
	 * Returns the set of TriggerRows in this list.
	 * @return an array of TriggerRows
	 */
	public HostedStyleProvider[] getRows()
	{
		return this.rows;
	}
	
	/**
	 * Sets the preferred Dimensions for this list.
	 * @param dim an AWT Dimension
	 */
	protected void setPreferredSize(Dimension dim)
	{
		this.preferredSize = dim;
	}
	
	/**
	 * Returns the preferred size for this list.
	 * @return an AWT Dimension
	 */
	protected Dimension getPreferredSize()
	{
		return this.preferredSize;
	}

	/**
	 * Sets the ListSelectionModel for this list.
	 * @param model a ListSelectionModel
	 */
	protected void setSelectionModel(ListSelectionModel model)
	{
		this.selectionModel = model;
	}
	
	/**
	 * Returns the ListSelectionModel for this list.
	 * @return a ListSelectionModel
	 */
	protected ListSelectionModel getSelectionModel()
	{
		return this.selectionModel;
	}

	/**
	 * Sets the HostedStyleProvider to indicate as the focused item.
	 * @param row a HostedStyleProvider
	 */
	public void setFocusedRow(HostedStyleProvider row)
	{
		this.focusedRow = row;
	}
	
	/**
	 * Determines if a row is focused.
	 * @return a HostedStyleProvider, or null if none have focus
	 */
	public HostedStyleProvider getFocusedRow()
	{
		return this.focusedRow;
	}
	
	/**
	 * Sets the row index being edited.
	 */
	public void setEditingIndex(int index)
	{
		this.editingIndex = index;
	}
	
	/**
	 * Returns the current row index being edited.
	 */
	protected int getEditingIndex()
	{
		return this.editingIndex;
	}

	/**
	 * Sets the row index for rendering the insertion line.
	 */
	public void setInsertionIndex(int index)
	{
		this.insertionIndex = index;
	}
	
	/**
	 * Returns the row index for rendering the insertion line.
	 */
	public int getInsertionIndex()
	{
		return this.insertionIndex;
	}
	
	/**
	 * Paints the trigger list onto a Graphics2D context.
	 */
	public void paintRows(Graphics graphics)
	{
		HostedStyleProvider[] rows = this.getRows();
		if ( rows == null )
		{
			return;
		}
		
		int leftMargin = TriggerList.INDENT;
		int iTop = TriggerList.ROW_PADDING;
		
		Graphics2D g2 = (Graphics2D)graphics;
		AffineTransform orig = g2.getTransform();
		
		TriggerPane host = this.getHost();
		// Rows are laid out in unscaled units, so scaling comes first and the margin translate
		// after it is scaled too, e.g. INDENT 7 at scale 2 lands 14 pixels in.
		double scale = host.getScale();
		g2.scale( scale, scale );
		
		g2.translate( leftMargin, iTop );
		
		int editing = this.getEditingIndex();
		int insert = this.getInsertionIndex();
		
		// Assumes a clip is set on the context; a null clip would fail in the loop below.
		Rectangle clip = g2.getClipBounds();
		
		for ( int i = 0; i < rows.length; i++ )
		{
			// Metrics are refreshed on every paint so that layoutRows and indexAt see the row's
			// current font.
			rows[i].setFontMetrics(g2.getFontMetrics(this.getRowFont(rows[i].getElement())));
			JComponent comp = rows[i].getComponent();
			// The row being edited is skipped because the editor field covers it; rows wholly
			// outside the clip are not painted.
			if ( editing != i && (clip.contains(comp.getBounds()) || clip.intersects(comp.getBounds())) )
			{
				comp.paint( g2 );
				this.paintRow( g2, rows[i] );
			}
			
			if ( insert == i )
			{
				g2.setColor( this.getAccentColor() );
				g2.setStroke( new BasicStroke((float)TriggerList.ACC_WIDTH) );
				g2.drawLine(
					0,
					0,
					host.getWidth(),
					0
				);
			}
			
			// Each row is drawn at the origin and the context is moved down by its height, so the
			// insertion rule for index i sits on the top edge of row i.
			g2.translate( 0, comp.getHeight() );
		}
		
		// An insertion index equal to the row count draws the rule below the last row.
		if ( insert == rows.length )
		{
			g2.setColor( this.getAccentColor() );
			g2.setStroke( new BasicStroke((float)TriggerList.ACC_WIDTH) );
			g2.drawLine(
				0,
				0,
				host.getWidth(),
				0
			);
		}
		
		// Restores the transform so the scale and translates do not leak to later painting on the
		// same context.
		if ( orig != null )
		{
			g2.setTransform( orig );
		}
	}
	
	/**
	 * Paints a single row.
	 */
	protected void paintRow(Graphics2D g2, HostedStyleProvider row)
	{
		// Selection wins over focus: a selected row gets the highlight and never the focus frame.
		if ( row == null )
		{
			// no row exists there
		}
		else if ( this.isRowSelected(this.indexOfRow(row)) )
		{
			this.paintHighlight( g2, row );
		}
		else if ( row == this.getFocusedRow() )
		{
			this.paintFocusFrame( g2, row );
		}
	}
	
	/**
	 * Paints a focus frame around a row.
	 */
	protected void paintFocusFrame(Graphics2D g2, HostedStyleProvider row)
	{
		g2.setPaint( this.getBackgroundColor() );
		
		// Bounds are moved to 0,0 because the context is already translated to the row's origin.
		Rectangle bounds = new Rectangle( row.getBounds() );
		bounds.x = 0;
		bounds.y = 0;
	
		int width = 2;
		
		// top
		g2.fillRect( bounds.x, bounds.y, bounds.width, width );
		
		// bottom
		g2.fillRect( bounds.x, bounds.y + bounds.height - width, bounds.width, width );
	
		// left
		g2.fillRect( bounds.x, bounds.y, width, bounds.height );
	
		// right
		g2.fillRect( bounds.x + bounds.width - width, bounds.y, width, bounds.height );
	}
	
	/**
	 * Paints a selection highlight around the edges of a row.
	 * @param g2 an AWT Graphics2D
	 * @param row a HostedStyleProvider
	 */
	protected void paintHighlight(Graphics2D g2, HostedStyleProvider row)
	{
		// Nothing is drawn when the element defines neither color; a missing one falls back to the
		// list background.
		ElementStyleResolver resolver = new ElementStyleResolver( this.settings, row.getElement() );
		Color colorBack = resolver.getBackgroundColor();
		Color colorFore = resolver.getForegroundColor();

		if ( colorBack == null && colorFore == null )
		{
			return;
		}
		if ( colorBack == null )
		{
			colorBack = this.getBackgroundColor();
		}
		else
		if ( colorFore == null )
		{
			colorFore = this.getBackgroundColor();
		}
		
		// fill the outer edges of the row
		Rectangle bounds = new Rectangle( row.getBounds() );
		bounds.x = 0;
		bounds.y = 0;
		
		// top
		g2.setColor( colorFore );
		g2.fillRect( bounds.x, bounds.y, bounds.width, 2 );
		
		// bottom
		g2.setColor( colorFore );
		g2.fillRect( bounds.x, bounds.y + bounds.height - 2, bounds.width, 2 );
		
		// left
		g2.setColor( colorBack );
		// The left edge leaves out the 2-pixel top and bottom strips so it does not overdraw them
		// in its own color.
		g2.fillRect( bounds.x, bounds.y + 2, 2, bounds.height - 2 - 2 );

		// right
		g2.setColor( colorFore );
		g2.fillRect( bounds.x + bounds.width - 2, bounds.y, 2, bounds.height );
	}
	
	/**
	 * Refreshes this list's set of triggers.
	 */
	public void reloadTriggers()
	{
		// save any current sub-selections
		HostedStyleProvider[] selected = this.getSelectedRows();
		
		this.setRows( null );
		DiagramNode diagram = this.getSettings();
		if ( diagram != null )
		{
			ModelElement3 parent = diagram.getModelElement();
			if ( parent != null )
			{
				// fetch the DBTriggers under this diagram's element
				Iterator enumTrigs = parent.childIterator( "DBTrigger" );
				if ( enumTrigs != null && enumTrigs.hasNext() )
				{
					ArrayList<HostedStyleProvider> list = new ArrayList<HostedStyleProvider>();
					ModelElement3 trigger;
					StringBuffer buff;
					while ( enumTrigs.hasNext() )
					{
						trigger = ( ModelElement3 )enumTrigs.next();
						
						if ( this.getHost().getStrategy().accept(trigger) )
						{
							buff = new StringBuffer();
							buff.append( ModelFacade.getInstance().getModelTypeFacade().formatElementSignature(trigger, true) );
							
							// Mode 1 appends the stereotype label after the display text,
							// separated by a space.
							if ( diagram.getIntProperty( "showOption" ) == 1 )
							{
								String colname = StereotypeFormatter.buildStereotypeLabel( trigger );
								if ( colname != null )
								{
									buff.append( ' ' ).append( colname );
								}
							}
							
							list.add( this.createRow(trigger, buff.toString()) );
						}
					}
					HostedStyleProvider[] rows = new HostedStyleProvider[ list.size() ];
					list.toArray( rows );
					
					// Rows stay null when there are no triggers, so callers must handle null as
					// well as an empty array.
					this.setRows( rows );
					this.layoutRows();
				}
			}
			else
			{
				// no parent element
				this.setRows( null );
			}
		}
		
		// restore original sub-selections
		HostedStyleProvider[] rows = this.getRows();
		if ( rows != null )
		{
			// A previous selection whose element no longer exists keeps its old row object;
			// selectRows then drops it because indexOfRow finds no match.
			for ( int l = 0; l < selected.length; l++ )
			{
				for ( int s = 0; s < rows.length; s++ )
				{
					if ( selected[l] != null && selected[l].getElement().getId().equals(rows[s].getElement().getId()) )
					{
						selected[l] = rows[s];
						break;
					}
				}
			}
			this.selectRows( selected );
		}
	}
	
	/**
	 * Arranges all rows in this list.
	 */
	private void layoutRows()
	{
		HostedStyleProvider[] rows = this.getRows();
		if ( rows == null )
		{
			// no rows to arrange
			return;
		}
		
		TriggerPane host = this.getHost();
		double scale = host.getScale();
		
		double x = 0;
		double y = TriggerList.ROW_PADDING;
		double width = host.getWidth() / scale;
		int max = 0;
		int odd = TriggerList.ROW_PADDING;
		
		ListSelectionModel model = this.getSelectionModel();
		JComponent ui;
		
		for ( int i = 0; i < rows.length; i++ )
		{
			ui = rows[i].getComponent();
			// Styling comes before sizing because styleRow sets the font that the row's size
			// depends on.
			this.styleRow( rows[i], model.isSelectedIndex(i) );
			
			Dimension size = rows[i].getPreferredSize();
			
			FontMetrics fmet = rows[i].getFontMetrics();
			if ( fmet != null )
			{
				// Width is the larger of the component size and the text width, plus the padding;
				// e.g. 80 text pixels with padding 3 gives 83.
				size.width = Math.max( size.width, fmet.stringWidth(rows[i].getText()) );
				size.width += odd;
			}
			
			int height = size.height;

			rows[i].setBounds(
				(int)x,
				(int)y,
				(int)width - odd - TriggerList.INDENT,
				height
			);
			
			y += height;
			
			// always left-align the text within each row
			ui.setBorder(
				BorderFactory.createEmptyBorder(
					0, odd, 0, 0
				)
			);
			
			max = Math.max( max, size.width + TriggerList.INDENT );
		}
		
		// x stays 0 here, so the preferred width is the widest row plus indent plus the bottom
		// padding.
		this.setPreferredSize(
			new Dimension(
				(int)x + max + TriggerList.BOTTOM_PADDING,
				(int)y + TriggerList.BOTTOM_PADDING
			)
		);
	}
	
	private void styleRow(HostedStyleProvider row, boolean selected)
	{
		if ( row == null )
		{
			return;
		}
		JComponent ui = row.getComponent();
		if ( selected )
		{
			// give the row the default "selected" colors
			ui.setOpaque( true );
			ui.setForeground( this.getTextColor() );
			ui.setBackground( this.getBackgroundColor() );
		}
		else
		{
			// give the row its "deselected" colors
			
			// if a user-defined background is used, then make this component
			// opaque so the color can be painted
			ElementStyleResolver resolver = new ElementStyleResolver( this.settings, row.getElement() );
			// The names are swapped: colorFore holds the resolver's background and colorBack its
			// foreground, and the code applies them in that swapped sense.
			Color colorFore = resolver.getBackgroundColor();
			Color colorBack = resolver.getForegroundColor();
			Color defaultFore = this.getAccentColor();
			if ( colorFore == null )
			{
				// fall back to the accent color
				colorFore = defaultFore;
			}
			// Opaque only when a color exists to paint, otherwise the list's own painting shows
			// through.
			if ( colorBack == null )
			{
				// no special background to paint
				ui.setOpaque( false );
			}
			else
			{
				// the component must be opaque so it can paint the background
				ui.setOpaque( true );
			}
			ui.setForeground( colorFore );
			if ( colorBack != null )
			{
				ui.setBackground( colorBack );
			}
		}
		
		ui.setFont( this.getRowFont(row.getElement()) );
	}
	
	private HostedStyleProvider createRow(ModelElement3 element, String text)
	{
		return new HostedStyleProvider( element, text, this );
	}
	
	/**
	 * Returns the absolute pixel dimensions of this list.
	 */
	public Dimension getScaledSize()
	{
		double scale = this.getHost().getScale();
		Dimension size = this.getPreferredSize();
		return new Dimension(
			(int)(size.width * scale),
			(int)(size.height * scale)
		);
	}
	
	public Color getTextColor()
	{
		// A font without a colour of its own draws black, as the shapes draw their text.
		Color color = this.getSettings().getFontModel().getColor();
		return color != null ? color : Color.BLACK;
	}
	
	public Color getBackgroundColor()
	{
		// The background is the inverse of the text color, e.g. text 255,0,0 gives 0,255,255;
		// alpha is not carried over.
		return TriggerList.invert( this.getTextColor() );
	}
	
	public Color getAccentColor()
	{
		// The line colour, else the border's; black where the shape has neither, as shapes draw
		// their border.
		Color color = this.getSettings().getLineModel().getColor();
		if ( color == null )
		{
			color = this.getSettings().getBorderColor();
		}
		return color != null ? color : Color.BLACK;
	}
	
	public Font getRowFont( ModelElement3 element )
	{
		return ElementStyleResolver.resolveFont( this.getSettings(), element );
	}
	
	public static Color invert( Color color )
	{
		return new Color(
			255 - color.getRed(),
			255 - color.getGreen(),
			255 - color.getBlue()
		);
	}

	/**
	 * Returns the row at a given location.  When horizontalLookup is set,
	 * an unselected row only counts if the horizontal position lies
	 * within its text.
	 * @param x the current horizontal cursor position
	 * @param y the current vertical cursor position
	 * @param horizontalLookup whether the horizontal position is checked
	 * @return the row's index at this vertical offset, or -1
	 */
	public int indexAt( int x, int y, boolean horizontalLookup )
	{
		HostedStyleProvider[] rows = this.getRows();
		if ( rows == null )
		{
			return -1;
		}
		
		// Heights are summed from 0, so y is taken relative to the top of the first row, and a y
		// on a boundary belongs to the upper row.
		if ( y >= 0 )
		{
			int total = 0;
			for ( int i = 0; i < rows.length; i++ )
			{
				total += rows[i].getBounds().height;
				// A selected row matches anywhere across its width; an unselected one only within
				// its text plus 10 pixels when horizontalLookup is set.
				if ( total >= y )
				{
					if ( !horizontalLookup )
					{
						return i;
					}
					else if ( this.isRowSelected(i) )
					{
						return i;
					}
					
					FontMetrics met = rows[i].getFontMetrics();
					if ( met != null )
					{
						int textWidth = SwingUtilities.computeStringWidth(
							met,
							rows[i].getText()
						);
						
						// the cursor lies beyond the row's text
						if ( 10 + textWidth <= x )
						{
							return -1;
						}
					}
					
					return i;
				}
			}
		}
		
		return -1; // not found
	}
	
	/**
	 * Fetches the row at a given index in the list.
	 * @param index an int
	 * @return a HostedStyleProvider, or null if none are in this list
	 */
	public HostedStyleProvider getRow( int index )
	{
		HostedStyleProvider[] rows = this.getRows();
		if ( rows == null )
		{
			return null;
		}
		
		if ( index >= 0 && index < rows.length )
		{
			return rows[index];
		}
		
		return null;
	}
	
	/**
	 * Sets the index that should be selected.
	 * @param index the row index
	 */
	public void selectRow(int index)
	{
		this.selectRowWithMode( index, TriggerList.MODE_REPLACE );
	}
	
	/**
	 * Sets the index that should be selected.
	 * @param index the row index
	 * @param mode one of the MODE_ constants
	 */
	public void selectRowWithMode(int index, int mode)
	{
		HostedStyleProvider[] rows = this.getRows();
		if ( rows == null )
		{
			return;
		}

		if ( index >= 0 && index < rows.length )
		{
			// Old selected rows are restyled as deselected first, then the new selection is
			// restyled, so rows leaving the selection lose the selected colors.
			int[] ary = this.getSelectedIndices();
			for ( int u = 0; u < ary.length; u++ )
			{
				this.styleRow( this.getRow(ary[u]), false );
			}
			
			// update the selection according to the mode
			ListSelectionModel model = this.getSelectionModel();
			// With an empty selection every mode acts as a plain replace.
			if ( model.isSelectionEmpty() )
			{
				model.setSelectionInterval( index, index );
			}
			else
			{
				if ( mode == MODE_REPLACE )
				{
					model.setSelectionInterval( index, index );
				}
				else if ( mode == MODE_ADD )
				{
					model.addSelectionInterval( index, index );
				}
				else if ( mode == MODE_RANGE )
				{
					// Range mode adds from the lead index to the new index without clearing
					// anything already selected.
					int anchor = model.getLeadSelectionIndex();
					model.addSelectionInterval( anchor, index );
				}
				else if ( mode == MODE_TOGGLE )
				{
					if ( !model.isSelectedIndex(index) )
					{
						model.addSelectionInterval( index, index );
					}
					else
					{
						model.removeSelectionInterval( index, index );
					}
				}
				else
				{
					model.setSelectionInterval( index, index );
				}
			}
			
			// restore new default colors to selection
			ary = this.getSelectedIndices();
			for ( int u = 0; u < ary.length; u++ )
			{
				this.styleRow( this.getRow(ary[u]), true );
			}
		}
	}
	
	/**
	 * Removes all selections from this list.
	 */
	public void deselectAll()
	{
		int[] old = this.getSelectedIndices();
		for ( int i = 0; i < old.length; i++ )
		{
			this.styleRow( this.getRow(old[i]), false );
		}
		this.getSelectionModel().clearSelection();

		this.getHost().repaint();
	}
	
	/**
	 * Returns the number of rows in this list.
	 */
	public int getRowCount()
	{
		HostedStyleProvider[] rows = this.getRows();
		if ( rows != null )
		{
			return rows.length;
		}
		
		return 0;
	}
	
	/**
	 * Returns the index of the current selection.
	 * @return an int
	 */
	public int getSelectedIndex()
	{
		return this.getSelectionModel().getMinSelectionIndex();
	}
	
	/**
	 * Returns the row that is selected.
	 */
	public HostedStyleProvider getSelectedRow()
	{
		return this.getRow( this.getSelectedIndex() );
	}
	
	/**
	 * Returns the bounds of the component of the first-selected row.
	 */
	public Rectangle getSelectedBounds()
	{
		HostedStyleProvider row = this.getSelectedRow();
		if ( row != null )
		{
			return row.getComponent().getBounds();
		}
		return null;
	}
	
	/**
	 * Returns the bounds of the component of the last row in this list.
	 */
	public Rectangle getLastRowBounds()
	{
		HostedStyleProvider[] rows = this.getRows();
		if ( rows != null && rows.length > 0 )
		{
			// An empty array, stored when no trigger is accepted, is treated like no rows.
			return this.getRow( rows.length - 1 ).getComponent().getBounds();
		}
		return null;
	}
	
	/**
	 * Returns the row index associated with a given trigger.
	 */
	public int indexOfTrigger(DBTrigger trigger)
	{
		HostedStyleProvider[] rows = this.getRows();
		if ( rows == null )
		{
			return -1; // empty list
		}
		
		for ( int i = 0; i < rows.length; i++ )
		{
			if ( rows[i].getElement() == trigger )
			{
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Returns an array of selected indexes.
	 */
	public int[] getSelectedIndices()
	{
		ListSelectionModel model = this.getSelectionModel();
		int min = model.getMinSelectionIndex();
		int max = model.getMaxSelectionIndex();
		if ( min < 0 || max < 0 )
		{
			// no selection
			return new int[0];
		}
		// Scans only min to max and then trims, so a selection of 2 and 5 yields a length-2 array
		// from a length-4 buffer.
		int[] temp = new int[ 1 + (max - min) ];
		
		int used = 0;
		for ( int i = min; i <= max; i++ )
		{
			if ( model.isSelectedIndex(i) )
			{
				temp[used++] = i;
			}
		}
		
		int[] ret = new int[ used ];
		System.arraycopy( temp, 0, ret, 0, used );
		return ret;
	}
	
	/**
	 * Returns an array of currently-selected rows.
	 */
	public HostedStyleProvider[] getSelectedRows()
	{
		int[] indexes = this.getSelectedIndices();
		HostedStyleProvider[] selected = new HostedStyleProvider[ indexes.length ];
		for ( int i = 0; i < selected.length; i++ )
		{
			selected[i] = this.getRow( indexes[i] );
		}
		return selected;
	}
	
	/**
	 * Fetches the current selection state.
	 * @param index an int
	 * @return a boolean
	 */
	public boolean isRowSelected(int index)
	{
		return this.getSelectionModel().isSelectedIndex( index );
	}
	
	/**
	 * Calculates the index of the lead selection.
	 * @return an int
	 */
	public int getLeadIndex()
	{
		return this.getSelectionModel().getLeadSelectionIndex();
	}
	
	/**
	 * Returns the index of the first selected item.
	 */
	public int getMinSelectedIndex()
	{
		return this.getSelectionModel().getMinSelectionIndex();
	}
	
	/**
	 * Returns the index of the last selected item.
	 */
	public int getMaxSelectedIndex()
	{
		return this.getSelectionModel().getMaxSelectionIndex();
	}
	
	/**
	 * Selects certain rows in this list.
	 */
	public void selectRows(HostedStyleProvider[] selected)
	{
		ListSelectionModel model = this.getSelectionModel();
		// deselectAll also repaints the host, so the list is repainted before the new selection is
		// added.
		this.deselectAll();
		if ( selected != null )
		{
			int index;
			for ( int i = 0; i < selected.length; i++ )
			{
				index = this.indexOfRow( selected[i] );
				if ( index != -1 )
				{
					this.styleRow( selected[i], true );
					model.addSelectionInterval( index, index );
				}
			}
		}
	}
	
	/**
	 * Determines the position of a row within this list.
	 * @return int, or -1 if not found
	 */
	private int indexOfRow(HostedStyleProvider row)
	{
		HostedStyleProvider[] rows = this.getRows();
		if ( rows != null )
		{
			for ( int i = 0; i < rows.length; i++ )
			{
				// Compares by identity, so rows from an earlier reload are not found.
				if ( row == rows[i] )
				{
					return i;
				}
			}
		}
		return -1;
	}
	
	/**
	 * Deselects the row at a given index.
	 * @param index the row index
	 */
	public void deselectRow(int index)
	{
		this.getSelectionModel().removeSelectionInterval( index, index );
		this.styleRow( this.getRow(index), false );
	}
	
	/**
	 * Selects all rows in this list.
	 */
	public void selectAllRows()
	{
		if ( this.rows != null && this.rows.length > 0 )
		{
			boolean changed = false;
			for ( int r = 0, m = this.rows.length; r < m; r++ )
			{
				// Only rows not yet selected are restyled, and the host is repainted only when
				// something changed.
				if ( !this.selectionModel.isSelectedIndex(r) )
				{
					this.selectionModel.addSelectionInterval( r, r );
					this.styleRow( this.rows[r], true );
					changed = true;
				}
			}
			
			if ( changed )
			{
				this.host.repaint();
			}
		}
	}

	/**
	 * Defines the DiagramNode whose trigger entries are shown in this list.
	 */
	private DiagramNode settings;
	private HostedStyleProvider[] rows;
	
	
	private final TriggerPane host;
	private Dimension preferredSize;
	private javax.swing.ListSelectionModel selectionModel;
	
	/**
	 * Indicates the row index whose accent should be rendered.
	 * The rendered rule spans the width of this list.
	 */
	private int insertionIndex;
	
	/**
	 * Holds the index of the row during editing.
	 */
	private int editingIndex;
	
	/**
	 * Defines the HostedStyleProvider (if any) that gets a focus frame when painted.
	 */
	private HostedStyleProvider focusedRow;
	
	public static final int MODE_REPLACE = 0;
	public static final int MODE_TOGGLE = 1;
	public static final int MODE_ADD = 2;
	public static final int MODE_RANGE = 3;
	
	// horizontal indent of the rows from the left edge of the view
	public static final int INDENT = 7;
	
	/**
	 * A blank space above the first row.
	 */
	private static final int ROW_PADDING = 3;
	private static final int LEFT_PADDING = 3;
	private static final int BOTTOM_PADDING = 5;
	private static final int ACC_WIDTH = 2;
}
