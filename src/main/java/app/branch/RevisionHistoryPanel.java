/*
 * Shows a project's check-in history as a dialog: a table of revisions filtered to the most recent
 * N, the selected revision's commit comment, and four tables listing the model elements, diagrams,
 * diagram elements and files it changed. setRevisions takes the full revision array, widens the
 * count filter so the current revision stays visible, and rebuilds the rows through
 * updateRevisionRows. updateDetails shows the change lists of the first selected revision,
 * fetching each revision's log from the HistoryController once and caching it by version. The
 * buttons and menus turn selected rows into version numbers and pass them to the controller for
 * opening, comparing, exporting or reverting. The chosen filter is held in a static field, so
 * later instances start with it.
 */
package app.branch;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import app.checkin.serial.CheckinLog;
import app.checkin.serial.CheckinLog2;
import app.checkin.serial.ResultBase;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.vcs.model.ConnectionSettings;
import app.vcs.model.RemoteItem;
import app.util.Logger;
import app.dialog.Dialogs;
import app.table.ObjectTable;
import app.propertyeditor.ComponentUtils;
import app.dialog.BaseDialog2;
import teamwork.update.ProjectFiles;

/////////////////////////////////////////////////////////////////////////////////
//
//  RevisionHistoryPanel
//
////////////////////////////////////////////////////////////////////////////////
public class RevisionHistoryPanel extends BaseDialog2 {
    private ConnectionSettings project = null;

    /**
     * Values for loadFailed: it starts at MODE_FIRST and updateDetails sets it to MODE_SECOND when
     * the controller returns no log for a revision.
     */
    private static final int MODE_FIRST = 0;
    private static final int MODE_SECOND = 1;
    private int loadFailed = MODE_FIRST;
	/**
	 * Maps a revision's version number, as a decimal string such as "42", to the CheckinLog2
	 * loaded for it, so selecting a revision again does not ask the controller again. A log that
	 * carries an error message is never stored, and setRevisions clears the map whenever the
	 * current revision changes.
	 */
	private Hashtable revisionDetailCache = null;
    /**
     * The revision passed to setRevisions. It goes to the controller with every request, and it
     * decides whether the detail cache survives the next setRevisions call.
     */
    RemoteItem currentRevision = null;

    /**
     * The full, unfiltered array from setRevisions. The table shows only its tail, but compare and
     * export-all read this array directly.
     */
    private CheckinLog[] revisions = null;
    HistoryController historyController;
    /**
     * The highest getVersion value seen in the last setRevisions call, or -1 when the array was
     * null or empty.
     */
    private int maxRevisionId = -1;
    /**
     * Each of the four change sections keeps a table, its model and its title label. createSection
     * supplies them, and updateDetails enables and refills all four together.
     */
    private ObjectTable modifiedElementsTable = null;
    private ObjectTable modifiedDiagramsTable = null;
    private ObjectTable modifiedDiagramElementsTable = null;
    private ObjectTable modifiedFilesTable = null;
    private JLabel modifiedElementsLabel = null;
    private ProjectTableModel2 modifiedElementsModel = null;
    private ProjectTableModel2 modifiedDiagramsModel = null;
    private ProjectTableModel2 modifiedDiagramElementsModel = null;
    private ProjectTableModel2 modifiedFilesModel = null;
    private JLabel modifiedDiagramsLabel = null;
    private JLabel modifiedDiagramElementsLabel = null;
    private JLabel modifiedFilesLabel = null;
    /**
     * The model behind revisionTable. It holds the rows the filter lets through and maps a row
     * index back to its CheckinLog.
     */
    RevisionTableModel3 revisionListModel;
    ObjectTable revisionTable = null;
    /**
     * Every filter label except FILTER_ALL ends in a space and a count, which parseFilterCount and
     * updateRevisionRows read back. The combo lists the counts in ascending order after All, and
     * the widening in setRevisions depends on that order.
     */
    private static final String FILTER_ALL = "All";
    private static final String FILTER_LAST_10 = "Last 10";
    private static final String FILTER_LAST_20 = "Last 20";
    private static final String FILTER_LAST_50 = "Last 50";
    private static final String FILTER_LAST_100 = "Last 100";
    private static final String FILTER_LAST_200 = "Last 200";
    private static final String FILTER_LAST_300 = "Last 300";
    private static final String FILTER_LAST_400 = "Last 400";
    private static final String FILTER_LAST_500 = "Last 500";
    private static final String FILTER_LAST_1000 = "Last 1000";
    private static final String FILTER_LAST_2000 = "Last 2000";
    
    private JComboBox showCountCombo = null;
    private JTextArea commentArea;
    /**
     * Static, so the last choice made in any instance is the one the next panel starts with. The
     * combo holds these same constant instances.
     */
    private static String selectedFilter = FILTER_LAST_10;

    JButton exportButton;
    private JButton openButton = null;
    JButton compareButton;
    JButton revertButton;
    
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //  Constructor
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    public RevisionHistoryPanel(ConnectionSettings project, HistoryController manager) {
        // The controller must be set before initLayout. initLayout reports a status message
        // through it and calls updateDetails, which asks it isBusy.
        historyController = manager;
        this.project = project;
        initLayout();
    }
    
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //  setRevisions
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void setRevisions(CheckinLog[] revisions, RemoteItem lastRevision) {
        // Clears the comment and disables Compare before loading the new list, so nothing from the
        // previous list stays on screen.
        commentArea.setText("");
        compareButton.setEnabled(false);

        // This comparison runs before currentRevision is replaced. A null or different revision
        // drops every cached detail, while reloading the same revision keeps them.
        if (lastRevision == null || !lastRevision.equals(currentRevision)) {
            revisionDetailCache.clear();
        }
        
        currentRevision = lastRevision;
        this.revisions = revisions;
        maxRevisionId = -1;

        if (this.revisions != null) {
            // Scans for the largest version: for versions 3, 9 and 7 the result is 9.
            for (int i = this.revisions.length - 1; i >= 0; i--) {
                int revisionId = this.revisions[i].getVersion();
                if (maxRevisionId == -1 ||
                    maxRevisionId < revisionId) {
                    maxRevisionId = revisionId;
                }
            }
        }
        
        // Export needs both the platform flag and at least one revision.
        if (PlatformFlags.exportEnabled && revisions != null && revisions.length > 0) {
            exportButton.setEnabled(true);
        } else {
        	exportButton.setEnabled(false);
        }
        
        // show last 10 or current filter.
        String filter = selectedFilter;
        // If anything in the widening fails, for example because lastRevision or the revision
        // array is null, the failure is logged and the unwidened filter is used.
        try {
        	// This is a reference comparison. The filter values in use come from these constants
        	// or from the combo that holds them.
        	if (filter != FILTER_ALL) {
        		int idx = -1;
	        	// idx becomes the current revision's distance from the end of the array, where the
	        	// newest rows sit. With 30 revisions and the match at index 5, idx is 24. It stays
	        	// -1 if no version matches.
	        	int currentRevisionNumber = lastRevision.getRevisionNumber();
	        	for (int i = 0, c = revisions.length; i < c; i++) {
	        		if (revisions[i].getVersion() == currentRevisionNumber) {
	        			idx = revisions.length - 1 - i;
	        			break;
	        		}
	        	}
	        	int lastFilter = 10; // FILTER_LAST_10
	        	// The filter widens only when the current revision lies at least 10 rows from the
	        	// end. Each step then moves to the next combo item while its count is still at
	        	// most idx. From "Last 10" with idx 24, both 10 and 20 are too small, so the
	        	// result is "Last 50". From "Last 50" with idx 30, nothing changes.
	        	if (idx >= lastFilter) {
		        	String curFilter = filter;
		        	while (curFilter != null) {
		        		if (parseFilterCount(curFilter) <= idx) {
		        			String nextFilter = null;
		        			ComboBoxModel model = showCountCombo.getModel();
		        			// Looks for the item after curFilter. The bound c - 1 gives the last
		        			// item, "Last 2000", no successor, so curFilter becomes null and the
		        			// loop ends.
		        			for (int i = 0, c = model.getSize(); i < c - 1; i++) {
		        				if (model.getElementAt(i) == curFilter) {
		        					nextFilter = (String) model.getElementAt(i + 1);
		        					break;
		        				}
		        			}
		        			curFilter = nextFilter;
		        		} else {
		        			break;
		        		}
                    }
		        	// A null result leaves the filter unchanged, as when idx is 2500 and even 2000
		        	// rows are too few. Otherwise the combo shows the wider choice. selectedFilter
		        	// itself is not assigned here.
		        	if (curFilter != null && filter != curFilter) {
		        		filter = curFilter;
		        		showCountCombo.setSelectedItem(filter);
		        	}
	        	}
        	}
        } catch (Exception e) {
            Logger.logException(e);
        }

        // Rebuilds the rows without keeping the old selection, then selects the row holding
        // lastRevision's number.
        updateRevisionRows(filter, false, lastRevision == null ? -1 : lastRevision.getRevisionNumber());
    }
    
    /**
     * Reads the count after the last space: "Last 50" gives 50 and FILTER_ALL gives -1. A label
     * without a numeric tail throws NumberFormatException.
     */
    private int parseFilterCount(String filter) {
    	if (FILTER_ALL.equals(filter)) {
    		return -1;
    	}
    	return Integer.parseInt(filter.substring(filter.lastIndexOf(' ') + 1));
    }
    
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //  createContentPanel
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    private Component createContentPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.add("Center", createSplitPane());
        return panel;
    }
    
    private void refresh() {
    	refreshDialog();
    }
        
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //  initLayout
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
	private void initLayout() {

        // The cache exists before the content is built, because setRevisions and updateDetails use
        // it without a null check.
        setOpaque(false);
        revisionDetailCache = new Hashtable(5);
		setLayout(new BorderLayout());
		add("Center", createContentPanel());
		setModalDialog(true);
		setDialogStyle(4);
		setDialogSize(760, 600);
		setDialogTitle(LanguageManager.getInstance().translate("Project Revision History"));
		historyController.onMessage(LanguageManager.getInstance().translate("Select a project revision to view its detail."));
        // No revisions are set yet, so applyFilter does nothing here. updateDetails then runs with
        // no selected row, which disables the four change sections and empties their tables.
        applyFilter(selectedFilter);
        updateDetails();
        // Focus is requested on a later pass of the event queue through RequestFocusTask, after
        // this setup returns.
        SwingUtilities.invokeLater(new RequestFocusTask(this));
        
	}
    
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //  createSplitPane
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    private Component createSplitPane() {
        // The left side holds the filter, the revision list and the comment; the right side holds
        // the four change sections. The divider starts 350 pixels from the left.
        JSplitPane centerPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                                               true,
                                               createCommentPanel(),
                                               createModifiedPanel());
        centerPane.setDividerLocation(350);
        return centerPane;
    }
    
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //  createModifiedPanel
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    private Component createModifiedPanel() {
        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createEmptyBorder(4, 8, 4, 4));
        // Four equal rows with 5 pixels between them, one per section. All four share one renderer
        // for their name columns.
        panel.setLayout(new GridLayout(4, 1, 0, 5));
        ColoredLabelRenderer modifiedRenderer = new ColoredLabelRenderer();
        panel.add(createModifiedElementsPanel(modifiedRenderer));
        panel.add(createModifiedDiagramsPanel(modifiedRenderer));
        panel.add(createModifiedDiagramElementsPanel(modifiedRenderer));
        panel.add(createModifiedFilesPanel(modifiedRenderer));
        return panel;
    }
    
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //  createModifiedElementsPanel
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    private Component createModifiedElementsPanel(ColoredLabelRenderer modifiedRenderer) {
        
        // One-element arrays let createSection hand back its label and table along with the panel.
        // They are copied into the fields right after the call.
        JLabel[] labels = new JLabel[1];
        ObjectTable[] tables = new ObjectTable[1];
        ProjectTableModel2 elemModel = new ProjectTableModel2(1);
        
        Component result =
            createSection("Modified model elements: ", labels, tables, elemModel, modifiedRenderer,
                          new ProjectTooltipProvider(this));
        modifiedElementsLabel = labels[0];
        modifiedElementsTable = tables[0];
        modifiedElementsModel = elemModel;
        return result;
    }
    
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //  createModifiedDiagramsPanel
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    private Component createModifiedDiagramsPanel(ColoredLabelRenderer modifiedRenderer) {
        JLabel[] labels = new JLabel[1];
        ObjectTable[] tables = new ObjectTable[1];
        // The number passed to each ProjectTableModel2 differs per section (1, 2, 4); it is passed
        // in as given.
        ProjectTableModel2 diagramsModel = new ProjectTableModel2(2);
        
        Component result =
            createSection("Modified diagrams: ", labels, tables, diagramsModel, modifiedRenderer,
                          new UserTooltipProvider(this));
        modifiedDiagramsLabel = labels[0];
        modifiedDiagramsTable = tables[0];
        modifiedDiagramsModel = diagramsModel;
        return result;
    }

    
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //  createModifiedDiagramElementsPanel
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    private Component createModifiedDiagramElementsPanel(ColoredLabelRenderer modifiedRenderer) {
        JLabel[] labels = new JLabel[1];
        ObjectTable[] tables = new ObjectTable[1];
        // DiagramTableModel is stored in a ProjectTableModel2 field and passed where a
        // ProjectTableModel2 is expected, so it is used through that type like the other three
        // models.
        DiagramTableModel elemModel = new DiagramTableModel();
        
        Component result =
            createSection("Modified diagram elements: ", labels, tables, elemModel, modifiedRenderer,
                          new RepositoryTooltipProvider(this));
        modifiedDiagramElementsLabel = labels[0];
        modifiedDiagramElementsTable = tables[0];
        modifiedDiagramElementsModel = elemModel;
        return result;
    }
    
    /**
     * Builds the files section the same way as the other three, with its own model and a
     * DateTooltipProvider.
     */
    private Component createModifiedFilesPanel(ColoredLabelRenderer modifiedRenderer) {
        JLabel[] labels = new JLabel[1];
        ObjectTable[] tables = new ObjectTable[1];
        ProjectTableModel2 elemModel = new ProjectTableModel2(4);
        
        Component result =
            createSection("Modified files: ", labels, tables, elemModel, modifiedRenderer,
                          new DateTooltipProvider(this));
        modifiedFilesLabel = labels[0];
        modifiedFilesTable = tables[0];
        modifiedFilesModel = elemModel;
        return result;
    }
    
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //  createSection
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    private Component createSection(String title, JLabel[] labels, JTable[] tables, ProjectTableModel2 elemModel,
                                    ColoredLabelRenderer modifiedRenderer, MouseTextProvider tableInterface) {
        JPanel panel = new JPanel();
        JLabel label = new JLabel(LanguageManager.getInstance().translate(title), SwingConstants.LEFT);
        // Every section label gets the mnemonic 'e' and moves focus to its own table.
        label.setDisplayedMnemonic('e');
        ObjectTable table =
        		new TooltipTable(this, elemModel, tableInterface);
        table.addMouseListener(new ContextMenuMouseAdapter(this));
        labels[0] = label;
        tables[0] = table;
        label.setLabelFor(table);
        panel.setLayout(new BorderLayout());
        panel.add("North", label);
        
        panel.add("Center", new JScrollPane(table));
        TableColumnModel columnModel = table.getColumnModel();
        // The model says which column holds the name and which holds the icon, so each section's
        // columns can be laid out differently.
        columnModel.getColumn(elemModel.nameColumn).setCellRenderer(modifiedRenderer);

        TableColumn iconColumn = columnModel.getColumn(elemModel.iconColumn);
        // The row height matches the 18-pixel icon column. Setting the minimum, maximum and
        // preferred widths to the same value keeps that column from being resized.
        int iconWidth = 18;
        table.setRowHeight(iconWidth);
        iconColumn.setWidth(iconWidth);
        iconColumn.setPreferredWidth(iconWidth);
        iconColumn.setMaxWidth(iconWidth);
        iconColumn.setMinWidth(iconWidth);
        iconColumn.setCellRenderer(new IconLabelCellRenderer());
        return panel;
    }
    
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //  getModifiedDiagramElementTooltip
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    String getModifiedDiagramElementTooltip(MouseEvent evt) {
        // Maps the mouse point to a row and a model column. A point outside the table gives -1,
        // and then no tooltip.
        String text = null;
        Point point = evt.getPoint();
        int row = modifiedDiagramElementsTable.rowAtPoint(point);
        int col = modifiedDiagramElementsTable.columnAtPoint(point);
        col = modifiedDiagramElementsTable.convertColumnIndexToModel(col);

        if (row >= 0 && col >= 0) {
            Object value = modifiedDiagramElementsModel.getValueAt(row, col);
            
            // Empty text gives null, so no tooltip shows. Text with line breaks is wrapped as HTML
            // so Swing renders each line: "a\nb" becomes "<html>a<br>b</html>".
            if (value instanceof String) {
                text = (String)value;
                if (text.length() == 0) {
                    text = null;
                } else if (text.indexOf('\n') >= 0) {
                    StringBuffer buffer = new StringBuffer("<html>");
                    buffer.append(text.replaceAll("\n", "<br>"));
                    buffer.append("</html>");
                    text = buffer.toString();
                }

            } else if (value instanceof TooltipProvider) {
                text = ((TooltipProvider)value).getTooltipText();
            }
        }
        return text;
    }
    

    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //  getModifiedElementTooltip
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    String getModifiedElementTooltip(MouseEvent evt) {
        // The same lookup as getModifiedDiagramElementTooltip, run against the model elements
        // table.
        String text = null;
        Point point = evt.getPoint();
        int row = modifiedElementsTable.rowAtPoint(point);
        int col = modifiedElementsTable.columnAtPoint(point);
        col = modifiedElementsTable.convertColumnIndexToModel(col);

        if (row >= 0 && col >= 0) {
            Object value = modifiedElementsModel.getValueAt(row, col);
            
            if (value instanceof String) {
                text = (String)value;
                if (text.length() == 0) {
                    text = null;
                } else if (text.indexOf('\n') >= 0) {
                    StringBuffer buffer = new StringBuffer("<html>");
                    buffer.append(text.replaceAll("\n", "<br>"));
                    buffer.append("</html>");
                    text = buffer.toString();
                }

            } else if (value instanceof TooltipProvider) {
                text = ((TooltipProvider)value).getTooltipText();
            }
        }
        return text;
    }
    
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //  getModifiedDiagramTooltip
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    String getModifiedDiagramTooltip(MouseEvent evt) {
        // The same lookup again, run against the diagrams table.
        String text = null;
        Point point = evt.getPoint();
        int row = modifiedDiagramsTable.rowAtPoint(point);
        int col = modifiedDiagramsTable.columnAtPoint(point);
        col = modifiedDiagramsTable.convertColumnIndexToModel(col);

        if (row >= 0 && col >= 0) {
            Object value = modifiedDiagramsModel.getValueAt(row, col);
            
            if (value instanceof String) {
                text = (String)value;
                if (text.length() == 0) {
                    text = null;
                } else if (text.indexOf('\n') >= 0) {
                    StringBuffer buffer = new StringBuffer("<html>");
                    buffer.append(text.replaceAll("\n", "<br>"));
                    buffer.append("</html>");
                    text = buffer.toString();
                }

            } else if (value instanceof TooltipProvider) {
                text = ((TooltipProvider)value).getTooltipText();
            }
        }
        return text;
    }
    
    /**
     * Files use plain strings only. Multi-line text is not turned into HTML, and TooltipProvider
     * values give no tooltip.
     */
    String getModifiedFileTooltip(MouseEvent evt) {
        String text = null;
        Point point = evt.getPoint();
        int row = modifiedFilesTable.rowAtPoint(point);
        int col = modifiedFilesTable.columnAtPoint(point);
        col = modifiedFilesTable.convertColumnIndexToModel(col);

        if (row >= 0 && col >= 0) {
            Object value = modifiedFilesModel.getValueAt(row, col);
            
            if (value instanceof String) {
                text = (String)value;
                if (text.length() == 0) {
                    text = null;
                }
            } 
        }
        return text;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //  createCommentPanel
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    private Component createCommentPanel() {
        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        panel.setLayout(new BorderLayout());
        // The filter panel is built first because the last statement of this method uses the combo
        // that createFilterPanel creates.
        panel.add("North", createFilterPanel());
        JSplitPane verticalPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true);
        // A read-only area for the commit comment. It is given to CommentSelectionListener, which
        // createRevisionPanel attaches to the revision table's selection.
        JTextArea commentField = new JTextArea(3, 1);
        commentField.setFont(UIManager.getFont("Label.font"));
        commentField.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        verticalPane.setTopComponent(createRevisionPanel(new CommentSelectionListener(this, commentField)));
        JPanel bottom = new JPanel(new BorderLayout());
        JLabel label = new JLabel(LanguageManager.getInstance().translate("Commit Comment:"));
        bottom.add(label, "North");
        bottom.add(new JScrollPane(commentField));
        label.setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 0));
        // This border replaces the one set on the same field a few lines earlier.
        commentField.setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 0));
        commentField.setEditable(false);
        verticalPane.setBottomComponent(bottom);
        panel.add(verticalPane, "Center");
        verticalPane.setDividerLocation(300);
        // Stored only now. setRevisions clears it later.
        commentArea = commentField;
        // Brings the combo in line with the static filter, which may have been chosen in an
        // earlier panel.
        showCountCombo.setSelectedItem(selectedFilter);
        return panel;
    }
    

    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //  createFilterPanel
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    private Component createFilterPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        JLabel label = new JLabel(LanguageManager.getInstance().translate("Show: "), SwingConstants.LEFT);
        label.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 4));
        label.setDisplayedMnemonic('l');
        // Item order matters: after All the counts ascend, and the widening in setRevisions walks
        // through them in that order.
        showCountCombo =
            new JComboBox(new String[] { FILTER_ALL, FILTER_LAST_10, FILTER_LAST_20, FILTER_LAST_50, FILTER_LAST_100,
            							 FILTER_LAST_200, FILTER_LAST_300, FILTER_LAST_400, FILTER_LAST_500,
            							 FILTER_LAST_1000, FILTER_LAST_2000 });
        showCountCombo.setRenderer(new FilterCellRenderer(this));
        // Selection changes in the combo go to ItemChangeListener, which is built with this panel.
        showCountCombo.addItemListener(new ItemChangeListener(this));
        label.setLabelFor(showCountCombo);
        panel.add("West", label);
        JPanel combainPanel = new JPanel();        
        combainPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        combainPanel.add(showCountCombo);
        panel.add("Center", combainPanel);
        panel.setBorder(BorderFactory.createEmptyBorder(0,0,5,0));
        return panel;
    }
    
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //  onFilterChanged
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    final void onFilterChanged() {
        // Saves the choice into the static field and rebuilds the rows, keeping the selected
        // revisions.
        selectedFilter = (String)showCountCombo.getSelectedItem();
        updateRevisionRows(selectedFilter, true, -1);
    }
    
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //  applyFilter
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    private void applyFilter(String filter) {
        // Rebuilds the rows for the given filter without restoring any selection.
        updateRevisionRows(filter, false, -1);
    }
    
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //  updateRevisionRows
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    private void updateRevisionRows(String filter, boolean preserveSelection, int revisionId) {
        // Nothing happens until setRevisions supplies an array.
        if (revisions != null) {
        	CheckinLog[] selectedRevisions = null;
            try {
                // A full data change clears a JTable's selection. The selected revisions are
                // therefore captured here first and found again by version after the rebuild.
                if (preserveSelection) {
                    int[] selectedRows = revisionTable.getSelectedRows();
                    if (selectedRows != null) {
                        int count = selectedRows.length;
                        selectedRevisions = new CheckinLog[count];
                        for (int i = 0; i < count; i++) {
                            int row = selectedRows[i];
                            selectedRevisions[i] = revisionListModel.getRevision(row);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
                            
            if (filter.equals(FILTER_ALL)) {
                revisionListModel.setRevisions(revisions);
                revisionListModel.fireTableDataChanged();
            } else {
                CheckinLog[] filteredRevisions = revisions;
                
                if (revisions != null) {
                    
                    int revisionCount = revisions.length;
                    int lastRevisionCount =
                        Integer.parseInt(filter.substring(filter.lastIndexOf(' ') + 1));
                    
                    // Keeps the last showCount entries in their original order. With 25 revisions
                    // and "Last 10", slots 0 to 9 get revisions[15] to revisions[24]. A count
                    // above the array length shows everything.
                    int showCount = Math.min(lastRevisionCount, revisionCount);
                    filteredRevisions = new CheckinLog[showCount];
                    for (int i = 0; i < showCount; i++) {
                        filteredRevisions[showCount - i - 1] =
                            revisions[revisionCount - i - 1];
                    }
                }
                revisionListModel.setRevisions(filteredRevisions);
                revisionListModel.fireTableDataChanged();
            }
            
            try {
                // Each remembered revision is matched by version. One that is no longer among the
                // filtered rows stays unselected. Setting j to rows ends the inner search at the
                // first match.
                if (preserveSelection && selectedRevisions != null) {
                    int selectedCount = selectedRevisions.length;
                    for (int i = 0; i < selectedCount; i++) {
                        CheckinLog selectedRevision = selectedRevisions[i];
                        int rows = revisionListModel.getRowCount();
                        for (int j = 0; j < rows; j++) {
                            if (revisionListModel.getRevision(j).getVersion() ==
                                selectedRevision.getVersion()) {
                                revisionTable.getSelectionModel().addSelectionInterval(j, j);
                                j = rows;
                            }
                        }
                    }
                }
                else if (revisionId > 0)
                {
                    int rows = revisionListModel.getRowCount();
                    for (int j = 0; j < rows; j++) {
                        if (revisionListModel.getRevision(j).getVersion() ==
                            revisionId) {
                            revisionTable.getSelectionModel().addSelectionInterval(j, j);
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }
    
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //  createRevisionPanel
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    private Component createRevisionPanel(RevisionSelectionHandler listener) {
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        JLabel label = new JLabel(LanguageManager.getInstance().translate("Project revisions: "), SwingConstants.LEFT);
        label.setDisplayedMnemonic('j');
        revisionListModel = new RevisionTableModel3();
        revisionTable = new ToolTipTable(revisionListModel);
        
        // The caller's handler is wrapped in SelectedRowsListener. A ListSelectionRefreshListener
        // is added as well, whether or not a handler is given.
        if (listener != null) {
            revisionTable.getSelectionModel()
                .addListSelectionListener(new SelectedRowsListener(this, listener));
        }
        // With auto-resize off, the preferred widths below hold and the table scrolls sideways
        // when it is too wide. The model must have at least three columns.
        revisionTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        revisionTable.getSelectionModel().addListSelectionListener(new ListSelectionRefreshListener(this));
        revisionTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        TableColumnModel columnModel = revisionTable.getColumnModel();
        columnModel.getColumn(0).setPreferredWidth(50);
        columnModel.getColumn(1).setPreferredWidth(120);
        columnModel.getColumn(2).setPreferredWidth(98);

        label.setLabelFor(revisionTable);
        panel.add("North", label);
        panel.add("Center", new JScrollPane(revisionTable));
        panel.add("South", createButtonPanel());
        return panel;
    }
    
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //  createButtonPanel
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    private Component createButtonPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        // Export starts enabled; setRevisions later sets it from the platform flag and the
        // revision count.
        exportButton = new JButton(LanguageManager.getInstance().translate("Export"));
        exportButton.setMnemonic('e');
        exportButton.addActionListener(new AddActionListener(this));
        openButton = new JButton(LanguageManager.getInstance().translate("Open"));
        openButton.setMnemonic('o');
        openButton.addActionListener(new ActionRefreshListener(this));
        compareButton = new JButton(LanguageManager.getInstance().translate("Compare..."));
        compareButton.setMnemonic('m');
        compareButton.addActionListener(new CompareActionListener3(this));
        // Revert stays disabled until updateRevertButton finds a valid selection.
        revertButton = ComponentUtils.createButton("Revert Selected", 'r', null, new RevertActionListener(this));
        revertButton.setEnabled(false);
        // The buttons are right-aligned in the order Revert, Export, Open, Compare.
        panel.add(revertButton);
        panel.add(exportButton);
        panel.add(openButton);
        panel.add(compareButton);
        return panel;
    }
    
    protected void showExportMenu(JButton button) {
    	// When export is switched off for this platform, no menu appears.
    	if (!PlatformFlags.exportEnabled) {
    		return;
    	}
        JPopupMenu popupMenu = new JPopupMenu();
        JMenuItem exportSelectedMenuItem = createMenuItem("Export selected revisions...", new ExportSelectedActionListener(this));
        JMenuItem exportAllMenuItem = createMenuItem("Export all revisions from repository...", new ExportAllActionListener(this));
        // Exporting the selection needs at least one selected row; exporting all is always
        // offered.
        exportSelectedMenuItem.setEnabled(revisionTable.getSelectedRowCount() > 0);
        popupMenu.add(exportSelectedMenuItem);
        popupMenu.add(exportAllMenuItem);
        // Shows the menu just below the button's bottom edge.
        popupMenu.show(button, 0, button.getHeight());
    }

	private JMenuItem createMenuItem(String text, ActionListener actionListener) {
		JMenuItem menuItem = new JMenuItem(LanguageManager.getInstance().translate(text));
		menuItem.addActionListener(actionListener);
		return menuItem;
	}

	protected void exportSelectedRevisions() {
    	// Collects the revisions of the selected rows, skipping rows for which the model returns
    	// null. exportRevisions ignores an empty list.
    	int[] selectedRows = revisionTable.getSelectedRows();
        if (selectedRows != null) {
        	ArrayList revisions = new ArrayList();
        	for (int selectedRow : selectedRows) {
        		CheckinLog bv = revisionListModel.getRevision(selectedRow);
        		if (bv != null) {
        			revisions.add(bv);
        		}
        	}
        	exportRevisions(revisions);
        }
	}
	
	protected void exportAllRevisions() {
		// Uses the full revision array, not just the rows the filter shows, and skips null
		// entries.
		if (revisions != null) {
	    	ArrayList allRevisions = new ArrayList();
	    	for (int i = 0, l = revisions.length; i < l; i++) {
	    		CheckinLog bv = revisions[i];
	    		if (bv != null) {
	    			allRevisions.add(bv);
	    		}
	    	}
	    	exportRevisions(allRevisions);
		}
	}
	
	private void exportRevisions(ArrayList allRevisions) {
		// A null or empty list sends nothing to the controller.
		if (allRevisions == null || allRevisions.isEmpty()) {
			return;
		}
		int versionCount = allRevisions.size();
		CheckinLog[] allCheckinLogs = (CheckinLog[]) allRevisions.toArray(new CheckinLog[versionCount]);
		int[] versionNumbers = new int[versionCount];
		for(int i = 0; i < versionCount; i++) {
			versionNumbers[i] = allCheckinLogs[i].getVersion();
		}
		// The controller receives the version numbers in list order, together with the current
		// revision.
		historyController.onRevisionsSelected(currentRevision, versionNumbers);
	}
    
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //  openSelectedRevision
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    final void openSelectedRevision() {
        // The dialog is refreshed first. Then the revision in the first selected row is opened
        // through the controller.
        refreshDialog();
        CheckinLog bv = revisionListModel.getRevision(revisionTable.getSelectedRow());
        if (bv != null) {
            int revisionId = bv.getVersion();
            historyController.onRevisionSelected(currentRevision, revisionId);
        }
    }
    
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //  updateRevertButton
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    private void updateRevertButton() {
    	// Revert is enabled only when ProjectFiles allows it and the selected rows form one
    	// unbroken run: rows 3, 4, 5 enable it, rows 3 and 5 do not. getSelectedRows returns rows
    	// in ascending order, so each row must be exactly one more than the row before it.
    	boolean enable = false;
    	if (ProjectFiles.isRevertAllowed()) {
	    	int[] selectedRows = revisionTable.getSelectedRows();
	    	if (selectedRows != null) {
	    		int count = selectedRows.length;
	    		if (count > 0) {
	    			boolean valid = true;
	    			if (count != 1) {
		    			valid = true;
		    	    	for (int i = 0, c = count; i < c; i++) {
		    	    		int row = selectedRows[i];
		    	    		if (i == 0 || row - 1 == selectedRows[i - 1]) {
		    	    			continue;
		    	    		}
							valid = false;
		    	    		break;
		    	    	}
	    			}
	    			enable = valid;
	    		}
	    	}
    	}
    	revertButton.setEnabled(enable);
    }
    
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //  revertSelected
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    final void revertSelected() {
    	// A gap in the selected rows logs an error and returns before any version reaches the
    	// controller.
    	int[] selectedRows = revisionTable.getSelectedRows();
    	if (selectedRows != null) {
    		int count = selectedRows.length;
    		int[] revision = new int[count];
	    	for (int i = 0; i < count; i++) {
	    		int row = selectedRows[i];
	    		if (i != 0 && row - 1 != selectedRows[i - 1]) {
	    			Logger.logError("fail revert, row not continue");
	    			return;
	    		}
	    		CheckinLog bv = revisionListModel.getRevision(row);
	    		revision[i] = bv.getVersion();
	    	}
	        // When canApply returns true, the list is reloaded with the same array and revision.
	        // Because currentRevision is passed back, the detail cache is kept unless that
	        // revision is null.
	        if (historyController.canApply(currentRevision, revision)) {
	        	setRevisions(revisions, currentRevision);
	        }
    	}
    }
    
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //  compareSelected
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    final void compareSelected()
    {
        // Exactly two rows must be selected. They are swapped if needed so that bv1 holds the
        // lower version.
        refreshDialog();

        int[] selectedRows = revisionTable.getSelectedRows();
        
        if (selectedRows != null && selectedRows.length == 2) {
            CheckinLog bv1 = revisionListModel.getRevision(selectedRows[0]);
            CheckinLog bv2 = revisionListModel.getRevision(selectedRows[1]);
            
            if (bv1 != null && bv2 != null) {
                if (bv1.getVersion() > bv2.getVersion()) {
                    CheckinLog aux = bv1;
                    bv1 = bv2;
                    bv2 = aux;
                }
                CheckinLog[] path = null;
                try {
                    // The path is every revision in the full array whose version lies between the
                    // two, both ends included, in array order. Comparing 12 and 7 becomes 7 to 12
                    // after the swap and gathers every version from 7 through 12. The path stays
                    // null if nothing matches or the scan fails.
                    List list = new ArrayList();
                    int startRevisionNumber = bv1.getVersion();
                    int endRevisionNumber = bv2.getVersion();
                    
                    for (int i = 0, c = this.revisions.length; i < c; i++) {
                        CheckinLog b = this.revisions[i];
                        int revisionNumber = b.getVersion();
                        if (startRevisionNumber <= revisionNumber && revisionNumber <= endRevisionNumber) {
                            list.add(b);
                        }
                    }
                    
                    if (!list.isEmpty()) {
                        path = (CheckinLog[]) list.toArray(new CheckinLog[list.size()]);
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
                 
                // The lower revision's time and both version numbers go to the controller along
                // with the path.
                historyController.onLogEntries(currentRevision, bv1.getTime(),
                                       bv1.getVersion(), bv2.getVersion(), path);
            }
        } else {
            Dialogs.showMessage(this, "Please select 2 revision to be compared.");
        }
    }
    
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //  updateDetails
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    final void updateDetails() {
        boolean enable = false;
		ResultBase[] modifiedModelElems = null;
        ResultBase[] modifiedDiagrams = null;
        ResultBase[] modifiedDiagramElems = null;
        ResultBase[] addedModelElems = null;
        ResultBase[] removedModelElems = null;
        ResultBase[] addedDiagrams = null;
        ResultBase[] removedDiagrams = null;
        ResultBase[] addedDiagramElems = null;
        ResultBase[] removedDiagramElems = null;
		ResultBase[] modifiedFiles = null;
        ResultBase[] addedFiles = null;
        ResultBase[] removedFiles = null;
        
        String errorDetail = null;
		// JTable reports the lowest selected row, so when several rows are selected the details
		// shown are those of the first.
		int selectedRow = revisionTable.getSelectedRow();
        
        if (selectedRow >= 0) {
            CheckinLog bv = revisionListModel.getRevision(selectedRow);
            if (bv != null) {
                String key = String.valueOf(bv.getVersion());
                // A cached log is reused by its version string; only a cache miss calls the
                // controller.
                CheckinLog2 logPanel = (CheckinLog2)revisionDetailCache.get(key);
                
                
                if (logPanel == null) {
                    // A null result sets loadFailed. A log with an error message is reported
                    // through onError and dropped rather than cached, so selecting that revision
                    // again asks the controller once more.
                    logPanel = historyController.createLogPanel(currentRevision, bv.getVersion(),
                                                                false, true, true, true, false, true);
                    
                    if (logPanel == null) {
                        loadFailed = MODE_SECOND;
                    } else {
                        String errorMessage = logPanel.getErrorMessage();
                        if (errorMessage != null) {
                            historyController.onError(errorMessage);
                            logPanel = null;
                        } else {
                            revisionDetailCache.put(key, logPanel);
                        }
                    }
                }
                
                // All twelve arrays stay null when nothing is selected or loading failed, which
                // empties every section below.
                if (logPanel != null) {
                    enable = true;
                    modifiedModelElems = logPanel.getModifiedModelElems();
                    modifiedDiagrams = logPanel.getModifiedDiagrams();
                    modifiedDiagramElems = logPanel.getModifiedDiagramElemIds();
                    addedModelElems = logPanel.getAddedModelElems();
                    removedModelElems = logPanel.getRemovedModelElems();
                    addedDiagrams = logPanel.getAddedDiagrams();
                    removedDiagrams = logPanel.getRemovedDiagrams();
                    addedDiagramElems = logPanel.getAddedDiagramElems();
                    removedDiagramElems = logPanel.getRemovedDiagramElems();
                    modifiedFiles = logPanel.getModifiedTwFiles();
                    addedFiles = logPanel.getAddedTwFiles();
                    removedFiles = logPanel.getRemovedTwFiles();
                    errorDetail = logPanel.getErrorMessage();
                }
                
            }
        }

        // The four sections are enabled only when a log was loaded.
        modifiedElementsLabel.setEnabled(enable);
        modifiedElementsTable.setEnabled(enable);
        modifiedDiagramsLabel.setEnabled(enable);
        modifiedDiagramsTable.setEnabled(enable);
        modifiedDiagramElementsLabel.setEnabled(enable);
        modifiedDiagramElementsTable.setEnabled(enable);
        modifiedFilesLabel.setEnabled(enable);
        modifiedFilesTable.setEnabled(enable);

        // Open needs a loaded log and isBusy returning true. setOpenEnabled also requires exactly
        // one selected row.
        setOpenEnabled(enable && historyController.isBusy());
        updateRevertButton();
        
        // Each section lists its modified, added and removed items, in that order.
        modifiedElementsModel.setItems(collectChanges(modifiedModelElems, addedModelElems, removedModelElems));
        modifiedElementsModel.fireTableDataChanged();

        modifiedDiagramsModel.setItems(collectChanges(modifiedDiagrams, addedDiagrams, removedDiagrams));
        modifiedDiagramsModel.fireTableDataChanged();
        
        modifiedDiagramElementsModel.setItems(collectChanges(modifiedDiagramElems, addedDiagramElems, removedDiagramElems));
        modifiedDiagramElementsModel.fireTableDataChanged();
        
        modifiedFilesModel.setItems(collectChanges(modifiedFiles, addedFiles, removedFiles));
        modifiedFilesModel.fireTableDataChanged();
    }
    
    /**
     * Joins three arrays, any of which may be null, into one and marks each item by group:
     * modified items with markMerged, added items with markCancelled, removed items with
     * markError. The new array holds the same objects, so the marks show through it. Two modified,
     * one added and none removed gives [m0, m1, a0]. Returns null when all three are empty.
     */
    private ResultBase[] collectChanges(ResultBase[] modifiedModelElems, ResultBase[] addedModelElems, ResultBase[] removedModelElems) {
    	ResultBase[] changedElements = null;
        int modifiedCount = modifiedModelElems == null ? 0 : modifiedModelElems.length;
        int addedCount = addedModelElems == null ? 0 : addedModelElems.length;
        int removedCount = removedModelElems == null ? 0 : removedModelElems.length;

    	if (modifiedCount + addedCount + removedCount > 0) {
            changedElements = new ResultBase[modifiedCount + addedCount + removedCount];
            int i = 0;
            if (modifiedCount > 0) {
            	System.arraycopy(modifiedModelElems, 0, changedElements, i, modifiedCount);
            	i += modifiedCount;
            	for (int j = 0; j < modifiedCount; j++) {
            		modifiedModelElems[j].markMerged();
            	}
            }
            if (addedCount > 0) {
            	System.arraycopy(addedModelElems, 0, changedElements, i, addedCount);
            	i += addedCount;
            	for (int j = 0; j < addedCount; j++) {
            		addedModelElems[j].markCancelled();
            	}
            }
            if (removedCount > 0) {
            	System.arraycopy(removedModelElems, 0, changedElements, i, removedCount);
            	i += removedCount;
            	for (int j = 0; j < removedCount; j++) {
            		removedModelElems[j].markError();
            	}
            }
    	}
        
		return changedElements;
	}

	//////////////////////////////////////////////////////////////////////////////////////////////////////////
    //  getRevisionTable
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    public JTable getRevisionTable()
    {
        // Gives callers the revision table itself.
        return revisionTable;
    }
    
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //  setOpenEnabled
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    void setOpenEnabled(boolean enable) {
        // The null check covers calls made before createButtonPanel has built the button.
        if (openButton != null) {
            openButton.setEnabled(enable && revisionTable.getSelectedRowCount() == 1);
        }
    }
    
    
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //  showPopupMenu
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    void showPopupMenu(MouseEvent evt) {
        // Acts only on the platform's popup trigger. The menu opens at the mouse position, and its
        // action receives the event.
        if (evt.isPopupTrigger()) {
            JPopupMenu popupMenu = new JPopupMenu();
            JMenuItem menuItem = new JMenuItem("Revision History...");
            menuItem.addActionListener(new AddSelectedNamesAction(this, evt));
            popupMenu.add(menuItem);
            popupMenu.show(evt.getComponent(), evt.getX(), evt.getY());
        }
    }
    
}
