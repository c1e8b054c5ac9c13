/*
 * Collects the rows for a database index after casting the element to IndexElement: description,
 * tablespace, clustering kind, uniqueness, member columns and function. localize always returns
 * the index name.
 */
package app.export.handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.excel.DatabaseNames;
import app.excel.ModelUtil;
import app.excel.ModelUtils;
import app.model.IndexElement;
import app.model.ModelElement3;
import app.export7.ExportOptions;

class DBIndexRows extends ModelInfoBuilder {

    @Override
    protected List<InfoItem> collectPropertyInfo(ModelElement3 modelElement, Collection<String> propertiesToExclude, ExportOptions options) {
        IndexElement idx = (IndexElement) modelElement;

        ArrayList<InfoItem> result = new ArrayList<InfoItem>();
        result.add(new InfoItem("Description", options.getCache().getDescription(idx)));
        result.add(new InfoItem("Tablespace", idx.getTablespace()));
        result.add(new InfoItem("Clustered", ModelUtils.indexKindName(idx)));
        result.add(new InfoItem("Unique", boxBoolean(idx.isUnique())));

        // The index's columns, fetched with getColumns(false), are rendered as element paths
        // resolved against the export context.
        result.add(new InfoItem("Columns", ModelUtil.elementPathsOf(idx.getColumns(false), options.getContext())));
        result.add(new InfoItem("Function", idx.getFunction()));

        return result;
    }

    @Override
    protected String localize(String metaModelProperty) {
        // Returns this name regardless of metaModelProperty.
        return DatabaseNames.dbIndex;
    }
}
