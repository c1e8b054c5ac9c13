/*
 * Maps one Java attribute or association end between the model and a code item, in both
 * directions. The load methods fill this mapping's state from model elements, the apply methods
 * write it back through an ActionBatch, and the matches methods report whether the model still
 * agrees with it. writeTo, readFrom and isSameAs do the same against the code-side
 * Attribute2/ItemNode, deriving collection or array types from the "*" multiplicity and the
 * CodeStyle settings. All paths share five fields: a modifier bitmask, a tagged-value set, a
 * persistence mapper and two flags. The load and read paths keep a persistence mapper when the
 * owner's bean type is 1 or 2 and drop it otherwise.
 */
package app.association;

import java.lang.reflect.Modifier;

import app.model12.AnnotationSet;
import app.mapping.impl.AttributeMappingImpl;
import app.model11.ItemNode;
import app.codesync5.ActionBatch;
import app.util.TypeCompatibility;
import model.convert.ModelUtils;
import model.convert.TextUtil;
import app.ejb.mapping2.EjbBeanSettings;
import app.ejb.mapping2.PersistenceMapping;
import app.mapping4.ClassMapping;
import app.mapping4.ClassMappingRegistry;
import app.mapping.MappingState;
import app.model.AnnotationContainer;
import app.model.AnnotationList;
import app.model.DependencyKind;
import app.model.AssociationEnd;
import app.model.AssociationEnd2;
import app.model.AssociationEnd3;
import app.model.ModelElement3;
import app.model.PackageElement;
import app.rules.ClassRuleSet;
import app.model18.Attribute2;
import codegen.style.CodeStyle;
import codegen.style.KnownTypes;
import app.signature.ClassKind;
import app.signature.TypeReference;
import app.signature.TypeSpec;

/**
 * Extends the common attribute mapping with modifiers, tagged values, the synthetic/hidden flags
 * and a persistence mapper, and calls the superclass first in every overridden step.
 */
public class AssociationMapping extends AttributeMappingImpl {

    /** The documentation, under the name the accessor generator compares it by. */
    public String getComment() {
        return getDocumentation();
    }

    /**
     * Key that writeTo appends to the comment as "Association Type = <qualified name>" when
     * generics are off; readFrom and isSameAs find its last occurrence in the qualifier and take
     * the text after the next "=", so "Orders\nAssociation Type = a.b.Order" yields "a.b.Order"
     * with short name "Order".
     */
    private static final String ASSOCIATION_TYPE_KEY = "Association Type";

    // Tagged values of the attribute.
    private AnnotationSet tagValues;

    /**
     * Bitmask of java.lang.reflect.Modifier bits, limited by the load path to FINAL (16), VOLATILE
     * (64) and TRANSIENT (128); final plus transient is 144. writeTo stores it in the item's size
     * and isSameAs compares it there.
     */
    private int modifiers;

    /**
     * Persistence mapping for bean owners; null means the attribute has none, which isSameAs
     * requires for owners whose bean type is neither 1 nor 2.
     */
    private PersistenceMapping elementMapper;

    /**
     * Written to the item's synthetic flag and, with derivedFlag, decides whether the model
     * element carries the "Property" stereotype.
     */
    private boolean ownedByProperty;

    /**
     * Written to the item's hidden flag; readFrom takes it back from there.
     */
    private boolean derivedFlag;

    public AnnotationSet getTagValues() {
        return tagValues;
    }

    public void setTagValues(AnnotationSet tagValues) {
        this.tagValues = tagValues;
    }

    public void setModifiers(int modifiers) {
        this.modifiers = modifiers;
    }

    public int getModifiers() {
        return this.modifiers;
    }

    public PersistenceMapping getElementMapper() {
        return this.elementMapper;
    }

    public void setElementMapper(PersistenceMapping element) {
        this.elementMapper = element;
    }

    public void setOwnedByProperty(boolean ownedByProperty) {
        this.ownedByProperty = ownedByProperty;
    }

    public boolean isOwnedByProperty() {
        return this.ownedByProperty;
    }

    public void setDerivedFlag(boolean derivedFlag) {
        this.derivedFlag = derivedFlag;
    }

    public boolean isDerivedFlag() {
        return this.derivedFlag;
    }

    public AssociationMapping(ClassMappingRegistry parent) {
        super(parent);
    }

    /**
     * Order matters: the superclass loads the common fields first, then modifiers, tagged values,
     * flags and finally the persistence mapping, which is given this mapping and so can read the
     * state set before it.
     */
    @Override
    public void loadFromAttribute(AssociationEnd3 attribute) {
        // Load the common attribute fields.
        super.loadFromAttribute(attribute);
        // Grab the modifiers from the model attribute
        AnnotationContainer container = attribute.getAnnotationContainer();
        if (container != null) {
            // The mask is rebuilt from zero, so a flag cleared in the model is cleared here too;
            // with no container the previous modifiers stay unchanged.
            int modifiers = 0;
            if (container.isFinal()) {
                modifiers |= Modifier.FINAL;
            }
            if (container.isTransient()) {
                modifiers |= Modifier.TRANSIENT;
            }
            if (container.isVolatile()) {
                modifiers |= Modifier.VOLATILE;
            }
            setModifiers(modifiers);
        }
        // Sync annotations.
        container = attribute.getAnnotationContainer();
        if (container != null) {
            AnnotationList chainOfAnnotations = container.getAnnotations();
            // An existing set is emptied in place rather than replaced, so a model with no
            // annotations leaves an empty set, not null, and other holders of the set see the
            // change.
            AnnotationSet tagValues = this.getTagValues();
            if (tagValues != null) {
                tagValues.clear();
            }
            if (chainOfAnnotations != null &&
                    chainOfAnnotations.metaModelElementCount() > 0) {
                // A new set is made only when there is at least one annotation to copy into it.
                if (tagValues == null) {
                    tagValues = new AnnotationSet();
                    setTagValues(tagValues);
                }
                ModelUtils.copyAnnotations(chainOfAnnotations, tagValues);
            }
        }
        ModelUtils.classKindOf((PackageElement) attribute.getParent());
        this.setOwnedByProperty(attribute.isOwnedByProperty());
        this.setDerivedFlag(attribute.isDerived());
        // Grab the EJB bean's information
        EjbBeanSettings beanSettings =
            ((EntityClassMapper) getOwnerClass().getDelegate()).getBeanSettings();
        // Bean type 1 sets the entity flag and 2 the session flag; null settings leave both false,
        // so the mapper is dropped below.
        boolean isEntityBean = false;
        boolean isSessionBean = false;
        if (beanSettings != null) {
            isEntityBean = beanSettings.getBeanType() == 1;
            isSessionBean = beanSettings.getBeanType() == 2;
        }
        if (isEntityBean || isSessionBean) {
            // An existing mapper is reused rather than recreated, so whatever state it holds
            // beyond the column survives the reload.
            PersistenceMapping pm = this.getElementMapper();
            if (pm == null) {
                pm = new PersistenceMapping();
                this.setElementMapper(pm);
            }
            pm.loadColumnFromModel(attribute, this);
        } else {
            this.setElementMapper(null);
        }
    }

    @Override
    public void loadFromAssocEnd(AssociationEnd2 attribute) {
        super.loadFromAssocEnd(attribute);
        // The flags are taken from the end only when it has no target or has a target end;
        // otherwise the previous values stay.
        if (ModelUtils.getEndTarget(attribute) == null ||
                attribute.getTargetEnd() != null) {
            this.setOwnedByProperty(attribute.isOwnedByProperty());
            this.setDerivedFlag(attribute.isDerived());
        }
        // Grab the EJB bean's information
        EjbBeanSettings beanSettings =
            ((EntityClassMapper) getOwnerClass().getDelegate()).getBeanSettings();
        boolean isEntityBean = false;
        boolean isSessionBean = false;
        if (beanSettings != null) {
            isEntityBean = beanSettings.getBeanType() == 1;
            isSessionBean = beanSettings.getBeanType() == 2;
        }
        if (isEntityBean || isSessionBean) {
            PersistenceMapping pm = this.getElementMapper();
            if (pm == null) {
                pm = new PersistenceMapping();
                this.setElementMapper(pm);
            }
            // Enum type 0 loads association data from the end itself; any other value loads column
            // data from the end's target instead.
            if (pm.getEnumType() == 0) {
                pm.loadAssociationFromModel((AssociationEnd) attribute, this);
            } else {
                pm.loadColumnFromModel(ModelUtils.getEndTarget(attribute), this);
            }
        } else {
            this.setElementMapper(null);
        }
    }

    //-------------------------------------------------------------------------
    // This method maps the mapping information into the passed attribute's
    // data. The batch is used to save the appropriate information to the model.
    @Override
    public void applyToAttribute(AssociationEnd3 attribute, ActionBatch batch) {
        // Mirror of loadFromAttribute: the superclass writes the common fields before the
        // container, flags, stereotypes, annotations and column data are written.
        super.applyToAttribute(attribute, batch);
        AnnotationContainer container = attribute.getAnnotationContainer();
        if (container == null) {
            // A missing container is replaced by a new "JavaAttributeCodeDetail" of the
            // attribute's own before the modifiers are written, so the calls below never see null.
            container = (AnnotationContainer)
                attribute.getModelRepository().createElement("JavaAttributeCodeDetail", true);
            attribute.setAnnotationContainer(container);
        }
        // Update modifiers final | transient | volatile
        container.setFinal(Modifier.isFinal(this.modifiers));
        container.setTransient(Modifier.isTransient(this.modifiers));
        container.setVolatile(Modifier.isVolatile(this.modifiers));
        attribute.setOwnedByProperty(this.ownedByProperty);
        attribute.setDerivedFlag(this.derivedFlag);
        // Either flag puts "Property" on the element; "Constant" is removed in both branches. For
        // example ownedByProperty false with derivedFlag true still keeps "Property", while both
        // false removes both stereotypes.
        if (this.ownedByProperty || this.derivedFlag) {
            attribute.getModelElement().ensureHasStereotype(
                "Property",
                attribute.getModelRepository()
            );
            attribute.getModelElement().removeStereotype("Constant");
        } else {
            attribute.getModelElement().removeStereotype("Constant");
            attribute.getModelElement().removeStereotype("Property");
        }
        AnnotationSet tagValues = this.getTagValues();
        // A null set is passed as an empty one, so syncAnnotations always receives a set to
        // compare the model's annotations with.
        if (tagValues == null) {
            tagValues = new AnnotationSet();
        }
        ModelUtils.syncAnnotations(
            tagValues,
            attribute.getAnnotationContainer().getAnnotations(),
            attribute.getModelRepository(),
            batch
        );
        PersistenceMapping pm = this.getElementMapper();
        // Column data is written only when a mapper exists; applying never creates one.
        if (pm != null) {
            pm.saveColumnToModel(attribute, this);
        }
    }

    @Override
    public void applyToAssocEnd(AssociationEnd2 attribute, ActionBatch batch) {
        // Association ends receive only the common fields, the two flags and association data;
        // modifiers and tagged values are not written for them.
        super.applyToAssocEnd(attribute, batch);
        attribute.setOwnedByProperty(this.isOwnedByProperty());
        attribute.setDerivedFlag(this.isDerivedFlag());
        // Update the column information.
        PersistenceMapping pm = this.getElementMapper();
        if (pm != null) {
            pm.saveAssociationToModel((AssociationEnd) attribute, this);
        }
    }

    //-------------------------------------------------------------------------
    // This method checks whether the mapping matches the passed attribute's data.
    @Override
    public boolean matchesAttribute(AssociationEnd3 attribute) {
        // First check superclass.
        boolean matches = super.matchesAttribute(attribute);
        // Each check below returns false at the first mismatch, so the order only affects which
        // difference is found first, not the result.
        if (matches == false) {
            return matches;
        }
        // Check modifiers - final | transient | volatile.
        AnnotationContainer container = attribute.getAnnotationContainer();
        if (container != null) {
            int modifiers = this.getModifiers();
            if (container.isFinal() != Modifier.isFinal(modifiers)) {
                return false;
            }
            if (container.isTransient() != Modifier.isTransient(modifiers)) {
                return false;
            }
            if (container.isVolatile() != Modifier.isVolatile(modifiers)) {
                return false;
            }
        } else if (this.getModifiers() != 0) {
            return false;
        }
        // Check the annotations.
        container = attribute.getAnnotationContainer();
        AnnotationSet tagValues = this.getTagValues();
        if (container != null) {
            // The model's annotations are copied into a fresh set so they can be compared with
            // equals against this mapping's set; a null set here matches only an empty model set.
            AnnotationSet chainOfAnnotations = new AnnotationSet();
            ModelUtils.copyAnnotations(
                container.getAnnotations(),
                chainOfAnnotations
            );
            if (tagValues == null) {
                if (chainOfAnnotations.isEmpty() != true) {
                    return false;
                }
            } else if (tagValues.equals(chainOfAnnotations) != true) {
                return false;
            }
        } else if (tagValues != null && tagValues.isEmpty() != true) {
            return false;
        }
        // Check the persistence mappings
        PersistenceMapping pm = this.getElementMapper();
        if (pm != null) {
            // Unlike the load paths, the owner class itself is cast here, not its delegate. The
            // parent's "Entity Bean" stereotype must be present exactly when the bean type is 1.
            EjbBeanSettings beanSettings =
                ((EntityClassMapper) this.getOwnerClass()).getBeanSettings();
            PackageElement parent = (PackageElement) attribute.getParent();
            if (parent.getStereotypeHolder().hasStereotype("Entity Bean") !=
                (beanSettings.getBeanType() == 1))
                return false;
            if (!pm.matchesColumn(attribute)) {
                return false;
            }
        } else if (pm == null) {
            EjbBeanSettings beanSettings =
                ((EntityClassMapper) this.getOwnerClass()).getBeanSettings();
            if (beanSettings != null &&
                    beanSettings.getBeanType() == 1) {
                return false;
            }
        }
        if (this.isOwnedByProperty() != attribute.isOwnedByProperty()) {
            return false;
        }
        if (this.isDerivedFlag() != attribute.isDerived()) {
            return false;
        }
        ModelUtils.classKindOf((PackageElement) attribute.getParent());
        // All checks passed.
        return true;
    }

    @Override
    public boolean matchesAssocEnd(AssociationEnd2 attribute) {
        // First check superclass.
        boolean matches = super.matchesAssocEnd(attribute);
        if (matches == false) {
            return matches;
        }
        // The owner class and its entity mapping must agree on being entities.
        ClassMapping ownerClass = getOwnerClass();
        ClassMapping assocClass = null;
        if (ownerClass != null) {
            assocClass = ownerClass.getDelegate();
        }
        if ((assocClass != null) &&
            (ClassKind.ENTITY.equals(ownerClass.getModelInfo()) !=
              ClassKind.ENTITY.equals(assocClass.getModelInfo())))
        {
            return false;
        }
        if (this.isOwnedByProperty() != attribute.isOwnedByProperty()) {
            return false;
        }
        if (this.isDerivedFlag() != attribute.isDerived()) {
            return false;
        }
        // Check the persistence mappings
        PersistenceMapping pm = this.getElementMapper();
        // Same rule as matchesAttribute: a mapper must match the end's association data, and its
        // absence is rejected only for bean type 1.
        if (pm != null) {
            if (!pm.matchesAssociation((AssociationEnd) attribute, this)) {
                return false;
            }
        } else if (pm == null) {
            EjbBeanSettings beanSettings =
                ((EntityClassMapper) this.getOwnerClass()).getBeanSettings();
            if (beanSettings != null &&
                    beanSettings.getBeanType() == 1) {
                return false;
            }
        }
        // All checks passed.
        return true;
    }

    /**
     * The item's type reference, synthetic flag and multiplicity are captured before super.writeTo
     * overwrites them, because the collection-type reuse and the pinning below depend on the
     * earlier values.
     */
    @Override
    public void writeTo(Attribute2 attribute2) {

        ItemNode item = (ItemNode) attribute2;

        ClassRuleSet ruleSet = new ClassRuleSet(item);

        TypeReference originalReturnedCollectionType = attribute2.getTypeReference();
        boolean originallySynthetic = item.isSynthetic();
        // The item's current mapping, when it has one, supplies the earlier multiplicity;
        // otherwise this mapping's own value is used.
        String originalMultiplicity =
            attribute2.getMapping() != null ? attribute2.getMapping().getMultiplicity() : getMultiplicity();
        // Call superclass.
        super.writeTo(attribute2);
        // the access word from the public flag, as applyToAttribute writes it to the model
        item.setAccessModifier(getVisibility());
        // A missing, null-named or blank-named type falls back to the CodeStyle default, so the
        // alias lookup below always has a reference.
        if (attribute2.getTypeReference() == null ||
            attribute2.getTypeReference().getName() == null ||
            attribute2.getTypeReference().getName().trim().length() == 0) {
            TypeReference dataType = CodeStyle.getInstance().getDefaultAttributeType();
            attribute2.setTypeReference(dataType);
        }
        String alias = attribute2.getTypeReference().getAlias();
        // A blank alias counts as none, so only a real alias stops the many-valued handling.
        if (alias != null && alias.trim().length() == 0) {
            alias = null;
        }
        // Only unaliased mappings whose multiplicity is "*" get a collection type; any other
        // multiplicity keeps the type written by the superclass.
        if (alias == null && "*".equals(getMultiplicity())) {
            // Many-valued. Note that this checks the mapping multiplicity.
            // Collection type 0 generates a collection class, 1 an array.
            if (CodeStyle.getInstance().getCollectionType() == 0) {
                TypeSpec collectionType =
                    CodeStyle.getInstance().getDataTypeForAssociationCollectionType();
                // An earlier unaliased collection type is kept instead of the style default when
                // the mapping is past INITIAL and was already "*", so a collection class already
                // chosen on the item survives regeneration.
                if (originalReturnedCollectionType != null && getState() != MappingState.INITIAL &&
                    "*".equals(originalMultiplicity)) {
                    String oldAlias = originalReturnedCollectionType.getAlias();
                    if (oldAlias == null || oldAlias.trim().length() == 0) {
                        collectionType = originalReturnedCollectionType.getTypeSpec();
                    }
                }
                TypeReference itr = new TypeReference(collectionType);
                // With generics on, the element type is set on the new reference; otherwise the
                // element type is recorded in the comment under ASSOCIATION_TYPE_KEY.
                if (CodeStyle.getInstance().getUsingJavaGenericsToDefineTypeInReturnedColl()) {
                    itr.setTypeSpec(getFeature());
                } else {
                    // Without generics the element type is kept in the comment.
                    String comment = attribute2.getComment();
                    // A null comment starts empty, and a non-blank one gets a line separator
                    // first: "Orders" becomes "Orders", a line break, then "Association Type =
                    // a.b.Order". A blank non-null comment is appended to as it is.
                    if (comment == null) {
                        comment = "";
                    } else if (comment.trim().length() > 0) {
                        comment += CodeStyle.LINE_SEPARATOR;
                    }
                    comment +=
                        ASSOCIATION_TYPE_KEY + " = " + getFeature().getQualifiedName();
                    attribute2.setComment(comment);
                }
                attribute2.setTypeReference(itr);
            } else if (CodeStyle.getInstance().getCollectionType() == 1) {
                TypeReference itr = TypeReference.copyOf(attribute2.getTypeReference());
                itr.appendSuffix("[]");
                attribute2.setTypeReference(itr);
            }
        }

        // Set the modifiers on the item, where the declaration writer reads them.
        item.setSize(this.getModifiers());
        // Set the synthetic flag on the item.
        item.setSynthetic(this.isOwnedByProperty());
        // Set the hidden flag on the item.
        item.setHidden(this.isDerivedFlag());
        // Copy the tagged values onto the item.
        AnnotationSet chainOfAnnotations = item.getTagValues();
        AnnotationSet tagValues = this.getTagValues();
        // A null mapping set clears the item's set, and a non-null one replaces its contents.
        if (tagValues != null) {
            if (chainOfAnnotations == null) {
                chainOfAnnotations = new AnnotationSet();
                item.setTagValues(chainOfAnnotations);
            }
            // The item's set is cleared and refilled in place, so other references to it see the
            // new values; a set that readFrom took from this item is already the same one.
            if (chainOfAnnotations != tagValues) {
                chainOfAnnotations.clear();
                chainOfAnnotations.addAll(tagValues);
            }
        } else if (chainOfAnnotations != null) {
            chainOfAnnotations.clear();
        }
        PersistenceMapping pm = this.getElementMapper();
        // When no mapper exists, the mapping annotation is only looked up on the item and nothing
        // is written from it.
        if (pm != null) {
            pm.writeMappings(item, this);
        } else {
            PersistenceMapping.findMappingAnnotation(item);
        }
        // For entity classes, pin association ends and attributes.
        ClassMapping assocClass = null;
        ClassMapping ownerOfAttribute = getOwnerClass();
        // The delegate, when present, decides the class kind; otherwise the owner itself does.
        if (ownerOfAttribute.getDelegate() != null) {
            assocClass = ownerOfAttribute.getDelegate();
        } else {
            assocClass = ownerOfAttribute;
        }

        ClassKind ownerKind = assocClass.getModelInfo();
        if (ClassKind.ENTITY.equals(ownerKind)) {

            ModelElement3 originalElement = this.getModelElement();
            String type = originalElement != null ? originalElement.getModelType() : null;

            // An entity association end is pinned when it has no target or no non-blank default
            // value. A visible end is then marked synthetic; a hidden end that was synthetic
            // before but no longer is gets ownedByProperty set on the item's mapping.
            if ("AssociationEnd".equals(type)) {
                if (ModelUtils.getEndTarget((AssociationEnd2) originalElement) == null ||
                    getDefaultValue() == null || getDefaultValue().trim().length() <= 0) {
                    item.setPinned(true);
                    if (!item.isHidden()) {
                        item.setSynthetic(true);
                    } else if (originallySynthetic && !item.isSynthetic()) {
                        ((AssociationMapping) item.getMapping()).setOwnedByProperty(true);
                    }
                }
            } else if ("Attribute".equals(type)) {
                // An entity attribute is pinned only when its default value is missing or blank.
                if (getDefaultValue() == null || getDefaultValue().trim().length() == 0) {
                    item.setPinned(true);
                }
            }
        }

        // Class rules run last, after every item field above has been set.
        ruleSet.applyClassRules(this);
    }

    /**
     * Aliased types are never known. A name with a "." after its first character is compared with
     * qualified names, any other with short names: "java.util.List" is matched by qualified name
     * and "List" by short name. The loop stops at the first hit.
     */
    private static boolean isKnownAssociationType(TypeReference type) {
        boolean exists = false;
        if (!(type.getAlias() != null && type.getAlias().trim().length() > 0)) {
            String typeName = type.getName();
            boolean searchByFullyQualified = typeName.indexOf(".") > 0;
            final int len = KnownTypes.ENTRIES.length;
            for (int i = 0; i < len && !exists; i++) {
                if (searchByFullyQualified) {
                    exists = KnownTypes.ENTRIES[i].getQualifiedName().equals(typeName);
                } else {
                    exists = KnownTypes.ENTRIES[i].getName().equals(typeName);
                }
            }
        }
        return exists;
    }

    /**
     * Runs before super.readFrom so the superclass reads the kind name already set. A null or NONE
     * dependency is replaced by DEFAULT.
     */
    @Override
    public void readFrom(Attribute2 owner) {
        // For entity classes, take the attribute's kind from the model element's dependency.
        if (ClassKind.ENTITY.equals(getOwnerClass().getModelInfo())) {
            ModelElement3 originalElement = this.getModelElement();
            String type = originalElement != null ? originalElement.getModelType() : null;

            DependencyKind kind = null;
            if ("Attribute".equals(type)) {
                AssociationEnd3 att = (AssociationEnd3) originalElement;
                kind = att.getDependency();
            } else if ("AssociationEnd".equals(type)) {
                AssociationEnd2 assoc = (AssociationEnd2) originalElement;
                kind = assoc.getDependency();
            }
            if (kind == null || DependencyKind.NONE.getName().equals(kind.getName())) {
                kind = DependencyKind.DEFAULT;
            }
            owner.setKindName(kind.getName());
        }

        super.readFrom(owner);

        TypeReference returnedCollectionType = owner.getTypeReference();
        // Multiplicity is derived from the type: an alias gives "*"; with collection type 0 a
        // known type gives "*" when its element type can be recovered, and an unknown type gives
        // "1". With collection type 1 the multiplicity is left as the superclass read it.
        if (returnedCollectionType != null) {
            String alias = returnedCollectionType.getAlias();
            if (alias != null && alias.trim().length() > 0) {
                this.setMultiplicity("*");
            } else if (CodeStyle.getInstance().getCollectionType() == 0) {
                // More than one type argument is never treated as known, so a two-argument type
                // reads as multiplicity "1".
                boolean isKnownAssociationType = returnedCollectionType.getArgumentCount() <= 1 ? isKnownAssociationType(returnedCollectionType) : false;
                if (returnedCollectionType.getArgumentCount() == 1 && isKnownAssociationType) {
                    // With generics, "List<Order>" sets Order as the feature and "*"; with
                    // generics off, a one-argument known type changes nothing.
                    if (CodeStyle.getInstance().getUsingJavaGenericsToDefineTypeInReturnedColl()) {
                        setOverrideFeature(returnedCollectionType);
                        this.setMultiplicity("*");
                        setFeature(returnedCollectionType.getTypeArguments()[0]);
                    }
                } else if (isKnownAssociationType) {
                    if (!CodeStyle.getInstance().getUsingJavaGenericsToDefineTypeInReturnedColl()) {
                        setOverrideFeature(returnedCollectionType);
                        // Without generics the element type is read back from the comment.
                        String qualifier = getQualifier();
                        if (qualifier != null) {
                            int keyIndex = qualifier.lastIndexOf(ASSOCIATION_TYPE_KEY);
                            int index = keyIndex >= 0 ? qualifier.indexOf("=", keyIndex) : -1;
                            if (index > 0) {
                                String typeName = qualifier.substring(index + 1).trim();
                                int pkgIndex = typeName.lastIndexOf(".");
                                String shortTypeName = pkgIndex > 0 ? typeName.substring(pkgIndex + 1) : typeName;
                                TypeReference overrideType = new TypeReference(
                                    shortTypeName,
                                    typeName
                                );
                                setFeature(overrideType);
                                this.setMultiplicity("*");
                                qualifier = qualifier.substring(0, keyIndex);
                                setQualifier(qualifier);
                            }
                        }
                    }
                } else {
                    this.setMultiplicity("1");
                }
            }
        }

        ItemNode item = (ItemNode) owner;
        // Set the modifiers from the item.
        this.setModifiers(item.getSize());
        // Set the synthetic and hidden flags from the item.
        this.setOwnedByProperty((item).isSynthetic());
        this.setDerivedFlag((item).isHidden());
        // Set the tagged values from the item.
        this.setTagValues(item.getTagValues());
        // Grab the EJB bean information
        EjbBeanSettings beanSettings =
            ((EntityClassMapper) this.getOwnerClass()).getBeanSettings();
        boolean isEntityBean = false;
        boolean isSessionBean = false;
        if (beanSettings != null) {
            isEntityBean = beanSettings.getBeanType() == 1;
            isSessionBean = beanSettings.getBeanType() == 2;
        }
        // Same bean rule as the load paths: types 1 and 2 keep or create a mapper filled from the
        // item, and any other owner loses it.
        if (isEntityBean || isSessionBean) {
            PersistenceMapping pm = this.getElementMapper();
            if (pm == null) {
                pm = new PersistenceMapping();
                this.setElementMapper(pm);
            }
            pm.readMappings(item, this);
        } else if (this.getElementMapper() != null) {
            // This is a mapping for a Session/Entity bean only.
            this.setElementMapper(null);
        }
    }

    /**
     * Mirror of readFrom: compares each value readFrom would take from the item and returns false
     * at the first difference.
     */
    @Override
    public boolean isSameAs(Attribute2 owner) {

        // Call superclass.
        if (!super.isSameAs(owner)) {
            return false;
        }

        String requestedDependency = owner.getKindName();
        // For entity owners with no kind or the NONE kind, readFrom would use DEFAULT, so the type
        // name must be compatible with DEFAULT's name.
        if (ClassKind.ENTITY.equals(getOwnerClass().getModelInfo()) &&
            (requestedDependency == null || DependencyKind.NONE.getName().equals(requestedDependency)) &&
            !TypeCompatibility.isCompatible(getTypeName(), DependencyKind.DEFAULT.getName())) {
            return false;
        }

        TypeSpec collType = owner.getTypeReference();
        boolean isOk = false;
        if (collType instanceof TypeReference) {
            TypeReference returnedCollectionType = (TypeReference) collType;
            // A one-argument type with generics on matches only a "*" mapping whose feature equals
            // that argument, and then skips the qualifier and alias checks.
            if (returnedCollectionType.getArgumentCount() == 1 &&
                CodeStyle.getInstance().getUsingJavaGenericsToDefineTypeInReturnedColl()) {
                if (!"*".equals(getMultiplicity())) {
                    return false;
                }
                TypeSpec[] typeArguments = returnedCollectionType.getTypeArguments();
                if (!TextUtil.typesEqual(getFeature(), typeArguments[0])) {
                    return false;
                }
                isOk = true;
            }
        }
        if (!isOk) {
            // Without a generic match, a qualifier entry under ASSOCIATION_TYPE_KEY must name the
            // feature with multiplicity "*"; separately, an alias expects "*" and no alias expects
            // "1", both compared with namesEqual.
            String qualifier = getQualifier();
            if (qualifier != null) {
                int index = qualifier.lastIndexOf(ASSOCIATION_TYPE_KEY);
                index = index >= 0 ? qualifier.indexOf("=", index) : -1;
                if (index > 0) {
                    String typeName = qualifier.substring(index + 1).trim();
                    int pkgIndex = typeName.lastIndexOf(".");
                    String shortTypeName = pkgIndex > 0 ? typeName.substring(pkgIndex + 1) : typeName;
                    TypeSpec overrideType = new TypeSpec(
                        shortTypeName,
                        typeName
                    );
                    if (!TextUtil.typesEqual(getFeature(), overrideType)) {
                        return false;
                    }
                    if (!"*".equals(getMultiplicity())) {
                        return false;
                    }
                }
            }
            String alias = collType != null ? collType.getAlias() : null;
            String expectedMultiplicity = alias != null && alias.trim().length() > 0 ? "*" : "1";
            if (!TextUtil.namesEqual(expectedMultiplicity, getMultiplicity())) {
                return false;
            }
        }

        // Check modifiers.
        ItemNode item = (ItemNode) owner;
        // Compares the bitmask that writeTo stored in the item's size.
        if (this.getModifiers() != item.getSize()) {
            return false;
        }
        // Check the synthetic flag.
        if (this.isOwnedByProperty() != (item).isSynthetic()) {
            return false;
        }
        // Check the hidden flag.
        if (this.isDerivedFlag() != (item).isHidden()) {
            return false;
        }
        // Check the tagged values.
        if (this.getTagValues() == null) {
            if (item.getTagValues() != null && item.getTagValues().isEmpty() != true) {
                return false;
            }
        } else if (this.getTagValues().equals(item.getTagValues()) != true) {
            return false;
        }
        EjbBeanSettings beanSettings =
                ((EntityClassMapper) getOwnerClass()).getBeanSettings();
        boolean isEntityBean = beanSettings != null && beanSettings.getBeanType() == 1;
        boolean isSessionBean = beanSettings != null && beanSettings.getBeanType() == 2;
        // An entity bean (type 1) or session bean (type 2) requires a persistence mapping that
        // matches the item. Every other owner requires none.
        if (isEntityBean || isSessionBean) {
            PersistenceMapping pm = this.getElementMapper();
            if (pm == null) {
                return false;
            } else if (!pm.matchesMappings(item, this)) {
                return false;
            }
        } else if (this.getElementMapper() != null) {
            return false;
        }
        // All checks passed.
        return true;
    }

    /**
     * Same Modifier bitmask as getModifiers.
     */
    public int getMappedFlags() {
        return getModifiers();
    }

    /**
     * Returns the stored set itself, which readFrom may have taken from an item.
     */
    public AnnotationSet getMappedAnnotations() {
        return getTagValues();
    }

    /** The name of the property the attribute maps, its name. */
    public String getPropertyName() {
        return getName();
    }
}
