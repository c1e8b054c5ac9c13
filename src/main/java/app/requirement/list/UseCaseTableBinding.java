/*
 * Lets SearchableTable search the requirement panel's table: the table, row count, row elements
 * and column list are read from the panel on each call, so they follow changes to its model.
 */
package app.requirement.list;

import javax.swing.JTable;

import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.search.ModelElementColumn;
import app.search.SearchColumn;
import app.search.TableModelColumn;

public class UseCaseTableBinding extends app.search.SearchableTable {

    final private RequirementListPanel panel;

    public UseCaseTableBinding(final RequirementListPanel panel) {
        this.panel = panel;
    }

    @Override
    public JTable getTable() {
        return panel.getTable();
    }

    @Override
    public int getRowCount() {
        return panel.getModel().getRowCount();
    }

    @Override
    public ModelElement3 getRow(final int row) {
        // Returns the row's underlying element rather than the row object.
        return panel.getModel().getRow(row).getElement();
    }

    public SearchColumn[] getColumns() {
        final RequirementTableModel model = panel.getModel();

        // Headers are translated on every call, so they follow the current language.
        final LanguageManager lm = LanguageManager.getInstance();
        final String name = lm.translate("Name");
        final String id = lm.translate("ID");
        final String kind = lm.translate("Kind");
        final String risk = lm.translate("Risk");
        final String useCases = lm.translate("Use Cases");

        // Columns read model indices 0, 2, 3 and 4; the ID column reads the element itself, and
        // only the name column passes true.
        SearchColumn[] columns = {
                new TableModelColumn(true, name, model, 0),
                new ModelElementColumn(false, id),
                new TableModelColumn(false, kind, model, 2),
                new TableModelColumn(false, risk, model, 3),
                new TableModelColumn(false, useCases, model, 4),
        };
        return columns;
    }
}
