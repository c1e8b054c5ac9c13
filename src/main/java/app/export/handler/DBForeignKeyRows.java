/*
 * Exports a database foreign key as property rows plus one hidden child row per column pairing.
 * collectPropertyInfo resolves the primary table and the referencing side from the diagram
 * connector held in currentEntity. When there is no connector, it uses the foreign key's own model
 * links instead, and it logs any end it cannot find. processElement first lets the base class
 * build the node; addColumnRows then walks the key's columns and attaches a child for each
 * constraint that belongs to this key.
 */
package app.export.handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.connector.AssociationConnector;
import app.excel.ModelUtil;
import app.excel.ModelUtils;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.model.Column;
import app.model.ColumnConstraintSet;
import app.model.ColumnUtil;
import v.model.ForeignKey;
import app.model.ForeignKeyConstraint;
import app.model.ModelElement3;
import app.export7.ExportOptions;
import app.export7.StoryNode;
import app.treeui.ExcelDialogs;

// DBForeignKey properties.
class DBForeignKeyRows extends ModelInfoBuilder {
    
    /**
     * The second parameter receives the label Table or Reference when the matching connector end
     * is reported as changed. An end that cannot be resolved leaves both the element and its id
     * null.
     */
    @Override
    protected List<InfoItem> collectPropertyInfo(ModelElement3 modelElement, Collection<String> missingShapes, ExportOptions options) {
        ForeignKey fk = (ForeignKey) modelElement;
        // currentEntity is inherited state, and a null value selects the model-based branches
        // below. A non-null value that is not an AssociationConnector throws ClassCastException.
        AssociationConnector connector = (AssociationConnector) currentEntity;
        ArrayList<InfoItem> result = new ArrayList<InfoItem>();
        // Setup Table (Primary)
        String tableId = null;
        ModelElement3 table = null;
        if (connector != null) {
            // The connector's to end is taken as the primary table.
            DiagramNode toShape = connector.getToShape();
            if (toShape == null) {
                String metaNickname = fk.getNickname();
                if (metaNickname == null || metaNickname.equals("")) {
                    metaNickname = "<Unnamed>";
                }
                String type = localize(fk.getModelType());
                ExcelDialogs.logMessage(metaNickname + ":" + type + " missing to shape.", 3);
            }
            else {
                tableId = toShape.getId();
                table = toShape.getModelElement();

                // If this endpoint changed, record it
                if (isEndpointChanged(false, connector)) {
                    missingShapes.add("Table");
                }
            }
        }
        else {
            // Without a connector, the table comes from the key's to model element, so only the
            // model id is available.
            table = fk.getToModelElement();
            if (table == null) {
                String metaNickname = fk.getNickname();
                if (metaNickname == null || metaNickname.equals("")) {
                    metaNickname = "<Unnamed>";
                }
                String type = localize(fk.getModelType());
                ExcelDialogs.logMessage(metaNickname + ":" + type + " missing to model.", 3);
            }
            else {
                tableId = table.getId();
            }
        }
        
        // Setup Reference (Foreign)
        String referenceId = null;
        ModelElement3 reference = null;
        if (connector != null) {
            DiagramNode fromShape = connector.getFromShape();
            if (fromShape == null) {
                String metaNickname = fk.getNickname();
                if (metaNickname == null || metaNickname.equals("")) {
                    metaNickname = "<Unnamed>";
                }
                String type = localize(fk.getModelType());
                ExcelDialogs.logMessage(metaNickname + ":" + type + " missing from shape.", 3);
            }
            else {
                referenceId = fromShape.getId();
                reference = fromShape.getModelElement();

                // If this endpoint changed, record it
                if (isEndpointChanged(true, connector)) {
                    missingShapes.add("Reference");
                }
            }
        }
        else {
            reference = fk.getFromModelElement();
            if (reference == null) {
                String metaNickname = fk.getNickname();
                if (metaNickname == null || metaNickname.equals("")) {
                    metaNickname = "<Unnamed>";
                }
                String type = localize(fk.getModelType());
                ExcelDialogs.logMessage(metaNickname + ":" + type + " missing from model.", 3);
            }
            else {
                referenceId = reference.getId();
            }
        }
        // Both rows are added even when an end was not resolved; in that case the element and id
        // passed here are null.
        result.add(new InfoItem("Table", ElementExportHandler.localizeForModel(table, tableId, options)));
        result.add(new InfoItem("Reference", ElementExportHandler.localizeForModel(reference, referenceId, options)));
        result.add(new InfoItem("Phrase1", fk.getPhrase1()));
        result.add(new InfoItem("Cardinality1", ModelUtils.cardinalityLabel(fk.getCardinality1())));
        result.add(new InfoItem("Phrase2", fk.getPhrase2()));
        result.add(new InfoItem("Cardinality2", ModelUtils.cardinalityLabel(fk.getCardinality2())));
        result.add(new InfoItem("Index Column", getElementLabel(fk.getIndexColumn(), options)));
        result.add(new InfoItem("Identifying",ModelUtil.yesNo(fk.isIdentifying())));
        result.add(new InfoItem("On Update", fk.getOnUpdate()));
        result.add(new InfoItem("On Delete", fk.getOnDelete()));
        result.add(new InfoItem("Description", options.getCache().getDescription(fk)));
        return result;
    }

    @Override
    protected String localize(String metaModelProperty) {
        return "Foreign Key";
    }
    
    @Override
    public StoryNode processElement(DiagramElement elem, StoryNode parentNode, ExportOptions options) {
        // The base call must come first, because the column rows are attached to the node it
        // returns.
        StoryNode node = super.processElement(elem, parentNode, options);
        addColumnRows(elem, node, options);
        return node;
    }

    private void addColumnRows(DiagramElement elem, StoryNode node, ExportOptions options) {
        ForeignKey fk = (ForeignKey) elem.getModelElement();
        // A null iterator means there are no columns to list, and the node is returned without
        // child rows.
        Iterator it = ColumnUtil.getForeignKeyColumns(fk);
        if (it != null) {
            while(it.hasNext()) {
                // Each fk column has 0 or more reference columns.
                Column col = (Column) it.next();
                ColumnConstraintSet colSet = col.getConstraintSet();
                if (colSet != null) {
                    int size = colSet.metaModelElementCount();
                    // A column can carry constraints for several foreign keys, so every constraint
                    // in its set is checked.
                    for (int i = 0; i < size; i++) {
                        ForeignKeyConstraint fkc = (ForeignKeyConstraint) colSet.getMetaModelElementAt(i);
                        ForeignKey metaFK = fkc.getForeignKey();
                        // This is a reference-identity test: only constraints pointing at this
                        // exact ForeignKey object produce rows. For example, a column A
                        // constrained by this key to column X and by another key to column Y
                        // yields one row, A and X.
                        if (metaFK == fk) {
                            String colName = col.getNickname();
                            Column refCol = fkc.getReferencedColumn();
                            String refColName = null;
                            if (refCol != null) {
                                // Stays null when the constraint names no referenced column,
                                // leaving a null Reference value.
                                refColName = ElementExportHandler.localize(refCol.getId(), options);
                            }
                            addColumnRow(col, node, colName, refColName, options, fk);
                        }
                    }
                }
            }
        }
    }

    /**
     * Each row is a hidden StoryNode with the headers Name and Reference and the two values. It is
     * categorised by the key's internal id from the export context, so all rows of one key share a
     * category.
     */
    private void addColumnRow(Column column, StoryNode node, String colName, String refColName, ExportOptions options, ForeignKey fk) {
        String[] headers = new String[] {"Name", "Reference"};
        String[] values = new String[] {colName, refColName};
        StoryNode colNode = new StoryNode();
        colNode.setVisible(false);
        colNode.setName("FK Column");
        colNode.setHeaders(headers);
        colNode.setValues(values);
        String iid = options.getContext().getInternalId(fk.getId());
        colNode.setCategory(iid);
        node.addChild(colNode);
    }
    
}
