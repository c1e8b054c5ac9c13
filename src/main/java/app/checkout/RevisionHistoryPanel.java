/*
 * Shows a project's revision history as a dialog: a limit selector, a revision table and a
 * read-only commit comment on the left, and on the right three tables of the model elements,
 * diagrams and diagram elements changed by the selected revision. setData supplies the revision
 * logs, which applyLimit trims into the revision table. Each selection change runs refreshDetails,
 * which fetches that revision's change log through ProjectActions, caches it per version and fills
 * the three tables. A failed fetch sets loadFailed and queues a ReconnectRunnable, and
 * SourceListener later installs the new source and reloads. Export, open and compare requests go
 * to the owning TeamworkPanel.
 */
package app.checkout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.BorderFactory;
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

import app.dialog.Dialogs;
import app.branch.ColoredLabelRenderer;
import app.branch.DiagramTableModel;
import app.branch.IconLabelCellRenderer;
import app.branch.LabeledIcon;
import app.branch.ProjectTableModel2;
import app.branch.RevisionTableModel3;
import app.branch.switcher.ProjectPluginDelegate;
import app.solsatia.ProjectActions;
import app.solsatia.ProjectServices;
import app.checkin.serial.CheckinLog;
import app.checkin.serial.CheckinLog2;
import app.checkin.serial.ResultBase;
import app.checkin.serial.RevisionItem2;
import app.config2.PlatformFlags;
import app.connector2.VcsConnection;
import app.dialog.BaseDialog2;
import app.i18n.LanguageManager;
import app.table.ObjectTable;

public class RevisionHistoryPanel extends BaseDialog2 {
  private TeamworkPanel panel = null;
  ProjectHost controller = null;

  private static final int MODE_NONE = 0;
  private static final int MODE_LIST = 1;

  /**
   * Set to 1 when a revision's log could not be fetched; SourceListener reloads the details after
   * a reconnect only while this is 1.
   */
  int loadFailed = 0;
  /**
   * Reconnect callback bound to this panel: when reconnected it replaces source and, after a
   * failed load, reloads the details.
   */
  ReconnectCallback listener = new SourceListener(this);

  /**
   * Fetched change logs keyed by version number as a decimal string, for example "42". setData
   * empties it when the project name changes, so logs of different projects never share a key.
   */
  private Hashtable cache = null;
  private RevisionItem2 repository = null;
  private String projectName = null;
  ProjectServices source = null;
  private CheckinLog[] revisions = null;
  /**
   * Highest version among the logs given to setData, or -1 when there are none.
   */
  private int maxRevision = -1;

  private ObjectTable modelElementsTable = null;
  private ObjectTable diagramsTable = null;
  private ObjectTable diagramElementsTable = null;

  private JLabel modelElementsLabel = null;
  private ProjectTableModel2 modelElementsModel = null;
  private ProjectTableModel2 diagramsModel = null;
  private ProjectTableModel2 diagramElementsModel = null;
  private JLabel diagramsLabel = null;
  private JLabel diagramElementsLabel = null;

  ObjectTable revisionTable = null;
  RevisionTableModel3 revisionTableModel = null;

  /**
   * The labels are also the combo values: applyLimit parses the number after the last space of
   * every entry except LIMIT_ALL, so any new entry must keep the "Last N" form.
   */
  private static final String LIMIT_ALL = "All";
  private static final String LIMIT_10 = "Last 10";
  private static final String LIMIT_20 = "Last 20";
  private static final String LIMIT_50 = "Last 50";
  private static final String LIMIT_100 = "Last 100";
  private static final String LIMIT_200 = "Last 200";
  private static final String LIMIT_300 = "Last 300";
  private static final String LIMIT_400 = "Last 400";
  private static final String LIMIT_500 = "Last 500";
  private static final String LIMIT_1000 = "Last 1000";
  private static final String LIMIT_2000 = "Last 2000";

  private JComboBox limitCombo = null;
  private JTextArea commentArea;
  /**
   * Static, so the last chosen limit is shared by every instance and reused when a new panel is
   * built; it starts at ten rows.
   */
  private static String selectedLimit = LIMIT_10;

  /**
   * The export, open and compare buttons exist only in mode 2; in other modes they stay null,
   * which is why the code that enables them checks for null first.
   */
  JButton exportButton;

  private JButton openButton = null;
  JButton compareButton;

  /**
   * Builds the whole UI at once, so setData can be called right after construction; mode 2 adds
   * the button row under the revision table.
   */
  public RevisionHistoryPanel(TeamworkPanel panel, int mode, ProjectHost controller) {
    super();

    this.panel = panel;
    this.controller = controller;
    initialize(mode);
  }

  /**
   * Replaces the history shown. The comment is cleared and the compare button disabled; cached
   * logs are kept only when projName equals the previous project name. Export is enabled only when
   * PlatformFlags.exportEnabled is set and at least one log is given. The current limit is applied
   * last so the table shows the new logs.
   */
  public void setData(String projName, ProjectServices src, CheckinLog[] logs, RevisionItem2 r) {
    commentArea.setText("");
    revisionTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    if (compareButton != null) {
      compareButton.setEnabled(false);
    }

    // A null name always clears the cache, even when the previous name was null too.
    if (projName == null || !projName.equals(this.projectName)) {
      cache.clear();
    }
    repository = r;
    projectName = projName;
    source = src;
    revisions = logs;
    maxRevision = -1;
    int i = 0;
    if (revisions != null) {
      // Scans all logs for the largest version; for versions 3, 9, 5 the result is 9, and with a
      // null array it stays -1.
      for (i = revisions.length - 1; i >= 0; i--) {
        int r1 = revisions[i].getVersion();
        if (maxRevision == -1 || maxRevision < r1) {
          maxRevision = r1;
        }
      }
    }
    if (exportButton != null) {
      (exportButton).setEnabled(PlatformFlags.exportEnabled && revisions != null && revisions.length > 0);
    }

    // Refills the revision table from the new logs, trimmed to the limit chosen last in any
    // instance.
    applyLimit(selectedLimit);
  }

  /**
   * Return component which holds all of the panels.
   */

  private Component createContentPanel(int mode) {
    JPanel contentsPanel = new JPanel();
    contentsPanel.setLayout(new BorderLayout());
    contentsPanel.add("Center", createSplitPane(mode));
    return contentsPanel;
  }

  private void showMessage(String message, Color color) {
	  panel.showStatus(message, color);
  }
  
  private void refresh() {
    finishEditing();
  }

  /** Ends an edit in progress in the revision table, so the rows read after it are current. */
  private void finishEditing() {
    if (revisionTable != null && revisionTable.isEditing()) {
      revisionTable.getCellEditor().stopCellEditing();
    }
  }

  
  /**
   * Perform the initial initialization.
   */
  private void initialize(int mode) {
    setOpaque(false);
    // Created before the content is built, since setData and refreshDetails both use it.
    cache = new Hashtable(5);

    setLayout(new BorderLayout());
    add("Center", createContentPanel(mode));
    setResizable(true);
    setButtonMode(4);

    setDialogSize(760, 600);
    setTitle(LanguageManager.getInstance().translate("Project Revision History"));
    showMessage(LanguageManager.getInstance().translate("Select a project revision to view its detail."), Color.BLUE);
    // No logs exist yet, so this leaves the table empty; it runs again from setData.
    applyLimit(selectedLimit);
    // With nothing selected this disables the three change tables and the open button and empties
    // their models; it needs the tables created above.
    refreshDetails();

    // Queued on the event thread, so it runs only after initialization has returned.
    SwingUtilities.invokeLater(new FocusRequestRunnable(this));
  }

  /**
   * Create split pane.
   */
  private Component createSplitPane(int mode) {
    // Revision list on the left, change tables on the right; the divider starts 300 px from the
    // left.
    JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, createDetailPanel(mode), createCountsPanel());
    splitPane.setDividerLocation(300);
    return splitPane;
  }

  private Component createCountsPanel() {
    JPanel countsPanel = new JPanel();
    countsPanel.setBorder(BorderFactory.createEmptyBorder(4, 8, 4, 4));
    // One row per change table, with 5 px between rows.
    countsPanel.setLayout(new GridLayout(3,1,0,5));

    ColoredLabelRenderer renderer = new ColoredLabelRenderer();

    countsPanel.add(createModifiedModelElements(renderer));
    countsPanel.add(createModifiedDiagrams(renderer));
    countsPanel.add(createModifiedDiagramElements(renderer));
    return countsPanel;
  }

  private Component createModifiedModelElements(ColoredLabelRenderer renderer) {
    // One-slot arrays act as out-parameters: createTableSection returns the panel and hands back
    // the label and table through slot 0.
    JLabel labels[] = new JLabel[1];
    ObjectTable tables[] = new ObjectTable[1];
    ProjectTableModel2 model[] = new ProjectTableModel2[1];
    model[0] = new ProjectTableModel2(1);

    Component p = createTableSection("Modified model elements: ", labels, tables, model[0], renderer, new TooltipProviderOne(this));
    modelElementsLabel = labels[0];
    modelElementsTable = tables[0];
    modelElementsModel = model[0];

    return p;
  }

  private Component createModifiedDiagrams(ColoredLabelRenderer renderer) {
    JLabel labels[] = new JLabel[1];
    ObjectTable tables[] = new ObjectTable[1];
    ProjectTableModel2 model[] = new ProjectTableModel2[1];
    model[0] = new ProjectTableModel2(2);

    Component p = createTableSection("Modified diagrams: ", labels, tables, model[0], renderer, new TooltipProviderTwo(this));
    diagramsLabel = labels[0];
    diagramsTable = tables[0];
    diagramsModel = model[0];

    return p;
  }

  private Component createModifiedDiagramElements(ColoredLabelRenderer renderer) {
    JLabel labels[] = new JLabel[1];
    ObjectTable tables[] = new ObjectTable[1];
    ProjectTableModel2 model[] = new ProjectTableModel2[1];
    model[0] = new DiagramTableModel();

    Component p = createTableSection("Modified diagram elements: ", labels, tables, model[0], renderer, new TooltipProviderThree(this));
    diagramElementsLabel = labels[0];
    diagramElementsTable = tables[0];
    diagramElementsModel = model[0];

    return p;
  }

  /**
   * Puts the label above a scrolling TooltipTableView and hands back the label and table through
   * slot 0 of labels and tables. The renderers go on the columns the model names in nameColumn and
   * iconColumn.
   */
  private Component createTableSection(String label1, JLabel[] labels, JTable[] tables, ProjectTableModel2 model, ColoredLabelRenderer renderer, TooltipProvider tp) {
    JPanel panel = new JPanel();
    JLabel l = new JLabel(LanguageManager.getInstance().translate(label1), SwingConstants.LEFT);
    l.setDisplayedMnemonic('e');
    ObjectTable t = new TooltipTableView(this, model, tp);
    labels[0] = l;
    tables[0] = t;
    l.setLabelFor(t);

    panel.setLayout(new BorderLayout());
    panel.add("North", l);
    panel.add("Center", new JScrollPane(t));

    TableColumnModel columnModel = t.getColumnModel();
    columnModel.getColumn(model.nameColumn).setCellRenderer(renderer);
    TableColumn column = columnModel.getColumn(model.iconColumn);
    // The row height equals the icon width so each row fits an 18 px square icon; fixing the min
    // and max width stops the user from resizing that column.
    int iconWidth = 18; // icon column width
    t.setRowHeight(iconWidth);
    column.setWidth(iconWidth);
    column.setPreferredWidth(iconWidth);
    column.setMaxWidth(iconWidth);
    column.setMinWidth(iconWidth);

    column.setCellRenderer(new IconLabelCellRenderer());

    return panel;
  }

  /**
   * Tooltip for the cell under the mouse. A String is shown as is; one with line breaks is wrapped
   * in HTML, "a\nb" becoming "<html>a<br>b</html>", since plain tooltips show one line. An empty
   * String gives null, so no tooltip appears. A LabeledIcon gives its text. Other values, or a
   * point outside any cell, give null. The column is converted to model order so moved columns
   * still map; the row index is used as returned.
   */
  String getDiagramElementTooltip(MouseEvent e) {
    String tip = null;
    Point p = e.getPoint();
    int rowIndex = diagramElementsTable.rowAtPoint(p);
    int colIndex = diagramElementsTable.convertColumnIndexToModel(diagramElementsTable.columnAtPoint(p));

    if (rowIndex >= 0 && colIndex >= 0) {
      Object val = diagramElementsModel.getValueAt(rowIndex, colIndex);
      if (val instanceof String) {
        tip = (String) val;

        if (tip.length() == 0) {
          tip = null;
        } else if (tip.indexOf('\n') >= 0) {
          // support multi-lines tooltip
          StringBuffer tooltip = new StringBuffer("<html>");
          tooltip.append(tip.replaceAll("\n", "<br>"));
          tooltip.append("</html>");
          tip = tooltip.toString();
        }
      } else if (val instanceof LabeledIcon) {
        tip = ((LabeledIcon) val).getText();
      }
    }

    return tip;
  }

  /**
   * Same rules as getDiagramElementTooltip, applied to the model elements table and its model.
   */
  String getModelElementTooltip(MouseEvent e) {
    String tip = null;
    Point p = e.getPoint();
    int rowIndex = modelElementsTable.rowAtPoint(p);
    int colIndex = modelElementsTable.convertColumnIndexToModel(modelElementsTable.columnAtPoint(p));

    if (rowIndex >= 0 && colIndex >= 0) {
      Object val = modelElementsModel.getValueAt(rowIndex, colIndex);
      if (val instanceof String) {
        tip = (String) val;

        if (tip.length() == 0) {
          tip = null;
        } else if (tip.indexOf('\n') >= 0) {
          // support multi-lines tooltip
          StringBuffer tooltip = new StringBuffer("<html>");
          tooltip.append(tip.replaceAll("\n", "<br>"));
          tooltip.append("</html>");
          tip = tooltip.toString();
        }
      } else if (val instanceof LabeledIcon) {
        tip = ((LabeledIcon) val).getText();
      }
    }

    return tip;
  }

  /**
   * Same rules as getDiagramElementTooltip, applied to the diagrams table and its model.
   */
  String getDiagramTooltip(MouseEvent e) {
    String tip = null;
    Point p = e.getPoint();
    int rowIndex = diagramsTable.rowAtPoint(p);
    int colIndex = diagramsTable.convertColumnIndexToModel(diagramsTable.columnAtPoint(p));

    if (rowIndex >= 0 && colIndex >= 0) {
      Object val = diagramsModel.getValueAt(rowIndex, colIndex);
      if (val instanceof String) {
        tip = (String) val;

        if (tip.length() == 0) {
          tip = null;
        } else if (tip.indexOf('\n') >= 0) {
          // support multi-lines tooltip
          StringBuffer tooltip = new StringBuffer("<html>");
          tooltip.append(tip.replaceAll("\n", "<br>"));
          tooltip.append("</html>");
          tip = tooltip.toString();
        }
      } else if (val instanceof LabeledIcon) {
        tip = ((LabeledIcon) val).getText();
      }
    }

    return tip;
  }

  /**
   * Revision list with the limit selector on top and the commit comment below.
   */
  private Component createDetailPanel(int mode) {
    JPanel panel2 = new JPanel();
    panel2.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
    panel2.setLayout(new BorderLayout());

    // Must run before the limit combo is set further down, since it creates limitCombo.
    panel2.add("North", createLimitPanel());

    JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true);
    JTextArea textArea = new JTextArea(3, 1);
    textArea.setFont(UIManager.getFont("Label.font"));
    textArea.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

    // TableSelectionHandler receives the comment area directly, because commentArea is assigned
    // only further down.
    splitPane.setTopComponent(createRevisionPanel(mode, new TableSelectionHandler(this, textArea)));

    JPanel commentPanel = new JPanel(new BorderLayout());
    JLabel commentLabel = new JLabel(LanguageManager.getInstance().translate("Commit Comment:"));
    commentPanel.add(commentLabel, BorderLayout.NORTH);
    commentPanel.add(new JScrollPane(textArea));
    commentLabel.setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 0));
    textArea.setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 0));
    textArea.setEditable(false);

    splitPane.setBottomComponent(commentPanel);
    panel2.add(splitPane, BorderLayout.CENTER);
    splitPane.setDividerLocation(300);

    // Kept so setData can clear it when new logs arrive.
    commentArea = textArea;

    (limitCombo).setSelectedItem(selectedLimit);

    return panel2;
  }

  private Component createLimitPanel() {
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    JLabel label = new JLabel(LanguageManager.getInstance().translate("Show: "), SwingConstants.LEFT);
    label.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 4));
    label.setDisplayedMnemonic('l');

    // The order here is the order shown in the drop-down.
    String[] options = new String[] {
    LIMIT_ALL, LIMIT_10, LIMIT_20, LIMIT_50, LIMIT_100, LIMIT_200, LIMIT_300, LIMIT_400, LIMIT_500, LIMIT_1000, LIMIT_2000
    };

    limitCombo = new JComboBox(options);
    limitCombo.addItemListener(new ItemChangeHandler(this));
    ProjectTypeRenderer listRenderer = new ProjectTypeRenderer(this);
    limitCombo.setRenderer(listRenderer);

    label.setLabelFor(limitCombo);
    panel.add("West", label);

    JPanel comboPanel = new JPanel();
    comboPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    comboPanel.add(limitCombo);
    panel.add("Center", comboPanel);
    panel.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));

    return panel;
  }

  /**
   * Stores the choice in the static selectedLimit, so it carries over to panels built later, then
   * re-filters the table.
   */
  final void onLimitChanged() {
    selectedLimit = (String) (limitCombo).getSelectedItem();
    applyLimit(selectedLimit);
  }

  /**
   * With LIMIT_ALL the table gets every log; otherwise it gets the last N logs, in their original
   * order. When no logs are set yet, the table is left unchanged.
   */
  private void applyLimit(String option) {
    if (revisions != null) {
      if (LIMIT_ALL.equals(option)) {
        revisionTableModel.setRevisions(revisions);
        revisionTableModel.fireTableDataChanged();
      } else {
        int max = 0;
        CheckinLog[] array1 = revisions;

        if (revisions != null) {
          int total = revisions.length;
          int i = 0;
          // "Last 50" yields 50; with only 30 logs, the min cuts it to 30, so all of them are
          // shown.
          max = Integer.parseInt(option.substring(option.lastIndexOf(' ') + 1));
          max = Math.min(max, total);
    
          array1 = new CheckinLog[max];
          // With 100 logs and "Last 10", i = 0 puts revisions[99] into array1[9] and i = 9 puts
          // revisions[90] into array1[0].
          for (i = 0; i < max; i++) {
            // Keep the last entries of the array, in their original order.
            array1[max - i - 1] = revisions[total - i - 1];
          }
        }
        revisionTableModel.setRevisions(array1);
        revisionTableModel.fireTableDataChanged();
      }
    }
  }

  /**
   * Revision table, with the button row below it when mode is 2.
   */
  private Component createRevisionPanel(int mode, SelectionHandler handler) {
    JPanel panel2 = new JPanel();
    panel2.setLayout(new BorderLayout());
    JLabel label = new JLabel(LanguageManager.getInstance().translate("Project revisions: "), SwingConstants.LEFT);
    label.setDisplayedMnemonic('j');

    revisionTableModel = new RevisionTableModel3();
    revisionTable = new RevisionTable(this, revisionTableModel);
    // Each selection change reaches two listeners: RevisionSelectionListener passes only settled
    // changes to handler, while DetailRefreshListener, added below, runs refreshDetails on every
    // event, adjusting ones included.
    if (handler != null) {
      (revisionTable).getSelectionModel().addListSelectionListener(new RevisionSelectionListener(this, handler));
    }
    // Auto-resize is off so the preferred widths below are kept and a wide table scrolls sideways.
    revisionTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    (revisionTable).getSelectionModel().addListSelectionListener(new DetailRefreshListener(this));
    TableColumnModel columnModel = revisionTable.getColumnModel();
    // Assumes the revision model has at least three columns.
    columnModel.getColumn(0).setPreferredWidth(50);
    columnModel.getColumn(1).setPreferredWidth(120);
    columnModel.getColumn(2).setPreferredWidth(98);

    label.setLabelFor(revisionTable);
    panel2.add("North", label);
    panel2.add("Center", new JScrollPane(revisionTable));

    // Only mode 2 gets the export, open and compare buttons.
    if (mode == 2) {
      panel2.add("South", createButtonPanel());
    }

    return panel2;
  }

  private Component createButtonPanel() {
    JPanel panel = new JPanel();
    panel.setLayout(new FlowLayout(FlowLayout.RIGHT));

    exportButton = new JButton(LanguageManager.getInstance().translate("Export"));
    exportButton.setMnemonic('e');
    exportButton.addActionListener(new ExportButtonListener(this));

    openButton = new JButton(LanguageManager.getInstance().translate("Open"));
    openButton.setMnemonic('o');
    openButton.addActionListener(new OpenButtonListener(this));

    compareButton = new JButton(LanguageManager.getInstance().translate("Compare..."));
    compareButton.setMnemonic('m');
    compareButton.addActionListener(new CompareButtonListener(this));

    panel.add(exportButton);
    panel.add(openButton);
    panel.add(compareButton);

    return panel;
  }

  /**
   * Shows the popup just below the button, its y offset being the button height. "Export selected"
   * is enabled only while a row is selected; "export all" is always enabled. Nothing appears when
   * export is turned off.
   */
  protected void showExportMenu(JButton button) {
    if (!PlatformFlags.exportEnabled) {
      return;
    }
    JPopupMenu popupMenu = new JPopupMenu();
    JMenuItem item1 = createMenuItem("Export selected revisions...", new ExportSelectedAction(this));
    JMenuItem item2 = createMenuItem("Export all revisions from repository...", new ExportAllAction(this));

    item1.setEnabled(revisionTable.getSelectedRowCount() > 0);

    popupMenu.add(item1);
    popupMenu.add(item2);
    popupMenu.show(button, 0, button.getHeight());
  }

  private JMenuItem createMenuItem(String label, ActionListener l) {
    JMenuItem item = new JMenuItem(LanguageManager.getInstance().translate(label));
    item.addActionListener(l);
    return item;
  }

  /**
   * Selected rows are passed to getRevision as the table returns them, and null entries are
   * skipped; with no selection the list is empty and exportRevisions does nothing.
   */
  protected void exportSelected() {
    int rows[] = revisionTable.getSelectedRows();
    if (rows != null) {
      ArrayList list = new ArrayList();
      for (int i : rows) {
        CheckinLog item = revisionTableModel.getRevision(i);
        if (item != null) {
          list.add(item);
        }
      }
      exportRevisions(list);
    }
  }

  /**
   * Uses every log given to setData, not only the rows that the limit leaves in the table.
   */
  protected void exportAll() {
    if (revisions != null) {
      ArrayList list = new ArrayList();
      int total = revisions.length;
      for (int i = 0; i < total; i++) {
        CheckinLog item = revisions[i];
        if (item != null) {
          list.add(item);
        }
      }
      exportRevisions(list);
    }
  }

  /**
   * Passes the versions in list order: rows holding versions 5 and 9 give [5, 9]. A null or empty
   * list sends nothing.
   */
  private void exportRevisions(ArrayList list) {
    if (list != null && !list.isEmpty()) {
      int size = list.size();
      CheckinLog items[] = (CheckinLog[]) list.toArray(new CheckinLog[size]);
      int versions[] = new int[size];
      for (int i = 0; i < size; i++) {
        versions[i] = items[i].getVersion();
      }

      panel.showRevisions(repository, versions);
    }
  }

  final void openSelected() {
    // Ends any cell edit first so the selection and row data read next are current.
    finishEditing();
    CheckinLog item = revisionTableModel.getRevision(revisionTable.getSelectedRow());

    if (item != null) {
      int version = item.getVersion();
      panel.showRevisionAt(repository, version);
    }
  }

  /**
   * Needs exactly two selected rows; any other count shows a warning. The pair is ordered by
   * version, so selecting versions 12 and 7 calls showRevision with the time of version 7 and the
   * versions 7 and 12.
   */
  final void compareSelected() {
    finishEditing();
    int rows[] = revisionTable.getSelectedRows();
    if (rows != null && rows.length == 2) {
      CheckinLog item1 = revisionTableModel.getRevision(rows[0]);
      CheckinLog item2 = revisionTableModel.getRevision(rows[1]);
      if (item1 != null && item2 != null) {
        if (item1.getVersion() > item2.getVersion()) {
          CheckinLog t = item1;
          item1 = item2;
          item2 = t;
        }
        panel.showRevision(this, repository, item1.getTime(), item1.getVersion(), item2.getVersion());
      }
    } else {
      Dialogs.showWarning(this, "Please select 2 revision to be compared.");
    }
  }

  /**
   * Loads the changes of the selected revision and shows them in the three tables.
   */
  final void refreshDetails() {
    ResultBase[] modifiedModelElements = null;
    ResultBase[] modifiedDiagrams = null;
    ResultBase[] modifiedElements = null;
    ResultBase[] newModelElements = null;
    ResultBase[] deletedModelElements = null;
    ResultBase[] newDiagrams = null;
    ResultBase[] deletedDiagrams = null;
    ResultBase[] newElements = null;
    ResultBase[] deletedElements = null;

    boolean enabled = false;

    // getSelectedRow gives the lowest selected index, or -1 with no selection, which leaves every
    // result null.
    int index = revisionTable.getSelectedRow();

    if (index >= 0) {
      CheckinLog item = revisionTableModel.getRevision(index);

      if (item != null) {
        CheckinLog2 log = null;
        String key = String.valueOf(item.getVersion());
        log = (CheckinLog2) cache.get(key);

        if (log == null) {
          log = ProjectActions.queryLogFor(source, repository, item.getVersion(), false, true, true, true, false, true);
          if (log == null) {
            loadFailed = 1;
            SwingUtilities.invokeLater(new ReconnectRunnable(this));
          } else {
            String conflicts = log.getErrorMessage();
            if (conflicts != null) {
              showMessage(conflicts, Color.RED);
              log = null;
            } else {
              // Only logs without an error message are cached.
              cache.put(key, log);
            }
          }
        }

        if (log != null) {
          enabled = true;
          modifiedModelElements = log.getModifiedModelElems();
          modifiedDiagrams = log.getModifiedDiagrams();
          modifiedElements = log.getModifiedDiagramElemIds();

          newModelElements = log.getAddedModelElems();
          deletedModelElements = log.getRemovedModelElems();
          newDiagrams = log.getAddedDiagrams();
          deletedDiagrams = log.getRemovedDiagrams();
          newElements = log.getAddedDiagramElems();
          deletedElements = log.getRemovedDiagramElems();

          log.getErrorMessage();
        }
      }
    }

    // Labels and tables are enabled or disabled together, so a revision without a log shows
    // greyed, empty tables.
    modelElementsLabel.setEnabled(enabled);
    modelElementsTable.setEnabled(enabled);
    diagramsLabel.setEnabled(enabled);
    diagramsTable.setEnabled(enabled);
    diagramElementsLabel.setEnabled(enabled);
    diagramElementsTable.setEnabled(enabled);

    setOpenEnabled(enabled);

    // Each table gets its modified, added and removed entries as one array; with no log all three
    // are null and the model gets null.
    modifiedModelElements = mergeChanges(modifiedModelElements, newModelElements, deletedModelElements);
    modelElementsModel.setItems(modifiedModelElements);
    modelElementsModel.fireTableDataChanged();

    modifiedDiagrams = mergeChanges(modifiedDiagrams, newDiagrams, deletedDiagrams);
    diagramsModel.setItems(modifiedDiagrams);
    diagramsModel.fireTableDataChanged();

    modifiedElements = mergeChanges(modifiedElements, newElements, deletedElements);
    diagramElementsModel.setItems(modifiedElements);
    diagramElementsModel.fireTableDataChanged();
  }

  /**
   * Concatenates modified, added and removed, in that order, calling markMerged, markCancelled or
   * markError on each entry by its group. With 2 modified, 1 added and 0 removed the result has
   * length 3: indices 0 and 1 hold the modified entries and index 2 the added one. It returns null
   * when all three are null or empty.
   */
  private ResultBase[] mergeChanges(ResultBase[] modified, ResultBase[] added, ResultBase[] removed) {
    ResultBase[] array1 = null;

    int m = (modified == null ? 0 : modified.length);
    int a = (added == null ? 0 : added.length);
    int r = (removed == null ? 0 : removed.length);
    int total = m + a + r;

    if (total > 0) {
      array1 = new ResultBase[total];
      int i = 0;

      if (m > 0) {
        System.arraycopy(modified, 0, array1, i, m);
        i += m;
        for (int j = 0; j < m; j++) {
          modified[j].markMerged();
        }
      }
      if (a > 0) {
        System.arraycopy(added, 0, array1, i, a);
        i += a;
        for (int j = 0; j < a; j++) {
          added[j].markCancelled();
        }
      }
      if (r > 0) {
        System.arraycopy(removed, 0, array1, i, r);
        i += r;
        for (int j = 0; j < r; j++) {
          removed[j].markError();
        }
      }
    }

    return array1;
  }

  /**
   * Tooltip for the revision cell under the mouse: a String as is, an Integer as its decimal text
   * (42 gives "42"), anything else or a point outside any cell gives null. The column is converted
   * to model order.
   */
  String getRevisionTooltip(MouseEvent e) {
    String tip = null;
    Point p = e.getPoint();
    int rowIndex = revisionTable.rowAtPoint(p);
    int colIndex = revisionTable.convertColumnIndexToModel(revisionTable.columnAtPoint(p));

    if (rowIndex >= 0 && colIndex >= 0) {
      Object val = revisionTableModel.getValueAt(rowIndex, colIndex);
      if (val instanceof String) {
        tip = (String) val;
      } else if (val instanceof Integer) {
        tip = val.toString();
      }
    }

    return tip;
  }

  /**
   * Returns the delegate's client when source is a ProjectPluginDelegate, source itself when it is
   * a VcsConnection, and null otherwise, including when no source is set.
   */
  public VcsConnection getSource() {
    if (source instanceof ProjectPluginDelegate) {
      return ((ProjectPluginDelegate) source).getClient();
    } else if (source instanceof VcsConnection) {
      return (VcsConnection) source;
    }
    return null;
  }

  public JTable getRevisionTable() {
    return revisionTable;
  }

  /**
   * Open is enabled only when details loaded, a row is selected and the owning panel reports it is
   * available; without a button row this does nothing.
   */
  void setOpenEnabled(boolean enabled) {
    if (openButton != null) {
      openButton.setEnabled(enabled && revisionTable.getSelectedRow() >= 0 && panel.isAvailable());
    }
  }
}
