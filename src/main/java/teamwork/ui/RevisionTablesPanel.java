package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

import app.model.ModelDefinition;
import app.i18n.LanguageManager;
import app.model8.ChangeRecord;
import app.model8.ExtendedRevisionInfo;
import app.format.panel.ButtonBar;
import app.util.Logger;
import app.util.UiScale;
import app.teamwork.HistoryEntry;
import app.table.SortableTable;

/**
 * Dispatches events to dialog for showing a list of repository revisions.
 */
public class RevisionTablesPanel extends HistoryPanelBase
{
	/**
	 * A null array means no rows of that kind, and the table for it is not built.
	 */
	private RevisionData[] modelRows, viewRows, diagramRows;
	private int maxRows;
	
	
    /**
     * Constructor.
     * @param elements List of object elements to show in table.
     * @param listener Callback for viewing history points.
	 * @param modeCombo Used to toggle between Element/Revision views.
     */
	public RevisionTablesPanel(ExtendedRevisionInfo[] elements, HistoryActions listener,
			JComboBox modeCombo)
	{
		super(elements, listener, modeCombo); 

		// The first load shows at most 10 rows of each kind; update changes this limit.
		maxRows = 10;
		loadRows();
		buildLayout();
	}


	
	
	
	/**
	 * Used to dispatch compare events to history dialog.
	 */
	void compareSelected(JTable table)
	{
		int[] selections = table.getSelectedRows();
		// The caller must make sure exactly two rows are selected; the compare button and the menu
		// item are enabled only then.
		int a = selections[0], b = selections[1];
		RevisionTableModel2 model = (RevisionTableModel2)table.getModel();
		RevisionData[] rows = model.getRows();
		ChangeRecord startRev = rows[a].getRevision();
		ChangeRecord endRev = rows[b].getRevision();
		RevisionData startItem = rows[a];
		String key = startItem.getKey();
		// Rows added by ensureBaseRevision have a null key, so the other row's key is used.
		if (key == null) 
		{
			key = rows[b].getKey();
		}

		String[] paths = { key };
		String baseKey = null;

		// Pass the key as base key when comparing 'Base' items.
		if (startItem.getMnemonic() == 'b')
		{
			baseKey = key;
		}
		
		
		ChangeRecord[] array = null;

		// Any exception while building the range is logged, and the comparison still opens with a
		// null range.
		try
		{
			// Include all revisions between both endpoints.
			int revStart = startRev.getRevision();
			int revEnd = endRev.getRevision();
			int n1 = Math.min(revStart, revEnd);
			int n2 = Math.max(revStart, revEnd);
			List list = new ArrayList();
			
			// Only the rows in this table are scanned, so revisions cut off by maxRows are left
			// out of the range.
			for (RevisionData item : rows)
			{
				ChangeRecord revision = item.getRevision();
				int n = revision.getRevision();

				// Make sure to include all revisions between extremes.
				if (n1 <= n && n <= n2)
				{
					list.add(revision);
				}
			}
			
			array = (ChangeRecord[])list.toArray(new ChangeRecord[list.size()]);					
		}
		catch (Exception e)
		{
			Logger.logException(e);
		}
		listener.openComparison(SwingUtilities.getRoot(this), startRev, endRev, paths, baseKey, array);
	}
	
	
	/**
	 * Used to dispatch view events to history dialog.
	 */
	final void viewSelected(JTable table)
	{
		int selection = table.getSelectedRow();
		RevisionTableModel2 model = (RevisionTableModel2)table.getModel();
		RevisionData[] revisions = model.getRows();
		ChangeRecord revision = revisions[selection].getRevision();
		String key = revisions[selection].getKey();
		listener.openView(SwingUtilities.getRoot(this), revision.getRevision(), key);
	}
	
	/**
	 * Show Compare button enabled if different revisions are included in selection.
	 * @param table The table browser component displaying tabular data elements.
	 * @param button The button widget that can be enabled/disabled.
	 */
	void updateCompareButton(JTable table, AbstractButton button)
	{
		boolean enabled = false;
		int[] selections = table.getSelectedRows();
		
		if (selections != null && selections.length == 2)
		{
			int a = selections[0], b = selections[1];
			RevisionTableModel2 model = (RevisionTableModel2)table.getModel();
			RevisionData[] rows = model.getRows();
			RevisionData aItem = rows[a];
			RevisionData bItem = rows[b];
			ChangeRecord rev1 = aItem.getRevision();
			ChangeRecord rev2 = bItem.getRevision();
			
			// Enable compare if selections do not point to same revision.
			if (rev1.getRevision() != rev2.getRevision() &&
				(aItem.getKey() == null || bItem.getKey() == null ||
				 aItem.getKey().equals(bItem.getKey())))
			{
				enabled = true;
			}
		}
		
		button.setEnabled(enabled);
	}
	
	/**
	 * Show View button enabled if exactly one row with a key is selected.
	 * @param table The table browser component displaying tabular data elements.
	 * @param button The button widget that can be enabled/disabled.
	 */
	final void updateViewButton(JTable table, AbstractButton button)
	{
		boolean enabled = (table.getSelectedRowCount() == 1);
		
		if (enabled)
		{
			RevisionTableModel2 model = (RevisionTableModel2)table.getModel();
			RevisionData item = model.getRows()[table.getSelectedRow()];
			enabled = (item.getKey() != null);
		}
		
		button.setEnabled(enabled);
	}
	
	/**
	 * Show a popup menu.
	 */
	void showPopup(MouseEvent event)
	{
		// Both press and release reach this point; isPopupTrigger decides, because platforms
		// differ in which event opens the popup.
		if (event.isPopupTrigger())
		{
			JTable table = (JTable)event.getSource();
		
			JMenuItem compareItem = new JMenuItem(LanguageManager.getInstance().
					translate("Compare..."));
		
			compareItem.addActionListener(new CompareMenuListener(this, table));
			updateCompareButton(table, compareItem);

			JPopupMenu popup = new JPopupMenu();
			
			popup.add(compareItem);
			popup.show(table, event.getX(), event.getY());
		}
	}
	
	/**
	 * Build the row lists for model elements, views and diagrams.
	 */
	private void loadRows()
	{
		List modelList = new ArrayList();
		List viewList = new ArrayList();
		List diagramList = new ArrayList();
		modelRows = null;
		viewRows = null;
		diagramRows = null;
	   	
	   	IconFactory iconFactory = new IconFactory();

	    // Paths with a subtype other than 'a', 'c' or 'b' get a row that is never added to any
	    // list.
	    int size = elements.length;
	    
	    for (int i = 0; i < size; i++)
	    {   	
	    	ExtendedRevisionInfo info = elements[i];
	    	String[] paths = info.getPaths();

			if (paths != null)
	    	{
				// Multiple paths might be resolved for element.
				for (String path : paths)
				{
		   			HistoryEntry status = new HistoryEntry(path);

		   			// Use effective status flags.
		   			char subtype = status.getEffectiveStatus(true);
		    		ModelDefinition object = info.resolve(subtype, status.getPathName());
			
		    		// Build a row for the resolved path.
		    		RevisionData item = new RevisionData(this, object.getKey());
		    		
    		        item.setIcon(iconFactory.getIcon(object.getKind(), subtype, status.getAction()));
		   			item.setName(flattenText(object.getName()));
	 	    		item.setNumber(info.getRevision());
		    		item.setLabel(info.getLabel());
	 	    		item.setTime(info.getModified().getTime());
		    		item.setComment(info.getComment());
		    		item.setRevision(info);
		    		item.setMnemonic(subtype);

	    			// Each list stops at maxRows in element order; the sort below runs only after
	    			// that.
	    			if (subtype == 'b')
	    			{
		    			if (diagramList.size() < maxRows)
			    		{
		    				diagramList.add(item);
			    		}
	    			}
	    			else if (subtype == 'c')
	    			{
		    			if (viewList.size() < maxRows)
			    		{
		    				viewList.add(item);
			    		}
	    			}
	    			else if (subtype == 'a')
	    			{
		    			if (modelList.size() < maxRows)
			    		{
		    				modelList.add(item);
			    		}
	    			}
				}
	    	}
	    }
	   
	    if (!modelList.isEmpty())
		{
		    // Sort by name, then by revision number.
		    Collections.sort(modelList, new RevisionComparator2(this, 1, true));
		    // The sort comes first, so the added base row is always last in the list.
		    ensureBaseRevision(modelList);

		    // Now extract sorted revisions into response array.
		    modelRows = (RevisionData[])modelList.
				toArray(new RevisionData[modelList.size()]);
		}
	    
	    if (!viewList.isEmpty()) 
		{
		    // Sort by name, then by revision number.
		    Collections.sort(viewList, new RevisionComparator2(this, 1, true));
		    ensureBaseRevision(viewList);

		    // Now extract sorted revisions into response array.
		    viewRows = (RevisionData[])viewList.
		    	toArray(new RevisionData[viewList.size()]);
		}
	    
	    if (!diagramList.isEmpty()) 
	    {
	    	// Sort by name, then by revision number.
		    Collections.sort(diagramList, new RevisionComparator2(this, 1, true));
		    ensureBaseRevision(diagramList);

		    // Now extract sorted revisions into response array.
		    diagramRows = (RevisionData[])diagramList.
		    	toArray(new RevisionData[diagramList.size()]);
	    }
	}
	
	/**
	 * Make sure that 'Base' revisions are included in list regardless
	 * of whether they are factored in to the sampling depth choice.
	 * @param list Prepopulated list of revisions to scan for 'Base' revs.
	 */
	private void ensureBaseRevision(List list)
	{
	    // The first element is taken as the base; the list is non-empty here, so elements has at
	    // least one entry.
	    ChangeRecord revision = elements[0];
        boolean found = false;
        int size = list.size();
        
        for (int i = 0 ; i < size; i++)
        {
        	// Items are matched by reference, not by revision number.
        	if (((RevisionData)list.get(i)).getRevision() == revision)
        	{
        		found = true;
        		break;
        	}
        }

        if (!found)
        {
			// The base row has a null key and no icon or mnemonic, so View stays disabled for it.
			RevisionData item = new RevisionData(this, null);
			item.setRevision(revision);
			item.setNumber(revision.getRevision());
			item.setLabel(revision.getLabel());
			item.setTime(revision.getModified().getTime());
			item.setComment(revision.getComment());
			item.setName(LanguageManager.getInstance().translate("Base Revision"));
	    	
    	   	list.add(item);
        }
	}
	
    /**
     * Load and begin showing table panes.
     */
    private void buildLayout()
    {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		// Have display combo box appear in only one pane.
		JComboBox combo = modeCombo;

		if (modelRows != null)
		{
			add(createTablePanel("Model Element", modelRows, combo, false));
			combo = null;
		}
		
		if (viewRows != null)
		{
			add(createTablePanel("View", viewRows, combo, false));
			combo = null;
		}
		
		if (diagramRows != null)
		{
			// 'True' indicates that a View button should be available on this card.
			add(createTablePanel("Diagram", diagramRows, combo, true));
			combo = null;
		}
    }
    
    /**
	 * Create a table pane widget for holding repository revision items.
	 * @param headerText Text to be displayed in pane header.
	 * @param items Data elements to display in table pane.
	 * @param modeCombo --optional-- combo box for user to switch between Element/Revision views.
	 * @param hasView Used to indicate if card has a View button.
	 */
    private JPanel createTablePanel(String headerText, RevisionData[] items, 
    		JComboBox modeCombo, boolean hasView)
    {
		JComponent header = createHeader(headerText, modeCombo);
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(header, BorderLayout.NORTH);
		
    	// Make a new Table Model out of the incoming data 
    	RevisionTableModel2 model = new RevisionTableModel2(this, items);    	

    	// Make a sortable table based on this model.
    	SortableTable table = new SortableTable(model);
    	table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    	
    	// Set up the icon display column.
    	TableColumn column = table.getColumnModel().getColumn(0);
    	column.setCellRenderer(new IconCellRenderer2(this));
    	column.setPreferredWidth(UiScale.getInstance().scale(30));

		table.getColumnModel().getColumn(1).setPreferredWidth(UiScale.getInstance().scale(120));
		table.getColumnModel().getColumn(2).setPreferredWidth(UiScale.getInstance().scale(75));
		table.getColumnModel().getColumn(3).setPreferredWidth(UiScale.getInstance().scale(75));
		table.getColumnModel().getColumn(4).setPreferredWidth(UiScale.getInstance().scale(120));
		table.getColumnModel().getColumn(5).setPreferredWidth(UiScale.getInstance().scale(150));

	   	// Allow user to launch popup menu.
	   	table.addMouseListener(new PopupMouseListener(this));
           
		panel.add(new JScrollPane(table),  BorderLayout.CENTER);
		
		JButton compareButton = SwingUtil.createButton("Compare", 
			'p', null, new CompareButtonListener(this, table));
    	compareButton.setEnabled(false);

		JButton viewButton = null;
    	
		if (hasView)
		{
    		viewButton = SwingUtil.createButton("View", 
				'v', null, new ViewButtonListener(this, table));
    		viewButton.setEnabled(false);
		}

		ButtonBar buttonBar = new ButtonBar();
		buttonBar.add(compareButton);
		// The view button may be null here.
		buttonBar.add(viewButton);
		buttonBar.add(UiScale.getInstance().scale(75));

		table.getSelectionModel().addListSelectionListener(new CompareEnableListener(this, table, compareButton));
    	
    	if (viewButton != null)
    	{
    		table.getSelectionModel().addListSelectionListener(new ViewEnableListener(this, table, viewButton));
    	}

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		
		if (viewButton != null)
		{
    		buttons.add(viewButton);
    	}
		
		buttons.add(compareButton);
		
		panel.add(buttons, BorderLayout.SOUTH);

		return panel;
    }
    
    
    /**
     * Update search results.
     * @param elements List of object elements to show in table.
     * @param maxRevision The maximum number of results to display.
     */
    public void update(ExtendedRevisionInfo[] elements, int maxRevision) 
	{
		// The number picked in the revision combo becomes the new limit on rows per kind.
		maxRows = maxRevision;
		super.setElements(elements);

		loadRows();
		
		// Everything is built again from the new rows; validate lays out the new tables.
		removeAll();
		buildLayout();
		validate();
	}
}
