package app.classifier.ui;

import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.event.TableModelListener;

import app.model.ModelElement3;
import app.project.ElementLink;
import app.project.LinkUtil;
import app.dependents.ForwardingNotifier;
import app.i18n.LanguageManager;
import app.diagram.DiagramElement;

/**
 * Table model for a classifier's From and To transits. Rows are edited locally and written back to
 * the model element only by applyChanges.
 */
public class TransitTableModel implements javax.swing.table.TableModel {
  static {
    LanguageManager manager = LanguageManager.getInstance();
    COLUMN_NAMES = new String[]{manager.translate("Type"), manager.translate("Value")};
  }

  public static final String[] COLUMN_NAMES;

  public static final int COLUMN_TYPE = 0;
  public static final int COLUMN_VALUE = 1;

  private ModelElement3 model;
  private Vector<TransitRow> rows;
  private boolean dirty;

  /**
   * Creates a model listing the transits of a model element.
   */
  public TransitTableModel(ModelElement3 model) {
    this.initialize(model);
  }

  /**
   * The model is marked dirty and its rows are loaded from the element at construction.
   */
  private void initialize(ModelElement3 model) {
    this.setModel(model);
    this.setDirty(true);
    this.reload();
  }

  private void setModel(ModelElement3 model) {
    this.model = model;
  }

  private ModelElement3 getModel() {
    return this.model;
  }

  /**
   * Adds a {@link TableModelListener} to the list of listeners.  This operation is not supported.
   * @param listener the listener to add
   */
  public void addTableModelListener(TableModelListener listener) {}

  /**
   * Removes a {@link TableModelListener} from the list of listeners.  This operation is not supported.
   * @param listener the listener to remove
   */
  public void removeTableModelListener(TableModelListener listener) {}

  /**
   * Obtains the column data class for an identified column.
   * @param column the column index for which to obtain the column data class
   */
  public Class getColumnClass(int column) {
    // Column indices other than the two known ones yield null.
    Class answer = null;
    switch (column) {
      case COLUMN_TYPE:
      case COLUMN_VALUE:
        answer = String.class;
    }
    return answer;
  }

  /**
   * Obtains the column name for an identified column.
   * @param column the column index for which to obtain the column name
   */
  public String getColumnName(int column) {
    // An index outside the two columns throws ArrayIndexOutOfBoundsException.
    return TransitTableModel.COLUMN_NAMES[column];
  }

  /**
   * Obtains the count of columns.
   * @return the column count
   */
  public int getColumnCount() {
    return TransitTableModel.COLUMN_NAMES.length;
  }

  /**
   * Determines whether an identified cell is editable.
   * @param row the row of the cell to test
   * @param column the column of the cell to test
   * @return {@code true} if the cell is editable
   */
  public boolean isCellEditable(int row, int column) {
    return false;
  }

  /**
   * Sets a cell value.  Note that this operation is not supported.
   * @param value the value
   * @param row the row of the cell to set
   * @param column the column of the cell to set
   */
  public void setValueAt(java.lang.Object value, int row, int column) {}

  /**
   * Obtains the value of a cell.
   * @param row the row of the cell for which to obtain the value
   * @param column the column of the cell for which to obtain the value
   */
  public Object getValueAt(int row, int column) {
    // Every column returns the whole row; the renderer picks the part to show.
    Object answer = null;
    answer = this.getRow(row);
    return answer;
  }

  private void setRows(Vector<TransitRow> rows) {
    this.rows = rows;
  }

  /**
   * Rows are created lazily; with create false this may return null, which callers must handle.
   */
  private Vector<TransitRow> getRows(boolean create) {
    if (this.rows == null && create) {
      this.setRows(new Vector<TransitRow>());
    }
    return this.rows;
  }

  /**
   * Adds a row to the model.  The row is not added if it is {@code null} or if the model
   * already contains the same row instance.
   * @param row the row to add
   */
  public void addRow(TransitRow row) {
    if (row != null) {
      Vector<TransitRow> rows = this.getRows(true);
      // Duplicates are checked with contains, so an equal row is not added twice.
      if (!rows.contains(row)) {
        rows.add(row);
      }
    }
  }

  /**
   * Inserts a row to the model at an identified location.  The row is not added if it is
   * {@code null} or if the model already contains the same row instance.
   * @param index the index at which to insert the row
   * @param row the row to insert
   */
  public void insertRow(int index, TransitRow row) {
    if (row != null) {
      Vector<TransitRow> rows = this.getRows(true);
      if (!rows.contains(row)) {
        rows.add(index, row);
      }
    }
  }

  /**
   * Removes a row from the model.
   * @param row the row to remove
   */
  public void removeRow(TransitRow row) {
    if (row != null) {
      Vector<TransitRow> rows = this.getRows(false);
      // The vector is dropped once it is empty, so an empty model holds null rows, as it does
      // after reload.
      if (rows != null && rows.remove(row) && rows.isEmpty()) { // NOPMD
        this.setRows(null);
      }
    }
  }

  /**
   * Obtains the index of an identified row.
   * @param row the identified row
   * @return the row's index, or -1 if the row does not reside in the model
   */
  public int indexOfRow(TransitRow row) {
    Vector<TransitRow> rows = this.getRows(false);
    if (rows != null) {
      return rows.indexOf(row);
    } else {
      return -1;
    }
  }

  public TransitRow getRow(int index) {
    Vector<TransitRow> rows = this.getRows(false);
    // An index out of range returns null rather than throwing.
    if (rows != null && index >= 0 && index < rows.size()) {
      return rows.get(index);
    }
    return null;
  }

  /**
   * With extant true the live iterator is returned, so changing rows while iterating fails; false
   * iterates a snapshot copy.
   */
  public Iterator<TransitRow> rowIterator(boolean extant) {
    Vector<TransitRow> rows = this.getRows(false);
    if (rows != null) {
      if (extant) {
        return rows.iterator();
      } else {
        return (new Vector<TransitRow>(rows)).iterator();
      }
    } else {
      return (new Vector<TransitRow>()).iterator();
    }
  }

  /**
   * Obtains the total number of rows in the model.
   * @return the row count
   */
  public int getRowCount() {
    Vector<TransitRow> rows = this.getRows(false);
    return rows != null ? rows.size() : 0;
  }

  public void sortRows() {
    Vector<TransitRow> rows = this.getRows(false);
    if (rows != null) {
      Collections.sort(rows, new RowComparator(this));
    }
  }

  public void setDirty(boolean dirty) {
    this.dirty = dirty;
  }

  public boolean isDirty() {
    return this.dirty;
  }

  /**
   * Tests whether this transit selection differs from that saved on the model object.
   * @return {@code true} if there is a difference
   */
  public boolean differsFromModel() {
    boolean different = false;
    Vector<ElementLink> fromLinks = new Vector<ElementLink>();
    Vector<ElementLink> toLinks = new Vector<ElementLink>();
    Iterator<TransitRow> it = this.rowIterator(true);
    while (it.hasNext()) {
      TransitRow row = it.next();
      int type = row.getType();
      ElementLink link = row.getTransit();
      if (TransitRow.TYPE_FROM == type) {
        fromLinks.add(link);
      } else if (TransitRow.TYPE_TO == type) {
        toLinks.add(link);
      }
    }
    ModelElement3 mecha = this.getModel();
    ElementLink[] modelFroms = LinkUtil.fromLinks(mecha);
    ElementLink[] modelTos = LinkUtil.toLinks(mecha);
    // Different counts on either side settle the answer without comparing entries.
    if (fromLinks.size() != modelFroms.length || toLinks.size() != modelTos.length) {
      different = true;
    } else {
      for (int mx = 0; !different && mx < modelFroms.length; ++mx) {
        ElementLink modelLink = modelFroms[mx];
        ElementLink rowLink = fromLinks.get(mx);
        if (modelLink.getDiagramElement() != rowLink.getDiagramElement() || modelLink.getModel() != rowLink.getModel()) {
          different = true;
        }
      }
      for (int mx = 0; !different && mx < modelTos.length; ++mx) {
        ElementLink modelLink = modelTos[mx];
        ElementLink rowLink = toLinks.get(mx);
        if (modelLink.getDiagramElement() != rowLink.getDiagramElement() || modelLink.getModel() != rowLink.getModel()) {
          different = true;
        }
      }
    }
    return different;
  }

  /**
   * Adjusts the link table on the model to match the selection as reflected in the model.
   * @param notifier the notifier told of each property changed by the commit
   */
  public void applyChanges(ForwardingNotifier notifier) {
    Vector<ElementLink> fromLinks = new Vector<ElementLink>();
    Vector<ElementLink> toLinks = new Vector<ElementLink>();
    Iterator<TransitRow> it = this.rowIterator(true);
    while (it.hasNext()) {
      TransitRow row = it.next();
      int type = row.getType();
      ElementLink link = row.getTransit();
      if (TransitRow.TYPE_FROM == type) {
        fromLinks.add(link);
      } else if (TransitRow.TYPE_TO == type) {
        toLinks.add(link);
      }
    }
    // Snapshots of all row links, taken before fromLinks and toLinks are consumed by matching
    // below, and used to rewrite the full ordered lists.
    ElementLink[] removedFroms = new ElementLink[fromLinks.size()];
    fromLinks.toArray(removedFroms);
    ElementLink[] removedTos = new ElementLink[toLinks.size()];
    toLinks.toArray(removedTos);
    ModelElement3 mecha = this.getModel();
    ElementLink[] modelFroms = LinkUtil.fromLinks(mecha);
    ElementLink[] modelTos = LinkUtil.toLinks(mecha);

    for (int mx = 0; mx < modelFroms.length; ++mx) {
      boolean matched = false;
      Iterator<ElementLink> it2 = fromLinks.iterator();
      while (!matched && it2.hasNext()) {
        ElementLink link = it2.next();
        if (modelFroms[mx].equals(link)) {
          // Removing the matched link ends the inner loop at once, so the iterator is not advanced
          // after the change.
          fromLinks.remove(link);
          matched = true;
        }
      }
      if (!matched) {
        ModelElement3 end1 = mecha;
        ModelElement3 end2 = modelFroms[mx].getModel();
        notifier.forward(end1.getModelPropertyByName("transitTo"));
        // The far end may have no model element; only then is its transitFrom property skipped.
        if (end2 != null) {
          notifier.forward(end2.getModelPropertyByName("transitFrom"));
        }
        LinkUtil.removeLink(end1, modelFroms[mx], false);
      }
    }
    while (!fromLinks.isEmpty()) {
      ElementLink link = fromLinks.remove(0);
      ModelElement3 end = link.getModel();
      DiagramElement element = link.getDiagramElement();
      ModelElement3 mecha2 = mecha;
      DiagramElement element2 = null;
      notifier.forward(end.getModelPropertyByName("transitTo"));
      notifier.forward(mecha2.getModelPropertyByName("transitFrom"));
      // The new From transit is stored as a link from the dropped element to this one, with no
      // diagram element on this side.
      LinkUtil.addLink(end, element, mecha2, element2, false);
    }

    for (int mx = 0; mx < modelTos.length; ++mx) {
      boolean matched = false;
      Iterator<ElementLink> it2 = toLinks.iterator();
      while (!matched && it2.hasNext()) {
        ElementLink link = it2.next();
        if (modelTos[mx].equals(link)) {
          toLinks.remove(link);
          matched = true;
        }
      }
      if (!matched) {
        ModelElement3 end1 = modelTos[mx].getModel();
        ModelElement3 end2 = mecha;
        if (end1 != null) {
          notifier.forward(end1.getModelPropertyByName("transitTo"));
        }
        notifier.forward(end2.getModelPropertyByName("transitFrom"));
        LinkUtil.removeReverseLink(modelTos[mx], end2, false);
      }
    }
    while (!toLinks.isEmpty()) {
      ElementLink link = toLinks.remove(0);
      ModelElement3 end = link.getModel();
      DiagramElement element = link.getDiagramElement();
      ModelElement3 mecha2 = mecha;
      DiagramElement element2 = null;
      notifier.forward(mecha2.getModelPropertyByName("transitTo"));
      notifier.forward(end.getModelPropertyByName("transitFrom"));
      // The new To transit is stored as a link from this element to the dropped one.
      LinkUtil.addLink(mecha2, element2, end, element, false);
    }
    ModelElement3 source;
    String propertyName;
    String value;
    // With more than one link, the property string is rewritten so the stored order follows the
    // row order; with one link there is no order to keep.
    if (removedFroms.length > 1) {
      source = mecha;
      propertyName = "transitFrom";
      value = LinkUtil.toPropertyValue(removedFroms);
      notifier.forward(source.getModelPropertyByName(propertyName));
      source.setModelPropertyAsString(propertyName, value);
    }
    if (removedTos.length > 1) {
      source = mecha;
      propertyName = "transitTo";
      value = LinkUtil.toPropertyValue(removedTos);
      notifier.forward(source.getModelPropertyByName(propertyName));
      source.setModelPropertyAsString(propertyName, value);
    }
  }

  /**
   * Reloads the model components from the model elements identified to generate the model.
   */
  public void reload() {
    // Clearing first means a reload discards any unsaved row edits.
    this.setRows(null);
    ModelElement3 mecha = this.getModel();
    ElementLink[] modelFroms = LinkUtil.fromLinks(mecha);
    ElementLink[] modelTos = LinkUtil.toLinks(mecha);
    // From rows are added before To rows, matching the ascending type order used by sortRows.
    for (ElementLink rowLink : modelFroms) {
      this.addRow(new TransitRow(mecha, TransitRow.TYPE_FROM, rowLink));
    }
    for (ElementLink rowLink : modelTos) {
      this.addRow(new TransitRow(mecha, TransitRow.TYPE_TO, rowLink));
    }
  }
}
