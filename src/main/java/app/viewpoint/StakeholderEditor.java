/*
 * Panel for listing and editing the stakeholders of the editor's viewpoint groups: a sortable
 * checked table on the left, buttons beneath it, and a details panel on the right that follows the
 * single selected row. Two listener objects keep the table in step with the model. One sits on
 * each group and reacts to stakeholders being added or removed; the other sits on each stakeholder
 * and reacts to renames, visibility changes and deletion. The Add button either opens a checkable
 * section of predefined stakeholders not yet present, switching the buttons to Done and New, or
 * creates a default-named stakeholder. Done turns the checked entries into real stakeholders.
 */
package app.viewpoint;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import app.format.panel.ButtonBar;
import app.format.panel.Spacing;
import app.i18n.LanguageManager;
import app.layout.LayoutConstants;
import app.dialog.Dialogs;
import app.model.Stakeholder;
import app.model.StakeholderComparator;
import app.viewpoint.Viewpoint;
import app.model.Viewpoint2;
import app.util.UiScale;

public class StakeholderEditor extends JPanel
{
	/**
	 * Owning viewpoint editor. It supplies the groups, the stakeholder lists and the default
	 * group, and is told to update its buttons when this panel changes mode.
	 */
	protected final ViewpointEditorPanel editor;
	/**
	 * Each row wraps a stakeholder in a ViewpointOption; listeners in this package read and change
	 * these rows directly.
	 */
	StakeholderTable stakeholderTable;
	/**
	 * Attached to each listed stakeholder, and to hidden ones too, so renames, visibility changes
	 * and deletions reach the table.
	 */
	PropertyChangeListener modelListener = new StakeholderModelListener( this );
	/**
	 * Attached to each group through listenTo, so added and removed stakeholders reach the table.
	 */
	private PropertyChangeListener stakeholderListener = new StakeholderEventListener( this );
	private JButton addButton;
	/**
	 * The selection listener enables this button only while a row is selected and the table is
	 * enabled.
	 */
	JButton removeButton;
	private JButton doneButton;
	private JButton newButton;
	/**
	 * Shows the single selected stakeholder; createStakeholder moves focus to its name field.
	 */
	ViewpointsPanel detailsPanel;
	/**
	 * True while saveStakeholders re-sorts the table, so the selection listener skips the
	 * selection changes the re-sort causes.
	 */
	private boolean editing;
	
	public StakeholderEditor( ViewpointEditorPanel e )
	{
		editor = e;
		
		buildLayout();
	}
	
	private void buildLayout()
	{
		LanguageManager languages = LanguageManager.getInstance();
		ButtonBar buttonBar = new ButtonBar();
		stakeholderTable = new StakeholderTable();
		stakeholderTable.setRowHeight( UiScale.getInstance().scale( 22 ) );
		stakeholderTable.getSelectionModel().addListSelectionListener( new StakeholderSelectionListener( this ) );
		addButton = new JButton( languages.translate( "Add" ) );
		addButton.setMnemonic( 'a' );
		addButton.addActionListener( new AddStakeholderListener2( this ) );
		removeButton = new JButton( languages.translate( "Remove" ) );
		removeButton.setMnemonic( 'm' );
		removeButton.setEnabled( false );
		removeButton.addActionListener( new RemoveStakeholderListener( this ) );
		doneButton = new JButton( languages.translate( "Done" ) );
		doneButton.setMnemonic( 'd' );
		doneButton.addActionListener( new DoneEditingListener( this ) );
		doneButton.setVisible( false );
		newButton = new JButton( languages.translate( "New" ) );
		newButton.setMnemonic( 'n' );
		newButton.addActionListener( new NewStakeholderListener( this ) );
		newButton.setVisible( false );
		detailsPanel = new ViewpointsPanel( this );
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout( new GridBagLayout() );
		// Add and Done share grid cell 0,0, and Remove and New share cell 1,0; only one button of
		// each pair is visible at a time, so each pair appears in the same place.
		buttonPanel.add( addButton, new GridBagConstraints( 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( LayoutConstants.GAP, 0, 0, 0 ), 0, 0 ) );
		buttonPanel.add( doneButton, new GridBagConstraints( 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( LayoutConstants.GAP, 0, 0, 0 ), 0, 0 ) );
		buttonPanel.add( removeButton, new GridBagConstraints( 1, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( LayoutConstants.GAP, LayoutConstants.GAP, 0, 0 ), 0, 0 ) );
		buttonPanel.add( newButton, new GridBagConstraints( 1, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( LayoutConstants.GAP, LayoutConstants.GAP, 0, 0 ), 0, 0 ) );
		// The empty label in column 2 has the only nonzero weightx, so it takes the spare width
		// and keeps the buttons at the left.
		buttonPanel.add( new JLabel(), new GridBagConstraints( 2, 0, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 0, 0, 0 ), 0, 0 ) );
		buttonBar.add( addButton );
		buttonBar.add( doneButton );
		buttonBar.add( removeButton );
		buttonBar.add( newButton );
		buttonBar.add( ButtonBar.GLUE );
		JPanel left = new JPanel();
		left.setLayout( new BorderLayout() );
		left.setPreferredSize( new Dimension( UiScale.getInstance().scale( 200 ), UiScale.getInstance().scale( 100 ) ) );
		JScrollPane scroll = new JScrollPane( stakeholderTable );
		// Paints the viewport in the table's background color, so the area below the last row
		// matches the rows.
		scroll.getViewport().setBackground( stakeholderTable.getBackground() );
		left.add( scroll, BorderLayout.CENTER );
		left.add( buttonPanel, BorderLayout.SOUTH );
		JScrollPane detailsScroll = new JScrollPane( detailsPanel );
		// The details scroll pane has no border and is not opaque, so the panel's own background
		// shows through.
		detailsScroll.setBorder( null );
		detailsScroll.setOpaque( false );
		detailsScroll.getViewport().setOpaque( false );
		setBorder( Spacing.PANEL_BORDER );
		setLayout( new BorderLayout() );
		add( left, BorderLayout.WEST );
		add( detailsScroll, BorderLayout.CENTER );
	}
	
	/**
	 * Re-sorts the table, then selects again the stakeholders that were selected before sorting.
	 * The editing flag is raised for the duration so the selection listener ignores the
	 * intermediate selection events. The finally block restores the earlier value rather than
	 * false, so a nested call leaves the outer call's flag in place.
	 */
	final void saveStakeholders()
	{
		boolean wasEditing = isEditing();
		
		try
		{
			setEditing( true );

			List list = getSelectedStakeholders();
			stakeholderTable.sortRows();
			addStakeholders( (Stakeholder[])list.toArray( new Stakeholder[ list.size() ] ) );
		}
		finally
		{
			setEditing( wasEditing );
		}
	}
	
	private void setEditing( boolean b )
	{
		editing = b;
	}
	
	final boolean isEditing()
	{
		return( editing );
	}
	
	final List<ViewpointOption> getSelectedRows()
	{
		return( stakeholderTable.getSelectedItems() );
	}
	
	/**
	 * Gives a row only when exactly one row is selected; with none or several selected it returns
	 * null, so the details panel shows nothing for a multiple selection.
	 */
	private ViewpointOption getSelectedRow()
	{
		if( stakeholderTable.getSelectedRowCount() == 1 )
		{
			List list = getSelectedRows();
			
			if( !list.isEmpty() )
			{
				return( (ViewpointOption)list.get( 0 ) );
			}
		}
		
		return( null );
	}
	
	/**
	 * Unwraps each selected row to its stakeholder, keeping the order that getSelectedRows gives;
	 * the result is empty when nothing is selected.
	 */
	private List<Stakeholder> getSelectedStakeholders()
	{
		List list = getSelectedRows();
		List stakeholders = new ArrayList();
		
		for( Iterator i = list.iterator(); i.hasNext(); )
		{
			ViewpointOption option = (ViewpointOption)i.next();
			
			stakeholders.add( option.getViewpoint() );
		}
		
		return( stakeholders );
	}
	
	final Stakeholder getSelectedStakeholder()
	{
		ViewpointOption option = getSelectedRow();
		
		if( option != null )
		{
			return( option.getViewpoint() );
		}
		
		return( null );
	}
	
	/**
	 * Lists the stakeholders of the default repository viewpoint whose names match none of the
	 * editor's current stakeholders, comparing names without regard to case. For example, an
	 * existing stakeholder named architect hides a predefined Architect. Before being returned,
	 * each such stakeholder has addElement and setStakeholder run for each of its elements.
	 */
	private List<Stakeholder> findUnlistedPredefined()
	{
		List stakeholders = editor.getStakeholders( false );
		Viewpoint repository = new ViewpointRepository().getDefaultViewpoint();
		List result = new ArrayList();
		
		for( Iterator i = repository.getStakeholders( true ); i.hasNext(); )
		{
			Stakeholder stakeholder = (Stakeholder)i.next();
			boolean found = false;
			
			for( Iterator j = stakeholders.iterator(); j.hasNext(); )
			{
				if( stakeholder.getName().equalsIgnoreCase( ((Stakeholder)j.next()).getName() ) )
				{
					found = true;
					break;
				}
			}

			if( !found )
			{
				// Elements are copied into a list first, so addElement and setStakeholder run over
				// a fixed snapshot rather than over the live iterator.
				List elements = new ArrayList();
				
				for( Iterator j = stakeholder.getElements( false ); j.hasNext(); )
				{
					elements.add( (Viewpoint2)j.next() );
				}
				
				for( Iterator j = elements.iterator(); j.hasNext(); )
				{
					Viewpoint2 element = (Viewpoint2)j.next();
					
					stakeholder.addElement( element );
					element.setStakeholder( stakeholder );
				}
				
				result.add( stakeholder );
			}
		}
		
		return( result );
	}
	
	/**
	 * If any predefined stakeholders are still unlisted, shows them as a checkable section and
	 * swaps Add and Remove for Done and New. If none are left, it creates a default-named
	 * stakeholder at once.
	 */
	final void showPredefined()
	{
		List list = findUnlistedPredefined();
		
		if( !list.isEmpty() )
		{
			LanguageManager languages = LanguageManager.getInstance();
			
			stakeholderTable.addSection( languages.translate( "Predefined Stakeholders" ), list );
			addButton.setVisible( false );
			removeButton.setVisible( false );
			doneButton.setVisible( true );
			newButton.setVisible( true );
			editor.updateButtons();
		}
		else
		{
			createStakeholder( null );
		}
	}
	
	/**
	 * Restores the normal mode: reload drops any predefined section, and Add and Remove return in
	 * place of Done and New.
	 */
	private void showEditButtons()
	{
		stakeholderTable.reload();
		addButton.setVisible( true );
		removeButton.setVisible( true );
		doneButton.setVisible( false );
		newButton.setVisible( false );
		editor.updateButtons();
	}
	
	/**
	 * Turns every checked predefined entry into a stakeholder through createStakeholder, then
	 * selects them all and restores the normal buttons. updateAddButton runs last because the new
	 * stakeholders can leave no predefined ones unlisted, which switches Add's label to New.
	 */
	final void finishEditing()
	{
		List list = new ArrayList();
		
		for( Iterator i = stakeholderTable.takeChecked().iterator(); i.hasNext(); )
		{
			Stakeholder stakeholder = (Stakeholder)i.next();
			
			list.add( createStakeholder( stakeholder ) );
		}
		
		addStakeholders( (Stakeholder[])list.toArray( new Stakeholder[ list.size() ] ) );
		addButton.setVisible( true );
		removeButton.setVisible( true );
		doneButton.setVisible( false );
		newButton.setVisible( false );
		editor.updateButtons();
		updateAddButton();
	}
	
	/**
	 * Returns the stakeholder to use for the given template, or a new one with a default name when
	 * the template is null. Any cell edit in progress is stopped first, committing it before the
	 * model changes. Focus moves to the details name field only after the current event has been
	 * handled.
	 */
	final Stakeholder createStakeholder( Stakeholder sfo )
	{
		if( stakeholderTable.isEditing() )
		{
			stakeholderTable.getCellEditor().stopCellEditing();
		}
		
		SwingUtilities.invokeLater( new ClearDetailsRunnable( this ) );
		
		if( sfo != null )
		{
			// Only a deleted stakeholder with exactly the same name, case included, is reused
			// here, by clearing its deleted flag.
			for( Iterator i = editor.getStakeholders( true ).iterator(); i.hasNext(); )
			{
				Stakeholder stakeholder = (Stakeholder)i.next();
				
				if( sfo.getName().equals( stakeholder.getName() ) )
				{
					if( stakeholder.isDeleted() )
					{
						stakeholder.setDeleted( false );
						return( stakeholder );
					}
				}
			}
		}
		
		// New stakeholders always go into the editor's default group, with the owner link set in
		// both directions.
		Viewpoint group = editor.getDefaultGroup();
		
		if( sfo != null )
		{
			Stakeholder stakeholder = new Stakeholder( null );
			
			stakeholder.setName( sfo.getName() );
			group.addStakeholder( stakeholder );
			stakeholder.setOwner( group );
			
			return( stakeholder );
		}
		
		// pick a default name not used by any existing stakeholder
		HashSet names = new HashSet();
		
		for( Iterator i = editor.getStakeholders( true ).iterator(); i.hasNext(); )
		{
			Stakeholder stakeholder = (Stakeholder)i.next();
			
			names.add( stakeholder.getName() );
		}
		
		String name = "Stakeholder";
		
		// Example: with Stakeholder taken, num starts at 1 and the pre-increment makes the first
		// try Stakeholder2, then Stakeholder3 and so on; Stakeholder1 is never produced.
		if( names.contains( name ) )
		{
			int num = 1;
			
			do
			{
				name = "Stakeholder" + ++num;
			}
			while( names.contains( name ) );
		}
		
		Stakeholder stakeholder = new Stakeholder( null );
		
		stakeholder.setName( name );
		group.addStakeholder( stakeholder );
		stakeholder.setOwner( group );
		
		return( stakeholder );
	}
	
	/**
	 * After a yes/no confirmation, handles each selected stakeholder according to its state. A
	 * deleted one has its deleted flag cleared. One with an owner fires a deleted change, which
	 * the model listener answers by removing its row. One without an owner is taken out of its
	 * repository and has its owner cleared. The selection is read before the dialog opens.
	 */
	final void removeSelected()
	{
		LanguageManager languages = LanguageManager.getInstance();
		List list = getSelectedRows();
		String title = languages.translate( "Remove Stakeholder" );
		String message = languages.translate( "Are you sure you want to remove the selected stakeholders?" );
		
		if( Dialogs.confirm( removeButton, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE ) == JOptionPane.YES_OPTION )
		{
			for( Iterator i = list.iterator(); i.hasNext(); )
			{
				Stakeholder stakeholder = ((ViewpointOption)i.next()).getViewpoint();
				
				if( stakeholder.isDeleted() )
				{
					stakeholder.setDeleted( false );
				}
				else if( stakeholder.getOwner() != null )
				{
					stakeholder.firePropertyChange( "deleted", new Boolean( true ) );
				}
				else
				{
					stakeholder.getRepository().removeStakeholder( stakeholder );
					stakeholder.setOwner( (Viewpoint)null );
					
					// Elements are copied into a list first, so the updates run over a fixed
					// snapshot.
					List elements = new ArrayList();
					
					for( Iterator j = stakeholder.getElements( false ); j.hasNext(); )
					{
						elements.add( (Viewpoint2)j.next() );
					}
					
					for( Iterator j = elements.iterator(); j.hasNext(); )
					{
						Viewpoint2 element = (Viewpoint2)j.next();
						
						stakeholder.addElement( element );
						element.setStakeholder( stakeholder );
					}
				}
			}
			
			// Removals can leave predefined stakeholders unlisted again, so the add button's label
			// is brought up to date.
			updateAddButton();
		}
	}
	
	/**
	 * True while the table shows the checkable predefined section.
	 */
	public boolean isTableEditing()
	{
		return( stakeholderTable.isChecking() );
	}
	
	/**
	 * Labels the add button New with mnemonic n when every predefined stakeholder is already
	 * listed, and Add with mnemonic a otherwise. The action stays showPredefined, which itself
	 * falls back to creating a stakeholder.
	 */
	private void updateAddButton()
	{
		LanguageManager languages = LanguageManager.getInstance();
		List list = findUnlistedPredefined();
		
		if( list.isEmpty() )
		{
			addButton.setText( languages.translate( "New" ) );
			addButton.setMnemonic( 'n' );
		}
		else
		{
			addButton.setText( languages.translate( "Add" ) );
			addButton.setMnemonic( 'a' );
		}
	}
	
	/**
	 * Ignores null; otherwise selects the single stakeholder in the table.
	 */
	protected void addStakeholder( Stakeholder stakeholder )
	{
		if( stakeholder != null )
		{
			addStakeholders( new Stakeholder[] { stakeholder } );
		}
	}
	
	protected void addStakeholders( Stakeholder[] stakeholders )
	{
		stakeholderTable.selectItems( stakeholders );
	}
	
	/**
	 * Rebuilds the table from scratch out of every group of the editor, in the normal button mode.
	 */
	public void refreshTable()
	{
		showEditButtons();
		
		// Every group is listened to before the rows are rebuilt.
		for( Iterator i = editor.groups.iterator(); i.hasNext(); )
		{
			listenTo( (Viewpoint)i.next() );
		}

		CheckTableModel model = (CheckTableModel)stakeholderTable.getModel();
		
		// Rows are removed from the last index down, so removing one never shifts a row not yet
		// visited; each row's stakeholder loses the model listener as its row goes.
		for( int i = model.getRowCount() - 1; i >= 0; i-- )
		{
			ViewpointOption option = (ViewpointOption)model.getValueAt( i, 0 );

			model.removeRow( i );
			option.getViewpoint().removePropertyChangeListener( modelListener );
		}

		List list = new ArrayList();
		
		for( Iterator i = editor.groups.iterator(); i.hasNext(); )
		{
			Viewpoint group = (Viewpoint)i.next();
			
			for( Iterator j = group.getStakeholders( false ); j.hasNext(); )
			{
				Stakeholder stakeholder = (Stakeholder)j.next();
				
				// Hidden stakeholders get no row but still get the model listener, so a later
				// predefineVisible change can add them.
				if( stakeholder.isVisible() )
				{
					list.add( stakeholder );
				}
				else
				{
					stakeholder.removePropertyChangeListener( modelListener );
					stakeholder.addPropertyChangeListener( modelListener );
				}
			}
		}

		// Sorted once here with StakeholderComparator; later additions and renames are re-sorted
		// through saveStakeholders.
		Collections.sort( list, new StakeholderComparator() );
		
		for( Iterator j = list.iterator(); j.hasNext(); )
		{
			Stakeholder stakeholder = (Stakeholder)j.next();
			
			stakeholderTable.addItem( stakeholder );
			stakeholder.removePropertyChangeListener( modelListener );
			stakeholder.addPropertyChangeListener( modelListener );
		}
		
		updateAddButton();
	}
	
	public void listenTo( Viewpoint vpo )
	{
		// Removing before adding keeps one registration per group however often this is called or
		// the table is rebuilt.
		vpo.removePropertyChangeListener( stakeholderListener );
		vpo.addPropertyChangeListener( stakeholderListener );
	}

	/** Follows a group made after the table was built, so its stakeholders reach the table. */
	public void selectGroup( Viewpoint group )
	{
		listenTo( group );
	}

	public void focusTable()
	{
		stakeholderTable.requestFocus();
	}
}
