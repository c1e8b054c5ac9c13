/*
 * Converts between a class and table model held in a project's model repository and a flat list of
 * ORM entities, in both directions. buildEntities reads classes that carry an ORM detail, orders
 * super-classes first, creates an Entity per class plus generic entities for many-to-many join
 * tables, turns the DBForeignKey elements of the collected tables into relationships, copies
 * ancestor relationships into subclasses and returns the non-frozen entities. build goes the other
 * way: it orders entities parents-first and creates or reuses packages, classes, tables, columns,
 * foreign keys and associations while edit state is suspended. Tables, classes and columns are
 * created for every entity before any association, and newly created elements are recorded in two
 * lists that getClassElements and getTableElements expose afterwards.
 */
package app.orm.schema;

import app.ddl2.FilteredIterator;
import app.ddl2.OrmUtils;
import app.ddl2.SchemaFilter;
import app.dbmodel.JdbcTypes;
import app.dbmodel.MessageLog;
import app.dbmodel.PlistException;
import app.dbmodel.TypeNameMap;
import app.model17.Attribute2;
import app.model17.Entity;
import app.model17.EntityList;
import app.model17.Join;
import app.model17.Relationship2;
import app.model.DataType2;
import app.types.DataTypes;
import app.project.Project2;
import v.model.Association2;
import app.model.Classifier;
import app.model.Column;
import app.model.EditState;
import v.model.ForeignKey;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelRelationship;
import app.model.PackageElement;
import app.model.RelationshipEnd2;
import app.model.StereotypeProperty;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import app.util.Logger;

/**
 * The only instance state is the two lists, which build resets on each call; buildEntities keeps
 * all its working state in locals.
 */
public class OrmSchemaBuilder {

    /**
     * Class, Generalization and Association elements newly created by the last build call, in
     * creation order; existing classes or associations that are reused are not added.
     */
    private List classElements;
    /**
     * DBTable elements that build had to create because no table of the entity's name was found,
     * plus every DBForeignKey that build created.
     */
    private List tableElements;


    public OrmSchemaBuilder() {}

    /**
     * Returns null for a null or empty array. Frozen entities are dropped only at the very end, so
     * they still act as parents and relationship ends while the entities are being built.
     */
    public Entity[] buildEntities(ModelElement3[] classElements) {
        int count = classElements == null? 0: classElements.length;
        if(count > 0) {
            // For each element, pos ends as the index of the earliest earlier entry that is a
            // subclass of it, and the element is then inserted there, so super-classes come before
            // their subclasses. fillEntity needs this because it looks up the parent entity by
            // class name in elist; a parent not yet added yields a null parent and a logged error.
            if(count > 1) {
                ModelElement3[] temp = new ModelElement3[count];
                temp[0] = classElements[0];
                for(int i = 1; i < count; i++) {
                    ModelElement3 classElement = classElements[i];
                    temp[i] = classElement;
                    int pos = i;
                    for(int j = i - 1; j >= 0; j--)
                        if(isSubclassOf(temp[j], classElement))
                            pos = j;
                    if(pos < i) {
                        for(int j = i; j >= pos; j--)
                            temp[j + 1] = temp[j];
                        temp[pos] = classElement;
                    }
                }
                classElements = temp;
            }
            // Holds every entity, frozen and generic ones included; parents, relationship ends and
            // inherited attributes are all resolved by class or table name against it.
            EntityList elist = new EntityList();
            // One entry per class with an ORM detail; a table shared by several classes through
            // inheritance is added once per class, which addedRels later compensates for.
            Collection tables = new ArrayList();
            for(int i = 0; i < count; i++) // fill entities
            {
                ModelElement3 classElement = classElements[i];
                // Classes without an ORM detail produce no entity and contribute no table to the
                // foreign key scan.
                ModelElement3 ormDetail = classElement.getModelPropertyAsCompositeMetaModelElement("ormDetail");
                if(ormDetail != null) {
                    // The "reference" flag becomes the entity's frozen state; build writes the
                    // same flag back from isFrozen.
                    boolean frozen = ormDetail.getModelPropertyAsBoolean("reference");
                    ModelElement3 tableModel = ormDetail.getModelPropertyAsMetaModelElement("tableModel");
                    // A class with no table of its own uses the nearest ancestor's table, so all
                    // classes of a single-table hierarchy map to one table.
                    if(tableModel == null) {
                        ModelElement3 cclass = getParentClass(classElement);
                        while(tableModel == null && cclass != null) {
                            // The chained call requires every ancestor visited here to have an ORM
                            // detail of its own.
                            tableModel = cclass.getModelPropertyAsCompositeMetaModelElement("ormDetail").getModelPropertyAsMetaModelElement("tableModel");
                            if(tableModel == null)
                                cclass = getParentClass(cclass);
                        }
                        // Only logs the missing table and goes on with a null table.
                        if(tableModel == null)
                            Logger.error("TABLE MODEL not found, class: " + qualifiedName(classElement));
                    }
                    // The entity takes the class's simple name, is keyed by the qualified name,
                    // and gets the class named by the first Generalization as its parent.
                    fillEntity(tableModel, classElement, classElement.getName(), qualifiedName(classElement), classElement.getModelPropertyAsBoolean("abstract"), getParentClass(classElement), elist, frozen, false);
                    // Collected so that foreign keys are read only after every class entity
                    // exists, since addRelationship resolves both ends by class and table name.
                    tables.add(tableModel);
                    // find many-to-many associations
                    Classifier pe = (Classifier) classElement;
                    // Walks the association ends attached to this class to find join tables that
                    // have no class of their own.
                    RelationshipEnd2[] eends = pe.toFromRelationshipEndArray();
                    int eendCount = eends == null? 0: eends.length;
                    for(int x = 0; x < eendCount; x++) {
                        RelationshipEnd2 eend = eends[x];
                        Association2 association = eend.getAssociation();
                        // check many to many (*,1..*,0..*) associations
                        if(association.getModelType().equals("Association")) {
                            String m1 = association.getFrom().getModelPropertyAsStringSelection("multiplicity");
                            String m2 = association.getTo().getModelPropertyAsStringSelection("multiplicity");
                            if((m1.equals("*") || m1.equals("1..*") || m1.equals("0..*")) && (m2.equals("*") || m2.equals("1..*") || m2.equals("0..*"))) {
                                // Reuses the ormDetail variable for the association end's detail;
                                // the class's detail is no longer needed in this iteration.
                                ormDetail = eend.getModelPropertyAsCompositeMetaModelElement("ormDetail");
                                if(ormDetail != null) {
                                    // The to-element of the end's foreign key is the join table;
                                    // it gets a class-less entity marked generic, named after the
                                    // table, which is the form addAssociation creates for join
                                    // tables.
                                    ModelRelationship feysRel = (ModelRelationship) ormDetail.getModelPropertyAsMetaModelElement("foreignKeyModel");
                                    ModelElement3 ttable = feysRel.getToModelElement();
                                    fillEntity(ttable, null, ttable.getName(), null, false, null, elist, false, true); // additional entities (ex. many-to-many)
                                }
                            }
                        }
                    }
                }
            }
            /* collect relationships */
            Collection addedRels = new ArrayList();
            // addedRels keeps the ids of foreign keys already turned into relationships, so a
            // table listed once per subclass, or a key reached from both its tables, yields only
            // one relationship.
            ModelElement3[] tablesArray = new ModelElement3[tables.size()];
            tables.toArray(tablesArray);
            for(int i = 0; i < tablesArray.length; i++) // fill relations
                collectForeignKeys(tablesArray[i], elist, addedRels);
            // fill super-class(parent) relationships
            Entity[] entities = elist.getEntities();
            int entcount = entities == null? 0: entities.length;
            for(int x = 0; x < entcount; x++) {
                Entity entity = entities[x];
                Relationship2 arr[];
                Relationship2 rel;
                for(Entity parent = entity.getParent(); parent != null; parent = parent.getParent()) {
                    arr = parent.getRelationships();
                    int acount = arr == null? 0: arr.length;
                    for(int y = 0; y < acount; y++) {
                        rel = arr[y];
                        // Copies made below are marked prepared, so a grandchild skips the copies
                        // already made for its parent and copies only the ancestors' own
                        // relationships.
                        if(rel.isPrepared())
                            continue;
                        Relationship2 crel = null;
                        // When the ancestor is the source, a copy is made only if the relationship
                        // has an inverse name, mirroring addRelationship, which registers on the
                        // source only in that case.
                        if(rel.getSource() == parent) {
                            if(rel.getInverseName() != null) {
                                crel = new Relationship2(entity, rel.getDestination(), rel.getName(), rel.getInverseName());
                                crel.setClassNames(rel.getSourceClassName(), rel.getDestinationClassName());
                                Join joins[] = rel.getJoins();
                                int jcount = joins == null? 0: joins.length;
                                for(int z = 0; z < jcount; z++) {
                                    Join join = joins[z];
                                    // The join's source side is replaced by this entity's
                                    // attribute of the same name, while the destination attribute
                                    // is kept as is.
                                    crel.addJoin(entity.adoptAttribute(join.getSourceAttribute().getName()), join.getDestinationAttribute());
                                }

                            }
                        } else {
                            // When the ancestor is the destination, a copy is made only if the
                            // relationship has a forward name, and the destination side of each
                            // join is swapped for this entity's attribute.
                            if(rel.getName() != null) {
                                crel = new Relationship2(rel.getSource(), entity, rel.getName(), rel.getInverseName());
                                crel.setClassNames(rel.getSourceClassName(), rel.getDestinationClassName());
                                Join joins[] = rel.getJoins();
                                int jcount = joins == null? 0: joins.length;
                                for(int z = 0; z < jcount; z++) {
                                    Join join = joins[z];
                                    crel.addJoin(join.getSourceAttribute(), entity.adoptAttribute(join.getDestinationAttribute().getName()));
                                }
                            }
                        }
                        // Every flag and rule of the ancestor's relationship is carried over so
                        // the copy behaves the same apart from the substituted end.
                        if(crel != null) {
                            crel.markPrepared();
                            crel.setDeleteRule(rel.getDeleteRule());
                            crel.setUpdateRule(rel.getUpdateRule());
                            crel.setJoinSemantic(rel.getJoinSemantic());
                            crel.setOwnsCount(rel.getOwnsCount());
                            crel.setPropagatesPK(rel.isPropagatesPK());
                            crel.setOwnsDestination(rel.isOwnsDestination());
                            crel.setFlattened(rel.isFlattened());
                            crel.setMandatoryAndToMany(rel.isMandatory(), rel.isToMany());
                            crel.setAllowsFetch(rel.isAllowsFetch());
                            entity.addRelationship(crel);
                        }
                    }
                }
            }
            // Frozen entities are removed from the returned array only; they stay in elist.
            entities = elist.getEntities();
            Collection chunkEntities = new ArrayList();
            int count1 = entities == null? 0: entities.length;
            for(int x = 0; x < count1; x++)
                if(!entities[x].isFrozen())
                    chunkEntities.add(entities[x]);
            // A new array is built only when at least one entity was dropped; otherwise elist's
            // own array is returned.
            if(count1 != chunkEntities.size()) {
                entities = new Entity[chunkEntities.size()];
                chunkEntities.toArray(entities);
            }
            return entities;
        } else {
            return null;
        }
    }

    /**
     * Creates one entity for a table and adds it to elist, then adds one attribute per DBColumn
     * child and finally clones the direct parent's attributes that this entity lacks. classElement
     * and className are null for generic join-table entities, and oddEntity marks such entities
     * generic.
     */
    private void fillEntity(ModelElement3 telement, ModelElement3 classElement, String entityName, String className, boolean abstractFlag, ModelElement3 parentClass, EntityList elist, boolean frozen, boolean oddEntity) {
        Entity entity = new Entity(entityName);
        entity.setClassName(className);
        entity.setTableName(telement.getName());
        entity.setAbstract(abstractFlag);
        if(frozen)
            entity.freeze();
        if(oddEntity) {
            entity.markGeneric();
        }
        // The parent is looked up by qualified class name, so it must already be in elist; when it
        // is missing the parent stays null and an error is logged.
        if(parentClass != null) {
            Entity parentEntity = elist.getEntityByClassName(qualifiedName(parentClass));
            entity.setParent(parentEntity);
            if(parentEntity == null) {
                Logger.error("PARENT(super-class) not found, entity: " + entity.getName() + ", " + "parent-className: " + qualifiedName(parentClass));
            } else {
                // Only concrete subclasses record the table's discriminator: for a discriminator
                // column "kind" and entity "Dog" the fetch spec becomes ("kind", "Dog").
                if(!abstractFlag) {
                    ModelElement3 discriminator = telement.getModelPropertyAsMetaModelElement("discriminator");
                    if(discriminator != null)
                        entity.setFetchSpec(discriminator.getName(), entity.getName()); // the discriminator column name is kept as the fetch specification
                }
            }
        }
        elist.addEntity(entity);
        // Each column's attribute is set up from its linked class attribute when it has one, or
        // from the column alone otherwise.
        ModelElement3 children[] = telement.toChildrenArray("DBColumn");
        int count = children == null? 0: children.length;
        for(int i = 0; i < count; i++) {
            ModelElement3 column = children[i];
            ModelElement3 attrModel = column.getModelPropertyAsMetaModelElement("attributeModel");
            String attrName;
            boolean attrDerived;
            String attrValueTypeName;
            Attribute2 parentAttribute;
            boolean pendingAttribute;
            parentAttribute = null;
            pendingAttribute = false;
            // A column with no class attribute takes its name from the column and its value type
            // from the Java type of its JDBC type code; unless it is a primary key it goes to the
            // pending list instead of the regular attributes.
            if(attrModel == null) {
                attrName = column.getName();
                attrDerived = false;
                attrValueTypeName = DataTypes.forTypeCode(column.getModelPropertyAsInt("type")).getJavaTypeName();
                pendingAttribute = !column.getModelPropertyAsBoolean("primaryKey");
            } else {
                attrName = attrModel.getName();
                attrDerived = true;
                attrValueTypeName = attrModel.getModelPropertyAsString("type");
                // Only when the attribute belongs to a class other than this one, as with columns
                // of a shared inheritance table, is an inherited attribute searched for.
                if(classElement != null)
                    if(attrModel.getParent() != classElement) {
                        parentAttribute = null;
                        // look up the inherited attribute in the super-class entities
                        for(ModelElement3 cclass = parentClass; parentAttribute == null && cclass != null; cclass = getParentClass(cclass)) {
                            if(attrModel.getParent() == cclass) {
                                Entity parent_attr = elist.getEntityByClassName(qualifiedName(cclass));
                                if(parent_attr != null) {
                                    Attribute2 attr = parent_attr.getAttributeByColumnName(column.getName());
                                    if(attr != null)
                                        parentAttribute = attr;
                                }
                            }
                        }

                        // An inherited column whose ancestor attribute cannot be found becomes
                        // pending rather than regular.
                        if(parentAttribute == null)
                            pendingAttribute = true;
                    }
            }
            addColumn(column, attrName, parentAttribute, attrValueTypeName, attrDerived, entity, pendingAttribute);
        }

        // The loop runs at most once, because the update step sets parent to null.
        for(Entity parent = entity.getParent(); parent != null; parent = null) // copy missing attributes from the direct parent entity
        {
            Attribute2 arr[] = parent.getAttributes();
            int acount = arr == null? 0: arr.length;
            for(int y = 0; y < acount; y++) {
                Attribute2 attribute = arr[y];
                // Attributes are matched by name; a clone copies all column and type settings and
                // points back to the parent attribute through setParent.
                if(entity.getAttributeNamed(attribute.getName()) == null) {
                    Attribute2 cloneAttr = new Attribute2(entity, attribute.isDerived());
                    cloneAttr.setParent(attribute);
                    cloneAttr.setName(attribute.getName());
                    cloneAttr.setColumnName(attribute.getColumnName());
                    cloneAttr.setReadOnly(attribute.isReadOnly());
                    cloneAttr.setTypes(attribute.getExternalType(), attribute.getValueType(), attribute.getValueClass());
                    cloneAttr.setWidth(attribute.getWidth());
                    cloneAttr.setAllowsNulls(attribute.getAllowsNulls());
                    cloneAttr.setIndexed(attribute.isIndexed());
                    entity.addAttribute(cloneAttr);
                }
            }

        }

    }

    /**
     * Registers the attribute with the entity first and fills it afterwards, so the pending or
     * regular list holds the same object that the following setters change.
     */
    private void addColumn(ModelElement3 column, String name, Attribute2 parentAttr, String valueTypeName, boolean attrDerived, Entity entity, boolean pendingAttribute) {
        Attribute2 attribute = new Attribute2(entity, attrDerived);
        if(pendingAttribute) {
            entity.addPendingAttribute(attribute);

        } else {
            entity.addAttribute(attribute);

        }
        attribute.setName(name);
        attribute.setColumnName(column.getName());
        attribute.setParent(parentAttr);

        // The stored value type is the database-specific type name of the column's type code under
        // the project's configured database, while the value class comes from the Java type name
        // passed in and the external type is derived from that class.
        String valueType = DataTypes.forTypeCode(column.getModelPropertyAsInt("type")).getTypeName(column.getModelRepository().getProject().getDatabaseConfiguration(false).getDatabaseName());
        Class valueClass = JdbcTypes.nameToJavaClass(valueTypeName);
        String externalType = JdbcTypes.javaClassToNsType(valueClass);
        attribute.setTypes(externalType, valueType, valueClass);
        if(int.class.equals(valueClass)) {
        }
        // Column length becomes the width, the primary key flag becomes read-only, and nullable
        // becomes allowsNulls; every attribute made here is marked indexed.
        attribute.setWidth(column.getModelPropertyAsInt("length"));
        attribute.setReadOnly(column.getModelPropertyAsBoolean("primaryKey"));
        attribute.setAllowsNulls(column.getModelPropertyAsBoolean("nullable"));
        attribute.setIndexed(true);
    }

    /**
     * Only relationships of model type "DBForeignKey" on the table are used; other relationships
     * on the table are ignored.
     */
    private void collectForeignKeys(ModelElement3 telement, EntityList elist, Collection added) {
        app.model.Relationship2 rels[] = ((Classifier) telement).toFromRelationshipArray();
        int count = rels == null? 0: rels.length;
        for(int i = 0; i < count; i++) {
            app.model.Relationship2 rel = rels[i];
            if(rel.getModelType().equals("DBForeignKey"))
                addRelationship(rel, elist, added);
        }
    }

    /**
     * Turns one foreign key into entity relationships. The key must link to an association end
     * through "relationshipEndModel"; a key without one adds nothing beyond being marked as
     * processed.
     */
    private void addRelationship(app.model.Relationship2 modelRelation, EntityList elist, Collection added) {
        // Deduplicates on the model element id, so a key reached from several tables or several
        // times is handled once.
        if(added.contains(modelRelation.getId()))
            return;
        added.add(modelRelation.getId());
        ModelElement3 cfrom = modelRelation.getFromModelElement();
        ModelElement3 cto = modelRelation.getToModelElement();
        RelationshipEnd2 eend = (RelationshipEnd2) modelRelation.getModelPropertyAsMetaModelElement("relationshipEndModel"); // only if exists
        if(eend != null) {
            Association2 association = eend.getAssociation();
            String m1 = association.getFrom().getModelPropertyAsStringSelection("multiplicity");
            String m2 = association.getTo().getModelPropertyAsStringSelection("multiplicity");
            // Both ends many marks a many-to-many association, whose foreign key joins a class
            // table to the join table entity made by buildEntities.
            if((m1.equals("*") || m1.equals("1..*") || m1.equals("0..*")) && (m2.equals("*") || m2.equals("1..*") || m2.equals("0..*")))   // m2m - many to many
            {
                // The class mapped by the key's from-table decides which association end is the
                // source; the other end and its class become the opposite side.
                ModelElement3 fromClass = cfrom.getModelPropertyAsMetaModelElement("classModel");
                Classifier oppositeClass;
                ModelElement3 sourceEnd;
                ModelElement3 oppositeEnd;
                if(association.getFromModelElement() == fromClass)   // source end is "from"
                {
                    oppositeClass = association.getToModelElement();
                    sourceEnd = association.getFrom();
                    oppositeEnd = association.getTo();
                } else   // source end is "to"
                {
                    oppositeClass = association.getFromModelElement();
                    sourceEnd = association.getTo();
                    oppositeEnd = association.getFrom();
                }
                /* prepare m2m */
                Entity parentEntity = elist.getEntityByClassName(qualifiedName(fromClass));
                // The join table entity is found by the name of the key's to-table, which is how
                // buildEntities registered it.
                Entity localEntityFrom = elist.getEntityByTableName(modelRelation.getToModelElement().getName());
                // The relationship runs from the class entity to the join table entity, named
                // after the source end with the opposite end as inverse.
                Relationship2 crelq = new Relationship2(parentEntity, localEntityFrom, sourceEnd.getName(), oppositeEnd.getName());
                crelq.setMandatoryAndToMany(false, true);
                crelq.setAllowsFetch(false);
                Entity entityPivot = crelq.getSource();
                Entity entityLocal = crelq.getDestination();
                // Constraints of this key may sit on columns of either table, so both tables are
                // scanned; in each case the join pairs the from-table column as source with the
                // to-table column as destination.
                ModelElement3 tableColumns[] = cfrom.toChildrenArray("DBColumn");
                int ccount = tableColumns == null? 0: tableColumns.length;
                for(int y = 0; y < ccount; y++) {
                    ModelElement3 column1 = tableColumns[y];
                    ModelElementCollection constraints = column1.getModelPropertyAsCompositeMetaModelElementCollection("foreignKeyConstraints");
                    if(constraints != null) {
                        ModelElement3 marr[] = constraints.toMetaModelElementArray();
                        int mcount = marr == null? 0: marr.length;
                        for(int z = 0; z < mcount; z++) {
                            ModelElement3 marr2 = marr[z];
                            if(modelRelation.equals(marr2.getModelPropertyAsMetaModelElement("foreignKey"))) {
                                ModelElement3 column2 = marr2.getModelPropertyAsMetaModelElement("refColumn");
                                crelq.addJoin(entityPivot.adoptAttributeByColumnName(column1.getName()), entityLocal.adoptAttributeByColumnName(column2.getName()));
                            }
                        }
                    }
                }
                /* eo prepare m2m */
                Entity entityLocal1 = crelq.getDestination();
                Entity entityPivot1 = crelq.getSource();

                // Constraints on to-table columns reference from-table columns, so the referenced
                // column supplies the source attribute here; this is the layout addAssociation
                // writes.
                ModelElement3 toColumns[] = cto.toChildrenArray("DBColumn");
                ccount = toColumns == null? 0: toColumns.length;
                for(int y1 = 0; y1 < ccount; y1++) {
                    ModelElement3 column1 = toColumns[y1];
                    ModelElementCollection constraints = column1.getModelPropertyAsCompositeMetaModelElementCollection("foreignKeyConstraints");
                    if(constraints != null) {
                        ModelElement3 marr[] = constraints.toMetaModelElementArray();
                        int mcount = marr == null? 0: marr.length;
                        for(int z = 0; z < mcount; z++) {
                            ModelElement3 marr2 = marr[z];
                            if(modelRelation.equals(marr2.getModelPropertyAsMetaModelElement("foreignKey"))) {
                                ModelElement3 column2 = marr2.getModelPropertyAsMetaModelElement("refColumn");
                                crelq.addJoin(entityPivot1.adoptAttributeByColumnName(column2.getName()), entityLocal1.adoptAttributeByColumnName(column1.getName()));
                            }
                        }
                    }
                }
                // The finished relationship is added to both the class entity and the join table
                // entity.
                crelq.setFlattened(true);
                crelq.setOwnsDestination(true);
                crelq.setUpdateRule(2);
                crelq.setAllowsFetch(false);
                parentEntity.addRelationship(crelq);
                localEntityFrom.addRelationship(crelq);
                /* reverse m2m */
                Entity targetEntity = elist.getEntityByClassName(qualifiedName(oppositeClass));
                // The reverse relationship runs from the opposite class's entity to the join
                // table, has no joins, and is named after the opposite end with "_ref" appended:
                // ends "a" and "b" give the name "b_ref" with inverse "a".
                Relationship2 crelqr = new Relationship2(targetEntity, localEntityFrom, oppositeEnd.getName() + "_ref", sourceEnd.getName());
                crelqr.setClassNames(oppositeEnd.getName(), oppositeEnd.getName());
                crelqr.setAllowsFetch(true);
                // The reverse relationship is registered on the source class entity, not on the
                // opposite class's entity.
                parentEntity.addRelationship(crelqr);
                /*eo reverse m2m */
            } else {
                Relationship2 crel;
                RelationshipEnd2 source;
                RelationshipEnd2 destination;
                // With many on the "from" end and not on the "to" end, the "to" end's class
                // becomes the source; every other combination keeps from as source: "*" and "1"
                // puts the to-class first, "1" and "*" the from-class.
                if(!m2.equals("*") && !m2.equals("1..*") && !m2.equals("0..*") && (m1.equals("*") || m1.equals("1..*") || m1.equals("0..*"))) {
                    // many-to-one: the "to" end is the source of the relationship
                    crel = new Relationship2(elist.getEntityByClassName(qualifiedName(association.getToModelElement())), elist.getEntityByClassName(qualifiedName(association.getFromModelElement())), association.getTo().getName(), association.getFrom().getName());
                    source = association.getTo();
                    destination = association.getFrom();
                } else {
                    crel = new Relationship2(elist.getEntityByClassName(qualifiedName(association.getFromModelElement())), elist.getEntityByClassName(qualifiedName(association.getToModelElement())), association.getFrom().getName(), association.getTo().getName());
                    source = association.getFrom();
                    destination = association.getTo();
                }
                // The same relationship object is added to the source when it has an inverse name
                // and to the destination when it has a forward name, so it can sit on both
                // entities.
                if(crel.getInverseName() != null)
                    crel.getSource().addRelationship(crel);
                if(crel.getName() != null)
                    crel.getDestination().addRelationship(crel);
                String m1to = modelRelation.getModelPropertyAsStringSelection("fromMultiplicity");
                String m2to = modelRelation.getModelPropertyAsStringSelection("toMultiplicity");
                // The first flag is true when the key's from multiplicity is a many value and the
                // second when its to multiplicity is: "1" and "0..*" give (false, true).
                crel.setMandatoryAndToMany(m1to.equals("*") || m1to.equals("1..*") || m1to.equals("0..*"), m2to.equals("*") || m2to.equals("1..*") || m2to.equals("0..*"));
                // A composited source end gives delete rule 2 and primary key propagation;
                // otherwise delete rule 1.
                if("Composited".equals(source.getModelPropertyAsStringSelection("aggregationKind")))
                {
                    crel.setDeleteRule(2);
                    crel.setPropagatesPK(true);
                }
                else
                {
                    crel.setDeleteRule(1);
                }
                // A composited destination end gives update rule 2 and ownership of the
                // destination; otherwise update rule 1.
                if("Composited".equals(destination.getModelPropertyAsStringSelection("aggregationKind")))
                {
                    crel.setUpdateRule(2);
                    crel.setOwnsDestination(true);
                }
                else
                {
                    crel.setUpdateRule(1);
                }
                // With an inverse name the from-table's constrained columns supply joins; with a
                // forward name the to-table's do, and when both names are set both scans add joins
                // to the same relationship.
                if(crel.getInverseName() != null) // inverse
                {
                    Entity entityq2 = crel.getSource();
                    Entity entityq1 = crel.getDestination();
                    ModelElement3 tableColumns[] = cfrom.toChildrenArray("DBColumn");
                    int ccount = tableColumns == null? 0: tableColumns.length;
                    for(int y = 0; y < ccount; y++) {
                        ModelElement3 column1 = tableColumns[y];
                        ModelElementCollection constraints = column1.getModelPropertyAsCompositeMetaModelElementCollection("foreignKeyConstraints");
                        if(constraints != null) {
                            ModelElement3 marr[] = constraints.toMetaModelElementArray();
                            int mcount = marr == null? 0: marr.length;
                            for(int z = 0; z < mcount; z++) {
                                ModelElement3 marr2 = marr[z];
                                if(modelRelation.equals(marr2.getModelPropertyAsMetaModelElement("foreignKey"))) {
                                    ModelElement3 column2 = marr2.getModelPropertyAsMetaModelElement("refColumn");
                                    crel.addJoin(entityq2.adoptAttributeByColumnName(column1.getName()), entityq1.adoptAttributeByColumnName(column2.getName()));
                                }
                            }
                        }
                    }
                }
                if(crel.getName() != null) // reverse
                {
                    Entity entityq1 = crel.getDestination();
                    Entity entityq2 = crel.getSource();
                    ModelElement3 tableColumns[] = cto.toChildrenArray("DBColumn");
                    int ccount = tableColumns == null? 0: tableColumns.length;
                    for(int y = 0; y < ccount; y++) {
                        ModelElement3 column1 = tableColumns[y];
                        ModelElementCollection constraints = column1.getModelPropertyAsCompositeMetaModelElementCollection("foreignKeyConstraints");
                        if(constraints != null) {
                            ModelElement3 marr[] = constraints.toMetaModelElementArray();
                            int mcount = marr == null? 0: marr.length;
                            for(int z = 0; z < mcount; z++) {
                                ModelElement3 marr2 = marr[z];
                                if(modelRelation.equals(marr2.getModelPropertyAsMetaModelElement("foreignKey"))) {
                                    ModelElement3 column2 = marr2.getModelPropertyAsMetaModelElement("refColumn");
                                    // Here the referenced column is on the source side and the
                                    // constrained to-table column on the destination side,
                                    // matching the layout addAssociation creates.
                                    crel.addJoin(entityq2.adoptAttributeByColumnName(column2.getName()), entityq1.adoptAttributeByColumnName(column1.getName()));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes entities back into the project's model. entities must be non-null, since its length
     * is read without a check.
     */
    public void build(Entity entities[], TypeNameMap typeNameMap, Project2 project, MessageLog messages)
            throws PlistException {
        // Edit state is suspended for the whole build and the previous state is restored in the
        // finally block, even when a PlistException or runtime exception escapes.
        boolean lockState = EditState.setSuspended(true);
        try {
            // The lists are replaced on each call, so the getters only report elements from the
            // most recent build.
            classElements = new ArrayList();
            tableElements = new ArrayList();
            int count = entities.length;
            // For each entity, pos ends as the index of the earliest earlier entry that has it as
            // an ancestor, and the entity is inserted there, putting parents first.
            // createModelElements needs this because it looks up the parent's class model by name
            // when handling a subclass.
            if(count > 1) {
                Entity temp[] = new Entity[count];
                temp[0] = entities[0];
                for(int i = 1; i < count; i++) {
                    Entity entity = entities[i];
                    temp[i] = entity;
                    int pos = i;
                    for(int j = i - 1; j >= 0; j--)
                        if(isAncestorOf(temp[j], entity))
                            pos = j;
                    if(pos < i) {
                        for(int j = i; j >= pos; j--)
                            temp[j + 1] = temp[j];
                        temp[pos] = entity;
                    }
                }
                entities = temp;
            }

            // Runs only after reordering, so every parent is written before its children.
            createModelElements(entities, typeNameMap, project, messages);
        } finally {
            EditState.setSuspended(lockState);
        }
    }

    /**
     * Makes two passes: the first creates or updates each entity's class, table and columns, the
     * second adds foreign keys and associations. Associations come last because addAssociation
     * looks up the opposite table and class by name and throws when the class does not exist yet.
     */
    private void createModelElements(Entity entities[], TypeNameMap typeNameMap, Project2 project, MessageLog messages)
            throws PlistException {
        // Holds a {table, class, entity} triple per entity for the second pass; the class is null
        // for generic entities.
        Collection processed = new ArrayList();
        int count = entities == null ? 0: entities.length;
        for (int idxEntity = 0; idxEntity < count; idxEntity++) {
            Entity entity = entities[idxEntity];

            boolean entityToBeSkipped = false;
            {
            // The generic check runs only when the entity's attribute count equals its class
            // attribute count.
            int calculatedAttributesCount = entity.getAttributes().length;
            int calculatedAttributesCountReal = entity.getClassAttributes().length;
            if (calculatedAttributesCount == calculatedAttributesCountReal) {
                // "{generic}" rule: a join entity referenced by exactly two to-many relationships
                Relationship2[] relationships = null;
                relationships = entity.getRelationships();
                int calculatedRelsCount = relationships == null ? 0 : relationships.length;
                // An entity that is the destination of exactly two relationships, both to-many, is
                // treated as a join table: it is marked generic and gets a table but no class.
                if (calculatedRelsCount == 2) {
                    if (relationships[0].getDestination().equals(entity)
                            && relationships[1].getDestination().equals(entity)
                            && relationships[0].isToMany()
                            && relationships[1].isToMany()) {
                        entityToBeSkipped = true;
                        entity.markGeneric();
                    }
                }
            }
            }

            String className = entity.getClassName(); // first use class name
            ModelElement3 cElementModel = null; // class element
            // Class lookup goes by the entity's qualified class name through the package and class
            // tree.
            if(!entityToBeSkipped) {
                cElementModel = findModelElement(className, project); // second - try to find class model
            }
            ModelElement3 tElementModel = null; // table element
            if (cElementModel != null) {
                // A found class reuses its ORM detail and mapped table when present; a new detail
                // is created only when the class has none.
                ModelElement3 odetail = cElementModel.getModelPropertyAsCompositeMetaModelElement("ormDetail");
                if(odetail == null) // class has no ORM detail yet
                {
                    odetail = cElementModel.getModelRepository().createElement("ORMClassDetail");
                } else {
                    tElementModel = odetail.getModelPropertyAsMetaModelElement("tableModel");
                }
                // Without a mapped table, a root entity gets a new DBTable, while a subclass takes
                // the table model from an ORM class detail created in its parent class's
                // repository.
                if(tElementModel == null) {
                    Entity parentEntity = entity.getParent();

                    if(parentEntity == null) {
                        tElementModel = cElementModel.getModelRepository().createElement("DBTable");
                    } else {
                        tElementModel = findModelElement(parentEntity.getClassName(), project); // try to find class model
                        tElementModel = tElementModel.getModelRepository().createElement("ORMClassDetail").getModelPropertyAsMetaModelElement("tableModel");
                    }
                    odetail.setModelPropertyAsMetaModelElement("tableModel", tElementModel);
                }
            } else {
                // class model not found, create a new one
                Iterator tableIterator = new FilteredIterator(project.getModelRepository().elementIterator("DBTable"), new SchemaFilter());
                // Without a class, an existing table is searched by the entity's table name among
                // DBTable elements that pass SchemaFilter; only a newly created table is recorded
                // in tableElements.
                tElementModel = findElementOfType(entity.getTableName(), tableIterator, "DBTable"); // try to find by table name
                if(tElementModel == null) {
                    tElementModel = project.getModelRepository().createElement("DBTable");
                    tableElements.add(tElementModel);
                }
                if(!entityToBeSkipped) {
                    // Only a root entity adopts the class the table already points to; a subclass
                    // always gets its class by name.
                    if(entity.getParent() == null) // only top modelElement has table reference
                    {
                        cElementModel = tElementModel.getModelPropertyAsMetaModelElement("classModel");
                    }
                    // The qualified name is split into enclosing packages and outer classes, each
                    // level found or created, and the class placed under the last one.
                    String qpath[][] = new String[2][]; // qualified name 
                    splitName(className, qpath);
                    String path[] = qpath[0];
                    String qtypes[] = qpath[1];
                    int pcount = path == null ? 0 : path.length;
                    // A name with no "." or "$" gives an empty path, and the class is created at
                    // repository level: "Order" yields a top-level class "Order".
                    if(pcount == 0) {
                        if(cElementModel != null) {
                            cElementModel.setName(className);
                        } else {
                            cElementModel = project.getModelRepository().createElement("Class");
                            cElementModel.setName(className);
                            classElements.add(cElementModel);
                        }
                    } else {
                        /* ****************************Qualified***************************/
                        ModelElement3 parent = findElementOfType(path[0], project.getModelRepository().elementIterator(qtypes[0]), qtypes[0]);
                        // The first path component is searched among all repository elements of
                        // its type and created at repository level when missing; later components
                        // are searched among and created as children of the previous one.
                        if(parent == null) {
                            parent = project.getModelRepository().createElement(qtypes[0]);
                            parent.setName(path[0]);
                        }
                        // For "com.shop.Order$Line" this creates or finds packages "com" and
                        // "shop" and class "Order" in that order.
                        for(int i = 1; i < pcount; i++) {
                            ModelElement3 modelElement = findElementOfType(path[i], parent.childIterator(qtypes[i]), qtypes[i]);
                            if(modelElement == null) {
                                modelElement = parent.createChild(qtypes[i]);
                                modelElement.setName(path[i]);
                            }
                            parent = modelElement;
                        }
                        /* ******************************************************************/
                        if (cElementModel == null) {
                            // The new class takes only the simple name, so "com.shop.Order$Line"
                            // is created as "Line" under "Order".
                            cElementModel = parent.createChild("Class");
                            cElementModel.setName(simpleName(className));
                            classElements.add(cElementModel);
                        } else {
                            // An existing class under a different parent is detached from the old
                            // one and moved under the computed parent.
                            if(cElementModel.getParent() != parent) {
                                if(cElementModel.getParent() != null)
                                    cElementModel.getParent().removeChild(cElementModel);
                                parent.addChild(cElementModel);
                            }
                            cElementModel.setName(simpleName(className));
                        }
                    }
                    // A fresh ORM class detail tying the class to its table replaces whatever
                    // detail the class had.
                    ModelElement3 odetail = project.getModelRepository().createElement("ORMClassDetail");
                    odetail.setModelPropertyAsMetaModelElement("tableModel", tElementModel);
                    cElementModel.setModelPropertyAsCompositeMetaModelElement("ormDetail", odetail);
                }
            }
            if(cElementModel != null) {
                // The table points back to the class only for root entities or subclasses with a
                // table of their own, so a single-table hierarchy's shared table keeps pointing at
                // the root class.
                if(entity.getParent() == null || !entity.getTableName().equals(entity.getParent().getTableName()))
                    tElementModel.setModelPropertyAsMetaModelElement("classModel", cElementModel);
                cElementModel.setModelPropertyAsBoolean("abstract", entity.isAbstract());
                // postprocess Class Detail
                ModelElement3 odetail = cElementModel.getModelPropertyAsCompositeMetaModelElement("ormDetail");
                if(odetail != null) {
                    // Writes back the frozen state that buildEntities reads as "reference".
                    odetail.setModelPropertyAsBoolean("reference", entity.isFrozen());
                    Entity parent = entity.getParent();
                    if(parent != null) {
                        // Strategy 0 is stored when the subclass shares its parent's table and 1
                        // when it has its own.
                        if(entity.getTableName().equals(parent.getTableName()))
                            odetail.setModelPropertyAsInt("inheritanceStrategy", 0);
                        else
                            odetail.setModelPropertyAsInt("inheritanceStrategy", 1);
                    }
                }
                Entity parentEntity = entity.getParent();
                if(parentEntity != null) {
                    ModelElement3 parentClassElement = findModelElement(parentEntity.getClassName(), project);
                    // The Generalization runs from the parent class to the subclass, the direction
                    // getParentClass reads, and is recorded with the new class elements; the
                    // parent class must be found by name here.
                    app.model.Relationship2 generalization = (app.model.Relationship2) parentClassElement.getModelRepository().createElement("Generalization");
                    generalization.setFromElement((Classifier) parentClassElement);
                    generalization.setToElement((Classifier) cElementModel);
                    classElements.add(generalization);
                }
                // stereotype
                ((StereotypeProperty) cElementModel.getModelPropertyByName("stereotypes")).addStereotype("ORM Persistable", project.getModelRepository());
            }
            // postprocess model table
            tElementModel.setName(entity.getTableName());
            // fill columns
            addColumns(tElementModel, cElementModel, entity, typeNameMap, messages);
            // postprocess fetch spec
            if(entity.getFetchSpecName() != null) {
                // The fetch spec name is looked up as an attribute name, and that attribute's
                // column, when present in the table, becomes the table's discriminator.
                Attribute2 attribute = entity.getAttributeNamed(entity.getFetchSpecName());
                if(attribute != null) {
                    ModelElement3 column = findElementOfType(attribute.getColumnName(), tElementModel.childIterator("DBColumn"), "DBColumn");
                    if(column != null)
                        tElementModel.setModelPropertyAsMetaModelElement("discriminator", column);
                }
            }

            // Associations are left for the second pass, once every table and class exists.
            processed.add(new Object[]{tElementModel, cElementModel, entity}); // at this step we do not add associations
        }

        // Shared by all entities, so a relationship registered on both its source and its
        // destination entity becomes only one foreign key.
        ArrayList addedRelationships = new ArrayList();
        for (Object item : processed) {
            Object args[] = (Object[]) item;
            // add associations
            addAssociations((ModelElement3) args[0], (ModelElement3) args[1], (Entity) args[2], addedRelationships, messages);
        }
    }


    /**
     * Creates or updates one column per attribute the entity does not inherit and links key or
     * derived attributes to class attributes. classObject is null for generic entities, in which
     * case no class attributes are touched.
     */
    private void addColumns(ModelElement3 table, ModelElement3 classObject, Entity entity, TypeNameMap typeNameMap, MessageLog messageLog) {
        Attribute2 arr[] = entity.getAttributes();
        int count = arr == null ? 0 : arr.length;
        for(int i = 0; i < count; i++) {
            Attribute2 attribute = arr[i];
            /* find columns  ...
            Skip attributes already included
             */
            boolean includedParent = false;
            // An attribute counts as inherited when any ancestor entity, not only the direct
            // parent, has an attribute with the same column name.
            Entity cpar = entity.getParent();
            while(!includedParent && cpar != null) {
                Attribute2 attr2[] = cpar.getAttributes();
                int count2 = attr2 == null ? 0 : attr2.length;
                for(int x = 0; !includedParent && x < count2; x++) {
                    Attribute2 parentAttribute = attr2[x];
                    if(attribute.getColumnName().equals(parentAttribute.getColumnName()))
                        includedParent = true;
                }

                cpar = cpar.getParent();
            }

            // Inherited attributes are skipped unless they are primary keys: in a subclass sharing
            // its parent's table with "id" and "name", only "id" is written again.
            if(!includedParent || attribute.isReadOnly()) {
                Iterator eIt = table.childIterator("DBColumn");
                ModelElement3 column = findElementOfType(attribute.getColumnName(), eIt, "DBColumn");
                // creation of column ...
                if(column == null) {
                    column = OrmUtils.createDbColumn(table); // create new column
                    column.setName(attribute.getColumnName());
                }
                column.setModelPropertyAsBoolean("nullable", attribute.getAllowsNulls());
                if(attribute.getValueType() != null) {
                    // The type is looked up by value type name and width for the configured
                    // database; when that fails, typeNameMap maps the value type to a Java class
                    // whose external type is resolved instead.
                    DataType2 type = DataTypes.find(column.getModelRepository().getProject().getDatabaseConfiguration(true).getDatabaseName(), attribute.getValueType(), attribute.getWidth(), 0);
                    // An unresolved type only logs a warning, and the column keeps whatever type
                    // it had.
                    if(type == null)
                        if(typeNameMap != null)
                            type = DataTypes.forExternalType(JdbcTypes.javaClassToNsType(typeNameMap.get(attribute.getValueType())));
                    if(type == null)
                        messageLog.warn("Column type not found, type: \"" + attribute.getValueType() + "\"");
                    else
                        column.setModelPropertyAsInt("type", type.getTypeCode());
                    if(type != null) {
                        int width = attribute.getWidth();
                        // A width of -9 is replaced by the found type's default length; when no
                        // type is found, such a width leaves the column length unchanged.
                        if(width == -9) {
                            width = type.getDefaultLength();
                        }
                        column.setModelPropertyAsInt("length", width);
                    } else {
                        int width = attribute.getWidth();
                        if(width != -9)
                            column.setModelPropertyAsInt("length", width);
                    }
                }
                // The read-only flag decides the primary key flag, mirroring addColumn, which sets
                // read-only from the primary key flag.
                column.setModelPropertyAsBoolean("primaryKey", attribute.isReadOnly());
                if(column instanceof Column)
                {
                    ((Column) column).setGenerator(0);
                }
                // Only primary key or derived attributes get a class attribute, found by name or
                // created.
                if(attribute.isReadOnly() || attribute.isDerived())
                {
                    // create new Attribute for current Class ...
                    if(classObject != null)
                    {
                        ModelElement3 derived = findElementOfType(attribute.getName(), classObject.childIterator("Attribute"), "Attribute");
                        if(derived == null) {
                            derived = classObject.createChild("Attribute");
                            derived.setName(attribute.getName());
                        }
                        // The class attribute's type is the simple name of the value class:
                        // java.lang.String becomes "String".
                        if(attribute.getValueClass() != null) {
                            String cname = attribute.getValueClass().getName();
                            int idx = cname.lastIndexOf(".");
                            if(idx != -1)
                                cname = cname.substring(idx + 1);
                            derived.setModelPropertyAsTextMetaModelElement("type", cname);
                        }
                        // Column and class attribute are linked in both directions, through the
                        // column's attributeModel and the attribute's ORM detail, which is how
                        // fillEntity finds the attribute again.
                        column.setModelPropertyAsMetaModelElement("attributeModel", derived);
                        ModelElement3 detail = derived.getModelPropertyAsCompositeMetaModelElement("ormDetail");
                        if(detail == null) {
                            detail = derived.getModelRepository().createElement("ORMAttributeDetail");
                            derived.setModelPropertyAsCompositeMetaModelElement("ormDetail", detail);
                        }
                        detail.setModelPropertyAsMetaModelElement("columnModel", column);
                    }

                }
            }
        }
    }

    /**
     * Adds a foreign key and association for each relationship of the entity, except those the
     * direct parent already has and those already handled through the shared added list.
     */
    private void addAssociations(ModelElement3 table, ModelElement3 telement2, Entity entity, Collection added, MessageLog messageLog)
            throws PlistException {
        Relationship2 arr[] = entity.getRelationships();
        int count = arr == null? 0: arr.length;
        Entity parentEntity = entity.getParent();
        for(int i = 0; i < count; i++) {
            Relationship2 rel = arr[i];
            // Check now if we've already got this relationship!
            boolean s_eq = rel.getSource().getClassName().equals(entity.getClassName());
            boolean exclude = false;
            // A relationship counts as already present on the parent when their ends match by
            // table and their joins match, as with the copies buildEntities makes for subclasses.
            if(parentEntity != null) {
                Relationship2 paths[] = parentEntity.getRelationships();
                int c2 = paths == null ? 0 : paths.length;
                for(int j = 0; !exclude && j < c2; j++) {
                    Relationship2 prel = paths[j];
                    // Ends match when both source and destination tables are equal, or when only
                    // the far end's table is equal and that table is not the parent's own table:
                    // the destination for a source entity, the source otherwise.
                    if((prel.getSource().getTableName().equals(rel.getSource().getTableName()) && prel.getDestination().getTableName().equals(rel.getDestination().getTableName())) || (s_eq && prel.getDestination().getTableName().equals(rel.getDestination().getTableName()) && !prel.getDestination().getTableName().equals(parentEntity.getTableName())) || (!s_eq && prel.getSource().getTableName().equals(rel.getSource().getTableName()) && !prel.getSource().getTableName().equals(parentEntity.getTableName()))) {
                        Join[] pjoins = prel.getJoins();
                        Join joins[] = rel.getJoins();
                        int pcount = pjoins.length;
                        // Joins must have the same count and the same source and destination
                        // attribute names at each position, in order.
                        if(pcount == joins.length) {
                            boolean eq = true;
                            for(int k = 0; eq && k < pcount; k++) {
                                Join pjoin = pjoins[k];
                                Join join = joins[k];
                                if(!pjoin.getSourceAttribute().getName().equals(join.getSourceAttribute().getName()) || !pjoin.getDestinationAttribute().getName().equals(join.getDestinationAttribute().getName()))
                                    eq = false;
                            }

                            if(eq)
                                exclude = true;
                        }
                    }
                }

            }
            // Uses the shared list, so the second entity carrying the same relationship object
            // skips it.
            if(!exclude && !added.contains(rel)) {
                added.add(rel);
                addAssociation(table, telement2, rel, messageLog);
            }
        }

    }

    /**
     * Creates one DBForeignKey from the relationship's source table to its destination table, with
     * one constraint per join, and for non-generic relationships an Association between the
     * classes. table and classObject describe the entity being processed, which may be either end.
     */
    private void addAssociation(ModelElement3 table, ModelElement3 classObject, Relationship2 reln, MessageLog messageLog)
            throws PlistException {
        // table and classObject belong to the source for given relationship ...
        boolean mstr;
        // Without a class, the side is decided by table name alone.
        if(classObject != null)
            mstr = (qualifiedName(classObject)).equals(reln.getSource().getClassName());
        else
            mstr = (table.getName()).equals(reln.getSource().getTableName());
        Join join[] = reln.getJoins(); // join attributes
        int count = join == null ? 0 : join.length;
        String sAttrNames[] = new String[count];
        String dAttrNames[] = new String[count];
        Entity owner;
        // After this branch sAttrNames always holds this side's column names and dAttrNames the
        // other side's, whichever end this side is.
        if(mstr) {
            owner = reln.getDestination();
            for(int x = 0; x < count; x++) {
                sAttrNames[x] = join[x].getSourceAttribute().getColumnName();
                dAttrNames[x] = join[x].getDestinationAttribute().getColumnName();
            }

        } else {
            owner = reln.getSource();
            for(int x = 0; x < count; x++) {
                sAttrNames[x] = join[x].getDestinationAttribute().getColumnName();
                dAttrNames[x] = join[x].getSourceAttribute().getColumnName();
            }

        }
        // The other side's table is found by name among DBTable elements that pass SchemaFilter.
        ModelElement3 towner = findElementOfType(owner.getTableName(), new FilteredIterator(table.getModelRepository().elementIterator("DBTable"), new SchemaFilter()), "DBTable"); // search OWNER table
        ModelElement3 cowner;
        if(classObject == null)
            cowner = null;
        else
        if(reln.getDestination().isGeneric())
            cowner = null;
        else {
            // The other side's class must exist unless this side has no class or the destination
            // is a generic join entity; otherwise a PlistException naming both classes is thrown.
            cowner = findModelElement(owner.getClassName(), table.getModelRepository().getProject());
            if(cowner == null) {
                throw new PlistException("Opposite Class Model not found, source: \"" + classObject.getName() + "\", " + "opposite: \"" + owner.getClassName() + "\"");
            }
        }
        String sAttrName[];
        String dAttrName[];
        ModelElement3 fTable;
        ModelElement3 tTable;
        ModelElement3 sClass;
        ModelElement3 dClass;
        // After this swap fTable and sAttrName always belong to the relationship's source and
        // tTable and dAttrName to its destination, so the key always runs source to destination.
        if(mstr) {
            sAttrName = sAttrNames;
            dAttrName = dAttrNames;
            fTable = table;
            tTable = towner;
            sClass = classObject;
            dClass = cowner;
        } else {
            sAttrName = dAttrNames; // inverse join scheme ...
            dAttrName = sAttrNames;
            fTable = towner;
            tTable = table;
            sClass = cowner;
            dClass = classObject;
        }
        ForeignKey fk = null;
        if(fk == null) {
            // A new foreign key is created on every call and recorded in tableElements.
            fk = (ForeignKey) table.getModelRepository().createElement("DBForeignKey"); // create FK
            tableElements.add(fk);
            for(int x = 0; x < count; x++) // create FK constraint references
            {
                // Each constraint is attached to the destination-side column and references the
                // source-side column, the layout addRelationship reads back; a join whose source
                // column is missing gets no constraint.
                ModelElement3 column = findElementOfType(dAttrName[x], tTable.childIterator(), "DBColumn");
                ModelElement3 column2 = findElementOfType(sAttrName[x], fTable.childIterator("DBColumn"), "DBColumn");
                if(column2 != null) {
                    ModelElementCollection constraints = column.getModelPropertyAsCompositeMetaModelElementCollection("foreignKeyConstraints");
                    ModelElement3 constraint = column.getModelRepository().createElement("DBForeignKeyConstraint");
                    constraint.setModelPropertyAsMetaModelElement("foreignKey", fk);
                    constraint.setModelPropertyAsMetaModelElement("refColumn", column2); // column which references the constraint
                    constraints.addMetaModelElement(constraint); // add constraint to the list of constraints
                }
            }

        }
        // set representing tables ...
        fk.setFromElement((Classifier) fTable);
        fk.setToElement((Classifier) tTable);
        // The from multiplicity is "1" for mandatory and "0..1" otherwise; the to multiplicity is
        // "0..*" for to-many and "0..1" otherwise.
        fk.setModelPropertyAsStringSelection("fromMultiplicity", reln.isMandatory() ? "1" : "0..1");
        fk.setModelPropertyAsStringSelection("toMultiplicity", reln.isToMany() ? "0..*" : "0..1");
        // Association ends are set only for relationships not yet validated.
        if(!reln.isValidated()) {
            // The two keys of a join table entity share one many-to-many association: the first
            // key processed creates it, the second reuses it through the entity's extra info.
            if(reln.getDestination().isGeneric()) {
                Entity rentity = reln.getDestination(); // current relationship
                // Expects the generic entity to have at least two relationships, whose sources
                // become the two classes and whose names become the end names.
                if(rentity.getExtraInfo() == null) // first processed
                {
                    Relationship2 relns[] = rentity.getRelationships();
                    Entity ents[] = new Entity[2];
                    String accessorNames[] = new String[2];
                    ents[0] = relns[0].getSource();
                    ents[1] = relns[1].getSource();
                    accessorNames[0] = relns[0].getName();
                    accessorNames[1] = relns[1].getName();
                    Association2 entityRelation = (Association2) fk.getModelRepository().createElement("Association");
                    classElements.add(entityRelation);
                    // Both end classes are found by qualified name among repository Class
                    // elements, and both ends get multiplicity "*".
                    entityRelation.getFrom().setClassifier((Classifier) findNamedElement(ents[0].getClassName(), entityRelation.getModelRepository().elementIterator("Class")));
                    entityRelation.getTo().setClassifier((Classifier) findNamedElement(ents[1].getClassName(), entityRelation.getModelRepository().elementIterator("Class")));
                    entityRelation.getFrom().setModelPropertyAsStringSelection("multiplicity", "*");
                    entityRelation.getTo().setModelPropertyAsStringSelection("multiplicity", "*");
                    entityRelation.getFrom().setName(accessorNames[0]);
                    entityRelation.getTo().setName(accessorNames[1]);
                    // The first key is linked to the "from" end and the second to the "to" end,
                    // each end's ORM detail pointing back to its key, which is what buildEntities
                    // follows to find join tables.
                    rentity.setExtraInfo(entityRelation); // this allows get this relation from generic relation
                    fk.setModelPropertyAsMetaModelElement("relationshipEndModel", entityRelation.getFrom());
                    ModelElement3 detail = entityRelation.getFrom().getModelPropertyAsCompositeMetaModelElement("ormDetail");
                    if(detail == null) {
                        detail = entityRelation.getModelRepository().createElement("ORMAssociationEndDetail");
                        entityRelation.getFrom().setModelPropertyAsCompositeMetaModelElement("ormDetail", detail);
                    }
                    detail.setModelPropertyAsMetaModelElement("foreignKeyModel", fk);
                } else {
                    Association2 origin = rentity.getExtraInfo();
                    fk.setModelPropertyAsMetaModelElement("relationshipEndModel", origin.getTo());
                    ModelElement3 detail = origin.getTo().getModelPropertyAsCompositeMetaModelElement("ormDetail");
                    if(detail == null) {
                        detail = origin.getModelRepository().createElement("ORMAssociationEndDetail");
                        origin.getTo().setModelPropertyAsCompositeMetaModelElement("ormDetail", detail);
                    }
                    detail.setModelPropertyAsMetaModelElement("foreignKeyModel", fk);
                }

            } else {
                if(classObject != null) // create new association
                {
                    // An existing association end on the key is reused; otherwise a new
                    // Association is created, recorded and linked through its "from" end.
                    RelationshipEnd2 eend = (RelationshipEnd2) fk.getModelPropertyAsMetaModelElement("relationshipEndModel");
                    Association2 entityRelation;
                    if(eend == null) // create new if not exists
                    {
                        entityRelation = (Association2) classObject.getModelRepository().createElement("Association");
                        classElements.add(entityRelation);
                        fk.setModelPropertyAsMetaModelElement("relationshipEndModel", entityRelation.getFrom());
                    } else
                        entityRelation = eend.getAssociation();
                    entityRelation.getFrom().setClassifier((Classifier) sClass);
                    entityRelation.getTo().setClassifier((Classifier) dClass);
                    entityRelation.getFrom().setName(reln.getName());
                    entityRelation.getTo().setName(reln.getInverseName());
                    // An end with a name gets navigable 0 and an end without one gets 2.
                    if(reln.getName() != null)
                        entityRelation.getFrom().setModelPropertyAsInt("navigable", 0);
                    else
                        entityRelation.getFrom().setModelPropertyAsInt("navigable", 2);
                    if(reln.getInverseName() != null)
                        entityRelation.getTo().setModelPropertyAsInt("navigable", 0);
                    else
                        entityRelation.getTo().setModelPropertyAsInt("navigable", 2);
                    // The from end is "*" when the relationship is mandatory and "1" otherwise;
                    // the to end is "*" when to-many and "1" otherwise.
                    entityRelation.getFrom().setModelPropertyAsStringSelection("multiplicity", reln.isMandatory() ? "*" : "1");
                    entityRelation.getTo().setModelPropertyAsStringSelection("multiplicity", reln.isToMany() ? "*" : "1");
                    ModelElement3 detail = entityRelation.getFrom().getModelPropertyAsCompositeMetaModelElement("ormDetail");
                    if(detail == null) {
                        detail = entityRelation.getModelRepository().createElement("ORMAssociationEndDetail");
                        entityRelation.getFrom().setModelPropertyAsCompositeMetaModelElement("ormDetail", detail);
                    }
                    detail.setModelPropertyAsMetaModelElement("foreignKeyModel", fk);
                    // update rule
                    switch(reln.getUpdateRule()) {
                        case 1:
                            // Update rule 1 gives the "from" end aggregation "None" and 2 gives
                            // "Composited"; the delete rule sets the "to" end the same way, and
                            // other rule values leave aggregation unchanged.
                            entityRelation.getFrom().setModelPropertyAsStringSelection("aggregationKind", "None");
                            break;
                        case 2:
                            entityRelation.getFrom().setModelPropertyAsStringSelection("aggregationKind", "Composited");
                            break;
                        default:
                            break;
                    }
                    // delete rule
                    switch(reln.getDeleteRule()) {
                        case 1:
                            entityRelation.getTo().setModelPropertyAsStringSelection("aggregationKind", "None");
                            break;
                        case 2:
                            entityRelation.getTo().setModelPropertyAsStringSelection("aggregationKind", "Composited");
                            break;
                        default:
                            break;
                    }
                    // owns flags
                    if(reln.isPropagatesPK())
                        entityRelation.getFrom().setModelPropertyAsStringSelection("aggregationKind", "Composited");
                    // These flags are applied after both rules, so they force "Composited" on the
                    // "from" or "to" end even when a rule set "None".
                    if(reln.isOwnsDestination())
                        entityRelation.getTo().setModelPropertyAsStringSelection("aggregationKind", "Composited");
                }
            }
        }
    }

    //Helper methods

    private String qualifiedName(ModelElement3 classObject) {
        // Prepends each ancestor's name, joined with "$" after a Class ancestor and "." after any
        // other: class Line inside class Order inside packages com and shop gives
        // "com.shop.Order$Line".
        StringBuffer buf = new StringBuffer(64);
        buf.append(classObject.getName());
        for(ModelElement3 parent = classObject.getParent(); parent != null; parent = parent.getParent()) {
            if((parent.getModelType()).equals("Class"))
                buf.insert(0, "$");
            else
                buf.insert(0, ".");
            buf.insert(0, parent.getName());
        }

        return buf.toString();
    }

    /**
     * Returns the text after whichever of the last "." or last "$" comes later: "a.B$C" and
     * "a$B.C" both give "C", and a name with neither comes back unchanged.
     */
    private String simpleName(String modelType) {
        int idx = modelType.lastIndexOf(".");
        int idx2 = modelType.lastIndexOf("$");
        if(idx != -1 && idx > idx2)
            return modelType.substring(idx + 1);
        if(idx2 != -1)
            return modelType.substring(idx2 + 1);
        else
            return modelType;
    }

    /**
     * Fills qpath[0] with the enclosing components and qpath[1] with their element types; the
     * final simple name is not included. "com.shop.Order$Line" gives [com, shop, Order] with
     * [Package, Package, Class].
     */
    private void splitName(String name, String qpath[][]) {
        Collection components = new ArrayList();
        Collection types = new ArrayList();
        int idx = name.indexOf(".");
        String component;
        for(; idx != -1; idx = name.indexOf(".")) {
            component = name.substring(0, idx);
            components.add(component);
            types.add("Package");
            name = name.substring(idx + 1);
        }

        // "$" is searched only after the last "." is consumed, so "A$B.C" yields the single
        // component "A$B" typed as Package.
        idx = name.indexOf("$");
        for(; idx != -1; idx = name.indexOf("$")) {
            component = name.substring(0, idx);
            components.add(component);
            types.add("Class");
            name = name.substring(idx + 1);
        }

        qpath[0] = new String[components.size()];
        qpath[1] = new String[types.size()];
        components.toArray(qpath[0]);
        types.toArray(qpath[1]);
    }

    /**
     * Starts the name search at the repository's root elements.
     */
    private ModelElement3 findModelElement(String name, Project2 project) {
        return findNamedElement(name, project.getModelRepository().rootElementIterator());
    }

    /**
     * Matches the text before the first "." (or, when there is none, the first "$") against
     * element names and recurses into the children with the rest; only an element of type "Class"
     * is returned.
     */
    private ModelElement3 findNamedElement(String targetName, Iterator iterator) {
        int idx = targetName.indexOf(".");
        if(idx == -1)
            idx = targetName.indexOf("$");
        String str1;
        String str2;
        // Without a separator both parts are the whole name, so a matching element that is not a
        // Class is searched again among its children for the same name.
        if(idx == -1) {
            str1 = targetName;
            str2 = str1;
        } else {
            str1 = targetName.substring(0, idx);
            str2 = targetName.substring(idx + 1);
        }
        while(iterator.hasNext()) {
            ModelElement3 modelElement = (ModelElement3) iterator.next();
            // A name match that leads nowhere in its children does not stop the search; later
            // siblings with the same name are tried.
            if(str1.equals(modelElement.getName())) {
                if(str1.equals(str2) && (modelElement.getModelType()).equals("Class"))
                    return modelElement;
                ModelElement3 found = findNamedElement(str2, modelElement.childIterator());
                if(found != null)
                    return found;
            }
        }
        return null;
    }

    /**
     * Returns the first element with both the given model type and exactly the given name, or
     * null; it consumes the iterator up to that point, and the name must be non-null.
     */
    private ModelElement3 findElementOfType(String string, Iterator iterator, String type) {

        while(iterator.hasNext()) {
            ModelElement3 modelElement = (ModelElement3) iterator.next();

            if(modelElement.getModelType().equals(type)) {
                if(string.equals(modelElement.getName())) {

                    return modelElement;
                }
            }
        }
        return null;
    }

    /**
     * The parent is the from-element of the first Generalization among the relationships pointing
     * at this element; any later generalizations are ignored.
     */
    private ModelElement3 getParentClass(ModelElement3 classElement) {
        app.model.Relationship2 rels[] = ((PackageElement) classElement).toToRelationshipArray();
        int count = rels == null ? 0 : rels.length;
        for(int i = 0; i < count; i++) {
            app.model.Relationship2 rel = rels[i];
            if(rel.getModelType().equals("Generalization"))
                return rel.getFromElement();
        }

        return null;
    }

    /**
     * True when task is a strict ancestor of child along the Generalization chain; an element is
     * not its own subclass.
     */
    public boolean isSubclassOf(ModelElement3 child, ModelElement3 task) {
        for(ModelElement3 parent = getParentClass(child); parent != null; parent = getParentClass(parent))
            if(parent == task)
                return true;

        return false;
    }

    /**
     * True when proposedParent is a strict ancestor of child along the entity parent chain; an
     * entity is not its own ancestor.
     */
    public static boolean isAncestorOf(Entity child, Entity proposedParent) {
        for(Entity parent = child.getParent(); parent != null; parent = parent.getParent())
            if(parent == proposedParent)
                return true;

        return false;
    }

    /**
     * Requires a prior build call, which creates the list; returns a new array each time.
     */
    public ModelElement3[] getClassElements() {
        return (ModelElement3[]) classElements.toArray(new ModelElement3[classElements.size()]);
    }

    /**
     * Requires a prior build call, which creates the list; holds created tables and foreign keys
     * in creation order.
     */
    public ModelElement3[] getTableElements() {
        return (ModelElement3[]) tableElements.toArray(new ModelElement3[tableElements.size()]);
    }
}
