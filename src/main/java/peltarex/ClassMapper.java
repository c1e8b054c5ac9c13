package peltarex;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;

import app.mapping.ElementSetBuilder;
import app.model.DataType2;
import app.types.DataTypes;
import app.dialog.AttributeDialog;
import app.util.Logger;
import v.model.Association2;
import app.model.AssociationEnd3;
import app.model.AttributeDetail;
import app.model.Classifier;
import app.model.Column;
import app.model.ColumnUtil;
import app.model.DBView;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.ModelUtil;
import app.model.NameUtil;
import app.model.Relationship2;
import app.model.RelationshipEnd2;
import app.model.StereotypeProperty;
import app.diagram.layout3.ElementMapper;
import app.diagram.layout3.OrmMapper;
import app.ddl2.OrmUtils;
import rename.RenameHandler;
import typemap.TypeMapper;

// ------------------------------------------------------------------------

/**
 * Maps tables to java classes
 *
 */
public class ClassMapper
{
	private final ElementMapper context;
	private RenameHandler listener;
	private Component parentComponent = null;
	/**
	 * Zero means no delete dialog has been shown yet; once showDialog returns non-zero, the stored
	 * deleteChoice is reused for every later unmapped attribute without asking again.
	 */
	private int dialogResult = 0;
	private String deleteChoice = null;

	// ------------------------------------------------------------------------
	/**
	* Constructs a class mapping object for mapping tables to java classes
	*
	* @param mapper       the mapping object that controls the creation process
	* @param classBuilder for calling back for naming tools
	*/
	private final ElementSetBuilder classBuilder;

	public ClassMapper(ElementMapper mapper,  ElementSetBuilder classBuilder)
	{
		this.context = mapper;
      this.classBuilder = classBuilder;
	}

   public ClassMapper(ElementMapper mapper, Component parent, ElementSetBuilder classBuilder)
	{
		this.context = mapper;
		this.parentComponent = parent;
      this.classBuilder = classBuilder;
	}

	// ------------------------------------------------------------------------
	public ModelElement3 findOrCreateClass(ModelElement3 table)
	{
		return mapClass(table);
	}

	public ModelElement3 mapClass(ModelElement3 table)
	{
		// A non-null classModel means the table was mapped before, so the existing class is reused
		// and only its reverse mapping is ensured.
		ModelElement3 cls = table.getModelPropertyAsMetaModelElement("classModel");
		if(cls == null)
		{
			// Class location is "SameAsSource" (the table's own package), "Root" (no package), or
			// any other value taken as a package name to look up.
			String location = context.getModel().getProject().getOrmOptions(true).getClassLocation();

			ModelElement3 pkg = null;
			if("SameAsSource".equals(location))
			{
				pkg = table.getParent();
			}
			else
			if ("Root".equals(location))
			{
				pkg = null;
			}
			else
			{
				pkg = context.getModel().findPackage(location);
			}
			// A name from the builder's name provider wins; the settings-derived name is used only
			// when it returns null.
			String cln = classBuilder.getNameProvider().getClassName(table);
         if(cln== null)
			    cln = context.getSettings().toClassName(table.getName());

			// A null pkg, from "Root" or from a failed findPackage, puts the class at the model
			// root.
			if(pkg != null)
				cls = pkg.createChild("Class", cln);
			else
				cls = context.getModel().createRootElement("Class", cln);

			context.addDirectFor(table, cls);
			if(listener != null)
				listener.recordNameChange(table, cls, 0);
		}
		else if(!context.getReverseMappings().contains(cls))
		{
			context.addReverseFor(table, cls);
		}

		// 2.2 add stereotypes to both table and view
		linkTableAndClass(table, cls);

		// 3. synchronizeForward the attributes, adding the new, and saving a copy
		// of the ones that have not been seen.
		ArrayList attrs = new ArrayList(5);
		// attrs starts as every candidate attribute of the class and its child classes; each sync
		// below removes the ones still backed by a column, so whatever remains is unmapped.
		collectAttributes(cls, attrs);
		ArrayList childClasses = new ArrayList();
		OrmMapper.collectChildClasses(cls, childClasses, false, context.getModel());
		for(Iterator i = childClasses.iterator(); i.hasNext(); )
		{
			ModelElement3 childClass = (ModelElement3) i.next();
			collectAttributes(childClass, attrs);
		}

		// 3a. remove the primary key and FK attributes not mapped

		// A user can select pks or FKs to be mapped to persistable attributes
		this.syncColumnAttributes(table, cls, attrs);
		// Columns of merged tables are synced into the same class, so their attributes are not
		// treated as unmapped.
		ModelElement3[] tables = OrmMapper.getMergedTables(table);
		for(int i=0; i<tables.length; i++)
		{
			syncColumnAttributes(tables[i], cls, attrs);
		}

		// Non-key columns of linked tables keep their attributes out of the removal list without
		// syncing them; primary keys are skipped here, so their attributes stay removable unless
		// synced above.
		tables = OrmMapper.getLinkedTables(table);
		for(int i=0; i<tables.length; i++)
		{
         // don't display pks unless selected
         Iterator columns = tables[i].childIterator("DBColumn");
			if(columns != null)
			{
				while(columns.hasNext())
				{
					ModelElement3 column = (ModelElement3) columns.next();
					// continue if column is primary key.
					if (column.getModelPropertyAsBoolean("primaryKey")){
						continue;
					}

					ModelElement3 attr = column.getModelPropertyAsMetaModelElement("attributeModel");
					if(attr != null)
					{
						attrs.remove(attr);
					}
				}
			}
		}


		// 4. delete the remaining attributes if they aren't foreign keys.

		removeUnmappedAttributes(attrs);
		return cls;
	}

	// ------------------------------------------------------------------------
	public void updateClass(ModelElement3 table)
	{
		// Unlike mapClass, an unmapped table is left alone here: no class is created.
		ModelElement3 cls = table.getModelPropertyAsMetaModelElement("classModel");
		if(cls == null)
			return;

		// 2. synchronizeForward the attributes, adding the new, and saving a copy
		// of the ones that have not been seen.
		ArrayList attrs = new ArrayList(5);
		collectAttributes(cls, attrs);
		ArrayList childClasses = new ArrayList();
		OrmMapper.collectChildClasses(cls, childClasses, false, context.getModel());
		for(Iterator i = childClasses.iterator(); i.hasNext(); )
		{
			ModelElement3 childClass = (ModelElement3) i.next();
			collectAttributes(childClass, attrs);
		}

		// 3a. remove the primary key and FK attributes not mapped

		syncColumnAttributes(table, cls, attrs);
		ModelElement3[] tables = OrmMapper.getMergedTables(table);
		for(int i=0; i<tables.length; i++)
		{
			syncColumnAttributes(tables[i], cls, attrs);
		}

		removeUnmappedAttributes(attrs);
	}

	// ------------------------------------------------------------------------
	// is used to select attributes to be updated
	private void syncColumnAttributes(ModelElement3 table, ModelElement3 cls, ArrayList attrs)
	{
		// One synchronizer per table; it targets cls even when the table is a merged one.
		AttributeSynchronizer attrMapper = new AttributeSynchronizer(context, cls, classBuilder);
		attrMapper.setListener(listener);
		Iterator columns = table.childIterator("DBColumn");
		if(columns != null)
		{
			while(columns.hasNext())
			{
				ModelElement3 column = (ModelElement3) columns.next();
            // The checks below run in order; a column that fails any of them keeps no attribute
            // from attrs, so its attribute may later be removed.
            if(OrmMapper.isMappable(column)) // its not fk
            {
   				// if column is timestamp and selection is version, don't enable.
      			if(ColumnUtil.isVersionTimestamp(column))	// Timestamp
        			continue;

  	            // if column is not want to map then remove
        	    if(OrmMapper.isExcludedColumn((Classifier)table, column))
             	continue;

  	            // we don't want to map the foreign key columns
        	    // if this is a m:n table
        	    if(OrmMapper.isManyToManyKey((Classifier)table, column))
             	continue;

               // attrs.remove is a no-op when the synced attribute was never collected, e.g. when
               // it was newly created.
               ModelElement3 syncedAttr = attrMapper.syncAttribute(column);
						attrs.remove(syncedAttr);
            }
			}
		}
	}

	// ------------------------------------------------------------------------
	// deselects the persistable attributes of a class and of its child classes
	private void deselectHierarchyAttributes(ModelElement3 cls)
	{
		deselectAttributes(cls);
		ArrayList childClasses = new ArrayList();
		OrmMapper.collectChildClasses(cls, childClasses, false, context.getModel());
		for(Iterator i = childClasses.iterator(); i.hasNext(); )
		{
			ModelElement3 childClass = (ModelElement3) i.next();
			deselectAttributes(childClass);
		}
	}

	// ------------------------------------------------------------------------
	private void deselectAttributes(ModelElement3 cls)
	{
		Iterator attributes = cls.childIterator("Attribute");
		if(attributes != null)
		{
			while(attributes.hasNext())
			{
				ModelElement3 detail = ModelUtil.getDetail((ModelElement3) attributes.next(), "ORMAttributeDetail", context.getModel());
				// Only persistable value 1 is changed to 2; any other value is left as it is.
				if(detail.getModelPropertyAsInt("persistable") == 1)
					detail.setModelPropertyAsInt("persistable", 2);
			}
		}
	}

   // ------------------------------------------------------------------------
	private void collectAttributes(ModelElement3 cls, ArrayList attrs)
	{
		// Every attribute child is cast to AssociationEnd3, so a child of another type throws
		// ClassCastException.
		Iterator attributes = cls.childIterator("Attribute");
		if(attributes != null)
		{
			while(attributes.hasNext())
			{
				AssociationEnd3 attr = (AssociationEnd3) attributes.next();
				// Despite its name, true means "collect"; it becomes false only for attributes
				// whose column belongs to an excluded table, so those are never removed.
				boolean blacklisted = true;
				AttributeDetail detail = (AttributeDetail) ModelUtil.getDetail(attr, "ORMAttributeDetail", attr.getModelRepository());
				if(detail != null)
				{
					Column column = detail.getColumn();
					if(column != null && OrmMapper.isExcludedTable(column.getParent()))
					{
						blacklisted = false;
					}
				}

				if(blacklisted)
					attrs.add(attr);
			}
		}
	}

	// ------------------------------------------------------------------------
	private void removeUnmappedAttributes(ArrayList attrs)
	{
		// delete the attributes that arn't primary keys.
		for(Iterator j = attrs.iterator(); j.hasNext(); )
		{
			ModelElement3 attr = (ModelElement3)j.next();
			ModelElement3 detail = ModelUtil.getDetail(attr, "ORMAttributeDetail", context.getModel());
			// check that it has not been blacklisted.
			// Some view attributes might be created but blacklisted by
			// user.
			if(detail.getModelPropertyAsInt("persistable") == 1)
			{
				// if this attribute is an FK attribute the ignore it,
				// unless the user changes persistable property.
				Column column = ((AttributeDetail)detail).getColumn();
				if(column != null)
				{
					Classifier table = (Classifier)column.getParent();
					if(table != null)
					{
						// don't try and delete FK attributes
						if(OrmMapper.isExcludedColumn(table, column) || OrmMapper.isManyToManyKey(table, column))
						{
							continue;
						}
					}
				}
				// assume that we created the attribute and can delete it if it is not mapped back to a primary key column
				if(!ModelUtil.canDelete(attr))
					continue;	// its mapped back to a pk

				// allows the user to delete the unmapped attribute.
				if(dialogResult == 0)
				{
					AttributeDialog cd = new AttributeDialog();
					dialogResult = cd.showDialog(parentComponent, attr, deleteChoice);
					deleteChoice = cd.getChoice();
					applyDeleteChoice(deleteChoice, attr);
				}
				else
				{
					applyDeleteChoice(deleteChoice, attr);
				}

			}
		}
	}

	// ------------------------------------------------------------------------
	private void linkTableAndClass(ModelElement3 table, ModelElement3 cls)
	{
		ModelRepository2 model = context.getModel();
		ModelElement3 cad = ModelUtil.getDetail(cls, "ORMClassDetail", model);
		cad.setModelPropertyAsMetaModelElement("tableModel", table);

		// Two-way link: class detail to table and table to class; mapClass relies on classModel to
		// find the class on the next run.
		table.setModelPropertyAsMetaModelElement("classModel", cls);

		StereotypeProperty stereotypes = (StereotypeProperty) cls.getModelPropertyByName("stereotypes");
		if(!OrmUtils.isComponent(cls))
			stereotypes.addStereotype("ORM Persistable", model);

      // nameModified is true only when the name provider gives a name that differs from the
      // current class name; then the rename skips confirmNameChange.
      boolean nameModified = false;
      String cn = classBuilder.getNameProvider().getClassName(table);
      if(cn== null)
			cn = context.getSettings().toClassName(table.getName());
      else
         nameModified = (!cls.getName().equals(cn));
      // Change class name
      if(!cn.equals(cls.getName()) &&
          (listener != null)){

          if(nameModified || listener.confirmNameChange(table, cls, cn, 0)){
              if (!NameUtil.setName(cls, cn))
                  listener.reportRenameFailure(cls, "class", cn);
              else
                  listener.recordNameChange(table, cls, 0);
          }
      }

		ArrayList assocClasses = new ArrayList();
		OrmMapper.collectAssociationClasses(cls, assocClasses, false);
		for(Iterator i = assocClasses.iterator(); i.hasNext(); )
		{
			ModelElement3 assocClass = (ModelElement3) i.next();
			stereotypes = (StereotypeProperty) assocClass.getModelPropertyByName("stereotypes");
			stereotypes.addStereotype("ORM Persistable", model);
			if(!context.getReverseMappings().contains(assocClass))
				context.addReverseFor(table, assocClass);
		}

		// a table can be read only (in which case it is a view)
		if (table.getModelType().equals("DBView"))
			cad.setModelPropertyAsBoolean("readOnly", ! ((DBView)table).isUpdatable());
	}

	// ------------------------------------------------------------------------
	/**
	* synchronizeForward a table of M:N type with an association class
	*
	* Let A be a table with a primary key of composite type consisting of two or
	* more foreign keys. If all but one of the FKs (say B) learn from one table to another
	* (say C) then you can synchronizeForward the data in A to an association class, as
	* follows:
	*
	* A synchronizeForward-to an association class
	* A.pk1 | B.pk1 learn C.pk1
	* A.pk2 | B.pk2 learn C.pk2
	* A.non-pk-column becomes attributes of the association class
	*
	* The problem here is that the association relationship in an association class, if it exists,
	* may have no reverse mapping
	*/
	public Association2 findOrCreateAssociation(ModelElement3 table)
	{
		Classifier dep = (Classifier) table;
		int numRelationships = dep.toRelationshipCount();
		// Only a table with exactly two outgoing relationships is treated as an M:N link table;
		// any other count returns null.
		if(numRelationships == 2)
		{
			Relationship2 rel1 = dep.getToRelationshipAt(0);
			Relationship2 rel2 = dep.getToRelationshipAt(1);

			if(OrmMapper.isMappable((ModelElement3)rel1) || OrmMapper.isMappable((ModelElement3)rel2))
			{
				// 1. Does an association exist between the two tables that this table depends on?
				Classifier from = rel1.getReferencedTable();
				Classifier to = rel2.getReferencedTable();
				Classifier fromClass = (Classifier) from.getModelPropertyAsMetaModelElement("classModel");
				Classifier toClass = (Classifier) to.getModelPropertyAsMetaModelElement("classModel");

				Association2 assoc = null;
				RelationshipEnd2 end = (RelationshipEnd2) rel1.getModelPropertyAsMetaModelElement("relationshipEndModel");
				// An existing association is reused only when rel1 already points to an end whose
				// association has a from element.
				if(end != null && end.getAssociation().getFromModelElement() != null)
					assoc = end.getAssociation();

				// 2. If it does exist, synchronizeForward the attributes of the table with it
				// if not then create it, with a BNA.
				ModelRepository2 model = context.getModel();
				if(assoc == null)
				{
					assoc = (Association2) model.createElement("Association");
					context.addIndirectFor(table, assoc);
					assoc.getFrom().setParticipant(fromClass);
					ModelElement3 fd1 = ModelUtil.getDetail(assoc.getFrom(), "ORMAssociationEndDetail", model);
					fd1.setModelPropertyAsMetaModelElement("foreignKeyModel", rel1);
					rel1.setModelPropertyAsMetaModelElement("relationshipEndModel", assoc.getFrom());

					assoc.getTo().setParticipant(toClass);
					ModelElement3 fd2 = ModelUtil.getDetail(assoc.getTo(), "ORMAssociationEndDetail", model);
					fd2.setModelPropertyAsMetaModelElement("foreignKeyModel", rel2);
					rel2.setModelPropertyAsMetaModelElement("relationshipEndModel", assoc.getTo());

					String toRoleName = OrmMapper.getRoleName(rel1, rel2, toClass, "toPhrase", context.getSettings());
					String fromRoleName = OrmMapper.getRoleName(rel2, rel1, fromClass, "toPhrase", context.getSettings());
					assoc.getFrom().setName(fromRoleName);
					assoc.getTo().setName(toRoleName);
				}
				// it does exist but is mapped against the wrong classes
				// we can be smarter later and build a reverse mapping
				// for now we will just recreate the BNA
				else if((RelationshipEnd2)rel2.getModelPropertyAsMetaModelElement("relationshipEndModel") != assoc.getTo())
				{
					ModelElement3 fd1 = ModelUtil.getDetail(assoc.getFrom(), "ORMAssociationEndDetail", model);
					fd1.setModelPropertyAsMetaModelElement("foreignKeyModel", rel1);
					rel1.setModelPropertyAsMetaModelElement("relationshipEndModel", assoc.getFrom());

					ModelElement3 fd2 = ModelUtil.getDetail(assoc.getTo(), "ORMAssociationEndDetail", model);
					fd2.setModelPropertyAsMetaModelElement("foreignKeyModel", rel2);
					rel2.setModelPropertyAsMetaModelElement("relationshipEndModel", assoc.getTo());
				}

				String rel1Mult = rel1.getModelPropertyAsStringSelection("toMultiplicity");
				String rel2Mult = rel2.getModelPropertyAsStringSelection("toMultiplicity");
				RelationshipEnd2 fromEnd, toEnd;
				// Picks which end faces fromClass so the participant and multiplicity fixes below
				// use the right sides.
				if(assoc.getFromModelElement().getId().equals(fromClass))
				{
					fromEnd = assoc.getFrom();
					toEnd = assoc.getTo();
				}
				else
				{
					fromEnd = assoc.getTo();
					toEnd = assoc.getFrom();
				}

				//look if the relationship ends connect the right classes.
				if(toEnd.getParticipant() != fromClass)
					toEnd.setParticipant(fromClass);
				if(fromEnd.getParticipant() != toClass)
					fromEnd.setParticipant(toClass);

            /*
            Note that we are not telling the listener here that
				 the multiplicity
             must be be changed
             (although technically we ARE changing it by setting it, because
             we are no doubt changing it from ? to something else)
             because according to our rules, the ? is a "don't care" multiplicity,
             that appears when the cardinality is unknown, and so it suggests to
             the lay developer that he/she does not care what the multiplicity is
             */

				// set multiplicity of from end
				if(OrmUtils.getMultiplicityType(rel1Mult) !=
                OrmUtils.getMultiplicityType(fromEnd.getModelPropertyAsStringSelection("multiplicity")))
				{
					fromEnd.setModelPropertyAsStringSelection("multiplicity", rel1Mult);
				}

				if(OrmUtils.getMultiplicityType(rel2Mult)!=
                OrmUtils.getMultiplicityType(toEnd.getModelPropertyAsStringSelection("multiplicity")))
				{
					toEnd.setModelPropertyAsStringSelection("multiplicity", rel2Mult);
				}

				// Marks the association persistable (1) whether it was just created or reused.
				ModelElement3 td = ModelUtil.getDetail(assoc, "ORMAssociationDetail", model);
				td.setModelPropertyAsInt("persistable", 1);

				return assoc;
			}
		}
		return null;
	}

	// ------------------------------------------------------------------------
	public void updateAttributes(ModelElement3 table)
	{
		Iterator columns = table.childIterator("DBColumn");
		if(columns != null)
		{
			while(columns.hasNext())
			{
				ModelElement3 column = (ModelElement3) columns.next();
				// ignore columns that are keys
				if(!OrmMapper.isMappable(column) || column.getModelPropertyAsBoolean("primaryKey"))
					continue;
				ModelElement3 attrModel = column.getModelPropertyAsMetaModelElement("attributeModel");
				// this is a hack/workaround for a problem caused by 3-way dependencies
				// if a column spawns an attribute in one place then removing it and deleting it
				// may leave the column pointing to the attribute, which causes this method to fail.
				// remove the link to the attribute if it does not belong to this class.
				ModelElement3 cls = ((Classifier)table).getToRelationshipAt(0).getReferencedTable().getModelPropertyAsMetaModelElement("classModel");
				if (attrModel != null && !attrModel.getParent().getId().equals(cls.getId()))
				{
					// A stale link left after the attribute moved or was deleted elsewhere;
					// dropping it makes a fresh attribute get created below.
					attrModel = null; // create a new one as the old one will be deleted
				}

				String attrName = context.getSettings().toAttributeName(column.getName());
				if(attrModel != null && listener != null && listener.confirmNameChange(column, attrModel, attrName, 1))
				{
					if(!NameUtil.setName(attrModel, attrName))
						listener.reportRenameFailure(attrModel, "attribute", attrName);
				}

				// else create an attribute with the same name and detail
				if(attrModel == null)
				{
               AttributeSynchronizer attrMapper = new AttributeSynchronizer(context, cls, classBuilder);
					attrModel = attrMapper.syncAttribute(column);
					if(listener != null)
						listener.recordNameChange(column, attrModel, 1);
				}

				// get type from the column
				DataType2 columnType = DataTypes.forSqlType(column.getModelPropertyAsInt("type"));

				// get type from the attribute
            String attributeName = OrmMapper.getAttributeTypeName(attrModel);
            String javaType = TypeMapper.getInstance().lookupJavaType(attributeName);
            String typeName = (javaType != null) ? javaType : attributeName;
         	
            DataType2 attributeType = DataTypes.forJavaType(typeName,
                           attrModel.getModelPropertyAsStringSelection("typeModifier"));
				boolean typeChanged = false;
				if(listener != null && columnType != null && attributeType != null)
					typeChanged = listener.confirmTypeChange(column, attrModel, columnType, attributeType, 2, context.getModel().getProject().getOrmOptions(true).getTypeChangePolicy());

				// A missing typeModifier forces a type reset, even if the listener declined it.
				if (attrModel.getModelPropertyAsStringSelection("typeModifier")==null)
					typeChanged = true;

				if(columnType != null)
				{
					if(typeChanged)
					{
						// Nullable columns get the nullable Java type; typeModifier "[]" marks a
						// single value.
						String type =  (column.getModelPropertyAsBoolean("nullable")) ? columnType.getNullableJavaType() : columnType.getJavaType();
						attrModel.setModelPropertyAsTextMetaModelElement("type", type);
						attrModel.setModelPropertyAsStringSelection("typeModifier", "[]"); //single value
					}
				}
				else
				{
					Logger.error("Unknown column type for "+column.getName());
				}

				ModelElement3 detail = ModelUtil.getDetail(attrModel, "ORMAttributeDetail", context.getModel());
				// Every attribute handled here ends up persistable (1), even when its column type
				// is unknown.
				detail.setModelPropertyAsInt("persistable", 1);
			}
		}
	}

	// ------------------------------------------------------------------------
	public void setListener(RenameHandler listener)
	{
		this.listener = listener;
	}

	// ------------------------------------------------------------------------
	private void applyDeleteChoice(String action, ModelElement3 attr)
	{
		// Any choice other than "Delete attribute", including null, keeps the attribute and marks
		// it non-persistable (2).
		if (action != null && action.equals("Delete attribute")) {
    	NameUtil.deleteElement(attr);
		} else {
			ModelUtil.getDetail(attr, "ORMAttributeDetail", context.getModel()).setModelPropertyAsInt("persistable", 2);
		}
	}
}
