/*
 * Search source over the rows of the panel's UseCaseTableModel: the row count and row elements
 * come from the panel's current model. getColumns builds a column set that matches the model's
 * column mode. Each mode holds the same eight searches, with name second and ID third, but at
 * different model indexes. Only name starts selected, and ID is read from the element. Rank always
 * uses RankColumn; status uses MappedTableColumn except in name mode, where StatusColumn reads it
 * from the element.
 */
package app.awt;

import javax.swing.JTable;

import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.search.MappedTableColumn;
import app.search.ModelElementColumn;
import app.search.SearchColumn;
import app.search.TableModelColumn;

/**
 * Search source over the rows of the use case table.
 */
public class TableDataSource extends app.search.SearchableTable {
    /**
     * Panel whose current table and model every method reads.
     */
    private final UseCasePanel presenter;

    public TableDataSource(UseCasePanel aPresenter) {
        presenter = aPresenter;
    }

    /**
     * Returns the table.
     *
     * @return the table
     */
    @Override
    public JTable getTable() {
        return presenter.getTable();
    }

    /**
     * Returns the number of rows.
     *
     * @return the number of rows
     */
    @Override
    public int getRowCount2() {
        // The model is fetched through the panel on each call, so a model the panel has replaced
        // is picked up.
        UseCaseTableModel model = presenter.getModel();
        return model.getRowCount();
    }

    /**
     *
     * @param rowIndex
     *
     * @return the element for the row
     */
    @Override
    public ModelElement3 getRow(int rowIndex) {
        UseCaseTableModel model = presenter.getModel();
        // rowIndex is passed to the model unchanged, and the search sees the element of the
        // returned row.
        UseCaseRow row = model.getRow(rowIndex);
        return row.getElement();
    }

    /**
     * Returns the list of columns.
     *
     * @return the list of columns
     */
    public SearchColumn[] getColumns() {
        SearchColumn[] searchColumns;
        // The mode is read once, so the returned columns follow the mode at the time of this call.
        UseCaseTableModel model = presenter.getModel();
        UseCaseColumn mode = model.getMode();
        LanguageManager languageManager = LanguageManager.getInstance();

        // All eight labels are translated up front, whichever mode applies.
        String rank = languageManager.translate("Rank");
        String name = languageManager.translate("Name");
        String idLabel = languageManager.translate("ID");
        String priority = languageManager.translate("Priority");
        String primaryActors = languageManager.translate("Primary Actors");
        String humanResources = languageManager.translate("Human Resources");
        String label = languageManager.translate("Status");
        String taskPool = languageManager.translate("Task Pool");

        // Editable mode: rank at model column 0, name 1, priority 3, primary actors 4, human
        // resources 5, status 6 through the status mapping, task pool 7; the ID column has no
        // model index.
        if (mode == UseCaseColumn.EDITABLE_COLUMN) {
            searchColumns = new SearchColumn[] {
                new RankColumn(
                               false,
                               rank,
                               model,
                               0),
                new TableModelColumn(
                                     true,
                                     name,
                                     model,
                                     1),
                new ModelElementColumn(
                                       false,
                                       idLabel),
                new TableModelColumn(
                                     false,
                                     priority,
                                     model,
                                     3),
                new TableModelColumn(
                                     false,
                                     primaryActors,
                                     model,
                                     4),
                new TableModelColumn(
                                     false,
                                     humanResources,
                                     model,
                                     5),
                new MappedTableColumn(
                                     false,
                                     label,
                                     model,
                                     6,
                                     "status"),
                new TableModelColumn(
                                     false,
                                     taskPool,
                                     model,
                                     7)
            };
        } else if (mode == UseCaseColumn.RANK_COLUMN) {
            // Rank mode swaps the places of rank and priority: priority at 0 and rank at 3, with
            // the rest as in editable mode.
            searchColumns = new SearchColumn[] {
                new TableModelColumn(
                                     false,
                                     priority,
                                     model,
                                     0),
                new TableModelColumn(
                       true,
                       name,
                       model,
                       1),
                new ModelElementColumn(
                                       false,
                                       idLabel),
                new RankColumn(
                               false,
                               rank,
                               model,
                               3),
                new TableModelColumn(
                                     false,
                                     primaryActors,
                                     model,
                                     4),
                new TableModelColumn(
                                     false,
                                     humanResources,
                                     model,
                                     5),
                new MappedTableColumn(
                                     false,
                                     label,
                                     model,
                                     6,
                                     "status"),
                new TableModelColumn(
                                     false,
                                     taskPool,
                                     model,
                                     7)
            };
        } else if (mode == UseCaseColumn.NAME_COLUMN) {
            // Name mode reads status from the element through StatusColumn and puts name at 0,
            // priority 2, rank 3, primary actors 4, human resources 5 and task pool 6.
            searchColumns = new SearchColumn[] {
                new StatusColumn(
                               false,
                               label),
                new TableModelColumn(
                                     true,
                                     name,
                                     model,
                                     0),
                new ModelElementColumn(
                                       false,
                                       idLabel),
                new TableModelColumn(
                                       false,
                                       priority,
                                       model,
                                       2),
                new RankColumn(
                         false,
                         rank,
                         model,
                         3),
                new TableModelColumn(
                                     false,
                                     primaryActors,
                                     model,
                                     4),
                new TableModelColumn(
                                    false,
                                    humanResources,
                                    model,
                                    5),
                new TableModelColumn(
                                    false,
                                    taskPool,
                                    model,
                                    6)
            };
        } else {
            // Any other mode, including null, gives no columns.
            searchColumns = null;
        }

        return searchColumns;
    }
}
