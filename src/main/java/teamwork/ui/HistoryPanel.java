/*
 * Shows a revision history split into up to three tables, each for one category of changed
 * elements. buildRows turns the revision array held by the base class into row lists for the three
 * categories, layoutPanels adds a table panel for each non-empty list, and refresh repeats both
 * for new input. Each table's Compare button and popup item are enabled only for two selected
 * revisions with different numbers. showCompare then passes those two revisions and every listed
 * revision between them to the base class's listener.
 */
package teamwork.ui;

import app.branch.DialogUtils;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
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

import app.i18n.LanguageManager;
import app.format.panel.ButtonBar;
import app.model.ModelDefinition;
import app.model8.ChangeRecord;
import app.model8.ExtendedRevisionInfo;
import app.teamwork.HistoryEntry;
import app.table.ObjectTable;
import app.util.Logger;
import app.util.UiScale;

public class HistoryPanel extends HistoryPanelBase {
  /**
   * Row arrays per category; each stays null when its category gets no row, and layoutPanels then
   * adds no table for it.
   */
  private RevisionRow[] modelRows;
  private RevisionRow[] viewRows;
  private RevisionRow[] diagramRows;
  /**
   * Cap on revisions listed per category; refresh replaces it.
   */
  private int maxRows = 10;


  /**
   * buildRows has to run before layoutPanels, which reads the row arrays it fills.
   */
  public HistoryPanel(ExtendedRevisionInfo[] revisions, HistoryActions actions, JComboBox modesCombo) {
    super(revisions, actions, modesCombo);
    this.buildRows();
    this.layoutPanels();
  }

  /**
   * Reads the first two selected rows. The revision numbers of those rows set an inclusive range,
   * and every row of this table whose revision falls in it is collected. For example, selected
   * revisions 12 and 7 give bounds 7 and 12, so rows numbered 7, 9 and 12 are all passed on.
   */
  void showCompare(JTable table) {
    int[] selectedRows = table.getSelectedRows();
    int minRow = selectedRows[0];
    int maxRow = selectedRows[1];
    RevisionTableModel3 model = (RevisionTableModel3)table.getModel();
    RevisionRow[] rows = model.getRows();
    ChangeRecord rev1 = rows[minRow].getRevision();
    ChangeRecord rev2 = rows[maxRow].getRevision();
    ChangeRecord[] changesets = null;
    // If anything in the collection fails, the error is logged and the comparison still opens with
    // a null list.
    try {
      int min = rev1.getRevision();
      int max = rev2.getRevision();
      int lowerBound = Math.min(min, max);
      int upperBound = Math.max(min, max);
      List changesets1 = new ArrayList();

      for(RevisionRow row : rows) {
        ChangeRecord cset = row.getRevision();
        int revision = cset.getRevision();
        if(lowerBound <= revision && revision <= upperBound) {
          changesets1.add(cset);
        }
      }

      changesets = (ChangeRecord[])changesets1.toArray(new ChangeRecord[changesets1.size()]);
    } catch (Exception ex) {
      Logger.error(ex);
    }

    listener.openComparison(SwingUtilities.getRoot(this), rev1, rev2, null, null, changesets);
  }

  /**
   * Shared by the Compare button and the popup menu item, hence the AbstractButton parameter. The
   * control is enabled only when exactly two rows are selected and their revisions carry different
   * numbers; one, three or no rows, or two rows with the same revision number, disable it.
   */
  void updateCompareButton(JTable table, AbstractButton compareButton) {
    boolean enabled = false;
    int[] selectedRows = table.getSelectedRows();
    if(selectedRows != null && selectedRows.length == 2) {
      int minRow = selectedRows[0];
      int maxRow = selectedRows[1];
      RevisionTableModel3 model = (RevisionTableModel3)table.getModel();
      RevisionRow[] rows = model.getRows();
      ChangeRecord rev1 = rows[minRow].getRevision();
      ChangeRecord rev2 = rows[maxRow].getRevision();
      enabled = rev1.getRevision() != rev2.getRevision();
    }

    compareButton.setEnabled(enabled);
  }

  /**
   * Invoked on both press and release because platforms differ in which of the two counts as the
   * popup trigger. A fresh menu is built each time, with its single Compare item enabled by the
   * same rule as the button.
   */
  void showPopup(MouseEvent evt) {
    if(evt.isPopupTrigger()) {
      JTable source = (JTable)evt.getSource();
      JMenuItem compareItem = new JMenuItem(LanguageManager.getInstance().translate("Compare..."));
      compareItem.addActionListener(new CompareAction(this, source));
      this.updateCompareButton(source, compareItem);
      JPopupMenu popup = new JPopupMenu();
      popup.add(compareItem);
      popup.show(source, evt.getX(), evt.getY());
    }
  }

  /**
   * Makes three rows per revision over the same revision, one for each category table. For a
   * revision with paths, each path's label always goes into the diagram list, into the view list
   * unless its status is 97, and into the model list unless its status is 99. The row joins a
   * category only if some path has that category's status (98 for diagram, 99 for view, 97 for
   * model) and only while the list holds fewer than maxRows rows.
   */
  private void buildRows() {
    List model = new ArrayList();
    List view = new ArrayList();
    List diagram = new ArrayList();
    IconFactory factory = new IconFactory();
    // Holds only the last revision seen without paths; an earlier one is replaced.
    RevisionRow noPathsRow = null;
    int i = 0;

    for(int count = this.elements.length; i < count; ++i) {
      ExtendedRevisionInfo rev = this.elements[i];
      RevisionRow revDiagram = new RevisionRow(this);
      revDiagram.setRevision(rev);
      RevisionRow revView = new RevisionRow(this);
      revView.setRevision(rev);
      RevisionRow revModel = new RevisionRow(this);
      revModel.setRevision(rev);
      boolean hasDiagramChanges = false;
      boolean hasViewChanges = false;
      boolean hasModelChanges = false;
      String[] paths = rev.getPaths();
      if(paths != null) {
        List diagramThings = new ArrayList();
        List viewThings = new ArrayList();
        List modelThings = new ArrayList();

        for(String info : paths) {
          HistoryEntry sl = new HistoryEntry(info);
          char status = sl.getEffectiveStatus(true);
          ModelDefinition elt = rev.resolve(status, sl.getPathName());
          // One label object is shared by every list it joins, so the three rows of a revision may
          // point at the same labels.
          ElementLabel thing = new ElementLabel(this);
          thing.setIcon(factory.getIcon(elt.getKind(), status, sl.getAction()));
          thing.setText(super.flattenText(elt.getName()));
          diagramThings.add(thing);
          if(status != 97) {
            viewThings.add(thing);
          }

          if(status != 99) {
            modelThings.add(thing);
          }

          // The flags accumulate over all paths: with statuses 98 and 97 in one revision, its rows
          // join the diagram and model lists but not the view list.
          hasDiagramChanges |= status == 98;
          hasViewChanges |= status == 99;
          hasModelChanges |= status == 97;
        }

        ElementLabel[] diagramElements = (ElementLabel[])diagramThings.toArray(new ElementLabel[diagramThings.size()]);
        revDiagram.setElements(diagramElements);
        ElementLabel[] viewElements = (ElementLabel[])viewThings.toArray(new ElementLabel[viewThings.size()]);
        revView.setElements(viewElements);
        ElementLabel[] modelElements = (ElementLabel[])modelThings.toArray(new ElementLabel[modelThings.size()]);
        revModel.setElements(modelElements);
      } else {
        // This row gets no elements array, so its Elements cell is empty and its height is left at
        // the default.
        noPathsRow = new RevisionRow(this);
        noPathsRow.setRevision(rev);
      }

      if(hasDiagramChanges && diagram.size() < this.maxRows) {
        diagram.add(revDiagram);
      }

      if(hasViewChanges && view.size() < this.maxRows) {
        view.add(revView);
      }

      if(hasModelChanges && model.size() < this.maxRows) {
        model.add(revModel);
      }
    }

    // The saved path-less row is appended once to each category that already has rows, after the
    // maxRows checks. A category can therefore end with maxRows + 1 rows; with the default cap
    // that is 11.
    if(noPathsRow != null) {
      if(!model.isEmpty()) {
        model.add(noPathsRow);
      }

      if(!view.isEmpty()) {
        view.add(noPathsRow);
      }

      if(!diagram.isEmpty()) {
        diagram.add(noPathsRow);
      }
    }

    // Empty lists leave their array null, which layoutPanels reads as no table.
    if(!model.isEmpty()) {
      this.modelRows = (RevisionRow[])model.toArray(new RevisionRow[model.size()]);
    }

    if(!view.isEmpty()) {
      this.viewRows = (RevisionRow[])view.toArray(new RevisionRow[view.size()]);
    }

    if(!diagram.isEmpty()) {
      this.diagramRows = (RevisionRow[])diagram.toArray(new RevisionRow[diagram.size()]);
    }

  }

  /**
   * Stacks the category tables vertically in the order model, view, diagram. The mode combo is
   * passed to createHeader only for the first table built; later tables get null.
   */
  private void layoutPanels() {
    this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    JComboBox currentMode = modeCombo;
    if(this.modelRows != null) {
      this.add(this.createTablePanel("Model Element", this.modelRows, currentMode));
      currentMode = null;
    }

    if(this.viewRows != null) {
      this.add(this.createTablePanel("View", this.viewRows, currentMode));
      currentMode = null;
    }

    if(this.diagramRows != null) {
      this.add(this.createTablePanel("Diagram", this.diagramRows, currentMode));
      currentMode = null;
    }

  }

  /**
   * Builds one category panel: the header on top, the table in a scroll pane in the centre, and a
   * right-aligned Compare button below.
   */
  private JPanel createTablePanel(String category, RevisionRow[] rows, JComboBox currentMode) {
    JComponent header = this.createHeader(category, currentMode);
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(header, "North");
    RevisionTableModel3 model = new RevisionTableModel3(this, rows);
    ObjectTable table = new ObjectTable(model);
    // Auto-resize is off so the scaled preferred widths below are kept, and a wide table scrolls
    // horizontally instead of squeezing its columns.
    table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    TableColumn column = table.getColumnModel().getColumn(0);
    column.setPreferredWidth(UiScale.getInstance().scale(75));
    column.setCellRenderer(new TextCellRenderer(this));
    column = table.getColumnModel().getColumn(1);
    column.setPreferredWidth(UiScale.getInstance().scale(120));
    column.setCellRenderer(new TextCellRenderer(this));
    column = table.getColumnModel().getColumn(2);
    column.setPreferredWidth(UiScale.getInstance().scale(120));
    column.setCellRenderer(new TextCellRenderer(this));
    column = table.getColumnModel().getColumn(3);
    column.setPreferredWidth(UiScale.getInstance().scale(150));
    column.setCellRenderer(new TextCellRenderer(this));
    column = table.getColumnModel().getColumn(4);
    column.setPreferredWidth(UiScale.getInstance().scale(100));
    column.setCellRenderer(new ElementsCellRenderer(this));
    // Each row is made tall enough for its element lines at 20 scaled units per element; at a
    // scale factor of 1, a row with 3 elements gets 60. Rows with no elements array keep the
    // default height.
    int i = 0;

    for(int count = rows.length; i < count; ++i) {
      ElementLabel[] elements = rows[i].getElements();
      if(elements != null) {
        table.setRowHeight(i, elements.length * UiScale.getInstance().scale(20));
      }
    }

    // Both the popup adapter and the selection listener go through updateCompareButton, so the
    // menu item and the button follow the same rule.
    table.addMouseListener(new PopupMouseAdapter(this));
    JScrollPane scroller = new JScrollPane(table);
    panel.add(scroller, "Center");
    JButton compareButton = DialogUtils.createButton("Compare", 'p', null, new CompareButtonAction(this, table));
    // Starts disabled because nothing is selected yet; the selection listener re-evaluates it on
    // each change.
    compareButton.setEnabled(false);
    table.getSelectionModel().addListSelectionListener(new CompareSelectionListener(this, table, compareButton));
    ButtonBar buttonBar = new ButtonBar();
    buttonBar.addButton(compareButton);
    buttonBar.setButtonWidth(UiScale.getInstance().scale(75));
    JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttonsPanel.add(compareButton);
    panel.add(buttonsPanel, "South");
    return panel;
  }

  /**
   * The old rows are cleared first, so a category that is now empty has no table.
   */
  public void refresh(ExtendedRevisionInfo[] revisions, int maxRows) {
    // maxRows and the elements are set before buildRows, which reads both.
    this.maxRows = maxRows;
    super.setElements(revisions);
    this.modelRows = this.viewRows = this.diagramRows = null;
    this.buildRows();
    // All old panels are removed and rebuilt; validate then lays out the new children.
    this.removeAll();
    this.layoutPanels();
    this.validate();
  }
}
