/*
 * Turns model associations between persistable classes into database foreign keys, and
 * many-to-many associations into a join table with two foreign keys. mapAssociation is the entry
 * point: it picks the join-table path, the abstract-persistable path, the component path or the
 * plain single-key path. Each path first reuses a key already stored on an association end's ORM
 * detail and creates a new "DBForeignKey" element only when none is found. Keys whose tables
 * change go on the repository's pending list, and newly created keys are named through
 * nameForeignKey, which keeps names unique and notifies an optional rename listener.
 * mapAssociationPair instead builds one key per end, both aimed at the class an aggregation refers
 * to, while isPersistentAssociation and isEntityBeanAssociation are stand-alone checks on
 * stereotypes and ends.
 */
package app.attrmap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.dbsettings.ErrorContext;
import app.dbsettings.ModelMessages;
import app.ddl2.OrmUtils;
import app.diagram.layout3.ElementMapper;
import app.diagram.layout3.OrmMapper;
import app.model.AssociationDetail;
import app.model.AssociationEndDetail;
import v.model.Association2;
import app.model.ClassElement;
import app.model.Classifier;
import app.model.ColumnUtil;
import app.model.Column;
import app.model.CompositeElement;
import v.model.ForeignKey;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelParent;
import app.model.ModelRepository2;
import app.model.ModelUtil;
import app.model.NameUtil;
import app.model.PackageElement;
import app.model.RelationshipEnd2;
import app.model.Relationship2;
import app.model.StereotypeProperty;
import rename.RenameHandler;
import app.text.TextUtil;
import app.types.DataTypes;

/**
 *
 * Maps associations to foreign keys.
 *
 */
public class AssociationMapper
{

    /**
     * Entity list shared with the caller and never copied; mapJoinTable removes a reused join
     * table from it, so the caller sees that change.
     */
    private final ArrayList entities;
    /**
     * Supplies the model repository, the naming settings, the pending list of changed keys, and
     * the addDirect/addIndirect links from an association to the elements built for it.
     */
    private final ElementMapper repository;
    /**
     * List of objects the caller will delete, shared by reference; mapJoinTable takes each
     * join-table key it keeps off this list so that key survives.
     */
    private final ArrayList pendingRemovals;

    // Class attribute: listener
    private RenameHandler listener = null;


    /**
     * Constructor.
     * @param repository the element repository
     * @param entities the list of entities
     * @param pendingRemovals list of objects that should be deleted
     */
    public AssociationMapper(ElementMapper repository, ArrayList entities, ArrayList pendingRemovals)
    {
        // The references are stored as given, so both lists stay shared with the caller and are
        // changed in place by the mapping methods.
        this.repository = repository;
        this.entities = entities;
        this.pendingRemovals = pendingRemovals;
    }

    /**
     * Maps a single association to a database relationship.
     * Many-to-many associations are mapped to a join table and return null.
     *
     *
     * @param association   an association to be mapped
     * @return  the foreign keys created or updated for the association
     */
    public Relationship2[] mapAssociation(Association2 association)
    {
        // A highest count above one on both ends marks a many-to-many association, which takes the
        // join-table path; a count of one on either end falls through to the single-key paths.
        if( (OrmMapper.getMaxMultiplicity(association.getTo().getModelPropertyAsStringSelection("multiplicity")) > 1)
        	&&(OrmMapper.getMaxMultiplicity(association.getFrom().getModelPropertyAsStringSelection("multiplicity")) > 1) )
        {
            // The join-table keys are not returned to the caller; they reach the repository's
            // pending list inside mapJoinTable.
            mapJoinTable(association);
            return null;
        }
        
		// Checked before the component test, so an association with an abstract persistable end
		// takes this path even if its other end is also key-mappable; the path only exists while
		// the abstract persistable setting is on.
		if(   OrmMapper.isAbstractPersistableEnabled()
           && (OrmUtils.isAbstractPersistable(association.getFromModelElement())
		       ||OrmUtils.isAbstractPersistable(association.getToModelElement()) ) )
        {
		   	return mapInheritedAssociation(association);
        }
        
	 	else if( OrmUtils.isAssociationKeyMappable(association.getFromModelElement())
	       			|| (   OrmUtils.isAssociationKeyMappable(association.getToModelElement())
	          			   &&!OrmUtils.isLinkAssociation(association) ) )
	 	{
	 		// Taken when the from end is key-mappable, or when the to end is key-mappable and the
	 		// association is not a link association.
	 		return mapComponentAssociation(association);
	 	}

        // True only when this call makes a brand new key; it later decides whether key columns are
        // moved after the primary key, whether the key is named, and whether it is deleted when a
        // table is missing.
        boolean created = false;

        // Determine which end is the foreign key holder.
        RelationshipEnd2 mappedEnd = OrmMapper.getAssociatedEnd(association);
        // mappedEnd is the end the key points to and detailEnd the opposite end whose ORM detail
        // stores the key: end index 0 pairs with the to end and index 1 with the from end.
        RelationshipEnd2 detailEnd = null;
        if (mappedEnd.getEndIndex()==0)
        {
            detailEnd = association.getTo();
        }
        else if (mappedEnd.getEndIndex()==1)
            detailEnd = association.getFrom();
        
        ModelRepository2 modelRepository = repository.getModel();
        // The holding end's ORM detail keeps the key reference under "foreignKeyModel", so a later
        // call with the same association finds the same key here.
        ModelElement3 detail = ModelUtil.getDetail(detailEnd, "ORMAssociationEndDetail", modelRepository);

        // See if there's an existing foreign key for this association end.
        Relationship2 foreignKey = (Relationship2)detail.getModelPropertyAsMetaModelElement("foreignKeyModel");
        // When the stored key's target table is valid, the key is kept only if that table is a
        // class element whose owner class is persistable; otherwise it is dropped and looked up
        // again below. A key whose target table is not valid passes this check unchanged.
        if(foreignKey!=null && OrmMapper.isValidTable(foreignKey.getToTable()))
        {
            PackageElement aPackage = null;
            if(foreignKey.getToTable() instanceof ClassElement)
                aPackage = ((ClassElement)foreignKey.getToTable()).getOwnerClass();
            if(aPackage==null || !(OrmUtils.isPersistable(aPackage)))
                foreignKey = null;
        }
        if(foreignKey==null)
        {
            // Falls back to the key stored on mappedEnd's detail; a key found there is moved over
            // to the holding end instead of building a second one.
            ModelElement3 mappedDetail = ModelUtil.getDetail(mappedEnd, "ORMAssociationEndDetail", modelRepository);
            Relationship2 existingKey = (Relationship2)mappedDetail.getModelPropertyAsMetaModelElement("foreignKeyModel");
            if(existingKey!=null)
            {
                // indirectly created path
                foreignKey = existingKey;
                // Clearing the reference on mappedEnd's detail, together with the set on the
                // holding detail below, leaves exactly one end pointing at the moved key.
                mappedDetail.setModelPropertyAsMetaModelElement("foreignKeyModel", null);
            }
            else
            {
                // Create the foreign key
                foreignKey = (Relationship2)modelRepository.createElement("DBForeignKey");
                // Records the new key as derived from the association, the same link mapJoinTable
                // and the other paths use for keys they create.
                repository.addIndirect(association, foreignKey);
                foreignKey.setModelPropertyAsInt("syncType", 0);
                // Only this branch sets created, so a key that was reused or moved never gets
                // reordered columns or a new name in this call.
                created = true;

                // Mark the association as persistable
                ModelUtil.getDetail(association, "ORMAssociationDetail", association.getModelRepository())
                        .setModelPropertyAsInt("persistable", 1);
            }

            // Set navigability/owner relationships
            foreignKey.setModelPropertyAsMetaModelElement("relationshipEndModel", mappedEnd);
            // From here on the holding end's detail points at the key, which is what the lookup at
            // the top of this method reads on the next mapping run.
            detail.setModelPropertyAsMetaModelElement("foreignKeyModel", foreignKey);

            // Attempt to name the foreign key
            String fromPhrase = detailEnd.getName();
            // A missing or empty role name falls back to the class name, e.g. an unnamed end on
            // class Order gives the phrase "Order"; the to phrase below uses the same rule on
            // mappedEnd.
            if(fromPhrase==null || fromPhrase.length()==0)
                fromPhrase = detailEnd.getClassifier().getName();
            foreignKey.setModelPropertyAsString("fromPhrase", fromPhrase);
            String toPhrase = mappedEnd.getName();
            if(toPhrase==null || toPhrase.length()==0)
                toPhrase = mappedEnd.getClassifier().getName();
            foreignKey.setModelPropertyAsString("toPhrase", toPhrase);

            // Composition (we only care about the aggregation kind
            // of the end used to contain the foreign key)
            foreignKey.setModelPropertyAsBoolean("identifying", "Composited".equals(detailEnd.getModelPropertyAsStringSelection("aggregationKind")));
        }

        // clear the inherited flag
        ((ForeignKey)foreignKey).setInherited(0);

        // Set multiplicity
        if(!multiplicitiesMatch(mappedEnd.getModelPropertyAsStringSelection("multiplicity"),
                                foreignKey.getModelPropertyAsStringSelection("toMultiplicity")))
            foreignKey.setModelPropertyAsStringSelection("toMultiplicity", convertMultiplicity(mappedEnd.getModelPropertyAsStringSelection("multiplicity"), mappedEnd.getModelPropertyAsInt("navigable")));

        // compute how many instances of the current end can reference another foreign object
        String fromMultiplicity = computeFromMultiplicity(detailEnd);

        // a component referenced through a link association becomes optional
        // unless another persistable container holds it as composite inverse
        if ( "1".equals(fromMultiplicity) && OrmUtils.isComponent(mappedEnd.getClassifier()))
        {
        	// Only reached when the key's from side would be exactly "1" and the referenced class
        	// is a component; the search below runs only if that end's association is a link
        	// association.
        	if( OrmUtils.isLinkAssociation(mappedEnd.getRelationship()) )
        	{
        		// iterate across component container associations to find a persistable object
        		boolean containerFound = false;
        		// Candidate containers are all association ends of the component class; the loop
        		// stops at the first persistable link-association container that is not detailEnd
        		// itself.
        		RelationshipEnd2[] compContainers = OrmUtils.getAssociationEnds(mappedEnd.getClassifier());
        		for(int i=0; i < compContainers.length && !containerFound; i++)
        		{
        			// test for PERSISTABLE containers
        			if( OrmUtils.isLinkAssociation(compContainers[i].getRelationship()) && OrmUtils.isPersistable(compContainers[i].getClassifier()) )
        			{
        				// ensure container is not "detailEnd"
        				containerFound = !(compContainers[i] == detailEnd);
        				
        				// A container equal to detailEnd leaves containerFound false, so the
        				// search goes on to the next candidate instead of stopping.
        				if(containerFound)
        				{
        					AssociationDetail assocDetail = (AssociationDetail)ModelUtil.getDetail(compContainers[i].getRelationship(), "ORMAssociationDetail", association.getModelRepository());
        					
        					// Only a container association whose ORM detail exists and has inverse
        					// type 2 keeps the from side at "1"; a missing detail or any other
        					// inverse type makes it "0..1".
        					if( ! ((assocDetail!=null) && (assocDetail.getInverseType() == 2)) )
        					{
        						fromMultiplicity = "0..1";
        					}
        				}
        			}
        		}
        	}
        }
        
        
        
        // Set from multiplicity
        foreignKey.setModelPropertyAsStringSelection("fromMultiplicity", fromMultiplicity);


        // Set from class
        ModelElement3 fromDetail = ModelUtil.getDetail(findInheritanceRoot(detailEnd.getClassifier()), "ORMClassDetail", modelRepository);
        // The source table is the table of the inheritance root of the holding end's class, so a
        // subclass stored in its superclass's table points its key from that shared table.
        Classifier fromTable = (Classifier)fromDetail.getModelPropertyAsMetaModelElement("tableModel");
        if(fromTable!=null)
        {

            // Tables are compared by id, and the key is put on the pending list only when its
            // source table really changes; a null source table leaves the key as it is.
            if(foreignKey.getFromTable() == null || !foreignKey.getFromTable().getId().equals(fromTable.getId()))
            {

                foreignKey.setFromTable(fromTable);
                // A key whose source and target tables end up the same is forced to
                // non-identifying, whatever the aggregation kind set earlier.
                if( foreignKey.getToTable() != null && ( foreignKey.getToTable().equals(fromTable)  ) )
                {
                     foreignKey.setModelPropertyAsBoolean("identifying",false);
                }

              repository.getPending().add(foreignKey);
            }
        }

        // Set to class
        Classifier otherEnd = mappedEnd.getClassifier();
        // The persistent class of the referenced end replaces it only when that class is not
        // ignored and not abstract persistable; otherwise the end's own classifier supplies the
        // target table.
        ModelElement3 otherEndClass = OrmMapper.getPersistentClass(otherEnd);
        if(!OrmMapper.isIgnored(otherEndClass, false))
        {
            if(!OrmUtils.isAbstractPersistable(otherEndClass))
                otherEnd = (Classifier)otherEndClass;
        }
        ModelElement3 toDetail = ModelUtil.getDetail(otherEnd, "ORMClassDetail", modelRepository);
        Classifier toTable = (Classifier)toDetail.getModelPropertyAsMetaModelElement("tableModel");
        // toTable may be null here; like the source table above, a missing table then leaves a
        // key that already has a target table unchanged.
        if(foreignKey.getToTable() == null || (toTable != null && !foreignKey.getToTable().getId().equals(toTable.getId())))
        {
            // The self-reference test below compares against the new target table before it is
            // set, so a key pointing back at its own source table is made non-identifying.
            repository.getPending().add(foreignKey);
            if( foreignKey.getFromTable() != null && ( foreignKey.getFromTable().equals(toTable)  ) )
            {
                foreignKey.setModelPropertyAsBoolean("identifying", false);
            }

           foreignKey.setToTable(toTable);

        }

        // If the foreign key was created, we reorder the child components in the
        // to table to put the foreign key fields right after the primary key.


        if(created)
        {
            // A new key with no target table ends the call here with null, before columns are
            // reordered, an index column is handled or the key is named.
            if(toTable==null)
                return null;

            // Scan through the table to find the last primary key column
            int lastPrimaryKeyIndex = 0;
            // Scanning from the end means the first primary key column met is the last one; with
            // none found the index stays 0, so key columns start at position 1. E.g. children
            // [id(pk), code(pk), name] give index 1, and key columns move to 2, 3 and on.
            for(int i= toTable.childrenCount()-1; i>=0; i--)
            {
                ModelElement3 child = toTable.getChildAt(i);
                if(child instanceof Column && 	((Column) child).isPrimaryKey())
                {
                    // found last primary key column
                    lastPrimaryKeyIndex = i;
                    break;
                }
            }

            // The child collection is read before any move and handed to reorderChildren after all
            // moves.
            ModelElementCollection pristineColl = ((CompositeElement)toTable).r_getChildCollection();

            // Move the foreign key columns after the primary key
            int inc = 0;
            // inc grows with each column so key columns keep their order: the first goes to
            // lastPrimaryKeyIndex+1, the second to lastPrimaryKeyIndex+2, and so on.
            for(Iterator keyIt = ColumnUtil.getColumns(foreignKey); keyIt.hasNext(); ++inc)
            {
                Column newColumn = (Column)keyIt.next();
                ((CompositeElement)toTable).moveChildToIndex(newColumn, (lastPrimaryKeyIndex+1)+inc);
            }

            ((CompositeElement)toTable).reorderChildren(pristineColl);
        }

        // Create an index column, if needed
        boolean isIndexed = OrmMapper.isIndexed(association, modelRepository);
        // When the association is not indexed, any index column is deleted and the reference
        // cleared, so turning indexing off removes a column made by an earlier run.
        if(!isIndexed)
        {
            ModelElement3 indexColumn = foreignKey.getModelPropertyAsMetaModelElement("indexColumn");
            if(indexColumn!=null)
            {
                NameUtil.delete(indexColumn);
            }
            // delete the reference
            foreignKey.setModelPropertyAsMetaModelElement("indexColumn", null);
        }
        else
        {
            if(isIndexed)
            {
                // The index column is created only once, in the target table, named by the
                // settings from the source table's name and typed with the platform's index type;
                // later runs find the stored reference and skip this.
                if(foreignKey.getModelPropertyAsMetaModelElement("indexColumn") == null )
                {
                    ModelElement3 newColumn = OrmUtils.createDbColumn(toTable);
                    newColumn.setName(repository.getSettings().indexColumnName(fromTable.getName()));
                    newColumn.setModelPropertyAsInt("type", DataTypes.getInstance().getIndexType());
                    foreignKey.setModelPropertyAsMetaModelElement("indexColumn", newColumn);
                }
            }
        }

        // Only a key created in this call is named, so reused or moved keys keep their current
        // names; a new key missing either table is deleted and null is returned in its place.
        if(created)
        {
            // assign a good name to the foreign key
            if(foreignKey.getFromTable() != null &&
               foreignKey.getToTable() != null)
            {
                nameForeignKey(foreignKey);
            }
            else
            {
                OrmMapper.deleteForeignKey(foreignKey);
                foreignKey = null;
            }
        }

        // Always a one-element array; its element is null when a newly created key was deleted for
        // lack of a table.
        Relationship2[] foreignKeys = {foreignKey};
        return foreignKeys;
    }




    /**
 	* Maps an association where one end is an abstract persistable class.
 	* One foreign key is created for each table collected from that end.
 	* @param association the association to be mapped
 	* @return the foreign keys
 	*/
    private Relationship2[] mapInheritedAssociation(Association2 association)
    {
        // Despite its name this list holds tables, one for each collected subclass of the abstract
        // end that has a table; classes without one are skipped, so the list can be empty.
        List fromKeyColumns = new ArrayList();
        ClassElement toKeyTable = null;
        
        // Only one end is handled: if the from end is abstract persistable, the to end is ignored
        // even when it is abstract persistable as well.
        if(   OrmUtils.isAbstractPersistable(association.getFromModelElement()) )
        {
        	List columns = new ArrayList();
        	OrmMapper.collectSubclasses(association.getFromModelElement(), columns, true);
        	Iterator columnIter = columns.iterator();
        	while(columnIter.hasNext())
        	{
        		ModelElement3 element = (ModelElement3) columnIter.next();
        		ClassElement koClass = (ClassElement) OrmMapper.getTable(element);
        		if (koClass != null)
        		{
        			fromKeyColumns.add(koClass);
        		}
        	}
        	// The other end's inheritance root table is the source table of every key built below,
        	// while each collected table becomes one key's target table.
        	Classifier  koTable = findInheritanceRoot(association.getToModelElement());
        	toKeyTable = (ClassElement)OrmMapper.getTable(koTable);
        	
        }
        else if( OrmUtils.isAbstractPersistable(association.getToModelElement())  )
        {
        	List columns = new ArrayList();
        	OrmMapper.collectSubclasses(association.getToModelElement(), columns, true);
        	Iterator columnIter = columns.iterator();
        	while(columnIter.hasNext())
        	{
        		ModelElement3 element = (ModelElement3) columnIter.next();
        		ClassElement koClass = (ClassElement) OrmMapper.getTable(element);
        		if (koClass != null)
        		{
        			fromKeyColumns.add(koClass);
        		}
        	}
            Classifier koTable = findInheritanceRoot(association.getFromModelElement());
        	toKeyTable = (ClassElement)OrmMapper.getTable(koTable);
          
        }
        
        // One key per collected table, in collection order; createForeignKey can return null for a
        // new key, and that null is kept in the returned array.
        List fks = new ArrayList();
        Iterator keyIterator = fromKeyColumns.iterator();
        while (keyIterator.hasNext())
        {
        	ClassElement column = (ClassElement) keyIterator.next();
        	Relationship2 fk = createForeignKey(association, toKeyTable, column);
        	fks.add(fk);
        	
        }
        return   (Relationship2[]) fks.toArray(new Relationship2[fks.size()]);
        
    }


    /**
 	* Maps an association where one end is a component.
 	* One foreign key is created for each table collected from that end.
 	* @param association the association to be mapped
 	* @return the foreign keys
 	*/
    private Relationship2[] mapComponentAssociation(Association2 association)
    {
        // Same shape as mapInheritedAssociation, except the tables come from the owners collected
        // for the component end's class rather than from subclasses.
        List fromKeyColumns = new ArrayList();
        ClassElement toKeyTable = null;
        
        if(   OrmUtils.isComponent(association.getFromModelElement()) )
        {
        	List columns = new ArrayList();
        	// The component end's class is cast to PackageElement before its owners are collected.
        	OrmMapper.collectOwners((PackageElement)association.getFromModelElement(), columns);
        	Iterator columnIter = columns.iterator();
        	while(columnIter.hasNext())
        	{
        		ModelElement3 element = (ModelElement3) columnIter.next();
        		ClassElement koClass = (ClassElement) OrmMapper.getTable(element);
        		if (koClass != null)
        		{
        			fromKeyColumns.add(koClass);
        		}
        	}
        	Classifier  koTable = findInheritanceRoot(association.getToModelElement());
        	toKeyTable = (ClassElement)OrmMapper.getTable(koTable);
        	
        }
        else if( OrmUtils.isComponent(association.getToModelElement())  )
        {
        	List columns = new ArrayList();
        	OrmMapper.collectOwners((PackageElement)association.getToModelElement(), columns);
        	Iterator columnIter = columns.iterator();
        	while(columnIter.hasNext())
        	{
        		ModelElement3 element = (ModelElement3) columnIter.next();
        		ClassElement koClass = (ClassElement) OrmMapper.getTable(element);
        		if (koClass != null)
        		{
        			fromKeyColumns.add(koClass);
        		}
        	}
            // As in the from branch, the opposite end's inheritance root table is the shared
            // source table for every key.
            Classifier koTable = findInheritanceRoot(association.getFromModelElement());
        	toKeyTable = (ClassElement)OrmMapper.getTable(koTable);
          
        }
        
        List fks = new ArrayList();
        Iterator keyIterator = fromKeyColumns.iterator();
        while (keyIterator.hasNext())
        {
        	ClassElement column = (ClassElement) keyIterator.next();
        	Relationship2 fk = createForeignKey(association, toKeyTable, column);
        	fks.add(fk);
        	
        }
        // An empty owner list gives an empty array, not null.
        return   (Relationship2[]) fks.toArray(new Relationship2[fks.size()]);
    }
    
    /**
     * Builds or updates one key from fromTable to targetFkTable, following the same steps as
     * mapAssociation's single-key path. Keys are found per target table through the end detail's
     * getForeignKey/putForeignKey, so one association end can hold a separate key for each
     * collected table, and the source table comes from the caller instead of a class detail.
     */
    private Relationship2 createForeignKey(Association2 association, ClassElement fromTable, ClassElement targetFkTable)
                                                   
    {
        Relationship2 foreignKey = null;
        boolean created = false;

        // Determine which end is the foreign key holder.
        RelationshipEnd2 mappedEnd = OrmMapper.getAssociatedEnd(association);
        RelationshipEnd2 detailEnd = null;
        if (mappedEnd.getEndIndex()==0)
        {
            detailEnd = association.getTo();
        }
        else if (mappedEnd.getEndIndex()==1)
            detailEnd = association.getFrom();
        
        ModelRepository2 modelRepository = repository.getModel();
        AssociationEndDetail detail = (AssociationEndDetail)ModelUtil.getDetail(detailEnd, "ORMAssociationEndDetail", modelRepository);
        // Lookup is keyed by the target table, so each collected table gets its own key on the
        // holding end.
        foreignKey = detail.getForeignKey(targetFkTable);
        if (foreignKey == null)
        {

            AssociationEndDetail mappedDetail = (AssociationEndDetail)ModelUtil.getDetail(mappedEnd, "ORMAssociationEndDetail", modelRepository);
            Relationship2 existingKey = mappedDetail.getForeignKey(targetFkTable);
            if(existingKey!=null)
            {
                // indirectly created path
                foreignKey = existingKey;
                // A key moved from mappedEnd is removed from both the per-table map and the single
                // reference there, so neither still points at it.
                mappedDetail.removeForeignKey(targetFkTable);
                mappedDetail.setModelPropertyAsMetaModelElement("foreignKeyModel", null);
            }
            else
            {
                // Create the foreign key
                foreignKey = (Relationship2)modelRepository.createElement("DBForeignKey");
                repository.addIndirect(association, foreignKey);
                foreignKey.setModelPropertyAsInt("syncType", 0);
                created = true;

                // Mark the association as persistable
                ModelElement3 assocDetail = ModelUtil.getDetail(association, "ORMAssociationDetail", association.getModelRepository());
                assocDetail.setModelPropertyAsInt("persistable", 1);
            }

            // Set navigability/owner relationships
            foreignKey.setModelPropertyAsMetaModelElement("relationshipEndModel", mappedEnd);
            // The key goes into the per-table map and also into the single "foreignKeyModel"
            // reference; after several calls that reference holds the last key registered.
            detail.putForeignKey((ForeignKey)foreignKey, targetFkTable);
            detail.setModelPropertyAsMetaModelElement("foreignKeyModel", foreignKey);

            // Attempt to name the foreign key
            String fromPhrase = detailEnd.getName();
            if(fromPhrase==null || fromPhrase.length()==0)
                fromPhrase = detailEnd.getClassifier().getName();
            foreignKey.setModelPropertyAsString("fromPhrase", fromPhrase);
            String toPhrase = mappedEnd.getName();
            if(toPhrase==null || toPhrase.length()==0)
                toPhrase = mappedEnd.getClassifier().getName();
            foreignKey.setModelPropertyAsString("toPhrase", toPhrase);

            // Composition (we only care about the aggregation kind
            // of the end used to contain the foreign key)
            foreignKey.setModelPropertyAsBoolean("identifying", "Composited".equals(detailEnd.getModelPropertyAsStringSelection("aggregationKind")));
        }

        // clear the inherited flag
        ((ForeignKey)foreignKey).setInherited(0);

        // Set multiplicity
        if(!multiplicitiesMatch(mappedEnd.getModelPropertyAsStringSelection("multiplicity"),
                                foreignKey.getModelPropertyAsStringSelection("toMultiplicity")))
            foreignKey.setModelPropertyAsStringSelection("toMultiplicity", convertMultiplicity(mappedEnd.getModelPropertyAsStringSelection("multiplicity"), mappedEnd.getModelPropertyAsInt("navigable")));

        // compute how many instances of the current end can reference another foreign object
        String fromMultiplicity = computeFromMultiplicity(detailEnd);
        
        // Set from multiplicity
        foreignKey.setModelPropertyAsStringSelection("fromMultiplicity", fromMultiplicity);


        // Set from class
            if(foreignKey.getFromTable() == null || !foreignKey.getFromTable().getId().equals(fromTable.getId()))
            {
                // The source table is replaced only when its id differs, and the key is queued on
                // the pending list only then.
                foreignKey.setFromTable(fromTable);
                if( foreignKey.getToTable() != null && ( foreignKey.getToTable().equals(fromTable)  ) )
                {
                     foreignKey.setModelPropertyAsBoolean("identifying",false);
                }

              repository.getPending().add(foreignKey);
            }

        ClassElement toDetail = targetFkTable;
        // The target is the collected table passed by the caller; an unchanged id leaves the key
        // off the pending list for this step.
        if(foreignKey.getToTable() == null || !foreignKey.getToTable().getId().equals(toDetail.getId()))
        {
            repository.getPending().add(foreignKey);
            if( foreignKey.getFromTable() != null && ( foreignKey.getFromTable().equals(toDetail)  ) )
            {
                foreignKey.setModelPropertyAsBoolean("identifying", false);
            }

           foreignKey.setToTable(toDetail);

        }

        // If the foreign key was created, we reorder the child components in the
        // to table to put the foreign key fields right after the primary key.

        if(created)
        {
            // Same early exit as in mapAssociation: a new key with no target table returns null
            // before reordering, indexing and naming.
            if(toDetail==null)
                return null;

            // Scan through the table to find the last primary key column
            int lastPrimaryKeyIndex = 0;
            // Backward scan finds the last primary key column; with none the key columns start at
            // position 1.
            for(int i= toDetail.childrenCount()-1; i>=0; i--)
            {
                ModelElement3 child = toDetail.getChildAt(i);
                if(child instanceof Column && 	((Column) child).isPrimaryKey())
                {
                    // found last primary key column
                    lastPrimaryKeyIndex = i;
                    break;
                }
            }

            ModelElementCollection pristineColl = ((CompositeElement)toDetail).r_getChildCollection();

            // Move the foreign key columns after the primary key
            int inc = 0;
            // Key columns keep their order, placed one after another right behind the last primary
            // key column.
            for(Iterator keyIt = ColumnUtil.getColumns(foreignKey); keyIt.hasNext(); ++inc)
            {
                Column newColumn = (Column)keyIt.next();
                ((CompositeElement)toDetail).moveChildToIndex(newColumn, (lastPrimaryKeyIndex+1)+inc);
            }

            ((CompositeElement)toDetail).reorderChildren(pristineColl);
        }

        // Create an index column, if needed
        boolean isIndexed = OrmMapper.isIndexed(association, modelRepository);
        // Turning indexing off deletes any index column and clears the reference, exactly as in
        // mapAssociation.
        if(!isIndexed)
        {
            ModelElement3 indexColumn = foreignKey.getModelPropertyAsMetaModelElement("indexColumn");
            if(indexColumn!=null)
            {
                NameUtil.delete(indexColumn);
            }
            // delete the reference
            foreignKey.setModelPropertyAsMetaModelElement("indexColumn", null);
        }
        else
        {
            if(isIndexed)
            {
                if(foreignKey.getModelPropertyAsMetaModelElement("indexColumn") == null )
                {
                    ModelElement3 newColumn = OrmUtils.createDbColumn(toDetail);
                    // The index column lives in the target table but is named from the source
                    // table's name.
                    newColumn.setName(repository.getSettings().indexColumnName(fromTable.getName()));
                    newColumn.setModelPropertyAsInt("type", DataTypes.getInstance().getIndexType());
                    foreignKey.setModelPropertyAsMetaModelElement("indexColumn", newColumn);
                }
            }
        }

        // A new key missing either table is deleted here and null returned instead.
        if(created)
        {
            // assign a good name to the foreign key
            if(foreignKey.getFromTable() != null &&
               foreignKey.getToTable() != null)
            {
                nameForeignKey(foreignKey);
            }
            else
            {
                OrmMapper.deleteForeignKey(foreignKey);
                foreignKey = null;
            }
        }

        return foreignKey;
    }


    /**
     * Sets the rename listener
     * @param listener the listener notified when a foreign key is named
     */
    public void setListener(RenameHandler listener)
    {
        // Stored for nameForeignKey; with no listener set, renames happen without notification.
        this.listener = listener;
    }


    /** assign a good name to the foreign key */
    protected void nameForeignKey(Relationship2 foreignKey)
    {
        // Builds the name from the source table's valid column names joined by underscores, e.g.
        // columns id and code give "id_code", and passes them to the settings with the target
        // table name, source table name and association name.
        ModelElement3 fromTable = foreignKey.getFromTable();
        StringBuffer columnNames = new StringBuffer();

        Column[] columns = OrmUtils.getValidColumns(fromTable);
        for(int i=0; i<columns.length; i++)
        {
            if(i>0)
                columnNames.append("_");
            columnNames.append(columns[i].getName());
        }

        // attempt to build a descriptive name for the relationship
        String relName = null;
        // relationshipEndModel holds the end the key points to, and the name of that end's
        // relationship is offered to the naming settings.
        RelationshipEnd2 toEnd = (RelationshipEnd2)foreignKey.getModelPropertyAsMetaModelElement("relationshipEndModel");
        if(toEnd!=null && toEnd.getRelationship()!=null)
        {
            relName = toEnd.getRelationship().getName();
        }

        if(foreignKey.getToTable()!=null)
        {
            String newName = repository.getSettings().foreignKeyName(foreignKey.getToTable().getName(), fromTable.getName(), columnNames.toString(), relName);
            // A null name from the settings leaves the key unnamed and skips the listener; an
            // empty name is set without the duplicate check.
            if(newName!=null)
            {
                String baseName = newName;
                if(newName.length()>0)
                {
                    // check for duplicates
                    ModelElement3 existingFK = null;
                    // Duplicates get a counter starting at 2: if "FK_A" belongs to another key,
                    // "FK_A2" is tried, then "FK_A3", until the name is free or belongs to this
                    // key, so re-naming a key never renames it against itself.
                    int inc = 2;
                    do {
                        existingFK = repository.getModel().findElement("DBForeignKey", newName);
                        if(existingFK!=null && existingFK!=foreignKey)
                        {
                            // disallow duplicate names
                            newName = baseName + (inc++);
                        }
                    } while(existingFK!=null && existingFK!=foreignKey);
                }
                foreignKey.setName(newName);

                if ( listener !=null )
                {
                    // The listener hears of the rename with the association as source, the key as
                    // the renamed element and kind 3.
                    listener.elementRenamed(toEnd.getRelationship(), foreignKey, 3);
                }
            }

        }
    }


    /**
     * Checks whether two multiplicities match.
     *
     * @param multiA the first multiplicity
     * @param multiB the second multiplicity
     * @return   true if the multiplicities match, false otherwise
     */
    private boolean multiplicitiesMatch(String multiA, String multiB)
    {
        // Equal strings match, and "*" in the first argument also matches "1..*" or "0..*". Only
        // multiA is tested for "*", so ("*", "0..*") is true but ("0..*", "*") is false.
        if(multiA.equals(multiB))
            return true;
        else if(multiA.equals("*"))
        {
            if(multiB.equals("1..*") || multiB.equals("0..*"))
                return true;
            else
                return false;
        }
        else
            return false;
    }


    // walks up persistable superclasses while the inheritance strategy is 0
    private Classifier findInheritanceRoot(Classifier classifier)
    {
        // Climbs while the current class's ORM detail has inheritance strategy 0, moving to the
        // superclass only if it carries "ORM Persistable"; it stops at a class with another
        // strategy, with no superclass, or with a non-persistable superclass. E.g. Car (strategy
        // 0) under persistable Vehicle returns Vehicle, whatever Vehicle's own strategy.
        Classifier tableClassifier = classifier;
        while(tableClassifier.getModelPropertyAsMetaModelElement("ormDetail").getModelPropertyAsInt("inheritanceStrategy")==0)
        {
            ModelElement3 superClass = OrmUtils.getSuperclass(tableClassifier);
            if(superClass==null)
                break;
            else
            {
                StereotypeProperty stereotypes = (StereotypeProperty)superClass.getModelPropertyByName("stereotypes");
                if(stereotypes!=null && stereotypes.contains("ORM Persistable"))
                {
                    tableClassifier = (Classifier)superClass;
                }
                else
                    break;
            }
        }
        return tableClassifier;
    }


    /**
     *
     * Gets the multiplicity from computed from the given relationship end
     *
     * @param fromEnd the relationship end holding the foreign key
     * @return   the from multiplicity, the target number of instances that
     *      could be related to a grouping object
     */
    private String computeFromMultiplicity(RelationshipEnd2 fromEnd)
    {
        // If the end is optional, the source end is optional as well.
        String fromMultiplicity = fromEnd.getModelPropertyAsStringSelection("multiplicity");
        fromEnd.getModelPropertyAsInt("navigable");
        // An optional holding end, "0" or "0..1", always gives "0..1"; the superclass test below
        // runs only for other values.
        if(fromMultiplicity.equals("0") || fromMultiplicity.equals("0..1"))
            return "0..1";

        // Next check the inheritance strategy of the class at the opposite end
        Classifier targetEnd = fromEnd.getOppositeEnd().getClassifier();
        // When the class at the opposite end uses inheritance strategy 0 and has at least one
        // superclass, the from side is made optional and an error entry explains why.
        if(OrmMapper.getInheritanceStrategy(targetEnd)==0
            && OrmUtils.getAllSuperclasses(targetEnd).length > 0 )
        {
            StringBuffer sbMesg = new StringBuffer();
            sbMesg.append("Association ");
            sbMesg.append(
                ModelMessages.describeElement(fromEnd.getRelationship()));
            sbMesg.append(" \"");
            sbMesg.append(
                ModelMessages.describeElement(fromEnd.getClassifier()));
            sbMesg.append("\" side will synchronized as \"0..1\" because the inheritance strategy is selected as \"Table per class hierarchy\" and has other subclass found." );
            // The message is attached to the association with kind 3, and mapping continues with
            // "0..1".
            ErrorContext.createError(fromEnd.getRelationship(), sbMesg.toString(), 3);
            return "0..1";
        }
        // Otherwise, the object must be related to exactly one
        // instance of the grouping object.
        else
            return "1";
    }


    /**
     * Converts a UML multiplicity into a database multiplicity
     *
     * @param uml   a UML multiplicity value (e.g., 'multiplicity')
     * @param navigable the navigability of the association end
     * @return   a database multiplicity value (e.g., 'toMultiplicity')
     */
    private String convertMultiplicity(String uml, int navigable)
    {
        // Order of the tests matters: "0..*" and any "0.." range give "0..*" before the "..*"
        // test, so "0..5" gives "0..*", while "1..5", "*" and "2..*" give "1..*". Anything else,
        // such as "5" or "2..4", falls to the navigability rule: navigable 2 gives "0..1", any
        // other value "1".
        if(uml.equals("0") || uml.equals("0..1"))
            return "0..1";
        else if(uml.equals("1"))
            return "1";
        else if(uml.equals("0..*") || uml.startsWith("0.."))
            return "0..*";
        else if(uml.equals("*") || uml.equals("1..*") || uml.startsWith("1..") || uml.endsWith("..*"))
            return "1..*";
        else
        {
            // a non-navigable end is optional
            if(navigable==2)
                return "0..1";
            else
                return "1";
        }
    }


    /**
     * Maps an Association involving M-M multiplicity. A M-M association is
     * mapped to a join table.
     *
     * @param association An association representing a M-M relationship
     */
    private void mapJoinTable(Association2 association)
    {
        // Reuses or builds a join table with one key from each end's table to it, then sets both
        // keys' tables, multiplicities and identifying flag. Existing keys are read from each
        // end's ORM detail; new ones are stored back there so later runs find them.
        ModelRepository2 modelRepository = repository.getModel();
        RelationshipEnd2 fromEnd = association.getFrom();
        RelationshipEnd2 toEnd = association.getTo();
        ModelElement3 fromDetail = ModelUtil.getDetail(fromEnd, "ORMAssociationEndDetail", modelRepository);
        ModelElement3 toDetail = ModelUtil.getDetail(toEnd, "ORMAssociationEndDetail", modelRepository);

        // Check if there is an existing join table
        Relationship2 fromKey = (Relationship2)fromDetail.getModelPropertyAsMetaModelElement("foreignKeyModel");
        // The to end's detail is null-checked before reading its key.
        Relationship2 toKey = toDetail==null ? null : (Relationship2)toDetail.getModelPropertyAsMetaModelElement("foreignKeyModel");
        Relationship2 key = null;
        // The from end's key wins; when only the to end has one, it becomes the key and toKey is
        // cleared, so the delete below cannot remove the same key twice.
        if(fromKey!=null)
            key = fromKey;
        else
        {
            key = toKey;
            toKey = null;
        }

        if(key!=null)
        {
            Classifier table = key.getToTable();
            // A reused join table is removed from the shared entities list; an invalid one has its
            // keys deleted and key reset to null so a new table is built.
            if(OrmMapper.isValidTable(table))
                entities.remove(table);
            else
            {
            	OrmMapper.deleteForeignKey(key);
                if (toKey != null)
                	OrmMapper.deleteForeignKey(toKey);
                key = null;
            }
        }

        // Both key source tables come from the inheritance roots of the end classes, matching the
        // single-key path.
        ModelElement3 fromTable = ModelUtil.getClassTable(findInheritanceRoot(fromEnd.getClassifier()));
        ModelElement3 toTable = ModelUtil.getClassTable(findInheritanceRoot(toEnd.getClassifier()));

        boolean created = false;
        // With no usable join table, a new one is built only when both end classes have tables;
        // otherwise the method returns without creating any keys.
        if(key==null)
        {
            // Create a table and foreign keys for junction table
            if(fromTable==null || toTable==null)
               return;
            else
            {
                ModelElement3 joinTable = modelRepository.createElement("DBTable");
                ModelParent parent = fromTable.getParent();
                // The join table is added under a parent only when both end tables share that
                // parent; otherwise it is created without one.
                if(parent!=null && parent==toTable.getParent())
                    parent.addChild(joinTable);
                joinTable.setModelPropertyAsInt("syncType", 0);
                repository.addDirect(association, joinTable);
                // The base name comes from the settings for the two table names and is made unique
                // by setUniqueTableName.
                setUniqueTableName(joinTable, repository.getSettings().joinTableName(fromTable.getName(), toTable.getName()));

                // One key per end, each aimed at the join table and stored on that end's detail;
                // its to phrase is the opposite end's name, since (i + 1) % 2 maps 0 to 1 and 1 to
                // 0.
                RelationshipEnd2[] ends = {fromEnd, toEnd};
                for(int i=0; i <ends.length; i++)
                {
                    key = (Relationship2)modelRepository.createElement("DBForeignKey");
                    repository.addIndirect(association, key);
                    created = true;
                    // Nail down navigability/ownership
                    key.setModelPropertyAsMetaModelElement("relationshipEndModel", ends[i]);
                    ModelElement3 detail = ModelUtil.getDetail(ends[i], "ORMAssociationEndDetail", modelRepository);
                    detail.setModelPropertyAsMetaModelElement("foreignKeyModel", key);
                    key.setToTable((Classifier)joinTable);

                    // Name the foreign key relationship
                    key.setModelPropertyAsString("toPhrase", ends[(i + 1) % 2].getName());
                }
            }
        }

        // clear the inherited flag
        ((ForeignKey)key).setInherited(0);

        // Both arrays are indexed alike, so index i pairs an end with its own table.
        ModelElement3[] tables = {fromTable, toTable};
        RelationshipEnd2[] ends = {fromEnd, toEnd};

        ArrayList keyArray = new ArrayList(2);
        
        for(int i=0; i <2 ; i++)
        {
            // point each foreign key from its end's table to the join table
        	Relationship2 tempKey = (Relationship2)ModelUtil.getDetail(ends[i], "ORMAssociationEndDetail", modelRepository).getModelPropertyAsMetaModelElement("foreignKeyModel");
            // An end whose detail holds no key is skipped, so the list below can hold fewer than
            // two keys.
            if(tempKey!=null)
            {
                // make sure the foreign key is NOT removed
            	pendingRemovals.remove(tempKey);
            	
                // Each key goes from its end's table to the join table, the target set when the
                // key was built.
                tempKey.setFromTable((Classifier)tables[i]);
                keyArray.add(tempKey);

                // The join-table side always references exactly one row per end, while the target
                // multiplicity comes from the opposite end's multiplicity and navigability.
                tempKey.setModelPropertyAsStringSelection("fromMultiplicity", "1");
                tempKey.setModelPropertyAsStringSelection("toMultiplicity", convertMultiplicity(ends[(i+1)%2].getModelPropertyAsStringSelection("multiplicity"), ends[(i+1)%2].getModelPropertyAsInt("navigable")));
            }
        }

        Iterator keyIterator = keyArray.iterator();
        while (keyIterator.hasNext())
        {
        	Relationship2 localKey = (Relationship2) keyIterator.next();
            // Make the foreign key identifying before renaming
	        localKey.setModelPropertyAsBoolean("identifying", true);
	        ((ForeignKey)localKey).setInherited(0);
	        // Every join-table key is made identifying and queued, but named only when keys were
	        // created in this call.
	        repository.getPending().add(localKey);

            // Name the foreign key
            if(created)
                nameForeignKey(localKey);
        
        }
    }


    /** set a unique name of a table */
    private void setUniqueTableName(ModelElement3 value, String baseName)
    {
        // Appends a counter from 2 until no "DBTable" has the name, e.g. with T and T2 taken the
        // table becomes T3.
        String newName = baseName;
        int inc = 2;
        while(repository.getModel().findElement("DBTable", newName)!=null)
        {
            newName = baseName + (inc++);
        }
        value.setName(newName);
    }


    /**
     * Needs both end classes to carry "ORM Persistable", "ORM Component" or, with the abstract
     * setting on, "ORM Abstract Persistable"; the relationship must be persistable and at least
     * one end named and navigable. A missing from class or stereotype property gives false.
     */
    public boolean isPersistentAssociation(Association2 association)
    {
        if(association.getFromModelElement()==null)
            return false;

        StereotypeProperty stereotypes = (StereotypeProperty)association.getFromModelElement().getModelPropertyByName("stereotypes");
        if(stereotypes==null)
            return false;
        if(!stereotypes.contains("ORM Persistable") &&
           !stereotypes.contains("ORM Component") &&
             !(OrmMapper.isAbstractPersistableEnabled()&&stereotypes.contains("ORM Abstract Persistable")))
        {
            return false;
        }

        stereotypes = (StereotypeProperty)association.getToModelElement().getModelPropertyByName("stereotypes");
        if(stereotypes==null)
            return false;
        if(!stereotypes.contains("ORM Persistable") &&
           !stereotypes.contains("ORM Component") &&
             !(OrmMapper.isAbstractPersistableEnabled()&&stereotypes.contains("ORM Abstract Persistable")))
        {
            return false;
        }

        if(!ModelUtil.isPersistableRelationship(association))
            return false;

        // At least one end must be named and navigable
        if(isNamedNavigableEnd(association.getFrom()) ||
                   isNamedNavigableEnd(association.getTo()))
        {
            return true;
        }
        return false;
    }


    /**
     * Same end check as isPersistentAssociation, but both end classes must carry the "Entity Bean"
     * stereotype.
     */
    public boolean isEntityBeanAssociation(Association2 association)
    {
        StereotypeProperty stereotypes = (StereotypeProperty)association.getFromModelElement().getModelPropertyByName("stereotypes");
        if(!stereotypes.contains("Entity Bean"))
            return false;
        stereotypes = (StereotypeProperty)association.getToModelElement().getModelPropertyByName("stereotypes");
        if(!stereotypes.contains("Entity Bean"))
            return false;
        if(!ModelUtil.isPersistableRelationship(association))
            return false;

        // At least one end must be named and navigable
        if(isNamedNavigableEnd(association.getFrom()) ||
                   isNamedNavigableEnd(association.getTo()))
        {
            return true;
        }
        return false;
    }


    /** returns true if the given end is named and navigable */
    private boolean isNamedNavigableEnd(RelationshipEnd2 end)
    {
        // Navigable value 2 counts as non-navigable, and a null or empty role name as unnamed, so
        // only a named end with any other navigable value passes.
        if(end.getModelPropertyAsInt("navigable")!=2 &&
           end.getName()!=null && end.getName().length()>0)
           {
               return true;
           }
        return false;
    }



    /**
     * Builds one key per direction, so the array always has two entries; both keys point at the
     * table of the class the aggregation refers to.
     */
    public Relationship2[] mapAssociationPair(Association2 association, ModelElement3 agg)
    {
        // Find both ends of the association.
        RelationshipEnd2 fromEnd = OrmMapper.getAssociatedEnd(association);
        RelationshipEnd2 toEnd = null;
        if(fromEnd.getEndIndex()==0)
            toEnd = association.getTo();
        else if(fromEnd.getEndIndex()==1)
            toEnd = association.getFrom();

        Relationship2[] foreignKeys = new Relationship2[2];
        foreignKeys[0] = createForeignKeyEnd(association, fromEnd, toEnd, agg);
        foreignKeys[1] = createForeignKeyEnd(association, toEnd, fromEnd, agg);
        return foreignKeys;
    }

    /**
     * The target class is the aggregation's "to" element when that is a Class, otherwise its
     * "from" element. The key is stored on fromEnd's detail and created only once; later calls
     * update multiplicities, tables and the index column.
     */
    private Relationship2 createForeignKeyEnd(Association2 association, RelationshipEnd2 fromEnd, RelationshipEnd2 toEnd, ModelElement3 agg)
    {
        Relationship2 foreignKey = null;

        RelationshipEnd2 targetEnd = toEnd;

        // the class referenced by the aggregation
        ModelElement3 from = agg.getModelPropertyAsMetaModelElement("to");
        if(!from.getModelType().equals("Class"))
            from = agg.getModelPropertyAsMetaModelElement("from");
        ModelRepository2 modelRepository = repository.getModel();

        // Set up auxilliary properties
        ModelElement3 fkDetail = ModelUtil.getDetail(fromEnd, "ORMAssociationEndDetail", modelRepository);
        foreignKey = (Relationship2)fkDetail.getModelPropertyAsMetaModelElement("foreignKeyModel");
        if(foreignKey==null)
        {
            // Create the foreign key
            foreignKey = (Relationship2)modelRepository.createElement("DBForeignKey");
            repository.addIndirect(association, foreignKey);
            foreignKey.setModelPropertyAsInt("syncType", 0);

            // Nail down navigability/ownership
            foreignKey.setModelPropertyAsMetaModelElement("relationshipEndModel", fromEnd);
            fkDetail.setModelPropertyAsMetaModelElement("foreignKeyModel", foreignKey);

            // Name the foreign key relationship
            foreignKey.setModelPropertyAsString("fromPhrase", fromEnd.getName());
            // The to phrase is the target class name in lower case, pluralized when the target
            // end's multiplicity type is 2; e.g. class Item gives "item", then its plural.
            String toPhrase = from.getName().toLowerCase();
            if(OrmUtils.getMultiplicityType(targetEnd.getModelPropertyAsStringSelection("multiplicity"))==2)
            {
                toPhrase = TextUtil.pluralize(toPhrase);
            }
            foreignKey.setModelPropertyAsString("toPhrase", toPhrase);
        }
        // toMultiplicity is recomputed on every call from the target end, unlike the phrases,
        // which are set only at creation.
        String multiplicity = convertMultiplicity(targetEnd.getModelPropertyAsStringSelection("multiplicity"), targetEnd.getModelPropertyAsInt("navigable"));
        foreignKey.setModelPropertyAsStringSelection("toMultiplicity", multiplicity);
        // keep "1" or "0..1", otherwise reset the from multiplicity to "1"
        if(!foreignKey.getModelPropertyAsStringSelection("fromMultiplicity").equals("1") &&
           !foreignKey.getModelPropertyAsStringSelection("fromMultiplicity").equals("0..1"))
        {
            // A from multiplicity of "1" or "0..1" is kept; any other value, such as "0..*", is
            // reset to "1".
            foreignKey.setModelPropertyAsStringSelection("fromMultiplicity", "1");
        }

        // The source table comes from the inheritance root of fromEnd's class, as in
        // mapAssociation.
        ModelElement3 fromDetail = ModelUtil.getDetail(findInheritanceRoot(fromEnd.getClassifier()), "ORMClassDetail", modelRepository);
        Classifier fromTable = (Classifier)fromDetail.getModelPropertyAsMetaModelElement("tableModel");
        if(foreignKey.getFromTable() == null || !foreignKey.getFromTable().getId().equals(fromTable.getId()))
        {
            foreignKey.setFromTable(fromTable);
            repository.getPending().add(foreignKey);
            // Any change of source or target table also clears the identifying flag.
            foreignKey.setModelPropertyAsBoolean("identifying", false);
        }

        // The target table is the table of the persistent class of the aggregated class, shared by
        // both keys of the pair.
        ModelElement3 toDetail = ModelUtil.getDetail(OrmMapper.getPersistentClass(from), "ORMClassDetail", modelRepository);
        Classifier toTable = (Classifier)toDetail.getModelPropertyAsMetaModelElement("tableModel");
        if(foreignKey.getToTable() == null || !foreignKey.getToTable().getId().equals(toTable.getId()))
        {
            repository.getPending().add(foreignKey);
            foreignKey.setToTable(toTable);
            foreignKey.setModelPropertyAsBoolean("identifying", false);

        }

        // Detached associations skip index handling entirely, so an existing index column stays as
        // it is.
        if(!OrmMapper.isDetached(association, modelRepository))
        {
            boolean isIndexed = OrmMapper.isIndexed(association, modelRepository);
            if(!isIndexed)
            {
                ModelElement3 indexColumn = foreignKey.getModelPropertyAsMetaModelElement("indexColumn");
                if(indexColumn!=null)
                {
                    NameUtil.delete(indexColumn);
                }
                // delete the reference
                foreignKey.setModelPropertyAsMetaModelElement("indexColumn", null);
            }
            else
            {
                // The index column is added only when the target end's multiplicity type is 2, and
                // only once per key.
                if(isIndexed && OrmUtils.getMultiplicityType(targetEnd.getModelPropertyAsStringSelection("multiplicity"))==2)
                {
                    if(foreignKey.getModelPropertyAsMetaModelElement("indexColumn") == null )
                    {
                        ModelElement3 newColumn = OrmUtils.createDbColumn(toTable);
                        newColumn.setName(repository.getSettings().indexColumnName(fromTable.getName()));
                        newColumn.setModelPropertyAsInt("type", DataTypes.getInstance().getIndexType());
                        foreignKey.setModelPropertyAsMetaModelElement("indexColumn", newColumn);
                    }
                }
            }
        }

        return foreignKey;
    }



}
