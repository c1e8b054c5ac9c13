package app.reverse4;

import java.util.HashMap;
import java.util.Vector;

import app.model13.Column;
import app.model13.Synonym;
import app.model.Classifier;
import app.model.DBView;
import app.model.ModelElement3;
import app.model.NameUtil;
import app.model.ModelRepository2;
import app.model.StereotypeProperty;

/**
 * Synchronizes view database elements from the reverse-engineering layer
 * into the model repository.
 */
public class ViewSyncer extends ContainerReverser {
    /**
     * Creates a view syncer bound to the given repository.
     *
     * @param repo the target model repository
     */
    public ViewSyncer(ModelRepository2 repo) {
        super(repo, "DBView");
    }

    /**
     * Synchronizes a view definition into the repository, creating or updating
     * the view element, its properties, and its columns.
     *
     * @param view    the source view definition
     * @param context the current reverser context
     * @param parent  the package element to place the view under
     */
    public void syncView(Synonym view, ModelContext context, ModelElement3 parent) {
        Classifier table = (Classifier) findElement(view.getSchema(), view.getViewName(), isPublicModifier(view.getDatabase().getDbType(), view.getSchema()));
        // Same find-or-create rule as for tables: an element found again is registered with
        // addUniqueElement.
        if (table == null) {
            table = (Classifier) getOrCreatePackageChild(parent, view.getSchema());
            context.addElement(table);
        } else {
            context.addUniqueElement(table);
        }
        applyViewProperties(view, table);
        syncViewColumns(view, table);
    }

    /**
     * Applies the source view properties to the model element.
     *
     * @param view  the source view definition
     * @param table the target model element
     */
    private void applyViewProperties(Synonym view, ModelElement3 table) {
        table.setName(view.getViewName());
        table.setModelPropertyAsString("schema", view.getSchema());
        table.setModelPropertyAsString("documentation", view.getDocumentation());
        if (table instanceof DBView) {
            ((DBView) table).setMaterialized(true);
        }
        // The source's name field holds the create statement here, and it is stored as such.
        table.setModelPropertyAsString("createStatement", view.getName());
        String[] stereotypes = view.getStereotypes();
        if (stereotypes != null) {
            StereotypeProperty stereotypesProperty = (StereotypeProperty) table.getModelPropertyByName("stereotypes");
            for (int i = 0; i < stereotypes.length; i++) {
                stereotypesProperty.addStereotype(stereotypes[i], table.getModelRepository());
            }
        }
    }

    /**
     * Reverses and creates or updates the columns for a view.
     *
     * @param view  the source view definition
     * @param table the target model element
     */
    private void syncViewColumns(Synonym view, Classifier table) {
        int numColumns = table.childrenCount("DBColumn");

        Vector existColumns = new Vector(numColumns);

        for (int i = 0; i < numColumns; i++) {
            existColumns.add(table.getChildAt("DBColumn", i));
        }

        Vector columnDefs = view.getColumns();

        ColumnReverser handler = new ColumnReverser();
        HashMap writerColumns = new HashMap();

        for (Column column : (Vector<Column>) columnDefs) {
            // Columns flagged unique are not reversed, so their model elements are left unclaimed;
            // they are disposed below unless they carry a foreign key.
            if (!column.isUnique()) {
                ModelElement3 writeColumn = handler.createOrUpdateColumn(column, table, existColumns);
                writerColumns.put(column, writeColumn);
            }
        }

        for (ModelElement3 existColumn : (Vector<ModelElement3>) existColumns) {
            // Keep columns that have a foreign key
            if (existColumn.getModelPropertyAsMetaModelElement("foreignKey") == null) {
                NameUtil.dispose(existColumn);
            }
        }

        // Kept foreign-key columns are not in the map, so reorderChildren is passed the reversed
        // columns only.
        TableSyncer.orderChildren(table, (Column[]) columnDefs.toArray(new Column[columnDefs.size()]), writerColumns);
    }
}
