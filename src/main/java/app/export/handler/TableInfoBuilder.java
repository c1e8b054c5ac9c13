/*
 * Describes a table element, cast to ClassElement, as rows for its discriminator and version
 * columns as exported IDs, schema, DDL clauses, description and a storage-mode type name. The node
 * is named by DatabaseNames.dbTable and nests its columns and indexes.
 */
package app.export.handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.model.ClassElement;
import app.model.ModelElement3;
import app.excel.DatabaseNames;
import app.excel.ModelUtils;
import app.export7.ExportOptions;

class TableInfoBuilder extends ModelInfoBuilder {

    @Override
    protected List<InfoItem> collectPropertyInfo(ModelElement3 source, Collection<String> mutatedLabels,
            ExportOptions options) {
        // Throws ClassCastException for any source element that is not a ClassElement.
        ClassElement table = (ClassElement) source;
        ArrayList<InfoItem> addList = new ArrayList<>();
        addList.add(new InfoItem("Discriminator Column", getElementLabel(
                table.getDiscriminatorColumn(), options)));
        addList.add(new InfoItem("Version Column", getElementLabel(
                table.getVersionColumn(), options)));
        addList.add(new InfoItem("Schema", table.getSchema()));
        addList.add(new InfoItem("DDL Clauses", table.getDdlClauses()));
        addList.add(new InfoItem("Description", options.getCache()
                .documentationOf(table)));
        addList.add(new InfoItem("Type", ModelUtils.storageModeName(table
                .getType())));
        return addList;
    }

    @Override
    protected String[] getChildTypes(ModelElement3 element) {
        // addChildInfo walks one type at a time, so every column node is added before any index
        // node.
        return new String[] { "DBColumn", "DBIndex" };
    }

    @Override
    protected String localize(String modelType) {
        return DatabaseNames.dbTable;
    }

}
