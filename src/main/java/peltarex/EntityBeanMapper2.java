/*
 * Maps a database table element to an entity-bean class and keeps the two linked. mapEntityBean
 * reuses the class found through the table's classModel property or creates one, and records the
 * pairing in the shared ElementMapper. It then refreshes the class's ORM detail, stereotype and
 * name, syncs qualifying columns into attributes, and adds a create operation unless one is
 * already marked. mapAssociation turns a table with exactly two to-relationships into an
 * association between the classes its two target tables link to.
 */
package peltarex;

import java.util.ArrayList;
import java.util.Iterator;

import app.ddl2.OrmUtils;
import v.model.Association2;
import app.model.Classifier;
import app.model.ColumnUtil;
import app.model.ModelElement3;
import app.model.ModelProperty2;
import app.model.ModelRepository2;
import app.model.ModelUtil;
import app.model.NameUtil;
import app.model.Relationship2;
import app.model.RelationshipEnd2;
import app.model.StereotypeProperty;
import app.diagram.layout3.ElementMapper;
import app.diagram.layout3.OrmMapper;
import rename.RenameHandler;
import app.mapping.ElementSetBuilder;

public class EntityBeanMapper2 {
    /**
     * Shared context that supplies the model repository and naming settings, and records direct,
     * reverse and indirect mappings.
     */
    private final ElementMapper context;
    /**
     * May be null; each call on it is guarded, and without it updateClassModel never changes an
     * existing class name.
     */
    private final RenameHandler listener;
    private final ElementSetBuilder builder;

    public EntityBeanMapper2(ElementMapper context, RenameHandler listener,
                             ElementSetBuilder builder) {
        this.context = context;
        this.listener = listener;
        this.builder = builder;
    }

    public ModelElement3 mapTable(ModelElement3 table) {
        return mapEntityBean(table);
    }

    /**
     * A linked class is reused, and is registered as a reverse mapping only if getReverseMappings
     * lacks it. Otherwise a new class is created and registered as a direct mapping. Because
     * updateClassModel stores the classModel link, a later call for the same table reuses this
     * class.
     */
    public ModelElement3 mapEntityBean(ModelElement3 table) {
        ModelElement3 classModel = table.getModelPropertyAsMetaModelElement("classModel");

        if (classModel == null) {
            classModel = context.getModel().createElement("Class");
            String className = builder.getNameOverrides().getClassName(table);
            if (className == null) {
                className = context.getSettings().toClassName(table.getName());
            }
            // Naming the class here means updateClassModel computes the same name and neither
            // renames it nor consults the listener.
            classModel.setName(className);
            context.addDirectFor(table, classModel);
            if (listener != null) {
                listener.recordNameChange(table, classModel, 0);
            }
        }
        else if (!context.getReverseMappings().contains(classModel)) {
            context.addReverseFor(table, classModel);
        }

        updateClassModel(table, classModel);

        mapDbColumns(table, classModel);

        // The create operation's parameters are built from the class's attributes, so this runs
        // after the column sync.
        addCreateOperation(classModel);

        return classModel;
    }

    /**
     * Does nothing when some operation's EJB code detail has typeOfMethod 1, and the scan stops at
     * the first such operation. Otherwise it adds an operation named create with one parameter per
     * qualifying attribute, copying each attribute's type. It marks the new operation with
     * typeOfMethod 1, the value this scan tests on later calls.
     */
    private void addCreateOperation(ModelElement3 classModel) {
        // if there hasn't been a create operation mapped from operation code,
        // add a create operation taking the persistent attributes as parameters
        Iterator operations = classModel.childIterator("Operation");
        boolean create = false;
        if (operations != null) {
            while (operations.hasNext() && !create) {
                ModelElement3 next = (ModelElement3) operations.next();
                // The detail may be null, and an operation without one does not count as a create
                // method.
                ModelElement3 ejbOperation = OrmMapper.getCodeDetail(next, null, null);
                if (ejbOperation != null) {
                    create = ejbOperation.getModelPropertyAsInt("typeOfMethod") == 1;
                }
            }
            if (create) {
                // anything we've delivered from operation code should be the definitive
                // description of the create methods params
                return;
            }
        }

        ModelElement3 op = classModel.createChild("Operation");
        op.setName("create");
        Iterator attributes = classModel.childIterator("Attribute");
        ModelElement3 parameter = null;
        if (attributes != null) {
            while (attributes.hasNext()) {
                ModelElement3 next = (ModelElement3) attributes.next();
                ModelElement3 ejbAttribute = OrmMapper.getCodeDetail(next, null, null);
                // we add all attributes without code if they havent gone through code
                // but only attribs that are CMP fields if they were mapped through code
                if (ejbAttribute != null) {
                    // Example: an attribute whose EJB detail has containerManagedPersistenceField
                    // false is skipped, while an attribute with no detail at all becomes a
                    // parameter.
                    if (!ejbAttribute.getModelPropertyAsBoolean("containerManagedPersistenceField")) {
                        continue;
                    }
                }
                parameter = op.createChild("Parameter");
                parameter.setName(next.getName());
                ModelProperty2 attrType = (ModelProperty2) next.getModelPropertyByName("type");
                ModelProperty2 paramType = (ModelProperty2) parameter.getModelPropertyByName("type");
                // The attribute type is held either as text or as a model element reference, and
                // the parameter gets it in the same form.
                if (attrType.isText()) {
                    paramType.setValue(attrType.getTextValue());
                }
                else {
                    paramType.setValue(attrType.getMetaModelElementValue());
                }
            }
        }

        // mark the operation as a create method
        ModelElement3 op2 = OrmMapper.getCodeDetail(op, context.getModel(), "EJBOperationCodeDetail");
        op2.setModelPropertyAsInt("typeOfMethod", 1);
    }

    /**
     * A column becomes an attribute only if it is an attribute column, is not a managed column, is
     * not a parent-link column of this table, and is not the discriminator. The discriminator is
     * compared by id, and with no discriminator set that last test passes. One EjbAttributeMapper
     * handles every column.
     */
    private void mapDbColumns(ModelElement3 table, ModelElement3 classModel) {
        ModelElement3 discriminator = classModel.getModelPropertyAsMetaModelElement("discriminator");
        AttributeSynchronizer synchronizer = new EjbAttributeMapper(context, classModel, builder);
        synchronizer.setListener(listener);
        Iterator columns = table.childIterator("DBColumn");
        if (columns != null) {
            while (columns.hasNext()) {
                ModelElement3 nextColumn = (ModelElement3) columns.next();
                if (OrmMapper.isAttributeColumn(nextColumn) && !ColumnUtil.isManagedColumn(nextColumn) &&
                   (!OrmMapper.isParentLinkColumn((Classifier) table, nextColumn))
                   && (discriminator == null || !discriminator.getId().equals(nextColumn.getId()))
                   ) {
                    synchronizer.syncAttribute(nextColumn);
                }
            }
        }
    }

    /**
     * Sets containerManagedPersistenceField to false on the attributes of the class and on those
     * of each subclass that collectSubclasses gathers.
     */
    private void clearPersistenceFlags(ModelElement3 classModel) {
        clearAttributePersistenceFlags(classModel);
        ArrayList children = new ArrayList();
        OrmMapper.collectSubclasses(classModel, children, false);
        for (Iterator iterator = children.iterator(); iterator.hasNext();) {
            ModelElement3 entityBean = (ModelElement3) iterator.next();
            clearAttributePersistenceFlags(entityBean);
        }
    }

    private void clearAttributePersistenceFlags(ModelElement3 classModel) {
        Iterator iterator = classModel.childIterator("Attribute");
        if (iterator != null) {
            while (iterator.hasNext()) {
                ModelElement3 attribute = (ModelElement3) iterator.next();
                ModelElement3 ejbAttribute = OrmMapper.getCodeDetail(attribute, context.getModel(), "EJBAttributeCodeDetail");
                ejbAttribute.setModelPropertyAsBoolean("containerManagedPersistenceField", false);
            }
        }
    }

    /**
     * Writes the link both ways: ORMClassDetail.tableModel points to the table, and the table's
     * classModel points to the class, which mapEntityBean and mapAssociation read. Adds the Entity
     * Bean stereotype to the class and to every collected subclass, and may rename the class.
     */
    private void updateClassModel(ModelElement3 table, ModelElement3 classModel) {
        ModelRepository2 repository = context.getModel();
        ModelElement3 tableDetail = ModelUtil.getOrCreateDetail(classModel, "ORMClassDetail", repository);
        tableDetail.setModelPropertyAsMetaModelElement("tableModel", table);
        table.setModelPropertyAsMetaModelElement("classModel", classModel);

        // update stereotype
        StereotypeProperty modelProperty = (StereotypeProperty) classModel.getModelPropertyByName("stereotypes");
        modelProperty.addStereotype("Entity Bean", repository);

        // update name
        boolean nameChanged = false;
        // nameChanged is true only when an override exists and differs from the current name, and
        // in that case the rename skips confirmation. Example: an override of Customer on a class
        // named Cust renames it directly. With no override, a differing settings name is applied
        // only if confirmNameChange returns true.
        String className = builder.getNameOverrides().getClassName(table);
        if (className == null) {
            className = context.getSettings().toClassName(table.getName());
        }
        else {
            nameChanged = !classModel.getName().equals(className);
        }

        // Renaming happens only when a listener is present and the class name differs from the
        // name computed above. When there is no listener, the existing class name is kept.
        if (!className.equals(classModel.getName()) && listener != null) {
            if (nameChanged || listener.confirmNameChange(table, classModel,
                className, 0)) {
                // Only a successful rename is recorded with the listener; a failed one is reported
                // instead.
                if (!NameUtil.setName(classModel, className)) {
                    listener.reportRenameFailure(classModel, "class", className);
                }
                else {
                    listener.recordNameChange(table, classModel, 0);
                }
            }
        }

        ArrayList children = new ArrayList();
        OrmMapper.collectSubclasses(classModel, children, false);
        for (Iterator iterator = children.iterator(); iterator.hasNext();) {
            ModelElement3 entityBean = (ModelElement3) iterator.next();
            modelProperty = (StereotypeProperty) entityBean.getModelPropertyByName("stereotypes");
            modelProperty.addStereotype("Entity Bean", repository);
        }
    }

    /**
     * Acts only when the element has exactly two to-relationships; for any other count nothing
     * happens. An association already reached through rel1's relationshipEndModel is reused.
     * Otherwise one is created and registered as an indirect mapping, and its ends are linked to
     * the classes of the two target tables. In both cases the end multiplicities are synced and
     * the association is marked persistable.
     */
    public void mapAssociation(ModelElement3 entity) {
        Classifier clazz = (Classifier) entity;
        if (clazz.toRelationshipCount() == 2) {
            Relationship2 rel1 = clazz.getToRelationshipAt(0);
            Relationship2 rel2 = clazz.getToRelationshipAt(1);

            Classifier aTable = rel1.getTargetClassifier();
            Classifier bTable = rel2.getTargetClassifier();
            Classifier aEntityBean = (Classifier) aTable.getModelPropertyAsMetaModelElement("classModel");
            Classifier bEntityBean = (Classifier) bTable.getModelPropertyAsMetaModelElement("classModel");

            // see if the relationship ends have been mapped
            Association2 assoc = null;
            RelationshipEnd2 end = (RelationshipEnd2) rel1.getModelPropertyAsMetaModelElement("relationshipEndModel");
            if (end != null) {
                assoc = end.getAssociation();
            }

            ModelRepository2 repository = context.getModel();
            if (assoc == null) {
                assoc = (Association2) repository.createElement("Association");

                // Each end's ORMAssociationEndDetail points at its relationship through
                // foreignKeyModel. The relationship points back through relationshipEndModel, the
                // link checked above on a later call.
                context.addIndirectFor(entity, assoc);
                assoc.getFrom().setParticipant(aEntityBean);
                ModelElement3 detail = ModelUtil.getOrCreateDetail(assoc.getFrom(), "ORMAssociationEndDetail", repository);
                detail.setModelPropertyAsMetaModelElement("foreignKeyModel", rel1);
                rel1.setModelPropertyAsMetaModelElement("relationshipEndModel", assoc.getFrom());

                assoc.getTo().setParticipant(bEntityBean);
                detail = ModelUtil.getOrCreateDetail(assoc.getTo(), "ORMAssociationEndDetail", repository);
                detail.setModelPropertyAsMetaModelElement("foreignKeyModel", rel2);
                rel2.setModelPropertyAsMetaModelElement("relationshipEndModel", assoc.getTo());

                String aToName = OrmMapper.getRoleName(rel1, rel2, aEntityBean, "toPhrase", context.getSettings());
                String bToName = OrmMapper.getRoleName(rel2, rel1, bEntityBean, "toPhrase", context.getSettings());
                // The names cross over: the end whose participant is A's class takes the role name
                // computed for B, and the B end takes A's.
                assoc.getFrom().setName(bToName);
                assoc.getTo().setName(aToName);
            }

            // synch multiplicity between association end and relationship ends
            final String aMulti = rel1.getModelPropertyAsStringSelection("toMultiplicity");
            final String bMulti = rel2.getModelPropertyAsStringSelection("toMultiplicity");
            RelationshipEnd2 aSide;
            RelationshipEnd2 bSide;
            // A reused association may have its ends in either order, so the A side is found by
            // comparing the from participant's id with the id of A's class.
            if (assoc.getFromModelElement().getId().equals(aEntityBean.getId())) {
                aSide = assoc.getFrom();
                bSide = assoc.getTo();
            }
            else {
                aSide = assoc.getTo();
                bSide = assoc.getFrom();
            }

            // The end's value is overwritten only when getMultiplicityType classifies the two
            // values differently, so an end value of the same type is left as written.
            if (OrmUtils.getMultiplicityType(aMulti) != 
                OrmUtils.getMultiplicityType(aSide.getModelPropertyAsStringSelection("multiplicity"))) {
                aSide.setModelPropertyAsStringSelection("multiplicity", aMulti);
            }
            if (OrmUtils.getMultiplicityType(bMulti) != 
                OrmUtils.getMultiplicityType(bSide.getModelPropertyAsStringSelection("multiplicity"))) {
                bSide.setModelPropertyAsStringSelection("multiplicity", bMulti);
            }

            // add association detail
            ModelElement3 assocDetail = ModelUtil.getOrCreateDetail(assoc, "ORMAssociationDetail", repository);
            assocDetail.setModelPropertyAsInt("persistable", 1);
        }
    }
}
