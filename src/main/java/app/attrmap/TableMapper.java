/*
 * Maps a model class to its database table: mapTable finds the table linked from the class's ORM
 * detail or creates one, settles its name, then brings its columns in line with the class's
 * attributes. The table name comes from the name map when it has one, otherwise from the naming
 * policy applied to the trimmed class name. An existing table is renamed through the rename
 * handler, which may be asked to confirm, and each accepted mapping is recorded with it.
 * syncColumns passes each instance attribute to a PrimaryKeyColumnSync, then deletes the table's
 * columns that no attribute produced, sparing user-defined ones and those a relationship names as
 * its index column.
 */
package app.attrmap;

import java.util.ArrayList;
import java.util.Iterator;

import app.ddl2.AttributeEntry;
import app.ddl2.OrmUtils;
import app.diagram.layout3.ElementMapper;
import app.diagram.layout3.OrmMapper;
import app.elements.ElementSet;
import app.mapping.ElementSetBuilder;
import app.model.AssociationEnd3;
import app.model.Classifier;
import app.model.ColumnUtil;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.ModelUtil;
import app.model.NameUtil;
import app.model.Relationship2;
import rename.RenameHandler;

public class TableMapper
{

    /**
     * The two lists and the name builder are handed unchanged to each PrimaryKeyColumnSync made in
     * syncColumns; renameHandler may be null, and mapTable then skips confirmation and mapping
     * records.
     */
    public TableMapper(ElementMapper oElementMapper, ArrayList aeas, ArrayList arraylist, ElementSetBuilder oNameOracle, RenameHandler renamehandler)
    {
        associations = aeas;
        elementMapper = oElementMapper;
        extraAssociations = arraylist;
        nameOracle = oNameOracle;
        renameHandler = renamehandler;
    }

    public ModelElement3 mapClass(ModelElement3 oClass)
    {
        return mapTable(oClass);
    }

    public ModelElement3 mapTable(ModelElement3 oClass)
    {
        // The ORM detail links to the table through its tableModel property; null there means no
        // table has been mapped for this class yet.
        ModelElement3 oClassDetail = ModelUtil.ensureDetail(oClass, "ORMClassDetail", elementMapper.getRepository());
        ModelElement3 oTable = oClassDetail.getModelPropertyAsMetaModelElement("tableModel");
        // set when the table name is given explicitly; then it is applied without asking
        boolean nameGiven = false;
        // A name from the name map wins over the naming policy and also skips the rename prompt,
        // because nameGiven is set.
        String tableName = nameOracle.getNameMap().getTableName(oClass);
        if(tableName == null)
            tableName = elementMapper.getNamingPolicy().toTableName(oClass.getName().trim());
        else
            nameGiven = true;
        // Only an existing table is renamed, and only when a handler is present; a refused
        // confirmation keeps the old name and records no mapping.
        if(oTable != null && renameHandler != null)
        {
            boolean flagRenamed = nameGiven;
            if(!flagRenamed)
                flagRenamed = renameHandler.confirmRename(oClass, oTable, tableName, 0);

            if(flagRenamed)
            {
                // setNameAccepted may refuse the name, which is reported as a failure; an
                // unchanged name counts as success, so the mapping is still recorded.
                if(!tableName.equals(oTable.getName()))
                    flagRenamed = oTable.setNameAccepted(tableName);
                else
                    flagRenamed = true;
                if(!flagRenamed)
                    renameHandler.reportRenameFailure(oTable, "table", tableName);
                else
                    renameHandler.recordMapping(oClass, oTable, 0);
            }
        }
        // A new table is attached, named and linked both ways, classModel on the table and
        // tableModel on the class detail, so the next call for this class takes the rename path
        // instead of creating a second table.
        if(oTable == null)
        {
            oTable = elementMapper.getRepository().createElement("DBTable");
            elementMapper.attachTable(oClass, oTable);
            oTable.setName(tableName);
            if(renameHandler != null)
                renameHandler.recordMapping(oClass, oTable, 0);

            oTable.setModelPropertyAsMetaModelElement("classModel", oClass);
            oClassDetail.setModelPropertyAsMetaModelElement("tableModel", oTable);
        } else
        {
            // The name of an existing table was settled above; here the element mapper only
            // updates it.
            elementMapper.updateTable(oClass, oTable);
        }
        // Columns are synced for new and existing tables alike.
        syncColumns(oClass, oTable);
        return oTable;
    }

    private void syncColumns(ModelElement3 oClass, ModelElement3 oTable)
    {
        // Starts with every current column; each column an attribute maps to is taken out, so what
        // remains are columns no attribute uses.
        ArrayList leftoverColumns = new ArrayList();
        collectColumns(oTable, leftoverColumns);
        ModelRepository2 oRep = elementMapper.getRepository();
        AttributeColumnMapper oMapper = new PrimaryKeyColumnSync(elementMapper, oTable, associations, extraAssociations, nameOracle);
        oMapper.setListener(renameHandler);
        AttributeEntry entries[] = OrmUtils.getAttributeEntries(oClass, (ElementSet) null);
        for(int i = 0; i < entries.length; i++)
        {
            AssociationEnd3 oAttr = entries[i].getAttribute();
            // Classifier-scope attributes get no column.
            if(!isInstanceAttribute(oAttr, oRep))
                continue;
            boolean inPrimaryKey = false;
            // The attribute's code detail carries the includeInPrimaryKey flag that decides
            // whether its column joins the key.
            ModelElement3 oDatatypeModel = OrmMapper.ensureDetail(oAttr, oRep, "EJBAttributeCodeDetail");
            if(oDatatypeModel.getModelPropertyAsBoolean("includeInPrimaryKey"))
                inPrimaryKey = true;
            // mapAttribute returns the column it created or reused; removing it keeps it from
            // deletion, and a new column not in the list is simply not found.
            ModelElement3 oColumnModel = oMapper.mapAttribute(oAttr, oClass, true, inPrimaryKey);
            leftoverColumns.remove(oColumnModel);
        }

        ArrayList indexColumns = new ArrayList();
        // The table's to-relationships are read through Classifier; any indexColumn they name must
        // survive the cleanup below.
        Relationship2 oTo2FromRels[] = ((Classifier)oTable).toToRelationshipArray();
        if(oTo2FromRels != null)
        {
            for(int j = 0; j < oTo2FromRels.length; j++)
            {
                ModelElement3 indexColumn = oTo2FromRels[j].getModelPropertyAsMetaModelElement("indexColumn");
                if(indexColumn != null)
                    indexColumns.add(indexColumn);
            }

        }
        // columns no attribute mapped to are removed unless still used as an index column
        for(Iterator iterator = leftoverColumns.iterator(); iterator.hasNext();)
        {
            ModelElement3 column = (ModelElement3)iterator.next();
            if (!ColumnUtil.isUserDefined(column) && !indexColumns.contains(column))
                NameUtil.removeElement(column);
        }

    }

    /**
     * True unless the scope selection is classifier; for instance attributes it also makes sure
     * the EJBAttributeCodeDetail exists, which syncColumns reads right after.
     */
    protected boolean isInstanceAttribute(ModelElement3 attribute, ModelRepository2 oRep)
    {
        String s = attribute.getModelPropertyAsStringSelection("scope");
        boolean flag = false;
        if(!s.equals("classifier"))
        {
            OrmMapper.ensureDetail(attribute, oRep, "EJBAttributeCodeDetail");
            flag = true;
        }
        return flag;
    }

    private void collectColumns(ModelElement3 table, ArrayList columns)
    {
        // A null iterator leaves the list unchanged, so a table without columns yields an empty
        // list.
        Iterator oIterator = table.childIterator("DBColumn");
        if(oIterator != null)
        {
            for(; oIterator.hasNext(); columns.add((ModelElement3)oIterator.next()));
        }
    }

    private final ArrayList associations;
    private final ElementMapper elementMapper;
    private final ArrayList extraAssociations;
    /**
     * May be null; it is the only field not declared final.
     */
    private RenameHandler renameHandler;
    private final ElementSetBuilder nameOracle;
}
