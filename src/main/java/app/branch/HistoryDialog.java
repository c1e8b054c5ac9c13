/*
 * Shows revision history as two switchable cards, element-based and revision-based, with a count
 * selector above them and a Close button below. Each card carries its own Display combo box.
 * Choosing an item in either box goes through TabChangeListener to showCard, which flips the card
 * and syncs the target card's box. Changing the count goes through CountChangeListener to
 * loadRevisions, which asks the ExportSession for a report and pushes the new entries to both
 * panels. Close goes through CloseListener to refresh, which closes the dialog.
 */
package app.branch;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.checkin.serial.LogEntryDetail;
import app.checkin.serial.LogEntryList;
import app.format.panel.ButtonBar;
import app.i18n.LanguageManager;
import app.teamwork2.ExportSession;
import app.dialog.BaseDialog2;
import app.dialog.Dialogs;

public class HistoryDialog extends BaseDialog2
{
	/**
	 * These values equal the card names and combo items that the code writes as literals, so they
	 * must stay identical.
	 */
	static final String ELEMENT_BASE = "Element Base";
	static final String REVISION_BASE = "Revision Base";

	private final HistoryCallback callback;

	private CardLayout cardLayout;
	private JPanel cardPanel;
	private RevisionComparePanel elementPanel;
	private RevisionComboBox countSelector;
	private LogEntryDetail[] revisions;
	private final ExportSession session;

	private RevisionComparePanel2 revisionPanel;

	/**
	 * Re-entry guard: setSelectedItem inside showCard fires that box's TabChangeListener, which
	 * calls showCard again.
	 */
	private boolean switching;

	public HistoryDialog( LogEntryDetail[] revisions, HistoryCallback callback, ExportSession session )
	{
		this.revisions = revisions;
		this.callback = callback;
		this.session = session;

		layoutContent();
		// Listeners are attached after layout, so setting the initial count selection does not
		// trigger a load.
		addListeners();

		int width = 600;
		int height = 600;
		String title = LanguageManager.getInstance().translate( "Histories" );
		DialogUtils.setupDialog( this, width, height, title );

		this.cardLayout.show( this.cardPanel, "Element Base" );
	}

	/**
	 * Example: choosing "Revision Base" in the element card's box shows the revision card, then
	 * sets the revision card's box to "Revision Base". That nested event returns early because
	 * switching is true, and focus moves to the visible box.
	 */
	void showCard( String name )
	{
		if( this.switching ) {
			return;
		}

		this.switching = true;

		this.cardLayout.show( this.cardPanel, name );

		JComboBox selector;

		// Any name other than "Element Base" is treated as the revision card.
		if( "Element Base".equals(name) ) {
			selector = this.elementPanel.getDisplayBox();
		} else {
			selector = this.revisionPanel.getDisplayBox();
		}

		selector.setSelectedItem( name );
		selector.requestFocus();

		this.switching = false;
	}

	final void refresh()
	{
		closeDialog();
	}

	private void addListeners()
	{
		ItemListener countListener = new CountChangeListener( this );
		this.countSelector.addItemListener( countListener );
	}

	/**
	 * A null report changes nothing and shows nothing; a non-blank error opens an error dialog and
	 * keeps the current revisions.
	 */
	final void loadRevisions()
	{
		// This is 0 if the selected item is not a CountOption.
		int count = this.countSelector.getSelectedCount();

		LogEntryList revisionList = this.session.buildReport( count );

		if( revisionList == null ) {
			return;
		}
		String error = revisionList.getError();
		if( (error != null) && (!error.trim().equals( "" )) )
		{
			showError( error );
		} else
		{
			LogEntryDetail[] targets = revisionList.getEntries();
			this.revisions = targets;

			this.elementPanel.refresh( this.revisions, count );
			this.revisionPanel.updateRevisions( this.revisions, count );
		}
	}

	private void showError( String message )
	{
		Component parent = SwingUtilities.getRoot( this );
		String title = LanguageManager.getInstance().translate( "Error" );
		Dialogs.showMessageDialog( parent, message, title, JOptionPane.ERROR_MESSAGE );
	}

	private void layoutContent()
	{
		setLayout( new BorderLayout(0,0) );

		add( createCountRow(), "North" );
		add( createCardArea(), "Center" );
		add( createButtonRow(), "South" );
	}

	private Component createCountRow()
	{
		LanguageManager languageManager = LanguageManager.getInstance();

		CountOption option1;
		Object[] options = new Object[]{
			new CountOption( languageManager.translate("All"), this.session.getTargets().length ),
			option1 = new CountOption( languageManager.translate("Last 1"), 1 ),
			new CountOption( languageManager.translate("Last 3"), 3 ),
			new CountOption( languageManager.translate("Last 5"), 5 ),
			new CountOption( languageManager.translate("Last 10"), 10 ),
			new CountOption( languageManager.translate("Last 20"), 20 ),
			new CountOption( languageManager.translate("Last 50"), 50 ),
			new CountOption( languageManager.translate("Last 100"), 100 ),
			new CountOption( languageManager.translate("Last 200"), 200 ),
			new CountOption( languageManager.translate("Last 300"), 300 ),
			new CountOption( languageManager.translate("Last 400"), 400 ),
			new CountOption( languageManager.translate("Last 500"), 500 ),
			new CountOption( languageManager.translate("Last 1000"), 1000 ),
			new CountOption( languageManager.translate("Last 2000"), 2000 ) };

		this.countSelector = new RevisionComboBox();
		this.countSelector.setModel( new DefaultComboBoxModel<>(options) );
		// "Last 1" is the initial choice; "All" uses the session's target count as its value.
		this.countSelector.setSelectedItem( option1 );

		JLabel label = new JLabel( "Revision: " );

		// Alignment 0 is FlowLayout.LEFT, with no gaps.
		JPanel countPanel = new JPanel( new FlowLayout( 0, 0, 0) );
		countPanel.add( label );
		countPanel.add( this.countSelector );

		return countPanel;
	}

	private Component createCardArea()
	{
		JPanel panel = new JPanel();

		this.cardLayout = new CardLayout();
		this.cardPanel = panel;
		this.cardPanel.setLayout( this.cardLayout );

		// Each card gets its own Display combo box, and both boxes are wired to showCard.
		this.elementPanel = new RevisionComparePanel( this.revisions, this.callback, createTabBox() );
		panel.add( this.elementPanel, "Element Base" );

		this.revisionPanel = new RevisionComparePanel2( this.revisions, this.callback, createTabBox() );
		panel.add( this.revisionPanel, "Revision Base" );

		return panel;
	}

	private JComboBox createTabBox()
	{
		Object[] displayObjects = new Object[]{
			"Element Base",
			"Revision Base" };

		JComboBox displayBox = new JComboBox( displayObjects );
		ItemListener changeListener = new TabChangeListener( this, displayBox );
		displayBox.addItemListener( changeListener );

		return displayBox;
	}

	private Component createButtonRow()
	{
		String title = "Close";
		String tooltip = null;

		// Close uses mnemonic 'c' and is registered through setCloseButton; alignment 2 below is
		// FlowLayout.RIGHT.
		JButton closeButton = DialogUtils.createButton( title, 'c', tooltip,
			new CloseListener( this ) );

		setCloseButton( closeButton );

		ButtonBar buttonGroup = new ButtonBar();
		buttonGroup.addComponent( closeButton );
		buttonGroup.setWidth( 75 );

		JPanel buttonPanel = new JPanel( new FlowLayout( 2 ) );
		buttonPanel.add( closeButton );

		return buttonPanel;
	}
}
