/*
 * Builds the export rows for a database column domain. collectPropertyInfo casts the element to
 * ColumnElement and emits type, size, default, constraint, generation, collation, description and
 * three boolean flags, while localize fixes the heading to the column-domain name. The rows match
 * DBColumnRows except that there is no Id Generator row.
 */
package app.export.handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.excel.DatabaseNames;
import app.excel.ModelUtils;
import app.model.ColumnElement;
import app.model.ModelElement3;
import app.export7.ExportOptions;

// DBColumnDomain properties.
class DBColumnDomainRows extends ModelInfoBuilder {
    
    @Override
    protected List<InfoItem> collectPropertyInfo(ModelElement3 modelElement, Collection<String> propertiesToExclude, ExportOptions options) {
        // Any element that is not a ColumnElement fails here with ClassCastException.
        ColumnElement column = (ColumnElement) modelElement;

        ArrayList<InfoItem> result = new ArrayList<InfoItem>();
        result.add(new InfoItem("Type", ModelUtils.dataTypeName(column.getDataType(), column)));
        result.add(new InfoItem("Length", boxInt(column.getLength())));
        result.add(new InfoItem("Scale", boxInt(column.getScale())));
        result.add(new InfoItem("User type", ModelUtils.userTypeName(column)));
        result.add(new InfoItem("Default Value", column.getDefaultValue()));
        result.add(new InfoItem("Id Generator Key", column.getIdGeneratorKey()));
        result.add(new InfoItem("Check Constraint", column.getCheckConstraint()));
        // The generation state goes through generatedLabel rather than being written raw.
        result.add(new InfoItem("Generated", ModelUtils.generatedLabel(column.getGenerated())));
        result.add(new InfoItem("Collation", column.getCollation()));
        result.add(new InfoItem("Description", options.getCache().getDescription(column)));
        result.add(new InfoItem("PrimaryKey", boxBoolean(column.isPrimaryKey())));
        result.add(new InfoItem("Nullable", boxBoolean(column.isNullable())));
        result.add(new InfoItem("Unique", boxBoolean(column.isUnique())));
        return result;
    }

    @Override
    protected String localize(String metaModelProperty) {
        // The metaModelProperty argument is ignored; every call returns the same name.
        return DatabaseNames.dbColumnDomain;
    }
}
