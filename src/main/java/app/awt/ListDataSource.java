/*
 * Search source backed by the use case list of a UseCaseListPanel; each call reads the panel's
 * current JList instead of keeping its own. Rows are the entries of the list model, and each one
 * maps to the use case held in its UseCaseWrapper. The columns are five ListSearchColumns over
 * that same list, all selected, each with a translated label and a property name.
 */
package app.awt;

import javax.swing.DefaultListModel;
import javax.swing.JList;

import app.ui.listrender.UseCaseWrapper;
import app.ui.usecase.UseCaseListPanel;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.search.ListSearchColumn;
import app.search.SearchColumn;

/**
 * Search source over the use case list.
 *
 */
public class ListDataSource extends app.search.SearchHighlighter {
    private final UseCaseListPanel listHolder;

    public ListDataSource(UseCaseListPanel aPane) {
        listHolder = aPane;
    }

    /**
     * Returns the list.
     *
     * @return the list
     */
    @Override
    public JList getList() {
        return listHolder.getUseCaseList();
    }

    /**
     *
     * @return the row count
     */
    @Override
    public int getRowCount() {
        JList list = listHolder.getUseCaseList();
        return list.getModel().getSize();
    }

    /**
     *
     * @param row
     * @return the object for the row
     */
    @Override
    public ModelElement3 getRowObject(int row) {
        JList list = listHolder.getUseCaseList();
        // The casts expect a DefaultListModel holding UseCaseWrapper entries; any other model or
        // entry type throws ClassCastException.
        DefaultListModel model = (DefaultListModel) list.getModel();
        // An index outside 0 to getRowCount() - 1 makes get throw.
        UseCaseWrapper wrapper = (UseCaseWrapper) model.get(row);
        return wrapper.useCase;
    }

    /**
     * Returns a list of columns.
     *
     * @return a list of columns
     */
    public SearchColumn[] getColumns() {
        SearchColumn[] searchColumns;

        JList list = listHolder.getUseCaseList();

        // Labels are translated on every call, so they follow the current language.
        LanguageManager languageManager = LanguageManager.getInstance();
        String name = languageManager.translate("Name");
        String idLabel = languageManager.translate("ID");
        String rank = languageManager.translate("Rank");
        String label = languageManager.translate("Status");
        String primaryActors = languageManager.translate("Primary Actors");

        // The last argument pairs each column with a use case property name, such as userID for
        // the ID column.
        searchColumns = new SearchColumn[] {
                        new ListSearchColumn(
                               true,
                               name,
                               list,
                               "name"),
                new ListSearchColumn(
                               true,
                               idLabel,
                               list,
                               "userID"),
                new ListSearchColumn(
                               true,
                               rank,
                               list,
                               "ucRank"),
                new ListSearchColumn(
                               true,
                               label,
                               list,
                               "status"),
                new ListSearchColumn(
                               true,
                               primaryActors,
                               list,
                               "primaryActors")
            };

        return searchColumns;
    }
}
