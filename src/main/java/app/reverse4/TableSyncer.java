/*
 * Brings one reversed table definition into the model. syncTable finds or creates the table
 * element, copies its properties, reverses its columns into a TableResult, reconciles check
 * constraints, and queues a PendingTableUpdate whose apply later runs syncIndexes. syncIndexes
 * reconciles indexes, unique constraints, per-column unique and indexed flags and the full-text
 * index, then deletes every existing index or unique constraint that no spec entry claimed. Column
 * order is applied separately through reorderColumns or orderChildren, which sort the source
 * columns by precision and reorder the table's column children to match; ViewSyncer also calls
 * orderChildren.
 */
package app.reverse4;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import app.ddl2.FilteredIterator;
import app.ddl2.SchemaFilter;
import app.model13.Column;
import app.model13.Function;
import app.model13.NamePair;
import app.model13.Property2;
import app.model13.Schema;
import app.model13.Table2;
import app.model13.TaggedValueSpec;
import app.util.Logger;
import app.model.AttributeElement;
import app.model.CheckConstraintElement;
import app.model.ClassElement;
import app.model.Classifier;
import app.model.ColumnCollection;
import app.model.ColumnElement;
import app.model.ColumnOptionCollection;
import app.model.ColumnOptionElement;
import app.model.FullTextIndexElement;
import app.model.IndexElement;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.NameUtil;
import app.model.ModelRepository2;
import app.model.StereotypeProperty;
import app.model.TaggedValueContainer;
import app.model.TaggedValue;

/**
 * Synchronizes table-related database elements (tables, indexes, columns,
 * constraints) from the reverse-engineering layer into the model repository.
 * <p>
 * Delegates column reversal to {@link ColumnReverser} and queues deferred
 * index updates via {@link PendingTableUpdate}.
 * </p>
 */
public class TableSyncer extends ContainerReverser {
    /**
     * Gains one PendingTableUpdate per syncTable call, in call order; each entry carries the spec
     * and model table its later index sync needs.
     */
    private final Vector pendingUpdates = new Vector();

    /**
     * Creates a table syncer bound to the given repository.
     *
     * @param repo the target model repository
     */
    public TableSyncer(ModelRepository2 repo) {
        super(repo, "DBTable");
    }

    /**
     * Synchronizes a table definition (the table, its columns and check
     * constraints) into the repository under the given package parent.
     * Index synchronization is deferred.
     *
     * @param schema  the source table definition
     * @param context the current reverser context
     * @param parent  the package element to place the table under
     * @return the table result describing the synced table and its columns
     */
    public TableResult syncTable(Schema schema, ModelContext context, ModelElement3 parent) {
        // Try to find an existing table with the same name and schema
        Classifier table = (Classifier) findElement(schema.getCatalog(), schema.getSchemaName(), isPublicModifier(schema.getDatabase().getDbType(), schema.getCatalog()));
        // The spec's getCatalog value serves as the schema and getSchemaName as the table name, as
        // syncTableProperties writes them; with no match a new element comes from
        // getOrCreatePackageChild and is registered with addElement, while a found one goes
        // through addUniqueElement.
        if (table == null) {
            table = (Classifier) getOrCreatePackageChild(parent, schema.getCatalog());
            context.addElement(table);
        } else {
            context.addUniqueElement(table);
        }
        syncTableProperties(schema, table);
        TableResult result = buildTableResult(schema, table);
        // Defer index sync.
        pendingUpdates.add(new PendingTableUpdate(this, schema, table));
        syncCheckConstraints(schema, table);
        return result;
    }

    /**
     * Reconciles the table's DBCheckConstraint entries with the spec's name/expression pairs: a
     * model constraint whose name equals a pair's name takes that pair's expression from getOwner,
     * one with no match is removed, and each pair left unmatched becomes a new constraint.
     * Example: model A and B, spec A and C gives A updated, B removed, C added. Names compare
     * case-sensitively; if the spec repeats a name, the first copy updates the existing constraint
     * and the second is added as a new one.
     */
    private void syncCheckConstraints(Schema spec, ModelElement3 modelTable) {
        Vector newChecksPairs = spec.getPairs();
        // Check constraint elements currently in the model
        Vector existingChecks = new Vector();
        ModelElementCollection modelCheckConstraints = modelTable.getModelPropertyAsCompositeMetaModelElementCollection("constraints");
        Iterator existChecksIterator = modelCheckConstraints.metaModelElementIterator("DBCheckConstraint");
        if (existChecksIterator != null) {
            while (existChecksIterator.hasNext()) {
                existingChecks.add(existChecksIterator.next());
            }
        }
        //For all existing check constraints, expressions might have been altered. If the exist as a check expresstion, replace.
        for (CheckConstraintElement modelCheckConstraint : (Vector<CheckConstraintElement>) existingChecks) {
            // Rebuilt for every model constraint because matched pairs are removed from
            // newChecksPairs; looping over this array copy lets the vector shrink without
            // disturbing the loop.
            NamePair[] existChecksArrays = (NamePair[]) newChecksPairs.toArray(new NamePair[newChecksPairs.size()]);
            boolean found = false;
            for (int i = 0; i < existChecksArrays.length; i++) {
                if (existChecksArrays[i].getName().equals(modelCheckConstraint.getName())) {
                    // Dropping the matched pair is what keeps it out of the creation loop below.
                    newChecksPairs.remove(existChecksArrays[i]);
                    modelCheckConstraint.setExpression(existChecksArrays[i].getOwner());
                    found = true;
                    break;
                }
            }
            if (!found) {
                modelCheckConstraints.removeMetaModelElement(modelCheckConstraint);
            }
        }
        //Add the remaining new check constraints to the model
        for (NamePair checkPair : (Vector<NamePair>) newChecksPairs) {
            CheckConstraintElement check = (CheckConstraintElement) getRepository().createElement("DBCheckConstraint");
            check.setName(checkPair.getName());
            check.setExpression(checkPair.getOwner());
            modelCheckConstraints.addMetaModelElement(check);
        }
    }

    /**
     * Copies scalar settings from the spec: getSchemaName becomes the element name, getCatalog the
     * schema, getCollation and getSuffix the primary-key constraint name and its DDL clauses,
     * getRemarks the documentation, getPrefix the DDL clauses, getComment the tablespace and
     * isSystem the unlogged flag.
     */
    private void syncTableProperties(Schema tableSpec, ModelElement3 table) {
        table.setName(tableSpec.getSchemaName());
        table.setModelPropertyAsString("schema", tableSpec.getCatalog());
        String pkName = tableSpec.getCollation();
        // Primary-key name, primary-key clauses and tablespace are written only when non-null, so
        // a null in the spec keeps the model's current value; documentation and DDLClauses are
        // written even when null.
        if (pkName != null) {
            table.setModelPropertyAsString("primaryKeyConstraintName", pkName);
        }
        String pkDdl = tableSpec.getSuffix();
        if (pkDdl != null) {
            table.setModelPropertyAsString("primaryKeyDDLClauses", pkDdl);
        }
        table.setModelPropertyAsString("documentation", tableSpec.getRemarks());
        table.setModelPropertyAsString("DDLClauses", tableSpec.getPrefix());
        if (tableSpec.getComment() != null) {
            table.setModelPropertyAsString("tablespace", tableSpec.getComment());
        }
        table.setModelPropertyAsBoolean("unlogged", tableSpec.isSystem());
        // Stereotypes are only added; ones already on the table but absent from the spec stay.
        String[] options = tableSpec.getOptions();
        if (options != null) {
            StereotypeProperty stereotypes = (StereotypeProperty) table.getModelPropertyByName("stereotypes");
            for (int i = 0; i < options.length; i++) {
                stereotypes.addStereotype(options[i], table.getModelRepository());
            }
        }
        List annotations = tableSpec.getAnnotations();
        // Tagged values are upserted by name: the container is created on first need, an existing
        // value with the annotation's name is overwritten and a missing one is created; tagged
        // values the spec does not mention are left unchanged.
        if (annotations != null && !annotations.isEmpty()) {
            TaggedValueContainer propContainer = (TaggedValueContainer)table.getModelPropertyAsCompositeMetaModelElement("taggedValues");
            if(propContainer==null)
            {
            	propContainer = (TaggedValueContainer)table.getModelRepository().createElement("TaggedValueContainer");
            	table.setModelPropertyAsCompositeMetaModelElement("taggedValues", propContainer);
            }
            for (TaggedValueSpec annotation : (List<TaggedValueSpec>) annotations) {
                TaggedValue taggedValue = (TaggedValue) propContainer.getChildByName("TaggedValue", annotation.getName());
                if (taggedValue == null) {
                    taggedValue = (TaggedValue) table.getModelRepository().createElement("TaggedValue", annotation.getName());
                    propContainer.addChild(taggedValue);
                }
                taggedValue.setValue(annotation.getValue());
            }
        }
    }

    /**
     * Synchronizes the indexes, unique constraints and full-text index of a table.
     *
     * @param spec       the source table definition
     * @param modelTable the target table element
     */
    public void syncIndexes(Schema spec, ModelElement3 modelTable) {
        // Existing indexes and unique constraints are snapshotted into lists; every spec entry
        // that claims one removes it from its list, and whatever is still listed after all entries
        // are processed is deleted at the end, so anything the spec no longer describes
        // disappears. Elements created during this pass never enter the lists and so are kept.
        ArrayList existingIndexes = new ArrayList();
        Iterator modelIndexIterator = modelTable.childIterator("DBIndex");

        if (modelIndexIterator != null) {
            while (modelIndexIterator.hasNext()) {
                existingIndexes.add(modelIndexIterator.next());
            }
        }

        ModelElementCollection modelUniqueConstraints = modelTable.getModelPropertyAsCompositeMetaModelElementCollection("constraints");
        ArrayList existingUniqueConstraints = new ArrayList();
        Iterator modelUniqueConstraintIterator = modelUniqueConstraints.metaModelElementIterator("DBUniqueConstraint");

        if (modelUniqueConstraintIterator != null) {
            while (modelUniqueConstraintIterator.hasNext()) {
                existingUniqueConstraints.add(modelUniqueConstraintIterator.next());
            }
        }

        // Each spec entry takes one of three paths: partitioned entries become unique constraints,
        // unnamed single-column entries become flags on the column itself, and every other entry
        // becomes a DBIndex, or for some database types reuses a unique constraint of the same
        // name.
        for (Table2 tableIndex : (Vector<Table2>) spec.getTables()) {
            if (tableIndex.isPartitioned()) {
                //find matching unique constraint
                AttributeElement uq = null;
                // Exact-name match; the break right after remove stops the for-each from
                // continuing over the list it just changed.
                for (AttributeElement uniqueConstraint : (ArrayList<AttributeElement>) existingUniqueConstraints) {
                    if (uniqueConstraint.getName().equals(tableIndex.getName())) {
                        uq = uniqueConstraint;
                        existingUniqueConstraints.remove(uq);
                        break;
                    }
                }
                // No unclaimed constraint had this name, so a new one is added; since it is not in
                // existingUniqueConstraints it survives the final cleanup.
                if (uq == null) {
                    ModelElementCollection constraints = modelTable.getModelPropertyAsCompositeMetaModelElementCollection("constraints");
                    uq = (AttributeElement) modelTable.getModelRepository().createElement("DBUniqueConstraint");
                    constraints.addMetaModelElement(uq);
                }
                uq.setName(tableIndex.getName());
                ModelElementCollection columnCollect = uq.getModelPropertyAsMetaModelElementCollection("columns");

                //Remove all elements
                for (int i = columnCollect.metaModelElementCount() - 1; i >= 0; i--) {
                    columnCollect.removeMetaModelElementAt(0);
                }
                // Columns are matched case-insensitively by findColumn; a spec column with no
                // model column is skipped, so the constraint can end up with fewer columns than
                // the spec lists.
                for (Column c : (Vector<Column>) tableIndex.getColumns()) {
                    ModelElement3 column = findColumn(c.getName(), modelTable);

                    if (column != null) {
                        columnCollect.addMetaModelElement(column);
                    }
                }

                // Only single-column constraints touch a column's indexed flag; multi-column ones
                // leave every column's flags as they were.
                if (tableIndex.getColumns().size() == 1) {
                    ColumnElement column = (ColumnElement) findColumn(((Column) tableIndex.getColumns().get(0)).getName(), modelTable);

                    if (column != null && column.isIndexed()) {
                        column.setIndexed(false);
                    }
                }

            } else if (tableIndex.getColumns().size() == 1 &&
                (tableIndex.getName() == null || tableIndex.getName().length() == 0)) {
                // An unnamed single-column entry, with a null or empty name, creates no index
                // element: the column is marked unique, its indexed flag follows isTemporary, and
                // nothing is taken from the snapshot lists.
                ModelElement3 column = findColumn(((Column) tableIndex.getColumns().get(0)).getName(), modelTable);

                if (column != null) {
                    ((ColumnElement) column).setUnique(true);
                    ((ColumnElement) column).setIndexed(tableIndex.isTemporary());
                }
            } else {
                //Clear the indexed flag of the column of a single-column index
                if (tableIndex.getColumns().size() == 1 && tableIndex.isTemporary()) {
                    ColumnElement column = (ColumnElement) findColumn(((Column) tableIndex.getColumns().get(0)).getName(), modelTable);

                    if (column != null && column.isIndexed()) {
                        column.setIndexed(false);
                    }
                }
                IndexElement existingIndex = null;
                AttributeElement uniqueConstraint = null;
                // Index names compare exactly here, unlike findColumn's case-insensitive match; a
                // null spec name matches no index, so a new DBIndex is created for it.
                for (IndexElement candidate : (ArrayList<IndexElement>) existingIndexes) {
                    if (candidate.getName().equals(tableIndex.getName())) {
                        existingIndex = candidate;
                        existingIndexes.remove(existingIndex);
                        break;
                    }
                }
                if (existingIndex == null) {
                    // Only for these three database type codes may an unclaimed unique constraint
                    // with the same name stand in for the index; for other types a missing index
                    // is always created as a new DBIndex.
                    if (spec.getDatabase().getDbType() == 2 ||
                        spec.getDatabase().getDbType() == 1048576 ||
                        spec.getDatabase().getDbType() == 16777216) {

                        for (AttributeElement uniqueConstraint1 : (ArrayList<AttributeElement>) existingUniqueConstraints) {
                            if (uniqueConstraint1.getName().equals(tableIndex.getName())) {
                                uniqueConstraint = uniqueConstraint1;
                                existingUniqueConstraints.remove(uniqueConstraint);
                                break;
                            }
                        }
                    }
                    // When a unique constraint was reused no DBIndex is created, so exactly one of
                    // existingIndex and uniqueConstraint is set from here on.
                    if (uniqueConstraint == null) {
                        existingIndex = (IndexElement) modelTable.createChild("DBIndex");
                    }
                }

                ModelElementCollection columns = null;
                if (existingIndex != null) {
                    // A reused unique constraint receives only the name and columns; temporary,
                    // virtual, type, storage, comment and tablespace are written to index elements
                    // only, with type 1 for a locked entry and 2 otherwise.
                    existingIndex.setTemporary(tableIndex.isTemporary());
                    existingIndex.setVirtual(tableIndex.isVirtual());
                    existingIndex.setName(tableIndex.getName());
                    existingIndex.setType(tableIndex.isLocked() ? 1 : 2);
                    existingIndex.setStorage(tableIndex.getStorage());
                    columns = existingIndex.getModelPropertyAsMetaModelElementCollection("columns");
                } else if (uniqueConstraint != null) {
                    uniqueConstraint.setName(tableIndex.getName());
                    columns = uniqueConstraint.getModelPropertyAsMetaModelElementCollection("columns");
                }
                if (columns != null) {
                    //Remove all elements
                    for (int i = columns.metaModelElementCount() - 1; i >= 0; i--) {
                        columns.removeMetaModelElementAt(0);
                    }

                    for (Column c : (Vector<Column>) tableIndex.getColumns()) {
                        ModelElement3 column = findColumn(c.getName(), modelTable);

                        if (column != null) {
                            columns.addMetaModelElement(column);
                        }
                    }
                }

                if (existingIndex != null) {
                    // A null comment keeps the index's current comment, while tablespace is
                    // overwritten even with null.
                    if (tableIndex.getComment() != null) {
                        existingIndex.setComment(tableIndex.getComment());
                    }

                    existingIndex.setTablespace(tableIndex.getTablespace());
                }
            }
        }

        // The full-text step runs only for ClassElement tables: a spec function creates or updates
        // the full-text index, and no function removes an existing one.
        Function function = spec.getFunction();
        if (function != null) {
            if (modelTable instanceof ClassElement) {
                ClassElement table = (ClassElement) modelTable;
                FullTextIndexElement fullTextIndex = table.getFullTextIndex();
                if (fullTextIndex == null) {
                    fullTextIndex = (FullTextIndexElement) modelTable.getModelRepository().createElement("DBFullTextIndex");
                    table.setFullTextIndex(fullTextIndex);
                }
                // The function's name is looked up as a single-column index or unique constraint
                // on this table; a match is linked directly, otherwise only the name is stored.
                String indexName = function.getName();
                ModelElement3 indexed = getOrCreatePackage(modelTable, indexName);
                if (indexed != null) {
                    fullTextIndex.setIndexed(indexed);
                } else {
                    fullTextIndex.setIndexName(indexName);
                }

                fullTextIndex.setBody(function.getBody());
                fullTextIndex.setReturnType(function.getReturnType());
                fullTextIndex.setSpecificName(function.getSpecificName());
                fullTextIndex.setRemarks(function.getRemarks());
                fullTextIndex.setLanguage(function.getLanguage());

                // Existing column options are keyed by lower-cased column name so each spec
                // property can claim one regardless of case; an option on column Title is claimed
                // by a property named title.
                Map existingOptions = new HashMap();

                ColumnOptionCollection columnOptions = fullTextIndex.getColumnOptions(true);
                for (ColumnOptionElement option : columnOptions.getColumnOptions()) {
                    existingOptions.put(option.getColumn().getName().toLowerCase(), option);
                }

                Iterator properties = function.getProperties().iterator();
                while (properties.hasNext()) {
                    Property2 prop = (Property2) properties.next();
                    // remove both fetches and claims the option; whatever is still in the map
                    // after the loop had no matching property and is deleted below.
                    ColumnOptionElement option = (ColumnOptionElement) existingOptions.remove(prop.getName().toLowerCase());
                    if (option == null) {
                        //Fall back to a case-insensitive match of the column name
                        ColumnElement column = (ColumnElement) modelTable.getChildByName("DBColumn", prop.getName());
                        // The exact-name child lookup is tried first, then a case-insensitive
                        // scan; a property naming no column is logged and skipped, so it gets no
                        // option and the remaining properties are still processed.
                        if (column == null) {
                            for (ModelElement3 existColumn : modelTable.toChildrenArray("DBColumn")) {
                                if (existColumn.getName().equalsIgnoreCase(prop.getName())) {
                                    column = (ColumnElement) existColumn;
                                    break;
                                }
                            }
                            if (column == null) {
                                Logger.error("Reverse full-text index column " + prop.getName() + " not found");
                                continue;
                            }
                        }
                        option = (ColumnOptionElement) modelTable.getModelRepository().createElement("DBColumnOption");
                        option.setColumn(column);
                        columnOptions.addColumnOption(option);
                    }
                    option.setValue(prop.getValue());
                }
                // Options whose column no property named are removed, so the option set ends up
                // matching the function's properties.
                for (ColumnOptionElement optionDelete : (Collection<ColumnOptionElement>) existingOptions.values()) {
                    columnOptions.removeMetaModelElement(optionDelete);
                }
            }
        } else if (modelTable instanceof ClassElement) {
            ClassElement table = (ClassElement) modelTable;
            // With no function in the spec an existing full-text index is disposed and detached; a
            // table without one is left alone.
            if (table.getFullTextIndex() != null) {
                NameUtil.dispose(table.getFullTextIndex());
                table.setFullTextIndex((FullTextIndexElement) null);
            }
        }

        // Cleanup runs after every spec entry and the full-text step: indexes that no entry
        // claimed are removed from the table's children.
        for (ModelElement3 existingIndex : (ArrayList<ModelElement3>) existingIndexes) {
            modelTable.removeChild(existingIndex);
        }

        // Unclaimed unique constraints are removed from the same constraints collection they were
        // read from.
        for (ModelElement3 uniqueConstraint : (ArrayList<ModelElement3>) existingUniqueConstraints) {
            modelUniqueConstraints.removeMetaModelElement(uniqueConstraint);
        }
    }

    /**
     * Returns the first enabled DBIndex whose name equals name ignoring case and that has exactly
     * one column, else the first unique constraint with that name and one column (the enabled
     * check applies to indexes only), else null. Candidates whose column collection is null or
     * holds more than one column are passed over.
     */
    private ModelElement3 getOrCreatePackage(ModelElement3 table, String name) {
        Iterator modelIndexIterator = table.childIterator("DBIndex");
        if (modelIndexIterator != null) {
            while (modelIndexIterator.hasNext()) {
                IndexElement candidate = (IndexElement) modelIndexIterator.next();
                if (candidate.isEnabled() && name.equalsIgnoreCase(candidate.getName())) {
                    ColumnCollection columns = candidate.getColumnCollection(false);
                    if (columns != null && columns.metaModelElementCount() == 1) {
                        return candidate;
                    }
                }
            }
        }
        ModelElementCollection modelUniqueConstraints = table.getModelPropertyAsCompositeMetaModelElementCollection("constraints");
        Iterator modelUniqueConstraintIterator = modelUniqueConstraints.metaModelElementIterator("DBUniqueConstraint");
        if (modelUniqueConstraintIterator != null) {
            while (modelUniqueConstraintIterator.hasNext()) {
                AttributeElement candidate = (AttributeElement) modelUniqueConstraintIterator.next();
                if (name.equalsIgnoreCase(candidate.getName())) {
                    ColumnCollection columns = candidate.getColumnCollection(false);
                    if (columns != null && columns.metaModelElementCount() == 1) {
                        return candidate;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the first DBColumn whose name equals colName ignoring case, or null; a null colName
     * never matches, since equalsIgnoreCase returns false for null.
     */
    private ModelElement3 findColumn(String colName, ModelElement3 modelTable) {
        Iterator columnIterator = modelTable.childIterator("DBColumn");
        if (columnIterator != null) {
            while (columnIterator.hasNext()) {
                ModelElement3 modelColumn = (ModelElement3) columnIterator.next();
                if (modelColumn.getName().equalsIgnoreCase(colName)) {
                    return modelColumn;
                }
            }
        }

        return null;
    }

    /**
     * Same case-insensitive first-match search as findColumn, over DBIndex children.
     */
    private IndexElement findIndex(String indexName, ModelElement3 table) {
        Iterator modelIndexIterator = table.childIterator("DBIndex");
        if (modelIndexIterator != null) {
            while (modelIndexIterator.hasNext()) {
                ModelElement3 modelIndex = (ModelElement3) modelIndexIterator.next();
                if (modelIndex.getName().equalsIgnoreCase(indexName)) {
                    return (IndexElement) modelIndex;
                }
            }
        }

        return null;
    }

    /**
     * Scans DBTable elements that pass SchemaFilter and returns the first whose name equals the
     * spec's table name exactly, or null.
     */
    private Classifier findExistingTable(Schema spec) {
        Iterator tableIterator = new FilteredIterator(getRepository().getElementsOfType("DBTable"), new SchemaFilter());
        if (tableIterator != null) {
            while (tableIterator.hasNext()) {
                Classifier existTable = (Classifier) tableIterator.next();
                if (existTable.getName().equals(spec.getSchemaName())) {
                    return existTable;
                }
            }
        }
        return null;
    }

    /**
     * Snapshots the table's current DBColumn children, lets ColumnReverser create or update one
     * element per spec column, and disposes whatever is still in the snapshot afterwards; the
     * vector itself is passed to createOrUpdateColumn, so only entries still in it after the
     * reverser runs are disposed.
     */
    private TableResult buildTableResult(Schema spec, Classifier table) {
        int numColumns = table.childrenCount("DBColumn");

        Vector existColumns = new Vector(numColumns);
        for (int i = 0; i < numColumns; i++) {
            existColumns.add(table.getChildAt("DBColumn", i));
        }

        Vector columnDefs = spec.getColumns();

        ColumnReverser handler = new ColumnReverser();
        // Maps each source Column object to the model element returned for it; orderChildren later
        // uses this to turn the sorted spec columns back into model elements.
        HashMap writerColumns = new HashMap();

        for (Column column : (Vector<Column>) columnDefs) {
            ModelElement3 writeColumn = handler.createOrUpdateColumn(column, table, existColumns);
            writerColumns.put(column, writeColumn);
        }

        for (ModelElement3 existColumn : (Vector<ModelElement3>) existColumns) {
            NameUtil.dispose(existColumn);
        }

        // The column array is built from the spec's vector in spec order; orderChildren later
        // sorts this same array in place.
        return new TableResult(table, (Column[]) columnDefs.toArray(new Column[columnDefs.size()]), writerColumns);
    }


    /**
     * Applies column order for a result from syncTable; it sorts the result's column array in
     * place, since getColumns hands out the stored array.
     */
    public static void reorderColumns(TableResult tableResult) {
        orderChildren(tableResult.getTable(), tableResult.getColumns(), tableResult.getColumnMap());
    }

    /**
     * Sorts tableColumns ascending by precision, maps each to its model element through
     * writerColumns, and passes that list to reorderChildren. Arrays.sort on objects is stable, so
     * columns with equal precision keep their given order; columns without a mapped element, such
     * as view columns ViewSyncer skips, are left out. Example: precisions 3, 1, 2 for columns A,
     * B, C give the list B, C, A.
     */
    public static void orderChildren(ModelElement3 table, Column[] tableColumns, Map writerColumns) {
        ModelElementList list = new ModelElementList();

        Arrays.sort(tableColumns, new ColumnOrderComparator());

        for (int i = 0; i < tableColumns.length; i++) {
            ModelElement3 column = (ModelElement3) writerColumns.get(tableColumns[i]);
            if (column != null) {
                list.addMetaModelElement(column);
            }
        }

        table.reorderChildren(list);
    }
}
