package app.trigger.editor;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import app.access.AccessControl;
import app.base.ModelFacade;
import app.dependents.AnnotatedEntry;
import app.dependents.NamedCommand;
import app.grid2.TriggerPane;
import app.model.ModelElement3;
import app.split.TextComponentHelper;
import app.text.TextEditor2;
import app.edit.RenameEdit;
import app.undo.CompoundEdit;
import app.undo4.UndoManager2;

/**
 * Runs one in-place edit session on a row of a TriggerList, shown as a field in a layered pane
 * above the host.
 */
public class TriggerEditor
{
	public TriggerEditor(TriggerPane host, JLayeredPane layer, TriggerList list)
	{
		this.host = host;
		this.layer = layer;
		this.list = list;
	}
	
	/**
	 * Returns the trigger grid containing this trigger list.
	 */
	protected TriggerPane getHost()
	{
		return this.host;
	}
	final TriggerPane host;

	/**
	 * Returns the layered pane that holds the editor field.
	 * @return a JLayeredPane
	 */
	protected JLayeredPane getLayer()
	{
		return this.layer;
	}
	/**
	 * Defines a container that can be used to hold the editor text field
	 */
	private final JLayeredPane layer;
	
	/**
	 * Returns the trigger list whose rows are edited.
	 * @return a TriggerList
	 */
	protected TriggerList getList()
	{
		return this.list;
	}
	private final TriggerList list;

	/**
	 * Sets the reference to the current editor component.
	 */
	protected void setEditor(EditorField editor)
	{
		this.editor = editor;
	}
	
	/**
	 * Returns the reference to the current editor component, or null
	 * if none is being used.
	 */
	protected EditorField getEditor()
	{
		return this.editor;
	}
	
	/**
	 * Sets the current row that's being edited, if the edit field
	 * is being used.
	 */
	protected void setEditedRow(HostedStyleProvider row)
	{
		this.editedRow = row;
	}
	
	/**
	 * Returns the current row being edited, or null if the edit text
	 * box is not used.
	 */
	protected HostedStyleProvider getEditedRow()
	{
		return this.editedRow;
	}
	
	/**
	 * Sets the index for the current edited row.
	 */
	protected void setEditedIndex(int index)
	{
		this.editedIndex = index;
	}
	
	/**
	 * Returns the index for the current edited row.
	 */
	protected int getEditedIndex()
	{
		return this.editedIndex;
	}
	
	/**
	 * Defines whether the user has started the process of adding a new row.
	 */
	protected void setAddMode(boolean add)
	{
		this.addMode = add;
	}
	
	/**
	 * Reflects the user's add mode.
	 * @return a boolean
	 */
	protected boolean isAddMode()
	{
		return this.addMode;
	}
	

	
	/**
	 * Opens the editor component on a row.
	 */
	public void openRow( int index )
	{
		this.openEditor( index, false, false );
	}
	
	/**
	 * Displays a row editor for a given Trigger.
	 */
	public void openEditor(int index, boolean add, boolean duplicate)
	{
		// Add mode and duplicate are set before the null checks, so they change even when no
		// editor opens.
		this.duplicate = duplicate;
		
		// remember whether a new row is being added
		this.setAddMode( add );
		
		TriggerList list = this.getList();
		
		HostedStyleProvider row = list.getRow( index );
		if ( row == null )
		{
			return;
		}
		ModelElement3 trigger = row.getElement();
		if ( trigger == null )
		{
			return;
		}
		
		// create a single-line input box
		EditorField edit = new EditorField(
			this,
			this.getRowText( trigger, true ),
			new EditDoneListener(this),
			new EditorKeyListener(this),
			new EditorFocusListener(this),
			new DocumentUpdater(this)
		);
		
		TriggerPane host = this.getHost();
		JLayeredPane layer = this.getLayer();
		
		edit.setFont( list.getRowFont(trigger) );
		edit.setBorder( null );
		// Layer 500 places the field above the rows it covers.
		layer.add( edit, new Integer(500) );
		
		edit.setVisible( true );
		edit.requestFocus();
		edit.selectAll();
		
		// now that we are editing, tell the list
		list.setEditingIndex( index );
					
		// configure the editor field
		TextComponentHelper.configure( edit );
		this.setEditor( edit );
		this.setEditedRow( row );
		this.setEditedIndex( index );
		
		// align the editor with this row in list
		this.positionEditor( row );
		
		// attach the text editor support to the field
		this.completer = new RowTextEditor( this, null, edit, edit );
		completer.install( layer, trigger );

		
		// add popup menu
		new RepositoryAccess( this ).attachPopupMenu(
			this.editedRow.getElement(),
			edit
		);
	}
	
	/**
	 * (Re)positions the editor in response to the users scrolling
	 * around or changing desktop magnification.
	 */
	public void reposition()
	{
		EditorField edit = this.getEditor();
		if ( edit != null && edit.isShowing() )
		{
			this.positionEditor( this.getEditedRow() );
		}
	}
	
	/**
	 * Moves the given editor so that it lies above the given row.
	 */
	private void positionEditor(HostedStyleProvider row)
	{
		TriggerPane host = this.getHost();
		double scale = host.getScale();
		
		EditorField edit = this.getEditor();
		
		// scale the editor according to the current magnification
		edit.setScale( scale );
		
		JLayeredPane layer = this.getLayer();
		
		// place the editor relative to the row
		Insets insets = row.getComponent().getInsets();
		Rectangle rowb = row.getBounds();
		Point location = rowb.getLocation();

		// convert the row location into the layered pane's coordinates
		Point screenCoord = SwingUtilities.convertPoint(
			host,
			(int)(( location.getX() + insets.left + TriggerList.INDENT ) * scale),
			(int)(( location.getY() - insets.top ) * scale),
			layer
		);
		
		int x = screenCoord.x;
		int y = screenCoord.y;
		
		Dimension d = edit.getPreferredSize();
		// At least 10 pixels wide, 2 more than preferred so the caret fits.
		int width = (int)Math.max( 10, d.getWidth() + 2 );
		int height = d.height;
		
		// the right edge of this rectangle limits the editor
		Rectangle cliprc = SwingUtilities.convertRectangle(
			host,
			new Rectangle(
				(int)( rowb.x * scale ), 0,
				host.getWidth(), 0
			),
			layer
		);

		// The last argument is the right edge of the host in layer coordinates, which limits how
		// far the field may extend.
		edit.place( x, y, width, height, cliprc.x + cliprc.width );
	}
	
	/**
	 * Returns the text presentation of an element for use by the editor.
	 */
	final String getRowText( ModelElement3 element, boolean usekeywords )
	{
		return ModelFacade.getInstance().getModelTypeFacade().formatElement( element, usekeywords );
	}
	

	/**
	 * Defines the text editor support attached to the editor field.
	 */
	private TextEditor2 completer;
	
	/**
	 * Commits the user's current edits and restores the selection.
	 */
	public void commitEdit()
	{
		this.commit( true );
	}
	
	/**
	 * Commits the user's current edits.
	 */
	public void commit( boolean update )
	{
		JTextComponent edit = this.getEditor();
		HostedStyleProvider row = this.getEditedRow();
		if ( edit == null || row == null )
		{
			this.closeEditor( update );
			return;
		}
		
		TriggerPane host = this.getHost();
		
		// Nothing is written unless the host allows editing and the element may be modified; the
		// editor is closed either way.
		boolean save = host.canEdit();
		if ( save )
		{
			save = AccessControl.canModify( row.getElement() );
		}
		if ( save )
		{
			// adding a row is an Add Trigger or Duplicate operation;
			// otherwise it is a simple rename
			CompoundEdit tx = new CompoundEdit( this.isAddMode() );
			if ( this.isAddMode() )
			{
				if ( !duplicate )
				{
					tx.addCommand( new NamedCommand(
						this.getList().getSettings(),
						
						// define the transaction command name
						"Add Trigger",
						0
					));
				}
				else
				{
					tx.addCommand( new AnnotatedEntry((byte)0,
						row.getElement(),
						
						// define the transaction comment
						"Duplicate",
						0
					));
				}
				tx.setType( 0 );
			}
			else
			{
				tx.addCommand( new NamedCommand(
					row.getElement(),
					
					// define the transaction command name
					"Rename",
					0
				));
				tx.setType( 0 );
			}
			
			ModelElement3 element = row.getElement();
			
			// remember the element for undo, if undo is active
			UndoManager2 undo = UndoManager2.getCurrent();
			// The rename is remembered only when undo is on and not replaying, so an undo run does
			// not record itself.
			if ( undo != null && undo.isEnabled() && !undo.isRunning() )
			{
				undo.remember( new RenameEdit( element ) );
			}
			
			// apply the new text to the trigger
			String text = edit.getText();
			ModelFacade.getInstance().getModelTypeFacade().parseElement(
				text,
				element,
				false,
				!"Realname".equals(element.getModelRepository().getNamingMode())
			);
			
			host.resetAll();
			
			this.getList().getSettings().markModified( "6PsEdTr" );

			// The transaction ends after the text, host reset and modified mark are applied, so
			// all of them belong to it.
			tx.end();
		}
		
		this.closeEditor( update );
	}
	
	/**
	 * Aborts edits and closes the editor.
	 */
	public final void cancelEdit()
	{
		this.closeEditor( true );
	}
	
	/**
	 * Terminates an edit session and removes the row editor.
	 */
	private void closeEditor(boolean update)
	{
		JTextComponent edit = this.getEditor();
		if ( edit != null )
		{
			// detach the editor's listeners
			((EditorField)edit).removeListeners();
			
			JLayeredPane layer = this.getLayer();
			
			// hide and remove it from the layered pane
			edit.setVisible( false );
			layer.remove( edit );
			
			TriggerList list = this.getList();
			// tell the list that no row is being edited
			list.setEditingIndex( -1 );
			TriggerPane host = this.getHost();
			
			int index = this.getEditedIndex();
			
			// The edited row is reselected and focus returned only when update is set and the host
			// is active; an inactive host loses the selection.
			if ( update && host.isActive() )
			{
				// select the current row (currently just being edited)
				list.selectRow( index );
				
				// restore focus to window
				host.requestFocus();
				
				host.repaint();
			}
			else
			if ( !host.isActive() )
			{
				// clear the selection when the grid is not active
				list.deselectAll();
			}
		}

		// The session state is always cleared, even when no field was open.
		this.setEditor( null );
		this.setEditedRow( null );
		this.setEditedIndex( -1 );
		
		// turn off completer
		if ( this.completer != null )
		{
			this.completer.uninstall();
		}
		this.completer = null;
	}
	
	/**
	 * Reacts to a change of text inside the editor.
	 */
	final void onTextChanged()
	{
		if ( this.getEditor() == null )
		{
			// A deferred document event can arrive after the editor closed, so a null editor means
			// nothing is done.
			return; // editor already closed
		}
		
		this.positionEditor( this.getEditedRow() );
		
		this.completer.refresh();
	}

	/**
	 * Defines the current editing session.
	 */
	EditorField editor;
	HostedStyleProvider editedRow;
	private int editedIndex;
	boolean addMode;
	private boolean duplicate;
}
