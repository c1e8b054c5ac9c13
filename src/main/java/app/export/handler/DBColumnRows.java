/*
 * Produces the rows exported for a database column. collectPropertyInfo casts to Column and adds
 * fourteen label/value pairs in a fixed order, and localize fixes the heading to the column name.
 * The order of the add calls sets the row order in the returned list.
 */
package app.export.handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.excel.DatabaseNames;
import app.excel.ModelUtils;
import app.model.Column;
import app.model.ModelElement3;
import app.export7.ExportOptions;

class DBColumnRows extends ModelInfoBuilder {
    
    @Override
    protected List<InfoItem> collectPropertyInfo(ModelElement3 modelElement, Collection<String> propertiesToExclude, ExportOptions options) {
        // Throws ClassCastException for any element that is not a Column.
        Column column = (Column) modelElement;

        ArrayList<InfoItem> result = new ArrayList<InfoItem>();
        result.add(new InfoItem("Type", ModelUtils.dataTypeName(column.getDataType(), column)));
        result.add(new InfoItem("Length", boxInt(column.getLength())));
        result.add(new InfoItem("Scale", boxInt(column.getScale())));
        result.add(new InfoItem("User type", ModelUtils.userTypeName(column)));
        result.add(new InfoItem("Default Value", column.getDefaultValue()));
        // Only column rows carry this Id Generator entry; its value comes from
        // ModelUtils.nameIfPresent applied to the column.
        result.add(new InfoItem("Id Generator", ModelUtils.nameIfPresent(column)));
        result.add(new InfoItem("Id Generator Key", column.getIdGeneratorKey()));
        result.add(new InfoItem("Check Constraint", column.getCheckConstraint()));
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
        // Ignores its argument and always returns the column name.
        return DatabaseNames.dbColumn;
    }
}
