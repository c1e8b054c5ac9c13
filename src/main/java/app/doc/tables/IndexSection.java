/*
 * Renders a Columns block, choosing the column source by element type. A DBView that is not
 * external lists the ViewColumns of its column collection through IndexListSection. Any other
 * element, including an external DBView, lists its DBColumn children through ColumnListSection.
 * The title, table, footer and paragraph are appended only when one branch created a table, so an
 * element with no columns adds nothing.
 */
package app.doc.tables;

import app.docs.table.ColumnListSection;
import app.docs.table.IndexListSection;
import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app.model.Column;
import app.model.ColumnCollection2;
import app.model.DBView;
import app.model.ModelElement3;
import app.model.ViewColumn;
import app.report.export.ReportContext;
import report.table.ModelTableBuilder;
import report.table.TableFooter;
import report.table.TitledRow;

/**
 * Section that lists the columns of a view or table element.
 */
public class IndexSection extends Section2 {
    
    /**
     * Constructs the section with its section id.
     */
    public IndexSection() {
        super(17);
    }

    /**
     * Adds a column table when the element has columns.
     */
    @Override
    public void render(Container2 container, ModelElement3 element, ReportContext context) {
        ModelElement3[] columns = null;
        ViewColumn[] viewColumns = null;
        ColumnCollection2 cc = null;
        ModelTableBuilder table = null;

        // An external view falls through to the else branch, so its DBColumn children are listed
        // instead of its view columns.
        if (element instanceof DBView && !((DBView) element).isExternal()) {
            cc = ((DBView) element).getColumnCollection(false);
            // A missing column collection gives null columns, which leaves table null and skips
            // the whole block.
            viewColumns = (cc != null) ? cc.getColumns() : null;
            if (viewColumns != null && viewColumns.length > 0) {
                IndexListSection il = new IndexListSection(context);
                table = il;
                if (viewColumns != null) {
                    for (ViewColumn column : viewColumns) {
                        il.addItemRow(column, context);
                    }
                }
            }
        } else {
            columns = element.toChildrenArray("DBColumn");
            if (columns != null && columns.length > 0) {
                ColumnListSection ci = new ColumnListSection(context);
                table = ci;
                if (columns != null) {
                    for (ModelElement3 column : columns) {
                        // Each DBColumn child is cast to Column, so the children returned for that
                        // type must be Column instances.
                        ci.addColumnRow((Column)column, context);
                    }
                }
            }
        }
        
        // table stays null unless the chosen branch found a non-empty column list.
        if (table != null) {
            container.addChild(new TitledRow(context.labels.columnsTitle));
            container.addChild(table);
            container.addChild(new TableFooter());
            container.addChild(new Paragraph2());
        }
    }
}
