/*
 * Exports a database view as a single row holding the SQL that ViewSqlGenerator produces. A
 * non-materialized view has that row marked mutated and no child nodes, while a materialized view
 * nests its DBColumn children.
 */
package app.export.handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.model.DBView;
import app.model.ModelElement3;
import app.excel.DatabaseNames;
import app2.sql.ViewSqlGenerator;
import app.export7.ExportOptions;

class ViewInfoBuilder extends ModelInfoBuilder {
    final String createStatementLabel = "Create Statement";

    @Override
    protected List<InfoItem> collectPropertyInfo(ModelElement3 source, Collection<String> mutatedLabels,
            ExportOptions options) {
        DBView view = (DBView) source;
        ArrayList<InfoItem> addList = new ArrayList<>();
        addList.add(new InfoItem(createStatementLabel, (new ViewSqlGenerator()).generate(view)));
        // Only for non-materialized views is the create statement label passed to setHeaders as
        // mutated.
        if (!view.isMaterialized()) {
            mutatedLabels.add(createStatementLabel);
        }
        return addList;
    }

    @Override
    protected String localize(String modelType) {
        return DatabaseNames.dbView;
    }

    @Override
    protected String[] getChildTypes(ModelElement3 element) {
        // A null result makes addChildInfo return at once, so columns are exported only for
        // materialized views.
        boolean materialized = ((DBView) element).isMaterialized();
        if (!materialized)
            return null;
        return new String[] { "DBColumn" };
    }

}
