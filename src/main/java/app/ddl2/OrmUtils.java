/*
 * Answers ORM mapping questions about a model repository through static helpers, and keeps no
 * fields of its own. Classes are sorted by their stereotypes ("ORM Persistable", "ORM Abstract
 * Persistable", "ORM Component") and by their ORM class detail. Inheritance is read from
 * Generalization relationships: getSuperclass takes the first outgoing one, and the other
 * superclass helpers filter or walk that chain. Association helpers turn an end into its opposite
 * end and reduce multiplicity text to small numeric types. A few methods change the model:
 * getOrCreatePackage, createDbColumn and setUserTypeName.
 */
package app.ddl2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import app.model.PackageElement;
import app.model.Column;
import app.model.ColumnConstraintSet;
import app.model.DBSequence;
import app.model.ClassElement;
import app.model.PersistableElement;
import app.model.ColumnUtil;
import v.model.Association2;
import app.model.Classifier;
import app.model.ModelElement2;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelRepository2;
import app.model.ModelView;
import app.model.AssociationDetail;
import app.model.AttributeDetail;
import app.model.ORMClassDetail;
import app.model.ModelUtil;
import app.model.ModelRelationship;
import app.model.RelationshipEnd2;
import app.model.Relationship2;
import app.model.StereotypeSet;
import app.model.StereotypeProperty;
import app.model.ModelProperty2;
import app.model.ArrowStyleFactory;
import app.model.AssociationEnd2;
import app.model.AssociationLink;
import app.model.AssociationEnd3;
import app.elements.ElementSet;
import app.dbsettings.ErrorContext;
import app.diagram.layout3.OrmMapper;
import app.diagram.DiagramElement;
import app.diagram.Diagram2;
import app.view.DiagramNode;

public class OrmUtils {
    /**
     * Builds a dotted name by prefixing each parent's name while climbing parents. It stops at the
     * first ancestor whose model type is "Model", or at a null parent, so the model's own name is
     * never included. For example, class Order in package shop in package com under the model
     * gives "com.shop.Order".
     */
    public static String getQualifiedName(ModelElement3 element) {
        String qname = element.getName();
        ModelElement3 parent = element.getParent();
        while (parent != null && !parent.getModelType().equals("Model")) {
            qname = parent.getName() + "." + qname;
            parent = parent.getParent();
        }
        return qname;
    }

    public static String getTypeName(ModelElement3 element, boolean fullyQualified) {
        // The "type" property holds either plain text (for example a primitive type name) or a
        // model element, and each form is handled separately below. A missing value gives an empty
        // string, never null.
        Object classifier = ((ModelProperty2) element.getModelPropertyByName("type")).getValueAsObject();

        if (classifier == null) {
            return "";
        }

        String typeStr = "";

        if (classifier instanceof String) {
            // Text types are returned as they are, so fullyQualified has no effect on them.
            typeStr = (String) classifier;
        } else {
            ModelElement3 classElement = (ModelElement3) classifier;
            if (fullyQualified) {
                typeStr = getQualifiedName(classElement);
            } else {
                typeStr = classElement.getName();
            }
        }
        return typeStr;
    }

    public static String getSimpleTypeName(ModelElement3 element) {
        return getTypeName(element, false);
    }

    /**
     * Works like getTypeName but reads the "returnType" property: empty string when unset, the
     * text itself when it is a string, otherwise the element's simple or qualified name.
     */
    public static String getReturnTypeName(ModelElement3 element,
                                           boolean fullyQualified) {
        Object childObj = ((ModelProperty2) element.getModelPropertyByName("returnType")).getValueAsObject();
        if (childObj == null) {
            return "";
        }

        String returnTypeStr = "";
        if (childObj instanceof String) {
            returnTypeStr = (String) childObj;
        } else {
            ModelElement3 childClazz = (ModelElement3) childObj;
            if (fullyQualified) {
                returnTypeStr = getQualifiedName(childClazz);
            } else {
                returnTypeStr = childClazz.getName();
            }
        }
        return returnTypeStr;
    }

    /**
     * Looks only at relationships leaving this class, where the class is the subclass end of a
     * Generalization. Elements that are not classifiers always give false.
     */
    public static boolean hasSuperclass(ModelElement3 element) {
        if (element instanceof Classifier) {
            Classifier clazz = (Classifier) element;
            Relationship2[] relationships = clazz.toToRelationshipArray();
            for (int i = 0; i < relationships.length; i++) {
                if (relationships[i].getModelType().equals("Generalization")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Despite the name, only one level is checked: the direct superclass is returned when it
     * exists, differs from the element by id and is ORM Persistable; otherwise the element itself
     * is returned.
     */
    public static ModelElement3 getInheritanceRootClass(ModelElement3 element) {
        // The class's ORM detail is read, made where it has none yet (a class never synchronized to
        // an entity relationship diagram), before the classifier check. Only strategy 0 can return
        // the superclass.
        int inheritanceStrategy = ModelUtil.getDetail(element, "ORMClassDetail", element.getModelRepository()).getModelPropertyAsInt("inheritanceStrategy");
        if (element instanceof Classifier && inheritanceStrategy == 0) {
            ModelElement3 superclass = getSuperclass(element);
            if (superclass != null && !superclass.getId().equals(element.getId())
                    && ((StereotypeProperty) superclass.getModelPropertyByName("stereotypes")).containsStereotype("ORM Persistable")) {
                return superclass;
            }
            return element;
        }
        return element;
    }

    /**
     * Returns the direct superclass only when OrmMapper does not ignore it, it is not the element
     * itself, it is ORM Persistable and it is not ORM Abstract Persistable. In every other case,
     * including non-classifiers, the element itself is returned.
     */
    public static ModelElement3 getEffectiveSuperclass(ModelElement3 element) {
        ModelElement3 superclass = OrmMapper.findSuperclass(element);
        if (element instanceof Classifier && !superclass.getId().equals(element.getId())) {
            if (OrmMapper.isIgnored(superclass, true)) {
                superclass = null;
            }
            // Setting superclass to null above lets this single test send ignored superclasses to
            // the same fallback as non-persistable ones.
            if (superclass == null || superclass.getId().equals(element.getId()) || !isPersistable(superclass) || isAbstractPersistable(superclass)) {
                return element;
            }
            return superclass;
        }
        return element;
    }

    /**
     * Climbs direct superclasses recursively for as long as each next one is ORM Persistable, and
     * returns the last class reached. For example, with C extends B extends A extends Base, where
     * only B and A are persistable, calling it on C returns A. A class whose superclass is not
     * persistable returns itself, and a non-classifier returns null.
     */
    public static ModelElement3 getRootPersistableSuperclass(ModelElement3 element) {
        if (element instanceof Classifier) {
            ModelElement3 superclass = getSuperclass(element);
            if (superclass != null && !superclass.getId().equals(element.getId()) && isPersistable(superclass)) {
                return getRootPersistableSuperclass(superclass);
            }
            return element;

        }
        return null;
    }

    /**
     * Same climb as getRootPersistableSuperclass, except that ORM Abstract Persistable
     * superclasses also let the walk continue. A chain that ends in an abstract persistable class
     * therefore returns that class.
     */
    public static ModelElement3 getRootPersistentOrAbstractSuperclass(ModelElement3 element) {
        if (element instanceof Classifier) {
            ModelElement3 superclass = getSuperclass(element);
            if (superclass != null && !superclass.getId().equals(element.getId()) && (isPersistable(superclass) || isAbstractPersistable(superclass))) {
                return getRootPersistentOrAbstractSuperclass(superclass);
            }
            return element;
        }
        return null;
    }

    /**
     * Returns only the direct superclass, and null when it is missing, is the element itself or is
     * not ORM Persistable. getAttributes and getInheritedAssociationEnds step up the hierarchy
     * through this method.
     */
    public static ModelElement3 getPersistableSuperclass(ModelElement3 element) {
        ModelElement3 superclass = getSuperclass(element);
        if (superclass != null && !superclass.getId().equals(element.getId()) && (isPersistable(superclass))) {
            return superclass;
        }
        return null;
    }

    /**
     * Like getPersistableSuperclass, but an ORM Abstract Persistable superclass is accepted too;
     * getAttributeInfos walks ancestors with it.
     */
    public static ModelElement3 getPersistableOrAbstractSuperclass(ModelElement3 element) {
        ModelElement3 superclass = getSuperclass(element);
        if (superclass != null && !superclass.getId().equals(element.getId()) && (isPersistable(superclass) || isAbstractPersistable(superclass))) {
            return superclass;
        }
        return null;
    }

    /**
     * Returns the target of the first Generalization in the class's outgoing relationships. When a
     * class has several, the rest are ignored here; getAllSuperclasses is the method that follows
     * them all.
     */
    public static ModelElement3 getSuperclass(ModelElement3 element) {
        if (element instanceof Classifier) {
            Classifier clazz = (Classifier) element;
            Relationship2[] relationships = clazz.toToRelationshipArray();
            for (int i = 0; i < relationships.length; i++) {
                Relationship2 relationship = relationships[i];
                if (relationship.getModelType().equals("Generalization")) {
                    return (relationship.getTargetElement());
                }
            }
        }
        return null;
    }

    /**
     * Searches incoming Generalizations, where this class is the superclass, for one stereotyped
     * "ORM Implementation", and returns its source, the subclass. Returns null when there is none
     * or the element is not a classifier.
     */
    public static ModelElement3 getImplementationClass(ModelElement3 element) {
        if (element instanceof Classifier) {
            Classifier clazz = (Classifier) element;
            Relationship2[] relationships = clazz.toFromRelationshipArray();
            for (int i = 0; i < relationships.length; i++) {
                Relationship2 relationship = relationships[i];
                if (relationship.getModelType().equals("Generalization") &&
                        ((StereotypeProperty) relationship.getModelPropertyByName("stereotypes")).containsStereotype("ORM Implementation")) {
                    return (relationship.getSourceElement());
                }
            }
        }
        return null;
    }

    /**
     * Counterpart of hasSuperclass: true as soon as any incoming Generalization exists, whatever
     * its stereotype.
     */
    public static boolean hasSubclass(ModelElement3 element) {
        if (element instanceof Classifier) {
            Classifier clazz = (Classifier) element;
            Relationship2[] relationships = clazz.toFromRelationshipArray();
            for (int i = 0; i < relationships.length; i++) {
                if (relationships[i].getModelType().equals("Generalization")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Maps multiplicity text to 0 for exactly "0", to 1 for "1", "0..1" or "Unspecified", and to 2
     * for anything else. Other ranges such as "2..5", and any unrecognised text, also give 2.
     */
    public static int getMultiplicityType(String multStr) {
        if (multStr.equals("0")) {
            return 0;
        } else if (multStr.equals("1") || multStr.equals("0..1") || multStr.equals("Unspecified")) {
            return 1;
        } else if (multStr.equals("*") || multStr.equals("1..*") || multStr.equals("0..*")) {
            return 2;
        } else {
            return 2;
        }
    }

    /**
     * Given one end of a relationship, returns the other end: end kind 0 gives the relationship's
     * to-end and kind 1 gives its from-end. Any other kind leaves the result null.
     */
    public static RelationshipEnd2 getAssociationEndClass(RelationshipEnd2 from) {
        RelationshipEnd2 end = null;

        switch (from.getEndKind()) {
            case 0:
                end = from.getRelationship().getTo();
                break;
            case 1:
                end = from.getRelationship().getFrom();
            default:
                break;
        }
        return end;
    }

    /**
     * Collects the class's own attributes first, then, when inherited is true, those of each
     * persistable superclass up the chain. For C extends B extends A (B and A persistable) the
     * order is C's, then B's, then A's. The walk stops at the first superclass that is not ORM
     * Persistable.
     */
    public static ModelElement3[] getAttributes(ModelElement3 element, boolean inherited) {
        ArrayList attrList = new ArrayList();

        for (ModelElement3 clazz = element; clazz != null; clazz = getPersistableSuperclass(clazz)) {
            Iterator iter = clazz.childIterator("Attribute");
            while (iter != null && iter.hasNext()) {
                attrList.add(iter.next());
            }
            if (!inherited) {
                break;
            }
        }
        return (ModelElement3[]) attrList.toArray(new ModelElement3[attrList.size()]);
    }

    /**
     * For each association end attached to the class, on both the to side and the from side, the
     * opposite end is collected rather than the class's own. Each result therefore describes the
     * class's partner in the association. With inherited true, the same is repeated for each
     * persistable superclass. Non-classifiers give an empty array.
     */
    public static RelationshipEnd2[] getInheritedAssociationEnds(
            ModelElement3 element, boolean inherited) {
        Vector aends = new Vector();

        if (!(element instanceof Classifier)) {
            return new RelationshipEnd2[0];
        }

        for (Classifier clazz = (Classifier) element; clazz != null; clazz = (Classifier) getPersistableSuperclass(clazz)) {
            RelationshipEnd2[] relationships = clazz.toToRelationshipEndArray();
            for (int i = 0; i < relationships.length; i++) {
                RelationshipEnd2 end = relationships[i];
                if ("AssociationEnd".equals(end.getModelType())) {
                    aends.add(getAssociationEndClass(end));
                }
            }
            relationships = clazz.toFromRelationshipEndArray();
            for (int i = 0; i < relationships.length; i++) {
                RelationshipEnd2 end = relationships[i];
                if ("AssociationEnd".equals(end.getModelType())) {
                    aends.add(getAssociationEndClass(end));
                }
            }
            if (!inherited) {
                break;
            }
        }

        return (RelationshipEnd2[]) aends.toArray(new RelationshipEnd2[aends.size()]);
    }

    /**
     * Only the class's own associations; superclasses are not visited.
     */
    public static RelationshipEnd2[] getAssociationEnds(ModelElement3 element) {
        return getInheritedAssociationEnds(element, false);
    }

    /**
     * Scans every AssociationClass relationship in the repository, whose two ends are an
     * Association and the class standing for it. Which end is which is not fixed, so the ends are
     * swapped when the target is not the Association. The first association whose class end has
     * the element's id is returned, and null if none has.
     */
    public static Association2 getAssociationClass(ModelElement3 element) {
        Iterator associations = element.getModelRepository().elementIterator("AssociationClass");
        if (associations != null) {
            while (associations.hasNext()) {
                Relationship2 relationship = (Relationship2) associations.next();
                ModelElement3 from = relationship.getTargetElement();
                ModelElement3 to = relationship.getSourceElement();
                if (!from.getModelType().equals("Association")) {
                    from = relationship.getSourceElement();
                    to = relationship.getTargetElement();
                }
                if (to.getId().equals(element.getId())) {
                    return (Association2) from;
                }
            }
        }
        return null;
    }

    /**
     * Prefers the qualified name of the subclass linked by an "ORM Implementation" generalization,
     * and falls back to the class's own qualified name.
     */
    public static String getClassImplementationName(Classifier clazz) {
        String className = null;
        ModelElement3 implClazz = getImplementationClass(clazz);
        if (implClazz == null) {
            className = getQualifiedName(clazz);
        } else {
            className = getQualifiedName(implClazz);
        }
        return className;
    }

    /**
     * The new DBColumn is created as a child of element and must be initialized against the
     * repository before it is used.
     */
    public static ModelElement3 createDbColumn(ModelElement3 element) {
        Column column = (Column) element.createChild("DBColumn");
        column.initialize(element.getModelRepository());
        return column;
    }

    /**
     * Returns the "type" text of the first user type entry whose dbType equals the given code, or
     * null when no entry matches.
     */
    public static String getUserTypeName(ModelElement3 element, int dbType) {
        Iterator iter = element.getModelPropertyAsCompositeMetaModelElementCollection("userTypes").metaModelElementIterator();
        if (iter != null) {
            while (iter.hasNext()) {
                ModelElement3 userType = (ModelElement3) iter.next();
                int typeNum = userType.getModelPropertyAsInt("dbType");
                if (dbType == typeNum) {
                    return userType.getModelPropertyAsString("type");
                }
            }
        }
        return null;
    }

    /**
     * Updates the entry with a matching dbType, or removes it when the new name is null or empty.
     * Either way it returns at once, so at most one entry is touched.
     */
    public static void setUserTypeName(ModelElement3 element, String dbTypeName, int dbType) {
        ModelElementCollection userTypes = element.getModelPropertyAsCompositeMetaModelElementCollection("userTypes");
        Iterator iter = userTypes.metaModelElementIterator();
        if (iter != null) {
            while (iter.hasNext()) {
                ModelElement3 userType = (ModelElement3) iter.next();
                int typeNum = userType.getModelPropertyAsInt("dbType");
                if (dbType == typeNum) {
                    if (dbTypeName != null && dbTypeName.length() > 0) {
                        userType.setModelPropertyAsString("type", dbTypeName);
                    } else {
                        userTypes.removeMetaModelElement(userType);
                    }
                    return;
                }
            }
        }
        // create new userType
        ModelElement3 userType = element.getModelRepository().createMetaModelElement("DBColumnUserType");
        userType.setModelPropertyAsInt("dbType", dbType);
        userType.setModelPropertyAsString("type", dbTypeName);
        userTypes.addMetaModelElement(userType);
    }

    /**
     * Returns null only when the class's outgoing relationship array is null. Otherwise the
     * relationships whose model type equals type are returned in their original order, possibly as
     * an empty array.
     */
    public static Relationship2[] getToRelationshipsOfType(Classifier comp, String type) {
        Relationship2[] relationships = comp.toToRelationshipArray();
        if (relationships == null) {
            return null;
        } else {
            List selRelations = new ArrayList();
            for (int i = 0; i < relationships.length; i++) {
                if (relationships[i].getModelType().equals(type)) {
                    selRelations.add(relationships[i]);
                }
            }
            return (Relationship2[]) selRelations.toArray(new Relationship2[selRelations.size()]);
        }
    }

    /**
     * Same filter as getToRelationshipsOfType, applied to incoming relationships.
     */
    public static Relationship2[] getFromRelationshipsOfType(Classifier comp, String type) {
        Relationship2[] relationships = comp.toFromRelationshipArray();
        if (relationships == null) {
            return null;
        } else {
            List selRelations = new ArrayList();
            for (int i = 0; i < relationships.length; i++) {
                if (relationships[i].getModelType().equals(type)) {
                    selRelations.add(relationships[i]);
                }
            }
            return (Relationship2[]) selRelations.toArray(new Relationship2[selRelations.size()]);
        }
    }

    /**
     * First looks up the full dotted name as one package. When that fails, the name is split at
     * dots: the first segment is looked up anywhere in the repository, and each later segment as a
     * child package of the previous one. For "com.shop", "com" is found or made at repository
     * level and then "shop" under it. With doCreate false, the first missing segment sets pkg to
     * null, which ends the loop and returns null.
     */
    public static ModelElement3 getOrCreatePackage(String packageName, ModelRepository2 repos, boolean doCreate) {
        ModelElement3 package2 = repos.findElement("Package", packageName);
        if (package2 == null) {
            StringTokenizer stk = new StringTokenizer(packageName, ".");
            boolean packageNotFound = false;
            while (!packageNotFound && stk.hasMoreTokens()) {
                String pname = stk.nextToken();
                ModelElement3 pkg = null;
                if (package2 == null) {
                    pkg = repos.findElement("Package", pname);
                    if (pkg == null) {
                        if (doCreate) {
                            pkg = repos.createModelElement("Package", true);
                            pkg.setName(pname);
                        } else {
                            packageNotFound = true;
                        }
                    }
                } else {
                    pkg = package2.getChildByName("Package", pname);
                    if (pkg == null) {
                        if (doCreate) {
                            pkg = package2.createChild("Package");
                            pkg.setName(pname);
                        } else {
                            packageNotFound = true;
                        }
                    }
                }
                package2 = pkg;
            }
        }
        return package2;
    }

    /**
     * Navigable value 2 excludes the end; otherwise the end also needs a non-empty name.
     */
    public static boolean isNavigableNamed(RelationshipEnd2 end) {
        return end.getModelPropertyAsInt("navigable") != 2
                && end.getName() != null && end.getName().length() > 0;
    }

    /**
     * Follows the end's ORM detail to its foreign key model and returns that relationship's
     * columns. An empty array comes back when either step is missing.
     */
    public static ModelElement3[] getForeignKeyColumns(RelationshipEnd2 end) {
        ModelElement3 ormDetail
                = end.getModelPropertyAsCompositeMetaModelElement("ormDetail");
        if (ormDetail != null) {
            ModelElement3 foreignKeyModel
                    = ormDetail.getModelPropertyAsMetaModelElement("foreignKeyModel");
            if (foreignKeyModel != null) {
                return OrmUtils.getRelationshipTargets(foreignKeyModel);
            }
        }
        return new ModelElement3[0];

    }

    /**
     * The parent must be a Relationship2, because it is cast before ColumnUtil iterates its
     * columns.
     */
    public static ModelElement3[] getRelationshipTargets(ModelElement3 parent) {
        Vector vec = new Vector(3);
        Iterator itr = ColumnUtil.columnIterator((Relationship2) parent);
        if (itr != null) {
            while (itr.hasNext()) {
                vec.add((ModelElement3) itr.next());
            }
        }
        return (ModelElement3[]) vec.toArray(new ModelElement3[vec.size()]);
    }

    /**
     * Returns true if the class is an ORM component and every link
     * association end whose opposite end has a many multiplicity
     * has an association detail with mapping type 2.
     *
     * @param clss class to check
     * @return boolean true if all associations are mappable
     */
    public static boolean isAssociationKeyMappable(ModelElement3 clss) {
        // A class that is not an ORM component is rejected at once. A component with no
        // association ends passes, because the loop never runs.
        if (OrmUtils.isComponent(clss)) {
            RelationshipEnd2[] ends = OrmUtils.getAssociationEnds(clss);
            for (RelationshipEnd2 relationshipend : ends) {
                RelationshipEnd2 aend2 = OrmUtils.getAssociationEndClass(relationshipend);
                if (aend2 instanceof AssociationEnd2
                        && ((AssociationEnd2) relationshipend).getArrowStyle() == ArrowStyleFactory.LINK) {
                    String otherMultiplicity = ((AssociationEnd2) aend2).getMultiplicity();
                    // Only ends whose opposite end is many (type 2) need the detail check;
                    // single-valued ones are skipped.
                    if (OrmUtils.getMultiplicityType(otherMultiplicity) > 1) {
                        AssociationLink link
                                = (AssociationLink) relationshipend.getRelationship();
                        AssociationDetail detail = link.getAssociationDetail();
                        if (detail == null ||
                                detail.getMappingType() != 2) {
                            return false;
                        }
                    }
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * True only for a non-null element whose stereotype set includes "ORM Component"; a missing
     * stereotypes property gives false.
     */
    public static boolean isComponent(ModelElement3 element) {
        if (element != null) {
            StereotypeProperty sp = (StereotypeProperty) element.getModelPropertyByName("stereotypes");
            if (sp != null) {
                return sp.containsStereotype("ORM Component");
            }
        }
        return false;
    }

    /**
     * True only when the element's ORM class detail exists and reports class type 2.
     * getAttributeInfos uses the same test to decide whether to pull in ancestors' attributes.
     */
    public static boolean isOrmDetailFlagged(ModelElement3 element) {
        ORMClassDetail ormDetail = (ORMClassDetail) ModelUtil.getDetail(element, "ORMClassDetail", element.getModelRepository());
        if (ormDetail != null) {
            if (ormDetail.getClassType() == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null-tolerant stereotype test, so callers can pass the result of getSuperclass directly.
     */
    public static boolean isPersistable(ModelElement3 element) {
        if (element != null) {
            StereotypeProperty sp = (StereotypeProperty) element.getModelPropertyByName("stereotypes");
            if (sp != null) {
                return sp.containsStereotype("ORM Persistable");
            }
        }
        return false;
    }

    /**
     * Both end classes must be present and each must be persistable or abstract persistable.
     */
    public static boolean isPersistentAssociation(Association2 assoc) {
        //check from/to is persistable
        Classifier from = assoc.getFromModelElement();
        Classifier to = assoc.getToModelElement();
        if (from == null || to == null) {
            return false;
        }
        // && binds tighter than ||, so this reads: reject when the from class is neither kind, or
        // the to class is neither kind.
        if (!isPersistable(from) && !isAbstractPersistable(from) || !isPersistable(to) && !isAbstractPersistable(to)) {
            return false;
        }
        AssociationDetail assocDetail = (AssociationDetail) ModelUtil.getDetail(assoc, "ORMAssociationDetail", assoc.getModelRepository());
        // Beyond the class checks, the association counts only when its ORM association detail
        // exists and its mapping type is not 2; a missing detail gives false.
        if (assocDetail != null && assocDetail.getMappingType() != 2) {
            return true;
        }
        return false;
    }

    public static boolean isAbstractPersistable(ModelElement3 element) {
        if (element != null) {
            StereotypeProperty sp = (StereotypeProperty) element.getModelPropertyByName("stereotypes");
            if (sp != null) {
                return sp.containsStereotype("ORM Abstract Persistable");
            }
        }
        return false;
    }


    /**
     * Exactly "0", "0..*" and "0..1" count as optional. Any other text, such as "*", "1" or
     * "Unspecified", and null give false.
     */
    public static boolean isOptionalMultiplicity(String multiplicity) {
        if ("0".equals(multiplicity)) {
            return true;
        }
        if ("0..*".equals(multiplicity)) {
            return true;
        }
        if ("0..1".equals(multiplicity)) {
            return true;
        }
        return false;
    }


    /**
     * A Column whose constraint set is null, or has at least one entry, counts as mapped. A Column
     * with an empty set, and anything that is not a Column, gives false.
     */
    public static boolean isColumnMapped(ModelElement3 column) {
        boolean result = false;
        if (column instanceof Column) {
            ColumnConstraintSet set = ((Column) column).getConstraints();
            if (set == null) {
                return true;
            }
            if (set.metaModelElementCount() > 0) {
                return true;
            }
        }
        return result;
    }

    /**
     * Returns an empty array when the class has no direct superclass. Otherwise it gathers every
     * transitive Generalization target, depth first and following every generalization. The
     * element itself is put in parentList first, so a cycle back to it is never added to the
     * result. For C extends B extends A, with C also extending D, the result is B, A, D.
     */
    public static ModelElement3[] getAllSuperclasses(ModelElement3 element) {
        ModelElement3 parentClass = getSuperclass(element);
        if (parentClass == null) {
            return new ModelElement3[0];
        }
        List parentList = new ArrayList();
        List uniqueList = new ArrayList();
        parentList.add(element);
        collectSuperclasses(element, parentList, uniqueList);
        return (ModelElement3[]) uniqueList.toArray(new ModelElement3[uniqueList.size()]);
    }

    /**
     * This method walks outgoing Generalizations and collects their targets. parentList also
     * serves as the visited set, which stops cycles.
     */
    private static void collectSuperclasses(ModelElement3 element, List parentList, List uniqueList) {
        if (element instanceof Classifier) {
            Classifier clazz = (Classifier) element;
            Relationship2[] relationships = clazz.toToRelationshipArray();
            for (int i = 0; i < relationships.length; i++) {
                Relationship2 relationship = relationships[i];
                if (relationship.getModelType().equals("Generalization")) {
                    ModelElement3 superClazz = relationship.getTargetElement();
                    if (!parentList.contains(superClazz)) {
                        parentList.add(superClazz);
                        if (!uniqueList.contains(superClazz)) {
                            uniqueList.add(superClazz);
                        }
                        collectSuperclasses(superClazz, parentList, uniqueList);
                    }
                }
            }
        }
    }


    /**
     * Same result as getAttributeInfos.
     */
    public static AttributeEntry[] getAttributeEntries(ModelElement3 element, ElementSet mappedAttribSet) {
        return getAttributeInfos(element, mappedAttribSet);
    }

    /**
     * Produces one entry per attribute, marked when it is the attribute mappedAttribSet holds for
     * its owning class, or when OrmMapper reports it as a key attribute.
     */
    public static AttributeEntry[] getAttributeInfos(ModelElement3 element, ElementSet mappedAttribSet) {
        final ArrayList array = new ArrayList();
        boolean isT = false;
        ORMClassDetail ormDetail = (ORMClassDetail) ModelUtil.getDetail(element, "ORMClassDetail", element.getModelRepository());

        boolean shouldSkipLinkedAttribs = ormDetail != null && ormDetail.getClassType() == 2;

        boolean isSupAbstractPersistable = OrmUtils.isAbstractPersistable(OrmUtils.getSuperclass(element));

        // Ancestors' attributes are added only for a class of ORM class type 2, or one whose
        // direct superclass is abstract persistable. They come nearest ancestor first, before the
        // class's own attributes.
        if (shouldSkipLinkedAttribs | isSupAbstractPersistable) {
            ModelElement3 parentClass = element;
            while ((parentClass = OrmUtils.getPersistableOrAbstractSuperclass(parentClass)) != null) {
                // The walk ends at the first ancestor from another repository. An error at level 3
                // is recorded for the element, and that ancestor's and all further ancestors'
                // attributes are left out.
                if (element.getModelRepository() != parentClass.getModelRepository()) {
                    ErrorContext.createError(element, element.getNickname() + "\'s super class " + parentClass.getNickname() + " attributes are ignored during synchronization due to linked class.", 3);
                    break;
                }
                ModelElement3 pattr = null;
                // mappedAttribSet is looked up per class, so an ancestor's chosen attribute is
                // compared only with that ancestor's attributes.
                Object obj = (mappedAttribSet == null) ? null : mappedAttribSet.get(parentClass);
                if (obj != null && (obj instanceof ModelElement3)) {
                    pattr = (ModelElement3) obj;
                }
                Iterator iter = parentClass.childIterator("Attribute");
                while (iter.hasNext()) {
                    AssociationEnd3 attribute = (AssociationEnd3) iter.next();
                    //get elementset to check if the attribute is mapable.
                    isT = pattr != null && pattr.equals(attribute);
                    if (!isT) {
                        isT = OrmMapper.isKeyAttribute(attribute);
                    }
                    AttributeEntry value = new AttributeEntry(attribute, isT);
                    array.add(value);
                }
            }
        }

        ModelElement3 attribObj = null;
        Object newObj = (mappedAttribSet == null) ? null : mappedAttribSet.get(element);
        if (newObj != null && (newObj instanceof ModelElement3)) {
            attribObj = (ModelElement3) newObj;
        }

        // The class's own attributes always come last, after any ancestors' attributes.
        Iterator iter = element.childIterator("Attribute");
        while (iter.hasNext()) {
            AssociationEnd3 attribute = (AssociationEnd3) iter.next();
            //get elementset to check if the attribute is mapable.
            isT = attribObj != null && attribObj.equals(attribute);
            if (!isT) {
                //check whether it is a key attribute
                isT = OrmMapper.isKeyAttribute(attribute);
            }
            AttributeEntry value = new AttributeEntry(attribute, isT);
            array.add(value);
        }

        return (AttributeEntry[]) array.toArray(new AttributeEntry[array.size()]);

    }

    /**
     * Keeps classes that are components, persistable or abstract persistable, in repository order.
     */
    public static ModelElement3[] getPersistentClasses(ModelRepository2 model) {
        ArrayList clazzList = new ArrayList();
        Iterator iter = model.elementIterator("Class");
        while (iter != null && iter.hasNext()) {
            ModelElement3 clazz = (ModelElement3) iter.next();

            //check for persistence classes and components
            if (OrmUtils.isComponent(clazz) || OrmUtils.isPersistable(clazz) || OrmUtils.isAbstractPersistable(clazz)) {
                clazzList.add(clazz);
            }
        }
        return (ModelElement3[]) clazzList.toArray(new ModelElement3[clazzList.size()]);
    }

    /** The number of primary key columns of the table the class is mapped to (0 without table). */
    public static int getAttributeColumns(ModelElement3 participant) {
        // participant must be a Classifier for this cast; a null table leaves columns null, so the
        // count stays 0.
        ModelElement3 table = ModelUtil.getClassTable((Classifier) participant);
        int count = 0;
        Iterator columns = table == null ? null : table.childIterator("DBColumn");
        while (columns != null && columns.hasNext()) {
            if (((ModelElement3) columns.next()).getModelPropertyAsBoolean("primaryKey")) {
                count++;
            }
        }
        return count;
    }

    /**
     * Gathers the detail's single column first, then the non-null entries of its column array. The
     * two sources are added without being compared, and an attribute without an ORM attribute
     * detail gives an empty array.
     */
    public static Column[] getAttributeColumns(AssociationEnd3 attrib) {
        ArrayList columns = new ArrayList();
        AttributeDetail detail = (AttributeDetail) ModelUtil.getDetail(attrib, "ORMAttributeDetail", attrib.getModelRepository());
        if (detail != null) {
            if (detail.getColumn() != null) {
                columns.add(detail.getColumn());
            }
            Column[] rels = detail.getColumns();
            if (rels != null) {
                for (int i = 0; i < rels.length; i++) {
                    if (rels[i] != null) {
                        columns.add(rels[i]);
                    }
                }
            }
        }
        return (Column[]) columns.toArray(new Column[columns.size()]);
    }

    /**
     * Compares by identity while climbing getSuperclass, so only the first generalization at each
     * level is followed. A class is not its own descendant: for C extends B extends A,
     * isDescendantOf(C, A) is true and isDescendantOf(A, A) is false.
     */
    public static boolean isDescendantOf(ModelElement3 subClass, ModelElement3 superClass) {
        ModelElement3 parentClass = getSuperclass(subClass);
        while (parentClass != null) {
            if (parentClass == superClass) {
                return true;
            } else {
                parentClass = getSuperclass(parentClass);
            }
        }
        return false;
    }

    /**
     * Keeps only columns reporting isValid, in child order.
     */
    public static Column[] getValidColumns(ModelElement3 table) {
        List list = new ArrayList(table.childrenCount("DBColumn"));
        Iterator iter = table.childIterator("DBColumn");
        while (iter.hasNext()) {
            Column column = (Column) iter.next();
            if (column.isValid()) {
                list.add(column);
            }
        }
        return (Column[]) list.toArray(new Column[list.size()]);
    }

    /**
     * For a relationship, both end elements must be virtual (persistence 2), checked recursively.
     * If the relationship is itself a PersistableElement, its own persistence must be 2 as well.
     * Any other persistable element is virtual when its persistence is 2; anything else is false.
     */
    public static boolean isVirtualAssociation(ModelElement3 element) {
        boolean valid = false;
        if (element instanceof ModelRelationship) {
            Relationship2 rel = (Relationship2) element;
            valid = isVirtualAssociation(rel.getFromModelElement());
            valid &= isVirtualAssociation(rel.getToModelElement());

            if (valid && element instanceof PersistableElement) {
                valid &= ((PersistableElement) element).getPersistence() == 2;
            }
        } else if (element instanceof PersistableElement) {
            valid = ((PersistableElement) element).getPersistence() == 2;
        }
        return valid;
    }


    /**
     * True as soon as one node's model element is ORM Persistable. Nodes without a model element
     * are passed through safely because isPersistable accepts null.
     */
    public static boolean hasPersistableClass(Diagram2 diagram) {
        DiagramNode[] nodes = diagram.getNodes();
        if (nodes != null && nodes.length > 0) {
            for (int i = 0; i < nodes.length; i++) {
                if (OrmUtils.isPersistable(nodes[i].getModelElement())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Database objects are nodes whose model type is DBView, DBTable or ProcedureContainer; nodes
     * without a model element are skipped.
     */
    public static boolean hasDatabaseObject(Diagram2 diagram) {
        DiagramNode[] nodes = diagram.getNodes();
        if (nodes != null && nodes.length > 0) {
            for (int i = 0; i < nodes.length; i++) {
                DiagramNode node = nodes[i];
                if (node.getModelElement() != null) {
                    final String nodeType = node.getModelElement().getModelType();
                    if ("DBView".equals(nodeType)
                            || "DBTable".equals(nodeType)
                            || "ProcedureContainer".equals(nodeType)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Maps each view of the element to the diagram holding it, and keeps each diagram once, in
     * first-seen order. Views whose element is not a DiagramElement are skipped.
     */
    public static Diagram2[] getModelViews(ModelElement3 elem) {
        ModelView[] modelviews = elem.toModelViewArray();
        ArrayList list = new ArrayList(modelviews.length);
        if (modelviews != null) {
            for (int i = 0; i < modelviews.length; i++) {
                ModelElement2 element = modelviews[i].getElement();
                if (element instanceof DiagramElement) {
                    Diagram2 diag = ((DiagramElement) element).getDiagram();
                    if (diag != null && !list.contains(diag)) {
                        list.add(diag);
                    }
                }
            }
        }
        return (Diagram2[]) list.toArray(new Diagram2[list.size()]);
    }

    /**
     * An attribute is an enum when its type element is a PackageElement carrying the "Enum" or
     * "enumeration" stereotype.
     */
    public static boolean isEnum(ModelElement3 attr) {
        if (attr instanceof AssociationEnd3) {
            ModelElement3 type = ((AssociationEnd3) attr).getTypeElement();
            if (type instanceof PackageElement) {
                StereotypeSet stSet = ((PackageElement) type).getStereotypes(false);
                return stSet != null && (stSet.hasStereotype("Enum") || stSet.hasStereotype("enumeration"));
            }
        }
        return false;
    }

    /**
     * One end drawn with the LINK arrow style is enough; associations that are not
     * AssociationLinks always give false.
     */
    public static boolean isLinkAssociation(Association2 assoc) {
        //check any direction is linkAssociation
        boolean result = false;
        if (assoc instanceof AssociationLink) {
            AssociationLink link = (AssociationLink) assoc;
            if (link.getFrom().getArrowStyle() == ArrowStyleFactory.LINK ||
                    link.getTo().getArrowStyle() == ArrowStyleFactory.LINK) {
                result = true;
            }
        }
        return result;
    }

    /**
     * The "idGeneratorKey" property is read as an element first. A sequence is prefixed with its
     * schema name and a class with its owner name, so sequence SEQ_ORDER in schema SALES gives
     * "SALES.SEQ_ORDER". A blank owner adds no prefix. When no element is set, the property's
     * plain text is returned instead.
     */
    public static String getIdGeneratorName(ModelElement3 classElement) {
        String idGenerator = null;
        ModelElement3 idGen = classElement.getModelPropertyAsMetaModelElement("idGeneratorKey");
        if (idGen != null) {
            //if instanceof DBSequence || ClassElement.
            String owner = null;
            if (idGen instanceof DBSequence) {
                owner = ((DBSequence) idGen).getSchemaName();
            } else if (idGen instanceof ClassElement) {
                owner = ((ClassElement) idGen).getOwnerName();
            }
            idGenerator = idGen.getName();
            if (owner != null && owner.trim().length() > 0) {
                idGenerator = owner + "." + idGenerator;
            }

        } else {
            idGenerator = classElement.getModelPropertyAsString("idGeneratorKey");
        }
        return idGenerator;
    }



    /** The other end of the association that end belongs to (see getAssociationEndClass). */
    public static RelationshipEnd2 getOppositeEnd(RelationshipEnd2 end) {
        return getAssociationEndClass(end);
    }

    /** The association ends of a class (see getAssociationEnds). */
    public static RelationshipEnd2[] getRelationshipEnds(ModelElement3 element) {
        return getAssociationEnds(element);
    }

    /** The multiplicity type of a multiplicity text: 0 zero, 1 at most one, 2 many. */
    public static int parseMultiplicity(String multiplicity) {
        return getMultiplicityType(multiplicity);
    }

    /**
     * The upper bound of a multiplicity text, such as 1 for "0..1" and 5 for "1..5"; "*" and an
     * open bound give Integer.MAX_VALUE, "Unspecified" gives 1.
     */
    public static int getMaxCardinality(String multiplicity) {
        // A null or "Unspecified" multiplicity is treated as single-valued.
        if (multiplicity == null || multiplicity.equals("Unspecified")) {
            return 1;
        }
        // The text after the last dot is the upper bound. Text with no dot is used whole, so "3"
        // gives 3 and "*" gives Integer.MAX_VALUE.
        String upper = multiplicity.substring(multiplicity.lastIndexOf('.') + 1).trim();
        if (upper.equals("*") || upper.length() == 0) {
            return Integer.MAX_VALUE;
        }
        try {
            return Integer.parseInt(upper);
        }
        catch (NumberFormatException e) {
            // Unparsable bounds, such as "n" in "1..n", are read as unbounded.
            return Integer.MAX_VALUE;
        }
    }

    /** The qualified name of a class, as the generated code names it. */
    public static String getQualifiedClassName(Classifier classifier) {
        return getQualifiedName(classifier);
    }

    /** Whether subClass descends from superClass (see isDescendantOf). */
    public static boolean inheritsFrom(ModelElement3 subClass, ModelElement3 superClass) {
        return isDescendantOf(subClass, superClass);
    }

    /** Whether the class is one the ORM class detail marks as type 2, whose mapping follows another class's. */
    public static boolean isDependentClass(ModelElement3 element) {
        return element != null && isOrmDetailFlagged(element);
    }

    /** Whether the class's attributes are shared by the tables of other classes: an abstract persistable class. */
    public static boolean isShared(Object element) {
        return element instanceof ModelElement3 && isAbstractPersistable((ModelElement3) element);
    }

    /**
     * Same stereotype test as isComponent.
     */
    public static boolean isComponentClass(ModelElement3 element) {
        return isComponent(element);
    }

    /**
     * Whether the element may be left empty: an attribute whose multiplicity is optional, an
     * association whose ends' multiplicities are all optional.
     */
    public static boolean isOptional(ModelElement3 element) {
        // An association is optional only when both its ends exist and each end's own multiplicity
        // is optional, checked by recursing into the ends.
        if (element instanceof Association2) {
            Association2 association = (Association2) element;
            return association.getFrom() != null && association.getTo() != null
                    && isOptional(association.getFrom()) && isOptional(association.getTo());
        }
        // Non-associations are judged by their "multiplicity" selection; a null element gives
        // false.
        return element != null && isOptionalMultiplicity(element.getModelPropertyAsStringSelection("multiplicity"));
    }

    /** The SQL name of the column's data type ("type"); null for an unknown type. */
    public static String getSqlTypeName(ModelElement3 column) {
        // The column's "type" property is an integer code, resolved through the data type table; a
        // code with no entry returns null rather than a name.
        app.model.DataType2 type = app.types.DataTypes.getByCode(column.getModelPropertyAsInt("type"));
        return type == null ? null : type.getSqlName();
    }
}
