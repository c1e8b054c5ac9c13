/*
 * Compares one source schema table with the matching class element in the model repository and
 * records the differences as a tree of ChangeNode objects. buildTableChange looks the table up
 * through findExistingElement and creates an Add or Change node. It then fills that node through
 * the column, index and check-constraint passes, and adds table-level properties only in the
 * Change case. Each pass pairs source items with model items by name. Matched pairs become Change
 * nodes with addDiff properties, unmatched source items become Add children, and leftover model
 * items become Delete children. findOrCreateChild keeps one child per type and name, so passes
 * that touch the same column or index share a node.
 */
package db.diff;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import app.model.CheckConstraintElement;
import app.model.ClassElement;
import app.model.Column;
import app.model.ColumnCollection;
import app.model.ColumnOptionElement;
import app.model.FullTextIndexElement;
import app.model.IndexElement;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelRepository2;
import app.model.StereotypeProperty;
import app.model.TaggedValue;
import app.model.TaggedValueContainer;
import app.model.AttributeElement;
import app.reverse4.ContainerReverser;
import app.schema.FullTextColumn;
import app.schema.FullTextIndex;
import app.schema.Index;
import app.model13.NamePair;
import app.schema.Table;
import app.model13.TaggedValueSpec;

public class TableDiffBuilder extends ModelDiffer {

    /**
     * The repository and the DBTable type name go to ModelDiffer, which supplies
     * findExistingElement and addDiff.
     */
    public TableDiffBuilder (ModelRepository2 cm) {
        super(cm, "DBTable");
    }

    /**
     * Returns the table's node after adding it to sink. srcMap gets an entry from that node to its
     * model element only when a model table was found, so callers can reach the model side of
     * Change nodes but not of Add nodes. The lookup uses the schema name, the table name and a
     * flag that ContainerReverser.isPublicModifier computes from the database type and schema.
     */
    public ChangeNode buildTableChange (Table table, HashMap<ChangeNode, ClassElement> srcMap, ChangeSink sink, ModelElement3 parent) {
        ChangeNode tableChange;
        ClassElement contained = null;
        contained = (ClassElement) findExistingElement (
                table.getSchemaName(), table.getName(), 
                ContainerReverser.isPublicModifier(table.getDatabase().getType(), table.getSchemaName()));
        // With no model table, contained stays null and every pass below runs with an empty model
        // side. addTableProperties is skipped here because it reads contained without a null
        // check.
        if (contained == null) {
            tableChange = new ChangeNode(table.getName(), "DBTable", ChangeAction.Add);
            addColumns(tableChange, table, contained);
            addIndexes(tableChange, table, contained);
            addCheckConstraints(tableChange, table, contained);
            sink.add (tableChange);
        } else {
            tableChange = new ChangeNode(table.getName(), "DBTable", ChangeAction.Change);
            addTableProperties (tableChange, table, contained);
            addColumns(tableChange, table, contained);
            addIndexes (tableChange, table, contained);
            addCheckConstraints (tableChange, table, contained);
            sink.add(tableChange);
            srcMap.put(tableChange, contained);
        }
        return tableChange;
    }

    /**
     * Matches model DBCheckConstraint elements to the table's name pairs by exact, case-sensitive
     * name. A match gives a Change child with a Check Constraint expression diff, and a model-only
     * constraint gives a Delete child. Every pair left unmatched, or every pair when contained is
     * null, becomes an Add child.
     */
    private void addCheckConstraints (ChangeNode tableChange, Table table, ClassElement contained) {
        // Copied so the matching loop can remove pairs without touching the list the table
        // returned.
        List<NamePair> srcList = new ArrayList<NamePair>(table.getPairs());
        List<CheckConstraintElement> destElements = new ArrayList<CheckConstraintElement>();
        if (contained != null) {
            ModelElementCollection constraintCollection = contained.getConstraintCollection(false);
            if (constraintCollection != null) {
                Iterator iter = constraintCollection.metaModelElementIterator("DBCheckConstraint");
                if (iter != null) {
                    while (iter.hasNext())
                        destElements.add((CheckConstraintElement)iter.next());
                }
            }

            int keyIndex;
            NamePair[] array;

            for (CheckConstraintElement delmnt : destElements) {
                boolean found = false;
                // look for a source constraint with the same name
                array = srcList.toArray(new NamePair[srcList.size()]);
                // The loop reads from the array snapshot, not from srcList, so array[keyIndex]
                // still refers to the matched pair after srcList.remove drops it and is reused for
                // the expression diff below.
                for (keyIndex = 0; keyIndex < array.length; keyIndex++) {
                    if (array[keyIndex].getName().equals(delmnt.getName())) {
                        found = true;
                        srcList.remove(array[keyIndex]);
                        break;
                    }
                }
                if (found) {
                    ChangeNode indexOrc = findOrCreateChild(tableChange, delmnt.getName(),
                            "DBCheckConstraint", ChangeAction.Change);
                    addDiff(indexOrc, "Check Constraint", delmnt.getExpression(), array[keyIndex].getExpression());
                } else {
                    if (!found) tableChange.addChild(
                            new ChangeNode(delmnt.getName(), "DBCheckConstraint", ChangeAction.Delete));
                }
            }
        }
        // Pairs still in srcList had no same-named model constraint; with duplicate source names,
        // only the first is matched and each later one is reported as Add.
        for (NamePair pair : srcList) {
            tableChange.addChild(new ChangeNode(pair.getName(), "DBCheckConstraint", ChangeAction.Add));
        }
    }

    /**
     * Collects the model table's DBColumn children in index order and lets ColumnDiffer compare
     * each source column against that vector. Every model column still in the vector afterwards is
     * marked as Delete.
     */
    private void addColumns(ChangeNode tableChg, Table table, ClassElement contained) {
        Vector crntColumns = new Vector();
        if (contained != null) {
            int colCount = contained.childrenCount ("DBColumn");
            for (int i = 0; i < colCount; i++)
                crntColumns.add (contained.getChildAt ("DBColumn", i));
        }
        Vector columns = table.getColumns();
        ColumnDiffer cdiffer = new ColumnDiffer();
        for (app.schema.Column col : (Vector<app.schema.Column>)columns)
            cdiffer.diff (tableChg, col, crntColumns);
        // removed columns
        for (ModelElement3 c : (Vector<ModelElement3>)crntColumns)
            findOrCreateChild(tableChg, c.getName(), "DBColumn", ChangeAction.Delete);
    }

    /**
     * Returns the first child whose type and name both equal the arguments, compared
     * case-sensitively, and creates and attaches a node with act only when none exists. An
     * existing node keeps its action, so a column already recorded as Change stays Change even
     * when a later call asks for Delete.
     */
    private ChangeNode findOrCreateChild (ChangeNode tableChg, String modelElmentName, String metaName, ChangeAction act) {
        ChangeNode[] children = tableChg.getChildren();
        ChangeNode column;
        for (ChangeNode chg : children)
            if (metaName.equals(chg.getType()) 
                    && modelElmentName.equals(chg.getName())) {
                return chg;
            }
        column = new ChangeNode (modelElmentName, metaName, act);
        tableChg.addChild(column);
        return column;
    }

    /**
     * Name, schema, description, DDL clauses and the unlogged flag are always diffed. Primary key
     * name, primary key DDL clauses and tablespace are diffed only when the source value is
     * non-null, so a source without them never reports their removal.
     */
    private void addTableProperties (
            ChangeNode tableChg, Table table, ClassElement contained) {
        String value;

        // table name
        addDiff (tableChg, "Name", contained.getName(), table.getName());
        // schema
        addDiff (tableChg, "Schema", contained.getSchemaName(), table.getSchemaName());
        // primary key name
        value = table.getPkConstraintName();
        if (value != null) {
            addDiff (tableChg, "PK Constraint Name", contained.getPkConstraintName(), value);
        }
        value = table.getPkDdlClauses();
        if (value != null) {
            addDiff (tableChg, "PK DDL Clauses", contained.getPkDdlClauses(), value);
        }
        // table remark
        addDiff (tableChg, "Description", contained.getDescription(), table.getDescription());
        // DDL clauses
        addDiff (tableChg, "DDL Clauses", contained.getDdlClauses(), table.getDdlClauses());
        // tablespace
        if (table.getTablespace() != null)
            addDiff (tableChg, "Tablespace", contained.getTablespace(), table.getTablespace());
        // unlogged
        addDiff (tableChg, "Unlogged", contained.isUnlogged(), table.isUnlogged());
        // stereotypes
        boolean differ = false;
        StringBuffer newValue = new StringBuffer();
        String[] stereotypes = table.getStereotypes();
        String crntValue;

        // A stereotype diff is recorded only when some source stereotype is missing from the
        // model's stereotype property; extra model stereotypes alone leave differ false. Example:
        // source a, b against model a gives differ true, new value "a, b" and old value "a".
        if (stereotypes != null) {
            StereotypeProperty crntProp =
                (StereotypeProperty)contained.getModelPropertyByName("stereotypes");
            for (int i = 0; i < stereotypes.length; i++) {
                if (newValue.length() > 0)
                    newValue.append(", ");
                newValue.append(stereotypes[i]);
                if (!crntProp.containsStereotype(stereotypes[i]))
                    differ = true;
            }
            if (differ) {
                // The old value joins the model's stereotype element names in iterator order, or
                // stays empty when there is no element collection.
                StringBuffer buf = new StringBuffer();
                ModelElementCollection mec = crntProp.getElements();
                if (mec != null) {
                    Iterator iter = mec.metaModelElementIterator();
                    while (iter.hasNext()) {
                        if (buf.length() > 0)
                            buf.append(", ");
                        buf.append(((ModelElement3)iter.next()).getName());
                    }
                }
                addDiff (tableChg, "Stereotype", buf.toString(), newValue.toString());
            }
        }
        // tagged values
        ChangeNode tagChg = new ChangeNode ("Tagged Values", 
                "TaggedValueContainer", ChangeAction.Change);
        // Tag diffs go to a separate TaggedValueContainer node. A source tag with no model
        // counterpart, or with no model container at all, is diffed against a null old value.
        List tagList = table.getTaggedValues();
        if (tagList != null && !tagList.isEmpty()) {
            TaggedValue ndValue;
            TaggedValueContainer tvc = contained.getTaggedValueContainer();
            for (TaggedValueSpec tag : (List<TaggedValueSpec>)tagList) {
                 ndValue = null;
                 crntValue = null;
                 if (tvc != null) {
                     ndValue = (TaggedValue)tvc.getChildByName(
                            "TaggedValue", tag.getName());
                     if (ndValue != null)
                         crntValue = ndValue.getValue();
                 }
                 addDiff (tagChg, tag.getName(), crntValue, tag.getValue());
            }
        }
        // The tagged-value node is attached only when it ended up with properties or children;
        // otherwise it is dropped.
        if (tagChg.getProperties().length > 0 
                || tagChg.getChildren().length > 0) {
            tableChg.addChild(tagChg);
        }
    }

    /**
     * Pairs the source indexes with the model's DBIndex children and DBUniqueConstraint elements
     * by name, then handles the full-text index. Model items are removed from destElements or
     * constList as they match, so both lists end up holding only what the source no longer has,
     * and those are marked Delete at the end.
     */
    public void addIndexes (ChangeNode tableChg, Table table, ClassElement contained) {
        ArrayList<IndexElement> destElements = new ArrayList<IndexElement>();
        if (contained != null) {
            Iterator iter = contained.childIterator("DBIndex");
            if (iter != null) {
                while (iter.hasNext())
                    destElements.add((IndexElement)iter.next());
            }
        }
        ArrayList<AttributeElement> constList = new ArrayList<AttributeElement>();
        if (contained != null) {
            ModelElementCollection mec = contained.getConstraintCollection(false);
            if (mec != null) {
                Iterator iter = mec.metaModelElementIterator(
                        "DBUniqueConstraint");
                if (iter != null) {
                    while (iter.hasNext())
                        constList.add((AttributeElement)iter.next());
                }
            }
        }

        // for existing indexes
        IndexElement crntIndex;
        ColumnCollection ccCollection;
        Column crntColumn;
        String value;
        StringBuffer buf;
        ChangeNode indexOrc, consChange, columnOrc;
        boolean deleted;
        AttributeElement uqConst = null;
        FullTextIndexElement fullIndex;

        // table indexes
        for (Index index : (Vector<Index>)table.getIndexes()) {
            // deleted becomes true when a same-named model unique constraint is found, and uqConst
            // then holds that constraint.
            deleted = false;
            if (index.isUniqueConstraint()) {
                // unique constraint
                for (AttributeElement ne : constList) {
                    if (ne.getName().equals(index.getName())) {
                        deleted = true;
                        uqConst = ne;
                        // The break right after the removal stops the for-each from advancing its
                        // iterator over a list that has just changed.
                        constList.remove(ne);
                        break;
                    }
                }
                // insert
                if (!deleted) {
                    // No model constraint has this name, so the source constraint is recorded as
                    // Add and its columns are not compared.
                    consChange = new ChangeNode(index.getName(), "DBUniqueConstraint", ChangeAction.Add);
                    tableChg.addChild(consChange);
                    continue;
                }
                // The node for a matched unique constraint is filed under the DBIndex type and
                // keyed by the model constraint's name.
                indexOrc = findOrCreateChild(
                        tableChg, uqConst.getName(), "DBIndex", ChangeAction.Change);
                // properties
                addDiff (indexOrc, "Name", uqConst.getName(), index.getName());
                ccCollection = uqConst.getColumnCollection(false);
                // columns
                buf = new StringBuffer();
                // Columns are compared as comma-separated name lists, so a change of order also
                // shows. For example, model columns A, B against source B, A give the strings "A,
                // B" and "B, A".
                if (ccCollection != null) {
                    for (Object c : ccCollection.getColumns()) {
                        crntColumn = (Column)c;
                        if (buf.length() > 0) {
                            buf.append (", ");
                        }
                        buf.append(crntColumn.getName());
                    }
                }
                value = buf.toString();
                buf = new StringBuffer();
                for (app.schema.Column c : (Vector<app.schema.Column>)index.getColumns()) {
                    if (buf.length() > 0)
                        buf.append(", ");
                    buf.append(c.getName());
                }
                addDiff (indexOrc, "Columns", value, buf.toString());
                if (index.getColumns().size() == 1)
                    addDiff (indexOrc, "Unique", 
                            ((app.schema.Column)index.getColumns().get(0)).isUnique(), false);
            } else if (index.getColumns().size() == 1
                    && (index.getName() == null || index.getName().length() == 0)) {
                // column inline index
                app.schema.Column schemaColumn =
                    (app.schema.Column)index.getColumns().get(0);
                // An unnamed (null or empty) one-column index is reported on that column's node:
                // Index is diffed against true and Unique against the index's unique flag.
                columnOrc = findOrCreateChild (tableChg, 
                    schemaColumn.getName(), "DBColumn", ChangeAction.Change);
                addDiff (columnOrc, "Index",
                        schemaColumn.isIndexed(), true);
                addDiff (columnOrc, "Unique",
                        schemaColumn.isUnique(), index.isUnique());
            } else {
                // A named unique index on a single column also gets a column-level Unique diff
                // against false, besides the index comparison that follows.
                if (index.getColumns().size() == 1 && index.isUnique()) {
                    // single-column unique index -> column level unique
                    app.schema.Column schemaColumn =
                        (app.schema.Column)index.getColumns().get(0);
                    columnOrc = findOrCreateChild (tableChg, 
                        schemaColumn.getName(), "DBColumn", ChangeAction.Change);
                    addDiff (columnOrc, "Unique", schemaColumn.isUnique(), false);
                }

                // uqConst is reset because it may still hold a constraint from an earlier loop
                // pass.
                crntIndex = null;
                uqConst = null;
                for (IndexElement ne : destElements) {
                    if (ne.getName().equals(index.getName())) {
                        crntIndex = ne;
                        destElements.remove(ne);
                        break;
                    }
                }
                // With no same-named model index, the model's unique constraints are searched only
                // for the three database type codes tested below. If that search does not run or
                // also fails, the index is recorded as Add.
                if (crntIndex == null) {
                    // for some database types the index may exist as a unique constraint
                    if (table.getDatabase().getType() == 2
                            || table.getDatabase().getType() == 1048576
                            || table.getDatabase().getType() == 16777216) {
                        for (AttributeElement ne : constList) {
                            if (ne.getName().equals(index.getName())) {
                                uqConst = ne;
                                constList.remove(ne);
                                break;
                            }
                        }
                    }
                    if (uqConst == null) {
                        tableChg.addChild(new ChangeNode(index.getName(), "DBIndex", ChangeAction.Add));
                    }
                }

                // Cleared so that an index recorded as Add skips the column comparison below
                // instead of reusing values from an earlier pass.
                indexOrc = null;
                ccCollection = null;

                if (crntIndex != null) {
                    indexOrc = findOrCreateChild(
                            tableChg, index.getName(), "DBIndex", ChangeAction.Change);
                    // properties
                    addDiff (indexOrc, "Name", crntIndex.getName(), index.getName());
                    addDiff (indexOrc, "Unique", crntIndex.isUnique(), index.isUnique());
                    addDiff (indexOrc, "Bitmap", crntIndex.isBitmap(), index.isBitmap());
                    // Source clustering is mapped to 1 for clustered and 2 otherwise, so a model
                    // code other than these always differs. Example: model code 0 with a
                    // non-clustered source gives clType 2 and a diff from "Unspecified" to "Non
                    // Clustered".
                    int clType = index.isClustered() ? 1 : 2;
                    if (crntIndex.getClusteringType() != clType) {
                        addDiff (indexOrc, "Clustered", describeClustering(crntIndex.getClusteringType()),
                                describeClustering(clType));
                    }
                    addDiff (indexOrc, "DDL Clauses", crntIndex.getDdlClauses(), index.getDdlClauses());
                    ccCollection = crntIndex.getColumnCollection(false);
                } else if (uqConst != null) {
                    // index kept as a unique constraint
                    indexOrc = findOrCreateChild(
                            tableChg, index.getName(), "DBUniqueConstraint", ChangeAction.Change);
                    // properties
                    addDiff (indexOrc, "Name", uqConst.getName(), index.getName());
                    ccCollection = uqConst.getColumnCollection(false);
                }
                // Reached both for a matched index and for an index found as a unique constraint;
                // function and criteria are diffed only in the index case.
                if (indexOrc != null) {
                    // columns
                    buf = new StringBuffer();
                    if (ccCollection != null) {
                        for (Object c : ccCollection.getColumns()) {
                            crntColumn = (Column)c;
                            if (buf.length() > 0) {
                                buf.append (", ");
                            }
                            buf.append(crntColumn.getName());
                        }
                    }
                    value = buf.toString();
                    buf = new StringBuffer();
                    for (app.schema.Column c : (Vector<app.schema.Column>)index.getColumns()) {
                        if (buf.length() > 0)
                            buf.append(", ");
                        buf.append(c.getName());
                    }
                    addDiff (indexOrc, "Columns", value, buf.toString());
                    if (crntIndex != null) {
                        addDiff (indexOrc, "Function", crntIndex.getFunctionName(), index.getFunction());
                        addDiff (indexOrc, "Criteria", crntIndex.getCriteria(), index.getCriteria());
                    }
                }
            }
        }

        // full text index
        FullTextIndex fullTxtIndex = table.getFullTextIndex();
        // If the full-text index exists in the source but not in the model, it gets an Add node
        // named "Full-text Index". If it exists in both, it gets a Change node keyed by the model
        // index name, with property and column diffs. If it exists only in the model, the
        // else-branch further down marks it Delete.
        if (fullTxtIndex != null) {
            // deleted or added?
            if (contained != null)
                fullIndex = contained.getFullTextIndex();
            else fullIndex = null;
            if (fullIndex == null) {
                indexOrc = new ChangeNode (
                        "Full-text Index", "DBFullTextIndex", ChangeAction.Add);
                tableChg.addChild(indexOrc);
            } else {
                indexOrc = findOrCreateChild(tableChg, fullIndex.getName(),
                    "DBFullTextIndex", ChangeAction.Change);
                // properties
                ModelElement3 keyIndex =fullIndex.getKeyIndex();
                String keyName;
                if (keyIndex != null)
                    keyName = keyIndex.getName();
                else keyName = fullIndex.getKeyIndexName();
                addDiff (indexOrc, "Unique index", keyName, fullTxtIndex.getKeyIndexName());
                addDiff (indexOrc, "Full-text catalog", 
                        fullIndex.getCatalogName(), fullTxtIndex.getCatalogName());
                addDiff (indexOrc, "Index filegroup", 
                        fullIndex.getFilegroup(), fullTxtIndex.getFilegroup());
                addDiff (indexOrc, "ChangeNode tracking", 
                        fullIndex.getChangeTracking(), fullTxtIndex.getChangeTracking());
                addDiff (indexOrc, "Full-text stoplist", 
                        fullIndex.getStoplist(), fullTxtIndex.getStoplist());
                addDiff (indexOrc, "Search property list", 
                        fullIndex.getPropertyList(), fullTxtIndex.getPropertyList());
                // columns
                Map<String, ColumnOptionElement> deleted1 = 
                    new HashMap<String, ColumnOptionElement>();
                // Model column options are keyed by lower-cased column name, so matching ignores
                // case: a source column "Title" finds a model option on "TITLE". Matched entries
                // are removed from the map, so the entries left over are options the source no
                // longer lists, and they become Delete nodes.
                for (ColumnOptionElement col : fullIndex.getColumnOptionCollection(true).getOptions())
                    deleted1.put (col.getColumn().getName().toLowerCase(), col);
                FullTextColumn prop;
                ColumnOptionElement option;
                Iterator iter = fullTxtIndex.getColumns();
                while (iter.hasNext()) {
                    prop = (FullTextColumn)iter.next();
                    option = deleted1.remove(prop.getName().toLowerCase());
                    if (option == null) {
                        columnOrc = findOrCreateChild(indexOrc, prop.getName(), 
                                "DBColumnOption", ChangeAction.Add);
                    } else {
                        columnOrc = findOrCreateChild(indexOrc, prop.getName(), 
                                "DBColumnOption", ChangeAction.Change);
                        addDiff (columnOrc, "Option",
                                option.getValue(), prop.getValue());
                    }
                }
                for (ColumnOptionElement col : deleted1.values()) {
                    columnOrc = findOrCreateChild(indexOrc, col.getColumn().getName(), 
                            "DBColumnOption", ChangeAction.Delete);
                }

            }
        } else if (contained != null && contained.getFullTextIndex() != null) {
            // full-text index removed
            indexOrc = findOrCreateChild(tableChg, contained.getFullTextIndex().getName(),
                    "DBFullTextIndex", ChangeAction.Delete);
        }

        // deleted indexes
        for (IndexElement c : destElements) {
            // Every entry left in destElements or constList had no source counterpart by name and
            // becomes a Delete node.
            indexOrc = findOrCreateChild(tableChg, c.getName(),
                "DBIndex", ChangeAction.Delete);
        }
        for (AttributeElement c : constList) {
            indexOrc = findOrCreateChild(tableChg, c.getName(),
                "DBUniqueConstraint", ChangeAction.Delete);
        }
    }

    /**
     * Maps a model clustering code to a display label: 1 is Clustered, 2 is Non Clustered, and any
     * other value, such as 0, is Unspecified.
     */
    private String describeClustering (int clType) {
        String value;

        switch (clType) {
        case 1:
            value = "Clustered";
            break;
        case 2:
            value = "Non Clustered";
            break;
        default:
            value = "Unspecified";
        }
        return value;
    }
}
