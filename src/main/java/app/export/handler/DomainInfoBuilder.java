/*
 * Describes a table-container element as labelled rows for export. The element is cast to
 * TableContainer and given rows for its discriminator column, version column, schema, DDL clauses,
 * description and data model; the node takes its name from DatabaseNames.dbTableDomain, and
 * "DBColumnDomain" children are nested beneath it.
 */
package app.export.handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.model.TableContainer;
import app.model.ModelElement3;
import app.excel.DatabaseNames;
import app.codes.CodedValues;
import app.export7.ExportOptions;

class DomainInfoBuilder extends ModelInfoBuilder {

    @Override
    protected List<InfoItem> collectPropertyInfo(ModelElement3 source, Collection<String> mutatedLabels,
            ExportOptions options) {
        // The cast throws ClassCastException if this builder is handed any element that is not a
        // TableContainer.
        TableContainer container = (TableContainer) source;
        ArrayList<InfoItem> addList = new ArrayList<>();
        // getElementLabel returns null for an unset column, so the row is still added, with a null
        // value.
        addList.add(new InfoItem("Discriminator Column", getElementLabel(
                container.getDiscriminatorColumn(), options)));
        addList.add(new InfoItem("Version Column", getElementLabel(
                container.getVersionColumn(), options)));
        addList.add(new InfoItem("Schema", container.getSchema()));
        addList.add(new InfoItem("DDL Clauses", container.getDdlClauses()));
        addList.add(new InfoItem("Description", options.getCache()
                .documentationOf(container)));
        // The raw data-model value is looked up through CodedValues using the element's model type
        // and the "dataModel" key.
        addList.add(new InfoItem("Data Model", CodedValues.lookup(container
                .getModelType(), "dataModel", container.getDataModelValue())));
        return addList;
    }

    @Override
    protected String[] getChildTypes(ModelElement3 element) {
        return new String[] { "DBColumnDomain" };
    }

    @Override
    protected String localize(String modelType) {
        return DatabaseNames.dbTableDomain;
    }

}
