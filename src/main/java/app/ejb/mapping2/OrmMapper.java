/*
 * Keeps three views of an entity class's persistence in step: the EJB bean settings of its class
 * mapping, its table, inheritance and discriminator annotations, and an ORM model of tables,
 * columns and foreign keys. loadClassMapping and readClassAnnotations fill the settings from the
 * ORM model or from the annotations. mappingMatches and annotationsMatch compare the settings with
 * those sources without writing, and writeClassAnnotations and clearClassAnnotations edit the
 * annotations. syncAllClasses goes the other way: through updateClassMapping it writes each
 * registered entity mapping's settings into the ORM model, restructuring tables when the
 * inheritance strategy changes and then saving attributes and associations as columns and foreign
 * keys. Mappings must be registered with addMappedClass first, because subclass searches and
 * association columns only look at that shared list.
 */
package app.ejb.mapping2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model12.AnnotationSet;
import app.model12.ArrayAnnotation;
import app.model12.AttributeList;
import app.model12.Resettable;
import app.model12.ValueExpression;
import app.mapping4.ActionKind;
import app.mapping4.AttributeMapping;
import app.mapping4.ClassMapping;
import app.mapping4.ClassMappingRegistry;
import app.model.DataType2;
import app.types.DataTypes;
import app.association.AssociationMapping;
import app.association.EntityClassMapper;
import app.util.Logger;
import app.lookup3.ModelLookup;
import app.model.AssociationDetail;
import app.model.AssociationEnd;
import app.model.AssociationEnd2;
import app.model.AssociationEnd3;
import app.model.AssociationEndDetail;
import app.model.AssociationLink;
import app.model.AttributeDetail;
import app.model.ColumnConstraintSet;
import app.model.ColumnUtil;
import app.model.CompositeColumnLink;
import app.model.CompositeColumnSet;
import app.model.Column;
import app.model.ClassElement;
import v.model.ForeignKey;
import app.model.ForeignKeyConstraint;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.NameUtil;
import app.model.ORMClassDetail;
import app.model.PackageElement;
import app.model.Relationship2;
import app.model.RelationshipEnd2;
import app.model11.TypeNode;
import app.signature.MemberList;
import app.signature.TypeSpec;
import model.convert.ModelUtils;
import model.convert.TextUtil;

/**
 * Maps UML model elements to ORM model elements.
 * Persistence kinds of the bean settings: 1 single table, 2 table per class, 3 joined.
 * ORM inheritance types: 0 single table hierarchy, 1 joined, 2 table per class.
 */
public class OrmMapper {
    /**
     * Mappings registered through addMappedClass. findMappedClass, findSubclassMappings,
     * syncAllClasses and saveAssociationColumns consult only this list, so a mapping that was
     * never added is invisible to them. Entries are cast to EntityClassMapper when read.
     */
    private List mappedClasses = new ArrayList();

    /**
     * Duplicates are not filtered, so a mapping added twice is visited twice by syncAllClasses.
     */
    public void addMappedClass(ClassMapping classMapping) {
        mappedClasses.add(classMapping);
    }

    /**
     * Asks the registry for the element's mapping and returns it only when the list contains that
     * mapping, compared with equals. Otherwise it returns null, and findSubclassMappings then
     * treats the subclass as not being an entity.
     */
    private EntityClassMapper findMappedClass(PackageElement pEl, ClassMappingRegistry context) {
        ClassMapping mapping = context.getMappingFor(pEl);
        if (mappedClasses.contains(mapping)) {
            return (EntityClassMapper) mapping;
        }
        return null;
    }

    /**
     * Walks generalizations downwards from base, level by level, and collects every descendant
     * with the Entity Bean stereotype whose ORM inheritance type equals the filter. For example,
     * if base has entity subclasses C and D and D has an entity subclass E, all with the filter's
     * type, the result is C, D, E. Parents always come before their descendants.
     */
    private static PackageElement[] findEntityDescendants(final PackageElement base, int entityInheritanceTypeFilter) {
        List subs = new ArrayList();
        List tmp = new ArrayList();
        tmp.add(base);
        // Each pass replaces tmp with the subclasses found on the next level. A subclass that
        // fails the stereotype or type test is neither returned nor searched further, so its own
        // descendants are skipped too. The loop ends once a level yields nothing.
        while (!tmp.isEmpty()) {
            List list = new ArrayList();
            for (Iterator it = tmp.iterator(); it.hasNext();) {
                PackageElement pEl = (PackageElement) it.next();
                Relationship2[] generalizations = pEl.toFromRelationshipArray();
                int len = generalizations != null ? generalizations.length : 0;
                for (int n=0; n<len; n++) {
                    // Each relationship in the element's from-array is taken to have the subclass
                    // as its to-element.
                    PackageElement sub = (PackageElement) generalizations[n].getToModelElement();
                    if (sub.getStereotypeSet().hasStereotype("Entity Bean")) {
                        if ((sub).getClassDetail().getInheritanceType() == entityInheritanceTypeFilter) {
                            subs.add(sub);
                            list.add(sub);
                        }
                    }
                }
            }
            tmp.clear();
            tmp = list;
        }
        // The level-by-level order is what getDiscriminatorValue counts on when it numbers the
        // classes of a hierarchy.
        PackageElement[] result = new PackageElement[subs.size()];
        subs.toArray(result);
        return result;
    }

    /**
     * Does the same breadth-first walk as findEntityDescendants, but keeps the registered mappings
     * of subclasses whose bean type is 1, starting from the mapping's own model element. Parents
     * precede their descendants in the result, which the reverse-order loops in updateClassMapping
     * depend on.
     */
    private EntityClassMapper[] findSubclassMappings(EntityClassMapper mapping) {
        ClassMappingRegistry context = mapping.getRootContext();
        List subs = new ArrayList();
        List tmp = new ArrayList();
        tmp.add((PackageElement) mapping.getModelElement());
        while (!tmp.isEmpty()) {
            List list = new ArrayList();
            for (Iterator it = tmp.iterator(); it.hasNext();) {
                PackageElement pEl = (PackageElement) it.next();
                Relationship2[] generalizations = pEl.toFromRelationshipArray();
                int len = generalizations != null ? generalizations.length : 0;
                for (int n=0; n<len; n++) {
                    PackageElement sub = (PackageElement) generalizations[n].getToModelElement();
                    EntityClassMapper subMap = findMappedClass(sub, context);
                    // A subclass that has no registered mapping or no settings yields -1 below.
                    // Such a subclass, or one with another bean type, is dropped together with all
                    // its descendants.
                    EjbBeanSettings subSettings = subMap != null ? subMap.getBeanSettings() : null;
                    //bean type 1 is an entity bean
                    if ((subSettings != null ? subSettings.getBeanType() : (short) -1) == 1) {
                        subs.add(subMap);
                        list.add(sub);
                    }
                }
            }
            tmp.clear();
            tmp = list;
        }
        EntityClassMapper[] result = new EntityClassMapper[subs.size()];
        subs.toArray(result);
        return result;
    }

    /**
     * Writes back only registered mappings whose settings exist and have bean type 1. Each mapping
     * is passed together with its own model element, which is assumed to be a PackageElement.
     */
    public void syncAllClasses() {
        for (Iterator it = mappedClasses.iterator(); it.hasNext();) {
            EntityClassMapper classMapping = (EntityClassMapper) it.next();
            EjbBeanSettings settings = classMapping.getBeanSettings();
            if (settings != null && settings.getBeanType() == 1) {
                updateClassMapping(classMapping, (PackageElement) classMapping.getModelElement());
            }
        }
    }

    /**
     * Derives the table name, persistence kind, discriminator column and discriminator value from
     * the class's ORM detail, much as loadClassMapping does, and compares them with the settings.
     * It returns false at the first difference. A class without an ORM detail never matches.
     */
    public static boolean mappingMatches(EjbBeanSettings settings, PackageElement pEl) {
        ORMClassDetail orm = pEl.getClassDetail();
        if (orm == null) return false;
        ClassElement table = (ClassElement) orm.getDbTable();
        // A table whose quoted name equals the class name yields null. This way, settings with no
        // EJB name match a table named after the class; for example, class Invoice with a table
        // quoted as Invoice gives null.
        String dbName = table != null ? ModelHelper.getInstance().quoteIdentifier(table.getName()) : null;
        if (dbName != null && dbName.equals(pEl.getName())) {
            dbName = null;
        }
        if (!TextUtil.namesEqual(dbName, settings.getEjbName())) {
            return false;
        }

        // The kind stays 0 for a subclass that keeps its parent's ORM inheritance type. Only a
        // differing type, or a root that takes part in an entity generalization, is converted with
        // toInheritanceType. For example, parent type 1 with child type 1 gives 0, while parent
        // type 1 with child type 2 gives 2.
        short inheritanceType = 0;
        PackageElement parent = findParentEntity(pEl, false);
        if (parent != pEl) {
            int parentInheritanceType = parent.getClassDetail().getInheritanceType();
            int inheritanceTypeCode = orm.getInheritanceType();
            if (parentInheritanceType != inheritanceTypeCode) {
                inheritanceType = toInheritanceType(inheritanceTypeCode);
            }
        }
        else if (hasEntityGeneralization(pEl)) {
            inheritanceType = toInheritanceType(orm.getInheritanceType());
        }
        if (settings.getPersistenceKind() != inheritanceType) {
            return false;
        }

        // Discriminator column info is expected only on a root with persistence kind 1. The
        // position field holds the column length, and the type is compared through its Java type
        // name. For every other class the settings' deployment info is not checked.
        if (parent == pEl && inheritanceType == 1) {
            Column discriminatorColumn = table != null ? table.getDiscriminatorColumn() : null;
            ColumnInfo cInfo = settings.getDeploymentInfo();
            if (discriminatorColumn != null) {
                if (cInfo == null) {
                    return false;
                }
                if (!TextUtil.namesEqual(cInfo.getName(), discriminatorColumn.getName())
                    || cInfo.getPosition() != discriminatorColumn.getLength() //data length
                    || !DataTypes.lookupType(discriminatorColumn.getDbType()).getJavaName().equals(cInfo.getTypeName())
                ) {
                    return false;
                }
            }
            else if (cInfo != null) {
                return false;
            }
        }
        // Without an explicit value the default from getDiscriminatorValue is used. A non-empty
        // explicit value is quoted first, so A becomes "A", while an empty string is compared as
        // it stands.
        String discriminatorValue = orm.getDiscriminatorValue();
        if (discriminatorValue == null) {
            discriminatorValue = getDiscriminatorValue(pEl);
        }
        else if (discriminatorValue.length() > 0) {
            discriminatorValue = quoteLiteral(discriminatorValue);
        }
        if (!TextUtil.namesEqual(discriminatorValue, settings.getJndiName())) {
            return false;
        }
        return true;
    }

    /**
     * Copies the class's ORM detail into the bean settings: the table name into the EJB name, the
     * persistence kind, the discriminator column into the deployment info, and the discriminator
     * value into the jndi name. A class with no table but with the ORM Abstract Persistable
     * stereotype is only flagged as abstract, and all other settings are left untouched.
     * writeClassAnnotations, getTable and updateClassMapping later read these same setting fields.
     */
    public static void loadClassMapping(PackageElement pEl, EntityClassMapper classMapping) {
        EjbBeanSettings settings = classMapping.getBeanSettings();
        ORMClassDetail orm = pEl.getClassDetail();
        ClassElement table = orm != null ? (ClassElement) orm.getDbTable() : null;
        if (table == null && pEl.getStereotypeSet().hasStereotype("ORM Abstract Persistable")) {
            settings.setAbstractPersistable(true);
            return;
        }

        String dbName = table != null ? ModelHelper.getInstance().quoteIdentifier(table.getName()) : null;
        if (dbName != null && dbName.equals(pEl.getName())) {
            dbName = null;
        }
        settings.setEjbName(dbName);

        short code = 0;
        PackageElement parent = findParentEntity(pEl, false);
        if (parent != pEl) {
            int parentInheritanceTypeCode = parent.getClassDetail().getInheritanceType();
            int inheritanceTypeCode = orm.getInheritanceType();
            if (parentInheritanceTypeCode != inheritanceTypeCode) {
                code= toInheritanceType(inheritanceTypeCode);
            }
        }
        else if (hasEntityGeneralization(pEl)) {
            code= toInheritanceType(orm.getInheritanceType());
        }
        settings.setPersistenceKind(code);

        // cInfo stays null unless the class is a root with kind 1 whose table has a discriminator
        // column, so any deployment info the settings held for another class is cleared. An
        // existing ColumnInfo object is reused and overwritten rather than replaced.
        ColumnInfo cInfo = null;
        if (parent == pEl && code == 1) {
            Column discriminatorColumn = table != null ? table.getDiscriminatorColumn() : null;
            if (discriminatorColumn != null) {
                cInfo = settings.getDeploymentInfo();
                if (cInfo == null) {
                    cInfo = new ColumnInfo();
                }
                cInfo.setName(ModelHelper.getInstance().quoteIdentifier(discriminatorColumn.getName()));
                cInfo.setTypeName(DataTypes.lookupType(discriminatorColumn.getDbType()).getJavaName());
                cInfo.setPosition(discriminatorColumn.getLength()); //data length
            }
        }
        settings.setDeploymentInfo(cInfo);

        String discriminatorValue = orm.getDiscriminatorValue();
        // Unlike in mappingMatches, an empty explicit value is treated like a missing one and
        // replaced by the default.
        if (discriminatorValue == null || discriminatorValue.length() == 0) {
            discriminatorValue = getDiscriminatorValue(pEl);
        }
        else {
            discriminatorValue = quoteLiteral(discriminatorValue);
        }
        settings.setJndiName(discriminatorValue);
    }

    /** The value in double quotes, to use as a literal constant; a quoted value stays as it is. */
    private static String quoteLiteral(String value) {
        // For example, ABC becomes "ABC", while "ABC" already starts and ends with a double quote
        // and is returned unchanged.
        boolean hasDQuotes = value.startsWith("\"") && value.endsWith("\"");
        return hasDQuotes ? value : "\"" + value + "\"";
    }

    /**
     * Writes the bean settings into the class's annotation set as table, inheritance,
     * discriminator column and discriminator value annotations, adding, updating or removing each
     * one. Every add or remove is repeated on the mapping's metamodel set am2, which is created
     * and attached on first use, so both sets hold the same annotation objects.
     */
    public static void writeClassAnnotations(EntityClassMapper classMapping, AnnotationSet annotationSet) {
        AnnotationSet am2 = classMapping.getMetaModel2();
        if (am2 == null) {
            am2 = new AnnotationSet();
            classMapping.setAnnotations(am2);
        }
        EjbBeanSettings settings = classMapping.getBeanSettings();
        AttributeList tableAnnotation = null;
        tableAnnotation = annotationSet.findFirstStringAnnotation(AnnotationTypes.tableAnnotation);
        String ejbName = settings.getEjbName();
        // A null EJB name means the table takes the class name, so no table annotation is kept for
        // it. When the annotation already exists and the name is non-null, only its name attribute
        // is updated below.
        if (tableAnnotation == null && ejbName != null) {
            tableAnnotation = new AttributeList(AnnotationTypes.tableAnnotation, null);
            annotationSet.add(tableAnnotation);
            am2.add(tableAnnotation); //keep the metamodel in step with the annotations
        }
        else if (tableAnnotation != null && ejbName == null) {
            annotationSet.remove(tableAnnotation);
            am2.remove(tableAnnotation);
            tableAnnotation = null;
        }
        if (tableAnnotation != null) {
            tableAnnotation.setStringValue("name", ejbName, true);
        }
        String inheritancType = null;
        // Kind 0, like any code other than 1, 2 or 3, leaves inheritancType null, which removes an
        // existing inheritance annotation below.
        switch (settings.getPersistenceKind()) {
            case 1: {
                inheritancType = "SINGLE_TABLE";
                break;
            }
            case 2: {
                inheritancType = "TABLE_PER_CLASS";
                break;
            }
            case 3: {
                inheritancType = "JOINED";
                break;
            }
        }
        AttributeList inheritanceAnnotation = annotationSet.findFirstStringAnnotation(AnnotationTypes.inheritanceAnnotation);
        if (inheritancType != null) {
            if (inheritanceAnnotation == null) {
                inheritanceAnnotation = new AttributeList(AnnotationTypes.inheritanceAnnotation, null);
                annotationSet.add(inheritanceAnnotation);
                am2.add(inheritanceAnnotation);
            }
            inheritanceAnnotation.setEntry("strategy", AnnotationTypes.inheritanceTypeAnnotation, inheritancType);
        }
        else if (inheritanceAnnotation != null) {
            annotationSet.remove(inheritanceAnnotation);
            am2.remove(inheritanceAnnotation);
        }

        ColumnInfo cInfo = settings.getDeploymentInfo();
        AttributeList discriminatorColumnAnnotation = annotationSet.findFirstStringAnnotation(AnnotationTypes.discriminatorColumnAnnotation);
        if (cInfo != null) {
            if (discriminatorColumnAnnotation == null) {
                discriminatorColumnAnnotation = new AttributeList(AnnotationTypes.discriminatorColumnAnnotation, null);
                annotationSet.add(discriminatorColumnAnnotation);
                am2.add(discriminatorColumnAnnotation);
            }
            discriminatorColumnAnnotation.setStringValue("name", cInfo.getName(), true);
            // Type names map int to INTEGER and char to CHAR; any other type name, String
            // included, becomes STRING. The length entry is written from the position field, so
            // position 31 gives length 31.
            String dType = "STRING";
            if ("int".equals(cInfo.getTypeName())) dType = "INTEGER";
            else if ("char".equals(cInfo.getTypeName())) dType = "CHAR";
            discriminatorColumnAnnotation.setEntry("discriminatorType", AnnotationTypes.discriminatorTypeAnnotation, dType);
            discriminatorColumnAnnotation.setStringValue("length", String.valueOf(cInfo.getPosition()), false);
        }
        else if (discriminatorColumnAnnotation != null) {
            annotationSet.remove(discriminatorColumnAnnotation);
            am2.remove(discriminatorColumnAnnotation);
        }

        String dVal = settings.getJndiName(); //discriminator value attribute
        ArrayAnnotation discriminatorValueAnnotation = annotationSet.findArrayAnnotation(AnnotationTypes.discriminatorValueAnnotation);
        // A null or blank value removes the annotation. A value expression of any other class is
        // replaced by a new ValueExpression before its text is set, so the stored text is exactly
        // the settings' jndi name, quotes included.
        if (dVal != null && dVal.trim().length() > 0) {
            if (discriminatorValueAnnotation == null) {
                discriminatorValueAnnotation = new ArrayAnnotation(AnnotationTypes.discriminatorValueAnnotation, null);
                annotationSet.add(discriminatorValueAnnotation);
                am2.add(discriminatorValueAnnotation);
            }
            Resettable expr = discriminatorValueAnnotation.getValueExpression();
            if (!(expr instanceof ValueExpression)) {
                expr =  new ValueExpression(null);
                discriminatorValueAnnotation.setValue(expr);
            }
            ((ValueExpression) expr).setText(dVal);
        }
        else if (discriminatorValueAnnotation != null) {
            annotationSet.remove(discriminatorValueAnnotation);
            am2.remove(discriminatorValueAnnotation);
        }
    }

    /**
     * Removes every annotation of the four types that writeClassAnnotations maintains and leaves
     * all other annotations in place.
     */
    public static void clearClassAnnotations(AnnotationSet annotationSet) {
        annotationSet.takeAll(AnnotationTypes.tableAnnotation);
        annotationSet.takeAll(AnnotationTypes.inheritanceAnnotation);
        annotationSet.takeAll(AnnotationTypes.discriminatorColumnAnnotation);
        annotationSet.takeAll(AnnotationTypes.discriminatorValueAnnotation);
    }

    /**
     * Compares the bean settings with the given annotations.
     * @param settings bean settings to check
     * @param annotationSet annotations of the class
     * @return true if the settings agree with the annotations
     */
    public static boolean annotationsMatch(EjbBeanSettings settings, AnnotationSet annotationSet) {
        //Table annotation attributes
        String ejbName = annotationSet.getStringValue(AnnotationTypes.tableAnnotation, "name");
        if (!TextUtil.namesEqual(settings.getEjbName(), ejbName)) {
            return false;
        }

        //Inheritance
        String inheritanceType = annotationSet.getStringValue(AnnotationTypes.inheritanceAnnotation, "strategy");
        // The strategy text is matched by its suffix: the inheritance type's qualified name, a dot
        // and the constant. A value ending in that name plus .JOINED gives 3. A missing or
        // unrecognised strategy gives 0, the same codes writeClassAnnotations turns back into
        // constants.
        int code = 0;
        if (inheritanceType != null) {
            String qName = AnnotationTypes.inheritanceTypeAnnotation.getName();
            if (inheritanceType.endsWith(qName + "." + "SINGLE_TABLE")) code = 1;
            else if (inheritanceType.endsWith(qName + "." + "TABLE_PER_CLASS")) code = 2;
            else if (inheritanceType.endsWith(qName + "." + "JOINED")) code = 3;
        }
        if (settings.getPersistenceKind() != code) {
            return false;
        }

        //DiscriminatorColumn
        AttributeList discriminatorColumnAnnotation = annotationSet.findFirstStringAnnotation(AnnotationTypes.discriminatorColumnAnnotation);
        ColumnInfo cInfo = settings.getDeploymentInfo();
        if (discriminatorColumnAnnotation != null) {
            if (cInfo == null) {
                return false;
            }
            if (!TextUtil.namesEqual(discriminatorColumnAnnotation.getValue("name", true), cInfo.getName())) {
                return false;
            }
            // A length missing from the annotation counts as 10, so settings with position 10
            // match an annotation that has no length entry.
            if (discriminatorColumnAnnotation.getInt("length", 10) != cInfo.getPosition()) {
                return false;
            }
            // A missing discriminator type, or one ending in .STRING, becomes String; .INTEGER
            // becomes int and .CHAR becomes char. Any other text is compared with the type name as
            // it is.
            String dType = discriminatorColumnAnnotation.getValue("discriminatorType");
            if (dType == null) dType = "String";
            else if (dType.endsWith(".STRING")) dType = "String";
            else if (dType.endsWith(".INTEGER")) dType = "int";
            else if (dType.endsWith(".CHAR")) dType = "char";
            if (!dType.equals(cInfo.getTypeName())) {
                return false;
            }
        }
        else if (cInfo != null) {
            return false;
        }

        //DiscriminatorValue
        String dVal = annotationSet.getValueText(AnnotationTypes.discriminatorValueAnnotation);
        if (!TextUtil.namesEqual(dVal, settings.getJndiName())) {
            return false;
        }

        return true;
    }

    /**
     * Fills the bean settings from the annotation set returned by the type node's getReturnType.
     * The EJB name, persistence kind, discriminator column info and jndi name are all overwritten,
     * becoming null or 0 when the matching annotation is absent. Strategy, type and length are
     * decoded with the same rules as in annotationsMatch.
     */
    public static void readClassAnnotations(TypeNode type, EntityClassMapper classMapping) {
        EjbBeanSettings settings = classMapping.getBeanSettings();

        AnnotationSet annotationSet = type.getReturnType();
        AttributeList tableAnnotation = annotationSet.findFirstStringAnnotation(AnnotationTypes.tableAnnotation);
        settings.setEjbName(tableAnnotation != null ? tableAnnotation.getValue("name", true) : null);

        //Inheritance
        String inheritanceType = annotationSet.getStringValue(AnnotationTypes.inheritanceAnnotation, "strategy");
        int code = 0;
        if (inheritanceType != null) {
            String qName = AnnotationTypes.inheritanceTypeAnnotation.getName();
            if (inheritanceType.endsWith(qName + "." + "SINGLE_TABLE")) code = 1;
            else if (inheritanceType.endsWith(qName + "." + "TABLE_PER_CLASS")) code = 2;
            else if (inheritanceType.endsWith(qName + "." + "JOINED")) code = 3;
        }
        settings.setPersistenceKind((short) code);

        //DiscriminatorColumn
        AttributeList discriminatorColumnAnnotation = annotationSet.findFirstStringAnnotation(AnnotationTypes.discriminatorColumnAnnotation);
        if (discriminatorColumnAnnotation != null) {
            String name = discriminatorColumnAnnotation.getValue("name", true);
            String discriminatorType = discriminatorColumnAnnotation.getValue("discriminatorType");
            if (discriminatorType == null) discriminatorType = "String";
            else if (discriminatorType.endsWith(".STRING")) discriminatorType = "String";
            else if (discriminatorType.endsWith(".INTEGER")) discriminatorType = "int";
            else if (discriminatorType.endsWith(".CHAR")) discriminatorType = "char";
            // As in annotationsMatch, a missing length defaults to 10. A new ColumnInfo replaces
            // any previous object instead of editing it.
            int len = discriminatorColumnAnnotation.getInt("length", 10);
            settings.setDeploymentInfo(new ColumnInfo(name, discriminatorType, len));
        }
        else {
            settings.setDeploymentInfo((ColumnInfo) null);
        }

        //Entity DiscriminatorValue
        settings.setJndiName(annotationSet.getValueText(AnnotationTypes.discriminatorValueAnnotation));
    }

    /**
     * Writes one registered mapping back into the ORM model. Every class receives the inheritance
     * type of its root's settings and its own discriminator value. Only an unmanaged inheritance
     * root goes on to restructure tables, save its own and its subclasses' attributes, and sync
     * the discriminator column.
     */
    private void updateClassMapping(EntityClassMapper classMapping, PackageElement pEl) {
        ModelRepository2 repository = pEl.getModelRepository();
        ORMClassDetail orm = pEl.getClassDetail();
        if (orm == null) {
            orm = (ORMClassDetail) repository.createElement("ORMClassDetail");
            pEl.setClassDetail(orm);
        }
        // With considerEjbType true the search passes over entity ancestors whose persistence kind
        // is 0. baseMap is therefore the nearest entity ancestor with a set kind, or the class
        // itself.
        EntityClassMapper baseMap = findInheritanceRoot(classMapping, true);
        boolean isBaseClass = baseMap == classMapping;

        EjbBeanSettings baseSettings = baseMap.getBeanSettings();
        // oldCode must be read before the switch below overwrites the ORM inheritance type. For a
        // subclass it is 0, and subclasses return before it is ever used.
        short oldCode = isBaseClass ? toInheritanceType(orm.getInheritanceType()) : 0;
        short newInheritance = baseSettings.getPersistenceKind();
        // Kind 0 falls through into case 1, so an unspecified kind is stored as single table:
        // kinds 0 and 1 set ORM type 0 and newInheritance 1, kind 2 sets type 2, and kind 3 sets
        // type 1. Any other kind leaves the ORM type unchanged. The type comes from the root's
        // settings but is written on this class's own ORM detail.
        switch (newInheritance) {
            case 0/*not specified*/: {
            }
            case 1: {
                newInheritance = 1;
                orm.setInheritanceType(0);
                break;
            }
            case 2: {
                orm.setInheritanceType(2);
                break;
            }
            case 3: {
                orm.setInheritanceType(1);
                break;
            }
        }

        String discriminatorValue = classMapping.getBeanSettings().getJndiName(); //discriminator value attribute
        // One pair of matching double or single quotes is removed, so "B" and 'B' both become B. A
        // null value clears the ORM discriminator value.
        if (discriminatorValue != null) {
            //strip enclosing quotes
            if (discriminatorValue.startsWith("\"") && discriminatorValue.endsWith("\"")
                || discriminatorValue.startsWith("'") && discriminatorValue.endsWith("'")
            ) {
                discriminatorValue = discriminatorValue.substring(1, discriminatorValue.length() - 1);
            }
        }
        orm.setDiscriminatorValue(discriminatorValue);

        if (!isBaseClass) {
            return;
        }

        // A managed root keeps the inheritance and discriminator updates above, but none of its
        // tables or columns are touched.
        if (classMapping.isManaged()) {
            return;
        }

        // getTable also names the root's table after the EJB name, or after the class name when
        // that is blank.
        ClassElement pTable = getTable(classMapping);
        // Tables are restructured only when the mapping's owner is ActionKind.INHERITANCE and the
        // kind differs from the one the model held. For example, oldCode 1 with newInheritance 3
        // detaches the discriminator column and moves each subclass's columns from the shared
        // table into that subclass's own table.
        if (classMapping.getOwner() == ActionKind.INHERITANCE && newInheritance != oldCode) {
            Logger.info("Inheritance type changed> "+oldCode+" --> "+newInheritance); //reflect changes in model
            if (oldCode == 1) {
                detachDiscriminatorColumn(pTable);
                if (newInheritance == 3) {
                    EntityClassMapper[] subMaps = findSubclassMappings(classMapping);
                    for (int n=0, subLen = subMaps != null ? subMaps.length : 0; n<subLen; n++) {
                        //move the subclass columns out of pTable into the subclass table
                        moveAttributesTo(subMaps[n], pTable);
                    }
                }
                else if (newInheritance == 2) {
                    EntityClassMapper[] subMaps = findSubclassMappings(classMapping);
                    // findSubclassMappings lists parents before descendants, so the reverse loop
                    // handles the deepest subclasses first. Each one copies the columns of other
                    // classes, including its intermediate ancestors, out of pTable before those
                    // ancestors' own columns are moved away.
                    for (int n = (subMaps != null ? subMaps.length : 0 ) - 1; n >= 0; n--) { //reverse order
                        EntityClassMapper subMap = subMaps[n];
                        copyOwnedColumnsOut(subMap, pTable);
                        //move the subclass columns out of pTable into the subclass table
                        moveAttributesTo(subMap, pTable);
                    }
                }
            }
            else if (oldCode == 3) {
                if (newInheritance == 1) {
                    EntityClassMapper[] subMaps = findSubclassMappings(classMapping);
                    for (int n=0, subLen = subMaps != null ? subMaps.length : 0; n<subLen; n++) {
                        // Going back to single table, each subclass's attribute columns found in
                        // its own table move into pTable, and the emptied subclass table is then
                        // deleted.
                        ClassElement subTable = moveAttributesFrom(subMaps[n], pTable);
                        NameUtil.deleteElement(subTable);
                    }
                }
                else if (newInheritance == 2) {
                    EntityClassMapper[] subMaps = findSubclassMappings(classMapping);
                    // The foreign keys between the root's first primary key column and each
                    // subclass table are deleted before the subclass tables receive copies of the
                    // parent columns.
                    addSubclassForeignKeys(pTable, subMaps);
                    for (int n=0, subLen = subMaps != null ? subMaps.length : 0; n<subLen; n++) {
                        // copyIds true inserts each parent column at the same index it has in the
                        // parent table, so copied key columns keep their leading positions.
                        copyColumnsFromParent(subMaps[n], true);
                    }
                }
            }
            else if (oldCode == 2) {
                if (newInheritance == 1) {
                    EntityClassMapper[] subMaps = findSubclassMappings(classMapping);
                    for (int n=0, subLen = subMaps != null ? subMaps.length : 0; n<subLen; n++) {
                        ClassElement subTable = moveAttributesFrom(subMaps[n], pTable);
                        NameUtil.deleteElement(subTable);
                    }
                }
                else if (newInheritance == 3) {
                    EntityClassMapper[] subMaps = findSubclassMappings(classMapping);
                    // Deepest subclasses come first, so each one is compared with its direct
                    // parent's table while that table still holds the columns it inherited.
                    for (int n= (subMaps != null ? subMaps.length : 0) - 1; n >= 0; n--) { //reverse order
                        removeInheritedColumns(subMaps[n]);
                    }
                }
            }
        }

        // Whatever restructuring ran, the root's own attributes are saved into pTable. Where the
        // subclasses' attributes go depends on newInheritance.
        saveAttributes(classMapping, pTable);
        if (newInheritance == 1) {
            EntityClassMapper[] subMaps = findSubclassMappings(classMapping);
            // Single table: every subclass's attributes are saved into the root's shared table.
            for (int n=0, subLen = subMaps.length; n<subLen; n++) {
                EntityClassMapper subMap = subMaps[n];
                saveAttributes(subMap, pTable);
            }
        }
        else if (newInheritance == 3) {
            // Joined: pks collects the root's attribute columns that are marked primary key. Only
            // mappings whose model element is an Attribute with a detail and a column count.
            List pks = new ArrayList();
            AttributeMapping[] attrMaps = classMapping.getAttributes();
            for (int n=0, len = attrMaps != null ? attrMaps.length : 0; n<len; n++) {
                ModelElement3 el = attrMaps[n].getModelElement();
                if ("Attribute".equals(el.getModelType())) {
                    AttributeDetail aInfo = ((AssociationEnd3) el).getAttributeDetail();
                    Column aColumn = null;
                    if (aInfo != null) {
                        aColumn = aInfo.getColumn();
                    }
                    if (aColumn != null && aColumn.isPrimaryKey()) {
                        pks.add(aColumn);
                    }
                }
            }
            EntityClassMapper[] subMaps = findSubclassMappings(classMapping);
            for (int n=0, subLen = subMaps.length; n<subLen; n++) {
                EntityClassMapper subMap = subMaps[n];
                ClassElement pkidTable = getTable(subMap);
                saveAttributes(subMap, pkidTable);
                // Each subclass gets a new one-to-one DBForeignKey from the root table to its own
                // table. In that key, the column that references each root primary key, found by
                // name through findColumnByName, is marked primary key too.
                ForeignKey inherited = (ForeignKey) repository.createElement("DBForeignKey");
                inherited.setFromTable(pTable);
                inherited.setFromMultiplicity("1");
                inherited.setToMultiplicity("1");
                inherited.setToTable(pkidTable);
                for (Iterator it = pks.iterator(); it.hasNext();) {
                    Column column = (Column) it.next();
                    findColumnByName(inherited, column.getName()).setPrimaryKey(true);
                }
            }
        }
        else if (newInheritance == 2) {
            // Table per class: each subclass table first receives copies of its parent's columns,
            // appended at the end, and then its own attributes.
            EntityClassMapper[] subMaps = findSubclassMappings(classMapping);
            for (int n=0, subLen = subMaps.length; n<subLen; n++) {
                EntityClassMapper subMap = subMaps[n];
                ClassElement subTable = copyColumnsFromParent(subMap, false);
                saveAttributes(subMap, subTable);
            }
        }

        // The discriminator column follows the root's deployment info. It is created when needed,
        // and its name, database type (looked up from the Java type name) and length (from
        // position) are set. Without info, an existing discriminator column is unlinked and
        // deleted.
        ColumnInfo cInfo = baseSettings.getDeploymentInfo();
        Column discriminatorColumn = pTable.getDiscriminatorColumn();
        if (cInfo != null) {
            if (discriminatorColumn == null) {
                discriminatorColumn = (Column) pTable.createChild("DBColumn");
                pTable.setDiscriminatorColumn(discriminatorColumn);
            }
            discriminatorColumn.setName(cInfo.getName());
            discriminatorColumn.setDbType(DataTypes.lookupType(cInfo.getTypeName(), null).getDbName());
            discriminatorColumn.setLength(cInfo.getPosition());
        }
        else if (discriminatorColumn != null) {
            pTable.setDiscriminatorColumn((Column) null);
            NameUtil.deleteElement(discriminatorColumn);
        }
    }

    /**
     * Deletes from the class's table every DBColumn named like a column of its direct entity
     * parent's table, since findInheritanceRoot with false goes only one level up. A class with no
     * entity parent keeps all its columns. For example, parent columns id and name with subclass
     * columns id, name and rate leave only rate.
     */
    private static ClassElement removeInheritedColumns(EntityClassMapper classMapping) {
        ClassElement table = getTable(classMapping);
        EntityClassMapper baseMap = findInheritanceRoot(classMapping, false);
        if (baseMap != classMapping) {
            PackageElement pkidClassElement = (PackageElement) baseMap.getModelElement();
            ORMClassDetail orm = pkidClassElement.getClassDetail();
            ClassElement pkidTable = (ClassElement) orm.getDbTable();
            ModelElement3[] pkidColumns = pkidTable.toChildrenArray();
            for (int n=0, len=pkidColumns != null ? pkidColumns.length : 0; n<len; n++) {
                ModelElement3 pkidColumn = pkidColumns[n];
                ModelElement3 child = table.getChildByName("DBColumn", pkidColumn.getName());
                if (child != null) {
                    table.removeChild(child);
                }
            }
        }
        return table;
    }

    /**
     * Moves each mapped Attribute column that currently sits in the class's own table into pTable;
     * columns found elsewhere stay where they are. The class table is returned so the caller can
     * delete it.
     */
    private static ClassElement moveAttributesFrom(EntityClassMapper classMapping, ClassElement pTable) {
        ClassElement table = getTable(classMapping);

        //move mapped columns from the class table into pTable
        AttributeMapping[] attrMaps = classMapping.getAttributes();
        for (int n=0, len = attrMaps != null ? attrMaps.length : 0; n<len; n++) {
            ModelElement3 el = attrMaps[n].getModelElement();
            if (el != null && "Attribute".equals(el.getModelType())) {
                AttributeDetail aInfo = ((AssociationEnd3) el).getAttributeDetail();
                Column aColumn = aInfo != null ? aInfo.getColumn() : null;
                if (aColumn != null && aColumn.getParent() == table) {
                    table.removeChild(aColumn);
                    pTable.addChild(aColumn);
                }
            }
        }
        return table;
    }

    /**
     * The reverse of moveAttributesFrom. Only columns currently in pTable move, so a second call
     * with the same arguments moves nothing.
     */
    private static ClassElement moveAttributesTo(EntityClassMapper classMapping, ClassElement pTable) {
        ClassElement table = getTable(classMapping);

        //move mapped columns from pTable into the class table
        AttributeMapping[] attrMaps = classMapping.getAttributes();
        for (int n=0, len = attrMaps != null ? attrMaps.length : 0; n<len; n++) {
            ModelElement3 el = attrMaps[n].getModelElement();
            if (el != null && "Attribute".equals(el.getModelType())) {
                AttributeDetail aInfo = ((AssociationEnd3) el).getAttributeDetail();
                Column aColumn = aInfo != null ? aInfo.getColumn() : null;
                if (aColumn != null && aColumn.getParent() == pTable) {
                    pTable.removeChild(aColumn);
                    table.addChild(aColumn);
                }
            }
        }
        return table;
    }

    /**
     * The column is both removed from the table's children and unlinked as its discriminator. A
     * table without one is left unchanged, and null is returned.
     */
    private static Column detachDiscriminatorColumn(ClassElement pTable) {
        Column discriminatorColumn = pTable.getDiscriminatorColumn();
        if (discriminatorColumn != null) {
            pTable.removeChild(discriminatorColumn);
            pTable.setDiscriminatorColumn((Column) null);
        }
        return discriminatorColumn;
    }

    /**
     * Takes the first primary key column of pTable in child order. For each subclass that has a
     * model element, an ORM detail and a table, it deletes the foreign key ModelHelper finds
     * between that table and the column. Nothing happens when there are no subclasses or no
     * primary key column.
     */
    private static void addSubclassForeignKeys(ClassElement pTable, EntityClassMapper[] subMaps) {
        int len = subMaps != null ? subMaps.length : 0;
        if (len == 0) return;
        Column pkColumn = null;
        for (Iterator it = pTable.childIterator(); it != null && it.hasNext();) {
            Column column = (Column) it.next();
            if (column.isPrimaryKey()) { //first primary key column
                pkColumn = column;
                break;
            }
        }
        if (pkColumn != null) {
            for (int n=0; n<len; n++) {
                EntityClassMapper pkidMap = subMaps[n];
                PackageElement pkidClassElement = (PackageElement) pkidMap.getModelElement();
                if (pkidClassElement == null) continue;
                ORMClassDetail orm = pkidClassElement.getClassDetail();
                if (orm == null) continue;
                ClassElement pkidTable = (ClassElement) orm.getDbTable();
                if (pkidTable == null) continue;
                ForeignKey inherited = ModelHelper.getInstance().findAssociationOf(pkidTable, pkColumn);
                if (inherited != null) {
                    NameUtil.deleteElement(inherited);
                }
            }
        }
    }

    /**
     * Saves one attribute as a column of the given table. A transient value gets no new detail;
     * its existing column is removed and the detail's state set to 2. Any other value gets a
     * detail and a column with state 1, with the primary key and generator taken from the id
     * settings and the rest from saveColumnDetails.
     */
    private void saveAttribute(AssociationMapping attrMap, AssociationEnd3 attr, ClassElement table) {
        PersistenceMapping elMap = attrMap.getElementMapper();
        AttributeDetail aInfo = attr.getAttributeDetail();
        if (aInfo == null && !elMap.isTransientValue()) {
            aInfo = (AttributeDetail) attr.getModelRepository().createElement("ORMAttributeDetail");
            attr.setAttributeDetail(aInfo);
        }
        Column aColumn = aInfo != null ? aInfo.getColumn() : null;
        if (elMap.isTransientValue()) {
            if (aColumn != null) {
                aInfo.setState(2);
                table.removeChild(aColumn);
            }
        }
        else if (attrMap.getModelElement() == null || "Attribute".equals(attrMap.getModelElement().getModelType()) || elMap.getAssociationKind() == 0) {
            if (aColumn == null) {
                String aName = elMap.getName();
                aColumn = (Column) table.getChildByName("DBColumn", aName);
                // A column with the same name that is already bound to an attribute is not reused;
                // a new column with that name is created instead, so only an unbound column is
                // claimed.
                if (aColumn == null || aColumn != null && aColumn.getAttribute() != null) {
                    aColumn = (Column) table.createChild("DBColumn", aName);
                }
                aColumn.setAttribute(attr);
                aInfo.setColumn(aColumn);
            }
            else {
                aColumn.setName(elMap.getName());
            }
            aInfo.setState(1);
            // Generator strategies map 0 to assigned, 2 to sequence, 3 to identity and 4 to hilo.
            // Strategy 1 and any other code leave the generator as it was. A column that is not an
            // id loses its primary key flag but keeps its generator.
            aColumn.setPrimaryKey(elMap.isIdGenerated());
            if (elMap.isIdGenerated()) {
                //id generator strategy
                switch (elMap.getStrategy()) {
                    case 0: {
                        aColumn.setGenerator("assigned");
                        break;
                    }
                    case 2: {
                        aColumn.setGenerator("sequence");
                        break;
                    }
                    case 3: {
                        aColumn.setGenerator("identity");
                        break;
                    }
                    case 4: {
                        aColumn.setGenerator("hilo");
                        break;
                    }
                }
            }

            saveColumnDetails(attrMap, aColumn);
        }
    }

    /**
     * Copies uniqueness, nullability, database type, length and scale from the element mapping
     * onto the column. Enum types 1 and 2 replace the feature's Java type with int or String
     * before the lookup. When no data type is found, an error is logged, the type and length are
     * left as they were, and the scale is still set.
     */
    private void saveColumnDetails(AssociationMapping attrMap, Column aColumn) {
        PersistenceMapping elMap = attrMap.getElementMapper();
        aColumn.setUnique(elMap.isUnique());
        aColumn.setNullable(elMap.isNullable());

        String aType = attrMap.getFeature().getTypeName();
        switch (elMap.getEnumType()) {
            case 1: {
                aType = "int";
                break;
            }
            case 2: {
                aType = "String";
                break;
            }
        }
        DataType2 dt = DataTypes.lookupType(aType, attrMap.getFeature().getPrecision());
        if (dt != null) {
            aColumn.setDbType(dt.getDbName());
            int len = elMap.getLength();
            // A negative length takes the data type's default, so -1 becomes
            // dt.getDefaultLength(), while 0 is kept as 0.
            len = len >= 0 ? len : dt.getDefaultLength();
            aColumn.setLength(len);
        }
        else {
            Logger.error("can't find dbColumnType from Java type> "+attrMap.getPropertyName()+":"+attrMap.getFeature().getName()
                +"; in class: "+attrMap.getOwnerClass().getQualifiedName());
        }
        aColumn.setScale(elMap.getScale());
    }

    /**
     * Saves an association end into the ORM model. It marks the association detail with state 1,
     * sets the lazy mode, picks the end detail that holds the foreign key and builds that key on
     * first use, then settles multiplicities, join columns and role names. Association kind 0 does
     * nothing here, since saveAttributes handles it.
     */
    private void saveAssociation(AssociationMapping attrMap, AssociationEnd2 attr, ClassElement table) {
        PersistenceMapping elMap = attrMap.getElementMapper();
        ModelHelper mModel = ModelHelper.getInstance();
        final AssociationEnd2 initialAttr = attr;
        if (elMap.getAssociationKind() != 0) {
            ModelRepository2 repository = attr.getModelRepository();
            AssociationLink association = (AssociationLink) attr.getAssociation();
            AssociationDetail aInfo = association.getAssociationDetail();
            if (aInfo == null) {
                aInfo = (AssociationDetail) repository.createElement("ORMAssociationDetail");
                association.setAssociationDetail(aInfo);
            }
            aInfo.setState(1);
            // Fetch mode 0 sets lazy mode 0 and fetch mode 1 sets 3. Fetch mode 2 keeps an
            // existing mode of 1 or 2 and sets 1 otherwise. Other fetch modes leave the lazy mode
            // unchanged.
            switch (elMap.getFetchMode()) {
                case 0: {
                    PersistenceMapping.setLazyInitMode((AssociationEnd) attr, 0);
                    break;
                }
                case 1: {
                    PersistenceMapping.setLazyInitMode((AssociationEnd) attr, 3);
                    break;
                }
                case 2: {
                    int mode = PersistenceMapping.getLazyInitMode((AssociationEnd) attr);
                    if (mode != 1 && mode != 2) {
                        PersistenceMapping.setLazyInitMode((AssociationEnd) attr, 1);
                    }
                    break;
                }
            }
            AssociationEndDetail eInfo = null;
            //association kind 4 is many-to-many
            if (elMap.getAssociationKind() == 4) {
                AssociationEnd2 oppositeEnd = (AssociationEnd2) attr.getRelationshipEnd();
                eInfo = oppositeEnd.getEndDetail();
                if (eInfo == null) {
                    eInfo = (AssociationEndDetail) repository.createElement("ORMAssociationEndDetail");
                    oppositeEnd.setEndDetail(eInfo);
                }
            }
            else {
                if (elMap.getAssociationKind() == 2
                    || elMap.getAssociationKind() == 1
                ) {
                    attr = (AssociationEnd2) mModel.getOwnerEnd(attr.getAssociation());
                }
                eInfo = attr.getEndDetail();
                if (eInfo == null) {
                    eInfo = (AssociationEndDetail) repository.createElement("ORMAssociationEndDetail");
                    attr.setEndDetail(eInfo);
                }
            }
            // innerAssociation is true when attr is the association's to-end. For many-to-many it
            // instead means that a join table is declared.
            boolean innerAssociation = attr.getAssociation().getTo() == attr;

            if (elMap.getAssociationKind() == 4) {
                innerAssociation = elMap.getJoinTable() != null;
            }

            ForeignKey causedBy = eInfo.getForeignKey();
            // The key's tables are set only when the key is first created. Later calls reuse them
            // and only revise multiplicities, columns and roles.
            if (causedBy == null) {
                causedBy = (ForeignKey) repository.createElement("DBForeignKey");
                eInfo.setForeignKey(causedBy);
                causedBy.setAssociationEnd(attr);
                // With a join table, one key runs from the current table to the join table, which
                // is found by name or created. A second key runs from the end element's table to
                // the same join table, and both are 1 to 1..*. The end element's ORM detail and
                // table are created when missing, the table taking the class name.
                if (innerAssociation && elMap.getJoinTable() != null) {
                    RelationshipEnd2 relationshipEnd = attr.getRelationshipEnd();
                    causedBy.setFromTable(table);
                    ClassElement joinTable = (ClassElement) repository.findByName("DBTable", elMap.getJoinTable().getTableName());
                    if (joinTable == null) {
                        joinTable = (ClassElement) repository.createElement("DBTable");
                        joinTable.setName(elMap.getJoinTable().getTableName());
                    }
                    causedBy.setToTable(joinTable);
                    causedBy.setFromMultiplicity("1");
                    causedBy.setToMultiplicity("1..*");

                    final AssociationEnd2 opposite = attr;
                    AssociationEndDetail opposInfo = opposite.getEndDetail();
                    if (opposInfo == null) {
                        opposInfo = (AssociationEndDetail) repository.createElement("ORMAssociationEndDetail");
                        opposite.setEndDetail(opposInfo);
                    }
                    ForeignKey opposAssoc = opposInfo.getForeignKey();
                    if (opposAssoc == null) {
                        opposAssoc = (ForeignKey) repository.createElement("DBForeignKey");
                        opposInfo.setForeignKey(opposAssoc);
                        opposAssoc.setAssociationEnd(opposite);
                    }
                    PackageElement pkidClassElement = (PackageElement) attr.getEndElement();
                    ORMClassDetail orm = pkidClassElement.getClassDetail();
                    if (orm == null) {
                        orm = (ORMClassDetail) repository.createElement("ORMClassDetail");
                        pkidClassElement.setClassDetail(orm);
                    }
                    ClassElement pkidTable = (ClassElement) orm.getDbTable();
                    if (pkidTable == null) {
                        pkidTable = (ClassElement) repository.createElement("DBTable");
                        pkidTable.setName(pkidClassElement.getName());
                        orm.setDbTable(pkidTable);
                    }
                    opposAssoc.setFromTable(pkidTable);
                    opposAssoc.setToTable(joinTable);
                    opposAssoc.setFromMultiplicity("1");
                    opposAssoc.setToMultiplicity("1..*");

                    // When the relationship end has side code 2, the join table's aux columns are
                    // matched by referenced name to the second key's columns, which are then
                    // marked primary key.
                    if (((AssociationEnd2) relationshipEnd).getSideCode() == 2) {
                        for (Iterator it = elMap.getJoinTable().getAuxColumns().iterator(); it.hasNext();) {
                            ColumnMapping joinColMap = (ColumnMapping) it.next();
                            String pColumnName = joinColMap.getTargetName(opposAssoc);
                            if (pColumnName != null) {
                                Column pColumn = findColumnByName(opposAssoc, pColumnName);
                                if (pColumn != null) {
                                    copyJoinColumn(joinColMap, pColumn);
                                    pColumn.setPrimaryKey(true);
                                }
                            }
                            else {
                                Logger.info("can't get referenced column name on: "+joinColMap.getColumnName()+"; from join table inverse join columns");
                            }
                        }
                    }
                }
                else {
                    // Without a join table, the key links the current table with the root table of
                    // the related class. It runs from the current table unless the association is
                    // inner and not kind 3; for example, an inner kind 1 runs from the related
                    // table to this one.
                    ClassElement pkidTable = getOrCreateTable((PackageElement) attr.getRelationshipEnd().getEndElement(), attrMap.getRootContext());
                    ClassElement fromTable = table;
                    ClassElement toTable = pkidTable;
                    if (innerAssociation && elMap.getAssociationKind() != 3) {
                        toTable = table;
                        fromTable = pkidTable;
                    }
                    causedBy.setFromTable(fromTable);
                    causedBy.setToTable(toTable);
                }
            }
            else { //reuse shared association
                ClassElement toTable = (ClassElement) causedBy.getToModelElement();
                ClassElement fromTable = (ClassElement) causedBy.getFromModelElement();
            }
            AssociationEnd2 otherEnd = (AssociationEnd2) attr.getRelationshipEnd();
            // Multiplicities are replaced only when the current bound does not fit the kind; for
            // example, an optional kind 1 sets the to-multiplicity to 0..1 unless it is already a
            // single bound. Kinds 3 and 4 also widen the other end's other side when that end has
            // side code 2. Unknown kinds set both ends to Unspecified.
            switch (elMap.getAssociationKind()) { //define new multiplicity
                case 1: {
                    if (!mModel.isSingleBound(causedBy.getFromMultiplicity())) {
                        causedBy.setFromMultiplicity("1");
                    }
                    if (!mModel.isSingleBound(causedBy.getToMultiplicity(), elMap.isOptional())) {
                        causedBy.setToMultiplicity(elMap.isOptional() ? "0..1" : "1");
                    }
                    break;
                }
                case 2: {
                    if (!mModel.isSingleBound(causedBy.getFromMultiplicity())) {
                        causedBy.setFromMultiplicity("1");
                    }
                    if (!mModel.isManyBound(causedBy.getToMultiplicity(), false)) {
                        causedBy.setToMultiplicity("1..*");
                    }
                    break;
                }
                case 3: {
                    if (!mModel.isManyBound(causedBy.getToMultiplicity())) {
                        causedBy.setToMultiplicity("1..*");
                    }
                    if (otherEnd.getSideCode() == 2 && !mModel.isManyBound(otherEnd.getOtherSide())) {
                        otherEnd.setOtherSide(causedBy.getToMultiplicity());
                    }
                    if (!mModel.isSingleBound(causedBy.getFromMultiplicity(), elMap.isOptional())) {
                        causedBy.setFromMultiplicity(elMap.isOptional() ? "0..1" : "1");
                    }
                    break;
                }
                case 4: {
                    causedBy.setFromMultiplicity("1");
                    causedBy.setToMultiplicity("1..*");
                    if (otherEnd.getSideCode() == 2 && !mModel.isManyBound(otherEnd.getOtherSide())) {
                        otherEnd.setOtherSide("*");
                    }
                    break;
                }
                default: {
                    causedBy.setFromMultiplicity("Unspecified");
                    causedBy.setToMultiplicity("Unspecified");
                    break;
                }
            }

            // Outside many-to-many, explicit forward or inverse join columns take precedence:
            // forward columns are copied, and inverse columns are copied and also marked primary
            // key. Otherwise an inner association's join table main columns are used, and
            // otherwise many-to-many borrows the owning side's join table.
            if (elMap.getAssociationKind() != 4 && (!elMap.getForwardColumns().isEmpty() || !elMap.getInverseColumns().isEmpty())) {
                for (Iterator it = elMap.getForwardColumns().iterator(); it.hasNext();) {
                    ColumnMapping joinColMap = (ColumnMapping) it.next();
                    String pColumnName = joinColMap.getTargetName(causedBy);
                    if (pColumnName != null) {
                        Column pColumn = findColumnByName(causedBy, pColumnName);
                        if (pColumn != null) {
                            copyJoinColumn(joinColMap, pColumn);
                        }
                    }
                    else {
                        Logger.info("can't get referenced column name on: "+joinColMap.getColumnName()+"; from foreign key columns");
                    }
                }

                for (Iterator it = elMap.getInverseColumns().iterator(); it.hasNext();) {
                    ColumnMapping joinColMap = (ColumnMapping) it.next();
                    String pColumnName = joinColMap.getTargetName(causedBy);
                    if (pColumnName != null) {
                        Column pColumn = findColumnByName(causedBy, pColumnName);
                        if (pColumn != null) {
                            copyJoinColumn(joinColMap, pColumn);
                            pColumn.setPrimaryKey(true);
                        }
                    }
                    else {
                        Logger.info("can't get referenced column name on: "+joinColMap.getColumnName()+"; from foreign key primary keys");
                    }
                }

            }
            else if (innerAssociation && elMap.getJoinTable() != null) {
                for (Iterator it = elMap.getJoinTable().getMainColumns().iterator(); it.hasNext();) {
                    ColumnMapping joinColMap = (ColumnMapping) it.next();
                    String pColumnName = joinColMap.getTargetName(causedBy);
                    if (pColumnName != null) {
                        Column pColumn = findColumnByName(causedBy, pColumnName);
                        if (pColumn != null) {
                            copyJoinColumn(joinColMap, pColumn);
                            pColumn.setPrimaryKey(true);
                        }
                    }
                    else {
                        Logger.info("can't get referenced column name on: "+joinColMap.getColumnName()+"; from join table columns");
                    }
                }
            }
            else if (elMap.getAssociationKind() == 4) {
                // The target entity may be written as a class literal, so Order.class becomes
                // Order before the lookup in the root context. The mappedBy attribute of that
                // class supplies the join table whose aux columns are used. If any step finds
                // nothing, the columns are left unchanged.
                String mappedBy = elMap.getTargetEntity();
                if (mappedBy != null && mappedBy.endsWith(".class")) {
                    mappedBy = mappedBy.substring(0, mappedBy.length() - 6);
                }
                ClassMapping inverseMap = ModelLookup.getInstance().findClass(attrMap.getRootContext(), mappedBy);
                AttributeMapping invAttr = inverseMap != null ? ModelLookup.getInstance().findAttribute(inverseMap, elMap.getMappedBy()) : null;
                PersistenceMapping invElMap = invAttr != null ? ((AssociationMapping) invAttr).getElementMapper() : null;
                TableMapping joinMap = invElMap != null ? invElMap.getJoinTable() : null;
                if (joinMap != null) {
                    //use the inverse join columns of the owning side's join table
                    for (Iterator it = joinMap.getAuxColumns().iterator(); it.hasNext();) {
                        ColumnMapping joinColMap = (ColumnMapping) it.next();
                        String pColumnName = joinColMap.getTargetName(causedBy);
                        if (pColumnName != null) {
                            Column pColumn = findColumnByName(causedBy, pColumnName);
                            if (pColumn != null) {
                                copyJoinColumn(joinColMap, pColumn);
                                pColumn.setPrimaryKey(true);
                            }
                        }
                        else {
                            Logger.info("can't get referenced column name on: "+joinColMap.getColumnName()+"; from m:n join table inverse join columns");
                        }
                    }
                }
            }

            // Many-to-many sets the from-role to attr's name, and attr may be the relationship end
            // here. An inner kind 3 puts the original end's name on its own side. Other kinds put
            // it on the opposite side; for example, when initialAttr is the association's
            // from-end, its name becomes the to-role.
            if (elMap.getAssociationKind() == 4) {
                causedBy.setFromRole(attr.getName());
            }
            else if (elMap.getAssociationKind() == 3 && innerAssociation) {
                if (attr.getAssociation().getFrom() == initialAttr) {
                    causedBy.setFromRole(initialAttr.getName());
                }
                else {
                    causedBy.setToRole(initialAttr.getName());
                }
            }
            else {
                if (attr.getAssociation().getFrom() == initialAttr) {
                    causedBy.setToRole(initialAttr.getName());
                }
                else {
                    causedBy.setFromRole(initialAttr.getName());
                }
            }
        }
    }

    /**
     * A primary join column becomes unique, and a required one becomes not nullable.
     */
    private static void copyJoinColumn(ColumnMapping joinColMap, Column pColumn) {
        pColumn.setName(joinColMap.getColumnName());
        pColumn.setUnique(joinColMap.isPrimary());
        pColumn.setNullable(!joinColMap.isRequired());
    }

    /**
     * Searches the columns of the given key and returns the first one holding a constraint whose
     * referenced column is named columnName, or null when there is none. columnName must be
     * non-null. Both loops stop as soon as a column is found, and every constraint is cast to
     * ForeignKeyConstraint.
     */
    static Column findColumnByName(ForeignKey table, String columnName) {
        Column column = null;
        for (Iterator it = ColumnUtil.getColumns(table); it != null && it.hasNext() && column == null;) {
            Column aColumn = (Column) it.next();
            ColumnConstraintSet columnConstraints = aColumn.getConstraintSet();
            for (Iterator jt = columnConstraints != null ? columnConstraints.iterator() : null; jt != null && jt.hasNext() && column == null;) {
                Column referencedColumn = ((ForeignKeyConstraint) jt.next()).getColumn();
                if (referencedColumn != null && columnName.equals(referencedColumn.getName())) {
                    column = aColumn;
                }
            }
        }
        return column;
    }

    /**
     * Resolves the class to its inheritance root, with considerEjbType true, before finding or
     * creating the table, so classes that share a root share its table. A new table takes the
     * root's class name. The registry must hold an EntityClassMapper for pEl.
     */
    private ClassElement getOrCreateTable(PackageElement pEl, ClassMappingRegistry context) {
        pEl = (PackageElement) findInheritanceRoot((EntityClassMapper) context.getMappingFor(pEl), true).getModelElement();
        ModelRepository2 repository = pEl.getModelRepository();
        ORMClassDetail orm = pEl.getClassDetail();
        if (orm == null) {
            orm = (ORMClassDetail) repository.createElement("ORMClassDetail");
            pEl.setClassDetail(orm);
        }
        ClassElement table = (ClassElement) orm.getDbTable();
        if (table == null) {
            table = (ClassElement) repository.createElement("DBTable");
            table.setName(pEl.getName());
            orm.setDbTable(table);
        }
        return table;
    }

    /**
     * Only the first parent type is examined. With considerEjbType false it returns the direct
     * parent's mapping when that parent is an entity bean. With true it climbs past parents whose
     * persistence kind is 0. For example, if C extends B with kind 0 and B extends A with kind 3,
     * C gives A with true and B with false. A parent without settings, or one that is not an
     * entity bean, ends the search at the class itself.
     */
    private static EntityClassMapper findInheritanceRoot(EntityClassMapper classMapping, boolean considerEjbType) {
        MemberList parents = classMapping.getParentTypes();
        TypeSpec parentType = parents.isEmpty() ? null : parents.get(0);
        if (parentType == null) {
            return classMapping;
        }
        ClassMappingRegistry mappings = classMapping.getRootContext();
        EntityClassMapper parentMap = (EntityClassMapper) ModelLookup.getInstance().findClass(mappings, parentType.getName());
        EjbBeanSettings parentSettings = parentMap != null ? parentMap.getBeanSettings() : null;
        if (parentSettings == null) {
            return classMapping;
        }
        if (parentSettings.getBeanType() == 1) {
            if (parentSettings.getPersistenceKind() != 0) {
                return parentMap;
            }
            if (considerEjbType) {
                return findInheritanceRoot(parentMap, considerEjbType);
            }
            return parentMap;
        }
        return classMapping;
    }

    /**
     * Returns true when any of the element's from-relationships is a Generalization whose owner
     * element has the Entity Bean stereotype. Callers use this to tell a hierarchy root from an
     * entity with no generalization.
     */
    private static boolean hasEntityGeneralization(PackageElement pEl) {
        Relationship2[] arr = pEl.toFromRelationshipArray();
        int len = arr != null ? arr.length : 0;
        for (int n=0; n<len; n++) {
            Relationship2 generalization = arr[n];
            if ("Generalization".equals(generalization.getModelType())
                && ((PackageElement) generalization.getOwnerElement()).getStereotypeSet().hasStereotype("Entity Bean")
            ) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the supertype of the first Generalization among the element's to-relationships whose
     * supertype is an entity bean, or the element itself when there is none. Callers compare the
     * result with the element to detect a root.
     */
    private static PackageElement findParentEntity(PackageElement pEl, boolean traverseAll) {
        PackageElement base = null;
        int len, n;
        Relationship2[] arr = pEl.toToRelationshipArray();
        for (n=0, len =arr != null ? arr.length : 0; n < len; n++) {
            Relationship2 generalization = arr[n];
            if ("Generalization".equals(generalization.getModelType())) {
                PackageElement subEl = (PackageElement) generalization.getSupertype();
                if (subEl.getStereotypeSet().hasStereotype("Entity Bean")) {
                    base = subEl;
                    break;
                }
            }
        }
        if (base == null) {
            base = pEl;
        }
        else if (traverseAll) {
            //walk up while the ancestors keep the inheritance type of the direct parent
            PackageElement current = base;
            PackageElement next = findParentEntity(current, false);
            for (; next != current; current = next, next = findParentEntity(current, false)) {
                ORMClassDetail orm = next.getClassDetail();
                if ((orm != null ? orm.getInheritanceType() : 0) != base.getClassDetail().getInheritanceType()) {
                    break;
                }
            }
            return current;
        }
        return base;
    }

    /**
     * Dispatches each attribute mapping by kind. Mappings owned by ActionKind.ASSOCIATION are
     * skipped. Attributes become columns, kind 0 associations become columns, and all other
     * associations become foreign keys. Every mapping is expected to have a model element.
     */
    private void saveAttributes(EntityClassMapper classMapping, ClassElement table) {
        AttributeMapping[] attrMaps = classMapping.getAttributes();
        for (int n = 0, len = attrMaps != null ? attrMaps.length : 0; n < len; n++) {
            AssociationMapping attrMap = (AssociationMapping) attrMaps[n];
            ModelElement3 el = attrMap.getModelElement();
            if (attrMap.getOwner() == ActionKind.ASSOCIATION) {
                continue;
            }
            else if ("Attribute".equals(el.getModelType())) {
                saveAttribute(attrMap, (AssociationEnd3) el, table);
            }
            else if (attrMap.getElementMapper().getAssociationKind() == 0) {
                AssociationEnd2 attr = (AssociationEnd2) el;
                // A kind 0 association to a session bean becomes one column per attribute of the
                // target class. Any other kind 0 association is saved as a plain attribute of its
                // end target.
                if (attrMap.getElementMapper().isSessionBean()) {
                    saveAssociationColumns(attrMap, attr, (PackageElement) attr.getEndElement(), table);
                }
                else {
                    saveAttribute(attrMap, ModelUtils.getEndTarget(attr), table);
                }
            }
            else {
                saveAssociation(attrMap, (AssociationEnd2) el, table);
            }
        }

    }

    /**
     * Saves one column per attribute of the referenced class, named after the association end and the attribute.
     * @param attrMap mapping of the association end
     * @param attr association end
     * @param pEl referenced class
     * @param table destination table
     */
    private void saveAssociationColumns(AssociationMapping attrMap, AssociationEnd2 attr, PackageElement pEl, ClassElement table) {
        // The referenced class's mapping is matched by identity of its model element. Without one,
        // the columns still get names but no type, length or nullability.
        EntityClassMapper pEntityMap = null;
        for (Iterator it= mappedClasses.iterator(); it.hasNext();) {
            EntityClassMapper entityMap = (EntityClassMapper) it.next();
            if (entityMap.getModelElement() == pEl) {
                pEntityMap = entityMap;
                break;
            }
        }
        ModelElement3[] attributes = pEl.toChildrenArray("Attribute");
        for (int n = 0, len = attributes.length; n < len; n++) {
            AssociationEnd3 attrEl = ((AssociationEnd3) attributes[n]);
            Column column = null;
            AttributeDetail aInfo = attrEl.getAttributeDetail();
            if (aInfo == null) {
                aInfo = (AttributeDetail) pEl.getModelRepository().createElement("ORMAttributeDetail");
                attrEl.setAttributeDetail(aInfo);
            }
            // A column already linked to this association is reused. Otherwise a new column is
            // created in the table and linked through a CompositeAssociationDBColumn, so repeated
            // saves do not duplicate columns.
            CompositeColumnSet columnLinks = aInfo.getColumnLinks(); //columns of references
            for (Iterator it = columnLinks.iterator(); it.hasNext();) {
                CompositeColumnLink pColumn = (CompositeColumnLink) it.next();
                if (pColumn.getAssociation() == attr.getAssociation()) {
                    column = pColumn.getColumn();
                    break;
                }
            }
            if (column == null) {
                column = (Column) table.createChild("DBColumn");
                CompositeColumnLink clink = (CompositeColumnLink) pEl.getModelRepository().createElement("CompositeAssociationDBColumn");
                clink.setAssociation((AssociationLink) attr.getAssociation());
                clink.setColumn(column);
                columnLinks.add(clink);
                column.setAttribute(attrEl);
            }
            aInfo.setState(1);
            // The name joins the end and attribute names, so end address with attribute street
            // gives address_street.
            column.setName(attr.getName()+"_"+attrEl.getName());
            if (pEntityMap != null) {
                AttributeMapping attrMap2 = pEntityMap.getAttributeMapping(attrEl);
                if (attrMap2 instanceof AssociationMapping) {
                    saveColumnDetails((AssociationMapping) attrMap2, column);
                }
            }
        }
    }

    /**
     * Returns the class's table, creating the ORM detail when missing. When the detail has no
     * table, a repository table with the target name is adopted, or a new one is created, and it
     * is owned by the class. In every case the table is renamed to the EJB name, or to the class
     * name when that name is null or blank.
     */
    private static ClassElement getTable(EntityClassMapper classMapping) {
        PackageElement pEl = (PackageElement) classMapping.getModelElement();
        ModelRepository2 repository = pEl.getModelRepository();
        ORMClassDetail orm = pEl.getClassDetail();
        if (orm == null) {
            orm = (ORMClassDetail) pEl.getModelRepository().createElement("ORMClassDetail");
            pEl.setClassDetail(orm);
        }
        String event = classMapping.getBeanSettings().getEjbName();
        if (event == null || event.trim().length() == 0) {
            event = pEl.getName(); //without a table name the class name is used
        }
        ClassElement table = (ClassElement) orm.getDbTable();
        if (table == null) {
            table = (ClassElement) repository.findByName("DBTable", event);
            if (table == null) {
                table = (ClassElement) pEl.getModelRepository().createElement("DBTable");
            }
            table.setOwnerElement(pEl);
            orm.setDbTable(table);
        }
        table.setName(event);
        return table;
    }

    /**
     * Copies every column of the direct entity parent's table into the class's table, updating
     * same-named columns in place. With copyIds each copy keeps its index from the parent table;
     * without it, new columns are appended. A class with no entity parent is returned unchanged.
     */
    private ClassElement copyColumnsFromParent(EntityClassMapper classMapping, boolean copyIds) {
        ClassElement table = getTable(classMapping);
        EntityClassMapper classMapping2 = findInheritanceRoot(classMapping, false);
        if (classMapping2 != classMapping) {
            ClassElement pkidTable = getTable(classMapping2);
            ModelElement3[] pkidColumns = pkidTable.toChildrenArray();
            for (int n=0, len = pkidColumns != null ? pkidColumns.length : 0; n<len; n++) {
                Column pkidColumn = (Column) pkidColumns[n];
                copyColumn(pkidColumn, table, copyIds ? n : -1);
            }
        }
        return table;
    }

    /**
     * Copies into the class's own table every column of the given table whose attribute belongs to
     * a different class, appending new ones. The class's own columns are left for moveAttributesTo
     * to move.
     */
    private ClassElement copyOwnedColumnsOut(EntityClassMapper classMapping, ClassElement table) {
        ClassElement pkidTable = getTable(classMapping);
        ModelElement3 pkidClassElement = classMapping.getModelElement();
        ModelElement3[] columns = table.toChildrenArray();
        for (int n=0, len = columns != null ? columns.length : 0 ; n<len; n++) {
            Column column = (Column) columns[n];
            if (column.getAttribute().getParent() != pkidClassElement) {
                copyColumn(column, pkidTable, -1);
            }
        }
        return pkidTable;
    }

    /**
     * Reuses a column with the same name or creates one. A negative n appends it; otherwise it is
     * inserted at index n. All listed properties are then overwritten from the source column,
     * primary key and generator included.
     */
    private Column copyColumn(Column pkidColumn, ClassElement table, int n) {
        Column column = (Column) table.getChildByName("DBColumn", pkidColumn.getName());
        if (column == null) {
            if (n < 0) {
                column = (Column) table.createChild("DBColumn");
            }
            else {
                column = (Column) table.getModelRepository().createElement("DBColumn");
                table.addChild(column, n);
            }
        }
        column.setName(pkidColumn.getName());
        column.setGenerator(pkidColumn.getGeneratorName());
        column.setDefaultValue(pkidColumn.getDefaultValue());
        column.setLength(pkidColumn.getLength());
        column.setNullable(pkidColumn.isNullable());
        column.setPrimaryKey(pkidColumn.isPrimaryKey());
        column.setScale(pkidColumn.getScale());
        column.setDbType(pkidColumn.getDbType());
        column.setTableSpace(pkidColumn.getTableSpace());
        column.setUnique(pkidColumn.isUnique());
        return column;
    }

    /**
     * Converts an ORM inheritance type into the persistence kind of the bean settings.
     */
    private static short toInheritanceType(int entityInheritance) {
        int code = 0;
        // For example, ORM type 0 gives kind 1, type 1 gives 3 and type 2 gives 2. Any other type
        // is logged as an error and gives 0, meaning no explicit kind.
        switch (entityInheritance) {
            case 0: {
                code = 1;
                break;
            }
            case 1: {
                code = 3;
                break;
            }
            case 2: {
                code = 2;
                break;
            }
            default: Logger.error("unsupported Entity Inheritance Strategy: "+entityInheritance);
        }
        return (short) code;
    }

    /**
     * Computes the default discriminator value of the given entity class, quoted as a literal.
     */
    private static String getDiscriminatorValue(PackageElement pEl)  {
        // Only a single table hierarchy whose table has a discriminator column gets a default, so
        // every other inheritance type yields null. The hierarchy is the topmost ancestor chain
        // sharing the direct parent's ORM type, and its ORM detail is expected to exist.
        final int SINGLE_CHAR_LENGTH = 26;

        String result = null;
        PackageElement base = findParentEntity(pEl, true);
        ORMClassDetail orm = base.getClassDetail();
        int code = orm.getInheritanceType();
        if (code == 0) { //single table hierarchy
            ClassElement table = (ClassElement) orm.getDbTable(); //same table for subclasses
            Column discriminatorColumn = table != null ? table.getDiscriminatorColumn() : null;
            if (discriminatorColumn == null) {
                return null;
            }
            //String: class name; char: letters; otherwise a number
            String dType = DataTypes.lookupType(discriminatorColumn.getDbType()).getJavaName();
            // A String column uses the class name, so Invoice gives "Invoice". char and numeric
            // columns number the classes instead.
            if ("String".equals(dType)) {
                result = pEl.getName();
            }
            else {
                // The base counts as 1, and each descendant of the same type adds one in
                // breadth-first order until pEl is reached. For example, with descendants C, D, E,
                // class D gets 3. A class not among the descendants gets 1 plus their count.
                int n = 0;
                PackageElement[] subs = null;
                if (base != pEl) {
                    subs = findEntityDescendants(base, code);
                    n++; //for base class
                    for (int arrLen = subs != null ? subs.length : 0, m = 0; m<arrLen; m++) {
                        n++;
                        if (subs[m] == pEl) {
                            break;
                        }
                    }
                }
                else {
                    n = 1;
                }

                // Up to 26, the number is shifted into lower-case letters, so 1 gives a and 3
                // gives c. Above 26, an offset of 64 is added instead. Non-char columns use the
                // number itself, so D gets 3.
                if ("char".equals(dType)) { //if char then letters
                    if (n <= SINGLE_CHAR_LENGTH) {
                        n += 96;
                    }
                    else {
                        n += 64;
                    }
                    result = String.valueOf((char) n);
                }
                else {
                    result = String.valueOf(n);
                }
            }
        }
        return result != null ? "\""+result+"\"" : null;
    }

}
