/*
 * Maps one model attribute onto a column of the owner table, reusing, moving or creating that
 * column as needed. mapAttribute first finds the column already linked through the attribute's ORM
 * detail. Under auto-mapping it detaches that column when the attribute's binary-LOB status no
 * longer matches where the column lives. It then renames the column through the optional
 * RenameHandler, and either builds a new column (or a separate table via createRelatedTable) or
 * re-homes an existing one. Finally it chooses the data type, length, nullability and default
 * value, and returns the column. The caller's pendingRemovals and relationships lists are shared,
 * and entries are taken off them whenever an element turns out to be still in use; setListener
 * must be called before mapAttribute for rename and type-change prompts to happen.
 */
package app.attrmap;

import java.util.ArrayList;

import app.ddl2.OrmUtils;
import app.diagram.layout3.ElementMapper;
import app.diagram.layout3.OrmMapper;
import app.settings2.OptionsRegistry;
import app.nameholder.TypeCheck;
import rename.RenameHandler;
import typemap.TypeMapper;
import app.model.DataType2;
import app.types.DataTypes;
import app.model.AssociationEnd3;
import app.model.AttributeDetail;
import app.model.ClassElement;
import app.model.Classifier;
import app.model.Column;
import app.model.ColumnUtil;
import app.model.CompositeElement;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelRepository2;
import app.model.ModelUtil;
import app.model.Relationship2;
import app.model.StereotypeProperty;
import app.view.DiagramView;
import app.mapping.ElementSetBuilder;

public class AttributeColumnMapper
{
    /**
     * Supplies the repository, the naming strategy, table and foreign-key registration, and the
     * list of changed relationships that mapAttribute adds retargeted foreign keys to.
     */
    private final ElementMapper context;
    /**
     * List owned by the caller; when a binary LOB keeps its separate table, that table's
     * relationship is removed from here.
     */
    private final ArrayList relationships;

    /**
     * List owned by the caller of elements due for removal; tables that mapAttribute finds still
     * in use are taken off it.
     */
    private final ArrayList pendingRemovals;
    /**
     * Source of custom column names, string/boolean/blob type preferences and the
     * mark-primary-keys flag.
     */
    private final ElementSetBuilder settings;
    
    /**
     * Table being mapped into; new and re-homed columns become its children, and it is the "from"
     * end of any separate-table foreign key.
     */
    private final ModelElement3 owner;
    /**
     * Stays null until setListener is called; while null, existing columns are never renamed and
     * type changes are applied without asking.
     */
    private RenameHandler listener = null;
    
    public AttributeColumnMapper(ElementMapper context, ModelElement3 owner, ArrayList pendingRemovals, ArrayList relationships, ElementSetBuilder settings)
    {
        this.context = context;
        this.owner = owner;
        this.pendingRemovals = pendingRemovals;
        this.relationships = relationships;
        this.settings = settings;
    }
        
    /**
     * Returns true here; when it returns false, existing columns are never detached by the LOB
     * check and a binary LOB gets a plain column instead of a separate table.
     */
    protected boolean isAutoMap(){
        return true;
    }
    
    /**
     * Precondition: att has an ORMAttributeDetail, and owner is a ClassElement whenever att's
     * parent is not sourceTable. The returned column is in the owner, or in the separate table for
     * a newly mapped binary LOB.
     */
    public ModelElement3 mapAttribute(ModelElement3 att, ModelElement3 sourceTable,
                         boolean attributeIsNotNullable, boolean attributeIsPrimaryKey)
    {
        // check if the column corresponding to this attribute has been modified by user!!
        // change attribute/column name appropriately!!
        AttributeDetail clsAttributeDetail = (AttributeDetail)ModelUtil.getDetail(att, "ORMAttributeDetail", context.getRepository());        
        ModelElement3 col = null;
        
        // An attribute whose parent is sourceTable uses the detail's own column; an inherited
        // attribute uses the column recorded for this owner class.
        if (att.getParent() != sourceTable) {
        	col = clsAttributeDetail.getColumnFor((ClassElement)owner);
        }
        else {
            col = clsAttributeDetail.getColumn();
        }
        
        ModelElement3 removedColumn = null;
        String javaType = OrmMapper.getJavaType(att);
        // The type modifier is passed to the data type lookup and LOB check, and "[]" later makes
        // a column nullable even for a non-nullable Java type.
        String size = att.getModelPropertyAsStringSelection("typeModifier");
        
        boolean isAutoMap = isAutoMap();
        boolean isBinaryLOB = OrmMapper.isBinaryLob(javaType, size);
        // A custom name wins over the naming strategy, and it also lets a rename go ahead without
        // listener confirmation.
        String colName = settings.getCustomColumnNames().get(att);

        boolean customName = true;
 
        if (colName == null) {
            customName = false;
            colName = context.getNamingStrategy().getColumnName(att.getName());
        }

        if (col != null) {

            // Decides from two facts, whether the column's table has type 2 and whether the
            // attribute is a binary LOB. A type 2 table with a non-LOB attribute, or a normal
            // table with a LOB attribute, detaches the column so it is rebuilt below. If both
            // hold, the column is kept only when its table is this owner's separate table.
            if (isAutoMap) {
                boolean isTable = col.getParent().getModelPropertyAsInt("type") == 2;
                if (isTable && !isBinaryLOB) {
                    removedColumn = col;
                    col = null;
                }
                else if (!isTable && isBinaryLOB) {
                    removedColumn = col;
                    col = null;
                }
                else if (isTable && isBinaryLOB) {
                    if (OrmMapper.isSeparatedTableOf(col.getParent(), this.owner)) {
                        // The separate table is still needed, so it and its relationship at index
                        // 0 are taken off the caller's removal lists.
                        pendingRemovals.remove(col.getParent());
                        relationships.remove(((Classifier)col.getParent()).getToRelationshipAt(0));
                    }
                    else {
                        removedColumn = col;
                        col = null;
                    }
                }
            }

            if (col != null) {
                if (!colName.equals(col.getName())) {
                    // if a column is found with a different name, then check if attribute/column name is customized
                    if (listener != null && (customName || listener.confirmRename(att, col, colName, 1))) {
                        boolean renamed = true;
                        Column[] columns = OrmUtils.getAttributeColumns((AssociationEnd3)att);
                        for (int i = 0; i < columns.length; i++) {
                            if (!colName.equals(columns[i].getName()) && !columns[i].setNameAccepted(colName)) {
                                renamed = false;
                            }
                        }
                        if (!renamed) {
                            listener.renameFailed(col, "column", colName);
                        }
                        else {
                            listener.renamed(att, col, 1);
                        }
                    }
                }

                // Only fills in a missing link back to the attribute; an existing link is left
                // alone.
                if (col.getModelPropertyAsMetaModelElement("attributeModel") == null) {
                    col.setModelPropertyAsMetaModelElement("attributeModel", att);
                }
            }
        }

        int typeState = -1;
        // A mapped Java type replaces the original one, and the data type lookup and the
        // non-nullable check below use the mapped type.
        String attTE = TypeMapper.getInstance().lookupJavaType(javaType);
        
        if (attTE != null) {
          javaType = attTE;
        }
        
        // The project's database type selects type names and aliases in all later type
        // comparisons.
        int attType = context.getRepository().getProject().getDatabaseSettings(true).getDatabaseType();

        DataType2[] dataTypes = DataTypes.getDataTypes(javaType, size);
        // The first candidate is the default; with no candidates dataType stays null, so all type
        // selection below is skipped and applyType receives null.
        DataType2 dataType = (dataTypes.length == 0) ? null : dataTypes[0];

        boolean createdColumn;
        if (col == null) {
            createdColumn = true;
            // if the column is of a binary type then create a new table, else create a new column
            if (isAutoMap && isBinaryLOB) {
                col = createRelatedTable(att, clsAttributeDetail, removedColumn, sourceTable);
            }
            else if (removedColumn != null) {
                // Reuses the detached column in the owner; its old table's type is changed from 2
                // to 0.
                col = removedColumn;
                ModelElement3 parentTable = col.getParent();
                if (parentTable.getModelPropertyAsInt("type") == 2) {
                    parentTable.setModelPropertyAsInt("type", 0);
                }
                owner.addChild(col);
            }
            else {
        		// Only for brand-new columns is the default candidate replaced by the preferred
        		// string, boolean or blob type, for type states 14, 0 and 11.
        		if (dataType != null && dataType.getTypeState() == 14) {
        			dataType = chooseStringType(dataTypes);
        		}
        		else if (dataType != null && dataType.getTypeState() == 0) {
        		    dataType = chooseBooleanType(dataTypes, attType);
        		}
        		else if (dataType != null && dataType.getTypeState() == 11) {
        		    dataType = chooseBlobType(dataTypes, attType);
        		}
                // The new column is linked both ways, from column to attribute via attributeModel
                // and from the attribute's detail to the column, and the detail is marked
                // persistable.
                col = OrmUtils.createDbColumn(owner);
                DiagramView.initialize((Column)col, context.getRepository());
                
                col.setName(colName);
                if (listener != null) {
                    listener.renamed(att, col, 1);
                }
                col.setModelPropertyAsInt("syncType", 0);
                col.setModelPropertyAsMetaModelElement("attributeModel", att);
                if (att.getParent() == sourceTable) {
                	clsAttributeDetail.setColumn((Column)col);
                }
                else {
                	clsAttributeDetail.setColumnFor((Column)col, (ClassElement)owner);
                }
                clsAttributeDetail.setModelPropertyAsInt("persistable", 1);

                col.setModelPropertyAsBoolean("primaryKey", attributeIsPrimaryKey);
                if (attributeIsPrimaryKey && dataType != null) {
                    // A primary key whose type cannot generate ids gets the "assigned" generator.
                    if (!DataTypes.supportsIdGeneration(dataType.getTypeId())) {
                        col.setModelPropertyAsStringSelection("idGenerator", "assigned");
                    }
                }
                boolean colIsNallable = true;
                // Nullability starts as true and is only derived here for association ends. An
                // unset multiplicity is computed and written back, while a set one is read with
                // isOptional.
                if (att instanceof AssociationEnd3) {
                    AssociationEnd3 assocEnd = (AssociationEnd3)att;
                    String newMultiplicity = assocEnd.getMultiplicity();
                    if (OrmMapper.isMultiplicityUnset(newMultiplicity)) {

                        // Example: for a primary key, colIsNallable is false and the multiplicity
                        // becomes "1". For a non-key attribute whose type is non-nullable but
                        // whose size is "[]", it is true and the multiplicity becomes "0..1".
                        colIsNallable = !attributeIsPrimaryKey && (!TypeCheck.isNonNullableType(javaType) || "[]".equals(size));
                        if (colIsNallable) {
                            // Membership in the source table's business key also makes the column
                            // non-nullable.
                            ModelElementCollection businessKey = sourceTable.getModelPropertyAsCompositeMetaModelElement("ormDetail").getModelPropertyAsMetaModelElementCollection("businessKey");
                            if (businessKey != null && businessKey.metaModelElementCount() > 0) {
                                ModelElement3[] businessKeyAtts = businessKey.toMetaModelElementArray();
                                for (int i = 0; i < businessKeyAtts.length; i++) {
                                   if (businessKeyAtts[i] == att) {
                                	   colIsNallable = false;
                                       break;
                                   }
                                }
                            }
                        }
                        // if the column is part of PK then it is not nullable i.e. nullable is made false

                        if (colIsNallable) {
                        	assocEnd.setMultiplicity("0..1");
                        }
                        else {
                        	assocEnd.setMultiplicity("1");
                        }
                    }
                    else {
                        colIsNallable = OrmMapper.isOptional(newMultiplicity);
                    }
                }

                col.setModelPropertyAsBoolean("nullable", colIsNallable);

                if (attributeIsPrimaryKey) {
                    if (settings.isMarkPrimaryKeys()) {
                        StereotypeProperty sp = (StereotypeProperty) att.getModelPropertyByName("stereotypes");
                        if (sp != null && settings.isMarkPrimaryKeys()) {
                            sp.addStereotype("PK", att.getModelRepository());
                            // refresh the owner after the PK stereotype was added
                            context.refreshElement(att.getParent());
                        }
                    }
                    // this column becomes primary key, so it should come before any
                    // non primary key column, move it to a proper index
                    int moveToIndex = 0;

                    ModelElementCollection myChildren = ((CompositeElement)owner).r_getChildCollection();
                    ModelElement3[] allChildren = myChildren.toMetaModelElementArray();

                	for (int i = allChildren.length-1; i >= 0; i--) {
                        if (allChildren[i] != col && allChildren[i] instanceof Column) {
                            Column column = (Column) allChildren[i];
                            if (column.isPrimaryKey()) {
                                moveToIndex = i+1;
                                break;
                            }
                        }
                    }

                    ((CompositeElement)owner).moveChildToIndex(col, moveToIndex);
                    ((CompositeElement)owner).reorderChildren(myChildren);
                }
            }
        }
        else {
            // For an existing column, typeState holds its current type id and is used below to
            // decide whether that type can be kept.
            createdColumn = false;

            typeState = col.getModelPropertyAsInt("type");
            col.setModelPropertyAsBoolean("primaryKey", attributeIsPrimaryKey);
            // A column in another table is re-homed according to that table's type: with type 0 it
            // is moved into the owner, and with type 3 the foreign key to that table is
            // retargeted. Other types leave the column where it is.
            if (!col.getParent().equals(owner)) {

                int onwerTableType = col.getParent().getModelPropertyAsInt("type");
                if (onwerTableType == 0) {
                    owner.addChild(col);
                    pendingRemovals.remove(owner);
                }
                else if (onwerTableType == 3) {

                    // Inheritance strategy 1 retargets the first relationship from the owner.
                    // Otherwise the relationship from the root class's table is retargeted. Either
                    // one is recorded as changed.
                    if (((ModelElement3)att.getParent()).getModelPropertyAsMetaModelElement("ormDetail").getModelPropertyAsInt("inheritanceStrategy") == 1) {

                        Relationship2[] paths = ColumnUtil.findRelationships(owner, col.getParent());
                        if (paths != null && paths.length > 0) {
                            paths[0].setFrom((Classifier)owner);
                            context.getChangedRelationships().add(paths[0]);
                        }
                    }
                    else {
                        Classifier tableModel = (Classifier)OrmMapper.getRootClass(
                            att.getParent()).getModelPropertyAsMetaModelElement("ormDetail").getModelPropertyAsMetaModelElement("tableModel");
                        Relationship2[] paths = ColumnUtil.findRelationships(tableModel, col.getParent());
                        if (paths != null && paths.length > 0) {
                            paths[0].setFrom(tableModel);
                            context.getChangedRelationships().add(paths[0]);
                        }
                    }
                }
            }
            else {
                // if not replacing then remove this onwer from remove list
                pendingRemovals.remove(col.getParent());
            }
        }

        // now get the compatible datatype set for single typestate columns
        if (typeState != -1) {
            for (int i = 0; i < dataTypes.length; i++) {
                if (dataTypes[i].getTypeName(attType).equals(DataTypes.getDataType(typeState).getTypeName(attType))) {
                	dataType = dataTypes[i];
                    break;
                }
            }
        }
               
        if (dataType != null) {
            
            // append becomes true when the current type still fits. That is the case when its id
            // is among the candidates, or when it has the same Java type and its name appears
            // among the candidates. The type is then left as it is.
            boolean append = false;
            
            if (typeState != -1) {
            
	            for (int i = 0; i < dataTypes.length; i++) {
	                if (dataTypes[i].getTypeId() == typeState) {
	                	append = true;
	                	break;
	                }
	            }
	            
	            // if the type is not supported in this database, but it is compatible with the attribute, then keep it
	            if (!append && DataTypes.getDataType(typeState).getJavaType().equals(javaType)) {
	            
	                String alias = DataTypes.getDataType(typeState).getTypeName(attType);
	                
	                for (int i = 0; i < dataTypes.length; i++) {
		                if (dataTypes[i].getTypeName(attType).equals(alias)) {
		                	append = true;
		                	break;
		                }
		            }
	            }
            }
            
            // default length of the chosen type
            int colLength = DataTypes.getDefaultLength(attType, dataType);

            // if a valid datatype is not found, & is different from what we have while creating, then ask user
            if (!append) {
                    
                // The type is rewritten on a new column or when the type state or Java type
                // differs. This happens after listener confirmation, or directly when there is no
                // listener or typeState is -1. All columns of the attribute get the new type.
                // Their length comes from the first column already of that type, or else the
                // default length.
                if ((typeState == -1) || (DataTypes.getDataType(typeState).getTypeState() != dataType.getTypeState()) ||
                    !DataTypes.getDataType(typeState).getJavaType().equals(javaType)) {
                    
                    Column[] columns = OrmUtils.getAttributeColumns((AssociationEnd3)att);
                    boolean utilize = false;
                    if (DataTypes.getDataType(typeState) != null && (listener != null) && listener.confirmTypeChange(att, col, dataType, DataTypes.getDataType(typeState), 2, attType)) {
                            utilize = true;
                    }
                    else if (listener == null || typeState == -1) {
                        utilize = true;
                    }
                    
                    if (utilize) {
                        for (int k = 0; k < columns.length; k++) {
                            if (columns[k].getModelPropertyAsInt("type") == dataType.getTypeId()) {
                                colLength = columns[k].getModelPropertyAsInt("length");
                                break;
                            }
                        }
                        for (int k = 0; k < columns.length; k++) {
                            columns[k].setModelPropertyAsInt("type", dataType.getTypeId());
                            columns[k].setModelPropertyAsInt("length", colLength);
                            // scale and precision 
                            if (dataType.getTypeState() == 7) {
                                if (!OptionsRegistry.getInstance().getOrmOptions().useDatabaseDefaults()) {
                                    columns[k].setModelPropertyAsInt("length", OptionsRegistry.getInstance().getOrmOptions().getDefaultPrecision());
                                    columns[k].setModelPropertyAsInt("scale", OptionsRegistry.getInstance().getOrmOptions().getDefaultScale());
                                }
                            }
                        }
                    }
                }
            }
            else if (DataTypes.getDataType(typeState).getTypeState() != dataType.getTypeState()) {
            	// The current type is kept, but when the chosen state is 0 the length is taken
            	// from the candidate with the current type's name, falling back to the chosen
            	// type's length.
            	if (dataType.getTypeState() == 0) {
            		String typeState0 = DataTypes.getDataType(typeState).getTypeName(attType);
            		DataType2 columnType = dataType;
            		for (int i=0; i<dataTypes.length; i++) {
            			if (dataTypes[i].getTypeName(attType).equals(typeState0)) {
            				columnType = dataTypes[i];
            				break;
            			}
            		}
            		col.setModelPropertyAsInt("length", columnType.getLength(attType));
            	}
            }
        }

        DiagramView.applyType((Column)col, context.getRepository(), dataType == null ? null : dataType.getTypeName(attType));
        
        // update nullable
        if (!attributeIsNotNullable) {
            // if an attribute is nullable then its column should also be nullable
            col.setModelPropertyAsBoolean("nullable", true);
        }
        else {
            // for an existing column, derive nullability from the multiplicity
            if (!createdColumn && (att instanceof AssociationEnd3)) {
                // Only existing association-end columns get here; new columns already got their
                // nullability from the multiplicity above.
                String nm = ((AssociationEnd3)att).getMultiplicity();
                if (!OrmMapper.isMultiplicityUnset(nm)) {
                    // From here on, attributeIsNotNullable holds the column's nullable value: it
                    // is true for an optional multiplicity, but forced to false for a primary key.
                    attributeIsNotNullable = OrmMapper.isOptional(nm);
                    if (attributeIsNotNullable && attributeIsPrimaryKey) {    // primary key columns are never nullable
                        attributeIsNotNullable = false;
                    }
                    col.setModelPropertyAsBoolean("nullable", attributeIsNotNullable);
                }
            }
        }       

        // Copies the initial value into the column's default value only when the option is on and
        // the value is non-empty.
        if (OptionsRegistry.getInstance().getOrmOptions().isCopyInitialValues()) {
            String def = att.getModelPropertyAsString("initialValue");
            if (def != null && def.length() > 0) {
                col.setModelPropertyAsString("defaultValue", def);
            }
        }
    
        // Every Column returned has its status reset to 0.
        if (col instanceof Column) {
            ((Column)col).setStatus(0);
        }
        
        return col;
    }
    
	/**
	 * Preference 1 returns the first candidate whose alias is varchar or varchar2 for any of the
	 * known database types, and preference 2 does the same for nvarchar or nvarchar2. Any other
	 * preference, or no match, returns the first candidate.
	 */
	private DataType2 chooseStringType(DataType2[] dataTypes) {
        if (dataTypes == null || dataTypes.length == 0) return null;
        byte preference = settings.getStringTypePreference();
		if (preference == 1) {
		    int[] attTypes = DataType2.DATABASE_TYPES;
			for (int i=0; i<dataTypes.length; i++) {
			    for (int k=0; k<attTypes.length; k++) {
				    String alias = dataTypes[i].getAlias(attTypes[k]);
				    if ("varchar".equals(alias) || "varchar2".equals(alias)){
				       return dataTypes[i];
				    }
				}
			}
		}
		else if (preference == 2) {
		    int[] attTypes = DataType2.DATABASE_TYPES;
			for (int i=0; i<dataTypes.length; i++) {
			    for (int k=0; k<attTypes.length; k++) {
				    String alias = dataTypes[i].getAlias(attTypes[k]);
				    if ("nvarchar".equals(alias) || "nvarchar2".equals(alias)){
				       return dataTypes[i];
				    }
				}
			}
		}
		return dataTypes[0];
	}

    /**
     * Preference 1 returns the first candidate whose alias for the current database type is
     * "boolean"; otherwise it returns the first candidate.
     */
    private DataType2 chooseBooleanType(DataType2[] dataTypes, int attType) {
        if (dataTypes == null || dataTypes.length == 0) return null;
        if (settings.getBooleanTypePreference() == 1) {
            int[] attTypes = DataType2.DATABASE_TYPES;
            for (int i=0; i<dataTypes.length; i++) {
                String alias = dataTypes[i].getAlias(attType);
                if ("boolean".equals(alias)){
                   return dataTypes[i];
                }
            }
        }
        return dataTypes[0];
    }

    /**
     * Preference 1 returns the first candidate whose alias for the current database type is
     * "blob"; otherwise it returns the first candidate.
     */
    private DataType2 chooseBlobType(DataType2[] dataTypes, int attType) {
        if (dataTypes == null || dataTypes.length == 0) return null;
        if (settings.getBlobTypePreference() == 1) {
            int[] attTypes = DataType2.DATABASE_TYPES;
            for (int i=0; i<dataTypes.length; i++) {
                String alias = dataTypes[i].getAlias(attType);
                if ("blob".equals(alias)){
                   return dataTypes[i];
                }
            }
        }
        return dataTypes[0];
    }

    /**
     * Builds a separate table registered under the attribute's parent class and named by the
     * collection table naming rule. It is linked from the owner by an identifying foreign key with
     * multiplicity 1 to 0..*, and it holds a key-typed primary index column recorded on that
     * foreign key. It then holds the value column, which is either new or the one passed as
     * removedTable, which mapAttribute fills with its detached column.
     */
    private ModelElement3 createRelatedTable(ModelElement3 att, AttributeDetail clsAttributeDetail, ModelElement3 removedTable, ModelElement3 sourceTable) {
        
        ModelRepository2 repository = context.getRepository();
        ModelElement3 relatedTable = repository.createElement("DBTable");
        context.addTable(att.getParent(), relatedTable);
        relatedTable.setModelPropertyAsInt("syncType", 0);
        relatedTable.setName(context.getNamingStrategy().getCollectionTableName(owner.getName(), att.getName()));

        Relationship2 foreignKey = (Relationship2)repository.createElement("DBForeignKey");
        context.addForeignKey(att.getParent(), foreignKey);
        foreignKey.setFrom((Classifier)owner);
        foreignKey.setTo((Classifier)relatedTable);
        foreignKey.setModelPropertyAsStringSelection("fromMultiplicity", "1");
        foreignKey.setModelPropertyAsStringSelection("toMultiplicity", "0..*");
        foreignKey.setModelPropertyAsInt("syncType", 0);
        
        ModelElement3 indexCol = OrmUtils.createDbColumn(relatedTable);
        indexCol.setName(context.getNamingStrategy().getIndexColumnName(owner.getName()));
        indexCol.setModelPropertyAsInt("syncType", 0);
        indexCol.setModelPropertyAsBoolean("primaryKey", true);
        indexCol.setModelPropertyAsInt("type", (DataTypes.getKeyDataType().getTypeId()));
        foreignKey.setModelPropertyAsMetaModelElement("indexColumn", indexCol);

        ModelElement3 col = null;

        // A new value column is linked to the attribute both ways; it is nullable unless the Java
        // type is non-nullable.
        if (removedTable == null) {
            col = OrmUtils.createDbColumn(relatedTable);
            col.setModelPropertyAsInt("syncType", 0);
            col.setName(context.getNamingStrategy().getColumnName(att.getName()));
            col.setModelPropertyAsMetaModelElement("attributeModel", att);
            col.setModelPropertyAsBoolean("nullable", !TypeCheck.isNonNullableType(OrmMapper.getJavaType(att)));
            
    		if (att.getParent() == sourceTable) {
    			clsAttributeDetail.setColumn((Column)col);
    		}
    		else {
    			clsAttributeDetail.setColumnFor((Column)col, (ClassElement)owner);
    		}
    		clsAttributeDetail.setModelPropertyAsInt("persistable", 1);

        }
        else {
            col = removedTable;
            relatedTable.addChild(col);
        }
        foreignKey.setModelPropertyAsBoolean("identifying", true);
        // Type 2 is what mapAttribute checks to recognise the column as living in a separate table
        // on the next mapping.
        relatedTable.setModelPropertyAsInt("type", 2);
        
        if (col instanceof Column) {
            ((Column)col).setStatus(0);
        }
        
        return col;
    }
    
    /**
     * Should be set before mapAttribute runs, because every rename and type-change prompt goes
     * through it.
     */
    public void setListener(RenameHandler listener) {
        this.listener = listener;
    }
}
