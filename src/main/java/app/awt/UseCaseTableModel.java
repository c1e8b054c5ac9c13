package app.awt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import app.command.CommandRunner;
import app.command.SelectionTarget;
import app.config2.AppConfig;
import app.config.Bindings;
import app.lookup.ContainerLookup;
import app.model.ElementContainer;
import app.model.ModelElement3;
import app.model.UseCase3;
import app.project.Project2;
import app.query.QueryResult;
import app.query.QueryRunner;
import app.util.Logger;
import app.settings.ModelSettings;
import app.sort.SortKey;
import app.sort.SortStateProvider;
import app.undo4.UndoManager2;

public class UseCaseTableModel
    extends AbstractTableModel
    implements SelectionTarget, SortStateProvider {

  public UseCaseTableModel(boolean editable, Bindings lock,
                           UseCasePanel app, Project2 context, CommandRunner<?> bus,
                           UseCaseColumn mode, ModelSettings settings) {
    this.mode = mode;
    this.editable = editable;
    this.lock = lock;
    this.app = app;
    this.context = context;
    this.bus = bus;
    UseCaseColumn.EDITABLE_COLUMN.setCommandRunner(bus);
    UseCaseColumn.RANK_COLUMN.setCommandRunner(bus);
    UseCaseColumn.NAME_COLUMN.setCommandRunner(bus);
    UseCaseColumn.EDITABLE_COLUMN.setContext(settings);
    UseCaseColumn.RANK_COLUMN.setContext(settings);
    UseCaseColumn.NAME_COLUMN.setContext(settings);
  }

  public void setTable(JTable table) {
    this.table = table;
  }

  public void setMode(UseCaseColumn mode, JTable table) {
    if (this.mode != mode) {
      this.mode = mode;
      SelectionOptions options = new SelectionOptions(table);
      options.setCascade(true);
      refresh(options);
    }
  }

  public UseCaseColumn getMode( ) {
    return mode;
  }

  public boolean isNameColumn(int column) {
    return mode.isNameColumn(column);
  }

  public boolean isPriorityColumn(int column) {
    return mode.isPriorityColumn(column);
  }

  public boolean isActorsColumn(int column) {
    return mode.isActorsColumn(column);
  }

  public boolean isOwnerColumn(int column) {
    return mode.isOwnerColumn(column);
  }

  public boolean isStatusColumn(int column) {
    return mode.isStatusColumn(column);
  }

  public boolean isEditableColumn(int column) {
    return mode.isEditableColumn(column);
  }

  public boolean isSupportingColumn(int column) {
    return mode.isSupportingColumn(column);
  }

  public int getNameColumn( ) {
    return mode.getNameColumn();
  }

  public int getPriorityColumn( ) {
    return mode.getPriorityColumn();
  }

  public int getActorsColumn( ) {
    return mode.getActorsColumn();
  }

  public int getDescriptionColumn( ) {
    return mode.getDescriptionColumn();
  }

  public int getRankColumn( ) {
    return mode.getRankColumn();
  }

  public int getStatusColumn( ) {
    return mode.getStatusColumn();
  }

  public int getEditableColumn( ) {
    return mode.getEditableColumn();
  }

  public int getSupportingColumn( ) {
    return mode.getSupportingColumn();
  }

  public boolean isSortColumn(int column) {
    return mode.matchesSortColumn(context, column);
  }

  private UseCaseColumn lastMode = null;

  public synchronized void refresh(SelectionOptions options) {
    // A cleared model belongs to a list that was rebuilt (a project change rebuilds it while an
    // add is still queueing its selection): it has nothing to refresh.
    if (context == null) {
      return;
    }
    JTable table = options.getTable();
    boolean changed = false;
    String queryToUse = AppConfig.of(context).getPreferences().getActiveQuery();
    if (queryToUse != null && QueryRunner.findQuery(context, queryToUse) == null)
      queryToUse = null;
    QueryResult[] queryResults;
    if (queryToUse == null) {
      queryResults = QueryRunner.findAll(new String[] { "UseCase" }, context, false);
    }
    else {
      queryResults = QueryRunner.findMatching(new String[] { "UseCase" }, context, new String[] {
        queryToUse }, false);
    }
    Collection allElements = new ArrayList();
    for (QueryResult queryResult : queryResults) {
      ModelElement3 element = queryResult.entry.getMetaModelElement();
      if (element != null)
        allElements.add(element);
    }
    Collection filteredElements = new ArrayList();
    boolean undoInProgress = (UndoManager2.getCurrent() != null && UndoManager2.getCurrent().isInProgress());
    for (Iterator it = allElements.iterator(); it.hasNext(); ) {
      ModelElement3 element = (ModelElement3)it.next();
      UseCase3 use_case = (UseCase3)element;
      filteredElements.add(use_case);
      // completed use cases are dropped from the container unless an undo is running
      if (!undoInProgress && use_case.getStatus() == 6) {
        ElementContainer container = ContainerLookup.find(context.getRepository(), false);
        if (container != null)
          container.getUseCaseContainer(true).removeMetaModelElement(element);
      }
    }
    UseCase3[] objects = (UseCase3[])filteredElements.toArray(new UseCase3[filteredElements.size()]);
    objects = filterUseCases(objects, options.isMultiSelect());
    UseCase3[] oldUCs = getElements();
    if (objects.length == oldUCs.length) {
      for (int i = 0, n = objects.length; i < n; i++) {
        if (!objects[i].equals(oldUCs[i])) {
          changed = true;
          break;
        }
      }
    } else
      changed = true;
    if (changed || options.isShowNotes() || options.isReadOnly() || objects.length == 0 || lastMode != mode) {
      int rowCount;
      if (objects == null)
        rowCount = 0;
      else
        rowCount = objects.length;
      UseCaseRow[] newRows = new UseCaseRow[rowCount];
      for (int i = 0; i < rowCount; i++) {
        UseCase3 element = objects[i];
        newRows[i] = new UseCaseRow(element);
      }
      RowSelectionHelper selection = new RowSelectionHelper(options.getElements(), options.isEnabled(),
                                                            newRows, mode);
      rows = mode.getSortedRows(newRows, context);
      if (options.isCascade())
        fireTableStructureChanged();
      else
        fireTableDataChanged();
      selection.selectRows(table, rows);
      if (options.isCascade())
        SwingUtilities.invokeLater(new ColumnWidthsUpdater(this, table));
    }
  }

  private UseCase3[] filterUseCases(UseCase3[] objects, boolean multiSelect) {
    if (!multiSelect) {
      Collection filteredObjects = new ArrayList();
      for (UseCase3 useCase : objects) {
        if (useCase.getStatus() != 6)
          filteredObjects.add(useCase);
      }
      objects = (UseCase3[])filteredObjects.toArray(new UseCase3[filteredObjects.size()]);
    }
    return objects;
  }

  public void clear( ) {
    rows = null;
    fireTableDataChanged();
    context = null;
  }

  public synchronized UseCase3[] getElements( ) {
    Collection elements = new ArrayList();
    UseCaseRow[] rows = this.rows;
    if (rows != null) {
      for (UseCaseRow use_row : rows) {
        UseCase3 use_case = use_row.getElement();
        if (use_case != null)
          elements.add(use_case);
      }
    }
    return (UseCase3[])elements.toArray(new UseCase3[elements.size()]);
  }

  public UseCaseRow getRow(int row) {
    return rows[row];
  }

  public int indexOfElement(ModelElement3 element) {
    if (rows != null)
      for (int i = rows.length - 1; i >= 0; i--) {
        if (rows[i].getElement() == element)
          return i;
      }
    return -1;
  }

  // abstract model implementation ................................

  public int getRowCount( ) {
    return (rows == null) ? 0 : rows.length;
  }

  public int getColumnCount( ) {
    return mode.columnCount;
  }

  public String getColumnName(int col) {
    return mode.getColumnName(col);
  }

  public Class getColumnClass(int col) {
    return mode.getColumnClass(col);
  }

  public boolean isCellEditable(int row, int col) {
    if (!editable)
      return false;
    UseCaseRow use_row = getRow(row);
    return mode.isEditable(this, use_row, col);
  }

  public Object getValueAt(int row, int col) {
    UseCaseRow use_row = getRow(row);
    return mode.getValue(this, use_row, col);
  }

  public void setValueAt(Object value, int row, int col) {
    if (!editable)
      return;
    if (!lock.canWrite())
      return;
    if (row >= rows.length)
      return;
    UseCaseRow use_row = getRow(row);
    if (mode.setValue(this, this.app, value, use_row, col)) {
      fireTableCellUpdated(row, col);
      if (mode.matchesSortColumn(context, col)) {
        selectCell(use_row, col);
      }
    }
  }

  public void setSelectedElement(ModelElement3 element, int col) {
    UseCaseRow selectedRow = null;
    for (UseCaseRow row : rows) {
      if (row.getElement() == element)
        selectedRow = row;
    }
    selectCell(selectedRow, col);
  }

  public void selectCell(UseCaseRow rowToSelect, int col) {
    mode.sortRows(rows, context);
    if (rowToSelect != null) {
      int viewCol = table.convertColumnIndexToView(col);
      table.getColumnModel().getSelectionModel().setSelectionInterval(viewCol, viewCol);
      RowSelectionHelper selection = new RowSelectionHelper(new ModelElement3[] {
        rowToSelect.getElement() }, true, rows, mode);
      selection.selectRows(table, rows);
    }
  }

  /** The rank shows in the status column (see UseCaseColumn.getValue). */
  public boolean isRankColumn(int column) {
    return mode.isStatusColumn(column);
  }

  /** The priority list index shows in the editable column; -1 when the use case has none. */
  public boolean isRowNumberColumn(int column) {
    return mode.isEditableColumn(column);
  }

  /** Label rows show their text in the name column; the other cells of a label row are muted. */
  public boolean isMutedColumn(int column) {
    return !mode.isNameColumn(column);
  }

  public boolean isActorsEditColumn(int column) {
    return mode.isActorsColumn(column);
  }

  public boolean isStatusEditColumn(int column) {
    return mode.isStatusColumn(column);
  }

  /** Whether the cell in the given column of the selected row can be edited now. */
  public boolean isEditableAt(int column) {
    int row = (table == null) ? -1 : table.getSelectedRow();
    return row >= 0 && row < getRowCount() && isCellEditable(row, column);
  }

  public boolean isEditingColumn(int column) {
    return table != null && table.isEditing() && table.getEditingColumn() == column;
  }

  /** Label rows carry no use case and can't be selected. */
  public boolean isRowSelectable(int row) {
    return rows != null && row >= 0 && row < rows.length && rows[row].getElement() != null;
  }

  public boolean isSelectableRow(int column) {
    return column >= 0 && column < getColumnCount();
  }

  /** The column a new use case is edited in: its name. */
  public int getEditColumn() {
    return mode.getNameColumn();
  }

  // the column selected after each kind of change

  public int getStartRow() {
    return mode.getNameColumn();
  }

  public int getNextRow() {
    return mode.getNameColumn();
  }

  public int getValueRow() {
    return mode.getNameColumn();
  }

  public int getActorsRow() {
    return mode.getActorsColumn();
  }

  public int getStatusRow() {
    return mode.getStatusColumn();
  }

  public int getPriorityRow() {
    return mode.getPriorityColumn();
  }

  public int getTaskPoolRow() {
    return mode.getSupportingColumn();
  }

  final JTable getTable( ) {
    return table;
  }

  public final void selectElements(Object obj, boolean updateModel) {
    JTable table = getTable();
    if (table.isEditing() && table.getCellEditor() != null) {
      table.getCellEditor().cancelCellEditing();
    }
    refresh(new SelectionOptions(table));
    if (obj == null || !(obj instanceof ModelElement3[])) {
      return;
    }
    ModelElement3[] elements = (ModelElement3[])obj;
    int count = elements.length;
    table.clearSelection();
    UseCaseRow[] tableRows = rows;
    int tableSize = (tableRows == null) ? 0 : tableRows.length;
    for (int i = 0; i < count; i++) {
      ModelElement3 element = elements[i];
      for (int row = 0; row < tableSize; row++) {
        if ((tableRows[row].getElement() != null) && (tableRows[row].getElement().equals(element))) {
          table.getSelectionModel().addSelectionInterval(row, row);
          break;
        }
      }
    }
  }

  public void setSelection(Object selection, boolean undone) {
    selectElements(selection, undone);
  }

  public SortKey[] getSortState( ) {
    UseCaseColumn mode = this.mode;
    int col;
    switch (context.getSettings().getPreferences().getSortColumn()) {
      case '\0':
        col = mode.getNameColumn();
        break;
      case '\u0002':
        if (mode == UseCaseColumn.EDITABLE_COLUMN)
          col = mode.getNameColumn();
        else
          col = mode.getStatusColumn();
        break;
      case '\u0007':
        col = mode.getDescriptionColumn();
        break;
      case '\u0005':
        col = mode.getPriorityColumn();
        break;
      case '\u0006':
        col = mode.getActorsColumn();
        break;
      case '\u0003':
        if (mode == UseCaseColumn.NAME_COLUMN)
          col = mode.getNameColumn();
        else
          col = mode.getSupportingColumn();
        break;
      case '\u0001':
        col = mode.getRankColumn();
        break;
      case '\u0004':
        if (mode == UseCaseColumn.RANK_COLUMN)
          col = mode.getNameColumn();
        else
          col = mode.getEditableColumn();
        break;
      default:
        Logger.debug("[use case list] Non-handled sorting column: " + context.getSettings().getPreferences().getSortColumn());
        col = mode.getNameColumn();
        break;
    }
    boolean ascending = context.getSettings().getPreferences().isSortAscending();
    return new SortKey[] { new SortKey(col, ascending)
    };
  }

  // ad-hoc data .................................

  private final Bindings lock;
  private final boolean editable;
  final UseCasePanel app;
  Project2 context;
  final CommandRunner<?> bus;
  JTable table;
  UseCaseColumn mode;

  // base state ..................................

  private UseCaseRow[] rows;

}
