/*
 * Adapts the actor panel's table to the search framework. Each override reads through
 * panel.getTableModel() at call time, so the row count and row elements always match what the
 * panel's model holds right now.
 */
package app.actor.table;

import javax.swing.JTable;

import app.search.ModelElementColumn;
import app.search.SearchColumn;
import app.search.SearchableTable;
import app.search.TableModelColumn;
import app.i18n.LanguageManager;
import app.model.ModelElement3;

public class ActorTableModel extends SearchableTable {
  private final ActorPanel panel;

  public ActorTableModel(ActorPanel panel) {
    this.panel = panel;
  }

  @Override
  public JTable getTable() {
    return panel.getTable();
  }

  @Override
  public int getRowCount2() {
    return panel.getTableModel().getRowCount();
  }

  @Override
  public ModelElement3 getRow(int row) {
    return panel.getTableModel().getRow(row).getElement();
  }

  /**
   * The Name and Use Cases search columns read table-model columns 0 and 2, while ID is a
   * ModelElementColumn. Only Name is built with true, and labels are translated again on each
   * call.
   */
  public SearchColumn[] getColumns() {
    ActorTableModel2 tableModel = panel.getTableModel();
    LanguageManager translator = LanguageManager.getInstance();
    return new SearchColumn[] {
      new TableModelColumn(true, translator.translate("Name"), tableModel, 0),
      new ModelElementColumn(false, translator.translate("ID")),
      new TableModelColumn(false, translator.translate("Use Cases"), tableModel, 2)
    };
  }
}
