/*
 * Keeps one attribute's mapped state (name, qualifier, type name, static and access flags, a type
 * reference, multiplicity and default value) and carries it between model elements and code
 * attribute nodes. The loadFrom methods fill the fields from a model attribute, association end or
 * association, the matches methods compare the same fields in the same way, and the applyTo
 * methods write them back, queuing type and initial-value changes on an ActionBatch. readFrom and
 * writeTo exchange the fields with an Attribute2 node and mark the mapping synchronized. The
 * association methods read ownerClass, so it must be set before they run, and multiplicities are
 * always compared after being reduced to ONE or MANY.
 */
package app.mapping.impl;

import app.mapping.MappingState;
import app.codesync5.ActionBatch;
import app.actions.SetPropertyAction;
import app.codesync5.SetTypeAction;
import model.convert.ModelUtils;
import model.convert.TextUtil;
import app.mapping4.AttributeMapping;
import app.mapping4.ClassMapping;
import app.mapping4.ClassMappingRegistry;
import app.mapping4.MappingFlags;
import app.model.PackageElement;
import app.model.KeyBuilder;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.model.ModelProperty2;
import app.model.DependencyKind;
import app.model.Association4;
import app.model.AssociationEnd2;
import app.model.AssociationLink;
import app.model.AssociationEnd3;
import app.model18.Attribute2;
import app.model.ModelNode;
import app.signature.TypeReference;
import app.util.TypeCompatibility;

/**
 * Default implementation of an attribute mapping.
 */
public class AttributeMappingImpl extends ElementBase implements AttributeMapping{
    /**
     * Starts as INITIAL; only writeTo and readFrom change it, both to SYNCHRONIZED.
     */
    private MappingState state = MappingState.INITIAL;


    private app.mapping4.AttributeMapping delegate;
    private TypeReference feature;
    /**
     * A pending type that applyToAttribute writes out and then moves into feature, clearing this
     * field.
     */
    private TypeReference overrideFeature;
    private String typeName;
    /**
     * An attribute whose multiplicity is never loaded counts as single-valued.
     */
    private String multiplicity = ONE;
    private String defaultValue;
    private ClassMapping ownerClass;

    public AttributeMappingImpl(ClassMappingRegistry context){
        super(context);
    }

    public void setDelegate(app.mapping4.AttributeMapping delegate){
        this.delegate = delegate;
    }

    public app.mapping4.AttributeMapping getDelegate(){
        // Falls back to this mapping, so callers get a non-null mapping even when no delegate was
        // set.
        return delegate == null? this : delegate;
    }

    /*
     * Loads state from an element into this mapping
     */
    public void loadFromAttribute(AssociationEnd3 attr){
        setName(attr.getName());
        setQualifier(attr.getQualifier());
        setTypeName(attr.getDependencyKind().getName());
        // The static bit and the access flag of the visibility are recorded; private sets none.
        int flags = 0;
        // A static public attribute gives STATIC_FLAG | PUBLIC_FLAG = 0x3; a non-static private
        // one gives 0.
        flags |= attr.isStatic()? MappingFlags.STATIC_FLAG : 0;
        flags |= MappingFlags.accessFlags(attr.getVisibility());
        setFlags(flags);

        // State feature
        if (attr.getTypeRef() != null){
            // The feature held before this load is passed along with the attribute's type
            // reference, so the conversion can draw on the earlier state.
            setFeature(ModelUtils.toTypeRefWithBindings(attr.getTypeRef(), getFeature()));
        } else if (attr.getTypeElement() != null){
            ModelElement3 delem = attr.getTypeElement();
            TypeReference ref = new TypeReference(
                delem.getName(),
                ModelUtils.getPathName(delem),
                attr.getNamespace());
            ref.setElement(delem);
            setFeature(ref);
        } else {
            // Reached only when the attribute has neither a type reference nor a type element.
            String typeName = ModelUtils.getAttributeTypeName(attr);
            // Keep the current feature's name if the simple type name is unchanged
            if (getFeature() != null && typeName.equals(getFeature().getSimpleTypeName())){
                // The old feature's name is kept, while its type name and namespace are taken from
                // the attribute.
                setFeature(new TypeReference(
                    getFeature().getName(),
                    typeName,
                    attr.getNamespace()));
            } else {
                setFeature(new TypeReference(
                    typeName,
                    typeName,
                    attr.getNamespace()));
            }
        }

        // Initial value
        ModelElement3 dec = attr.getDeclaringElement();
        // A declaring element takes precedence over the attribute's own initial value.
        if (dec != null){
            // Use the declaring element's path; operations get "()" appended
            String path = ModelUtils.getPathName(dec);
            if ("Operation".equals(dec.getModelType())){
                // An operation whose path is P gives the default value "P()".
                path += "()";
            }
            setDefaultValue(path);
        } else {
            setDefaultValue(attr.getInitialValue());
        }

        // Cardinality
        setMultiplicity(normalizeMultiplicity(attr.getMultiplicity()));

        // ModelElement
        setModelElement(attr);
    }

    /**
     * Checks whether this matches a given element
     */
    public boolean matchesAttribute(AssociationEnd3 attr){
        // Checks the fields in the order loadFromAttribute sets them and returns false at the
        // first difference.
        if (!attr.getName().equals(getName())){
            return false;
        }
        if (!TypeCompatibility.areCompatible(attr.getQualifier(), getQualifier())){
            return false;
        }
        if (attr.getDependencyKind() != DependencyKind.parse(getTypeName())){
            return false;
        }
        if (attr.isStatic() != MappingFlags.isStatic(getFlags())){
            return false;
        }
        // The static bit is masked off before comparing access bits: stored flags 0x3 against a
        // protected attribute (0x4) compare 0x2 with 0x4 and fail.
        if (MappingFlags.accessFlags(attr.getVisibility()) != (getFlags() & ~MappingFlags.STATIC_FLAG)){
            return false;
        }
        if (attr.getTypeRef() != null){
            if (!ModelUtils.toTypeRef(attr.getTypeRef()).equals(getFeature())){
                return false;
            }
        } else {
            // A fixed feature can only match an attribute that carries an explicit type reference.
            if (getFeature() != null && getFeature().isFixed()){
                return false;
            }
            if (attr.getTypeElement() != null){
                ModelElement3 typeElem = attr.getTypeElement();
                if (!((getFeature() != null) &&
                    typeElem.getName().equals(getFeature().getName()) &&
                    ModelUtils.getPathName(typeElem).equals(getFeature().getTypeName()) &&
                    TextUtil.namesEqual(attr.getNamespace(), getFeature().getNamespace()))){
                    return false;
                }
            }
            else if (getFeature() == null){
                // With no feature and no type element, only an attribute without an association
                // matches.
                if (attr.getAssociation() != null){
                    return false;
                }
            } else if (!TextUtil.namesEqual(getFeature().getTypeName(), ModelUtils.getAttributeTypeName(attr)) ||
                !TextUtil.namesEqual(attr.getNamespace(), getFeature().getNamespace())){
                return false;
            }

        }

        if (!TypeCompatibility.areCompatible(attr.getDefaultValue(), getDefaultValue())){
            return false;
        }

        // The attribute's multiplicity is normalized the same way it was on load, so "0..1"
        // matches a stored "1".
        if (!normalizeMultiplicity(attr.getMultiplicity()).equals(getMultiplicity())){
            return false;
        }


        return true;
    }

    /**
     * Writes out to an owner
     */
    public MappingState getState() {
        // Holds SYNCHRONIZED once writeTo or readFrom has run, and INITIAL before that.
        return state;
    }

    public void writeTo(Attribute2 ownerElement){
        // The state is set before the inherited fields are saved to the node.
        state = MappingState.SYNCHRONIZED;
        saveTo(ownerElement);
        // the declaration's static flag (0x2) that the writer hands to its modifiers
        ownerElement.setPosition(MappingFlags.isStatic(getFlags()) ? 0x2 : 0);
        // Writes the feature itself, not the effective feature, so a pending override does not
        // reach the code node.
        ownerElement.setTypeName(getTypeName());
        ownerElement.setFeature(getFeature());
        ownerElement.setDefaultValue(getDefaultValue());
    }

    /**
     * Owner class
     */
    public ClassMapping getOwnerClass(){
        return ownerClass;
    }

    public void setOwnerClass(ClassMapping clazz){
        ownerClass = clazz;
    }

    /**
     * Sets feature
     */
    public void setFeature(TypeReference feature){
        this.feature = feature;
    }

    /**
     * Gets feature
     */
    public TypeReference getFeature(){
        return this.feature;
    }

    /**
     * Sets override feature
     */
    public void setOverrideFeature(TypeReference feature){
        this.overrideFeature = feature;
    }

    /**
     * Gets override feature if set, else the feature
     */
    public TypeReference getEffectiveFeature(){
        // The override takes precedence whenever it is non-null.
        if (overrideFeature != null){
            return overrideFeature;
        } else {
            return feature;
        }
    }

    /**
     * Sets type name
     */
    public void setTypeName(String name){
        this.typeName = name;
    }

    /**
     * Gets type name
     */
    public String getTypeName(){
        return typeName;
    }

    /**
     * Sets multiplicity
     */
    public void setMultiplicity(String multiplicity){
        this.multiplicity = multiplicity;
    }

    /**
     * Gets multiplicity
     */
    public String getMultiplicity(){
        return multiplicity;
    }

    /**
     * Sets the default value
     */
    public void setDefaultValue(String defaultValue){
        this.defaultValue = defaultValue;
    }

    /**
     * Gets the default value
     */
    public String getDefaultValue(){
        return this.defaultValue;
    }

    /**
     * Applies changes to a given element
     */
    public void applyToAttribute(AssociationEnd3 attr, ActionBatch batch){
        attr.setName(getName());

        attr.setQualifier(getQualifier());
        // The key is rebuilt from the qualifier each time, so it follows any change to the
        // qualifier.
        attr.setKey(KeyBuilder.build(getQualifier()));

        attr.setDependencyKind(DependencyKind.parse(getTypeName()));

        // No access flag is written as private.
        attr.setStatic((getFlags() & MappingFlags.STATIC_FLAG) > 0);
        // The word is derived from the flags: flags 0x1 (static only) give "private", and 0x5 give
        // "protected".
        attr.setVisibility(DependencyKind.parse(MappingFlags.access(getFlags())));
        // The element is left untouched when both values normalize alike, so an element holding
        // "0..1" is not rewritten to "1".
        if (!sameMultiplicity(attr.getMultiplicity(), getMultiplicity())){
            attr.setMultiplicity(getMultiplicity());
        }

        // Effective feature; it replaces the feature and clears the override
        if (getEffectiveFeature() != null){
            // The type change is queued on the batch, while the namespace is set on the attribute
            // directly.
            batch.addAction(new SetTypeAction(attr, getEffectiveFeature()));
            attr.setTypeModifier(getEffectiveFeature().getNamespace());
            // The effective feature is read before the override is cleared; afterwards
            // getEffectiveFeature returns the same reference through feature.
            this.setFeature(getEffectiveFeature());
            this.setOverrideFeature(null);
        }

        // The value is set on the element and also queued as a SetPropertyAction on its
        // "initialValue" property, under the attribute's repository and parent.
        attr.setInitialValue(getDefaultValue());
        batch.addAction(new SetPropertyAction(
            attr.getModelRepository(),
            attr.getParent(),
            (ModelProperty2)attr.getModelPropertyByName("initialValue"),
            getDefaultValue()));
    }

    /**
     * Loads state from an owner, as readFrom, which subclasses extend.
     */
    public void setOwner(Attribute2 owner){
        readFrom(owner);
    }

    public void readFrom(Attribute2 owner){
        // Mirrors writeTo: the state is set first, then the inherited fields are loaded, then the
        // type name, feature and default value.
        state = MappingState.SYNCHRONIZED;
        loadFrom(owner);
        setTypeName(owner.getTypeName());
        setFeature(owner.getFeature());
        setDefaultValue(owner.getDefaultValue());
    }

    /**
     * Checks isSameAs
     */
    public boolean isSameAs(Attribute2 owner){
        // Type names are compared after DependencyKind.parse, so two spellings that parse to the
        // same kind count as equal.
        return (matchesStored(owner) &&
            DependencyKind.parse(getTypeName()) == DependencyKind.parse(owner.getTypeName()) &&
            TextUtil.typesEqual(getFeature(), owner.getFeature()) &&
            TypeCompatibility.areCompatible(getDefaultValue(), owner.getDefaultValue())
            );
    }


    /*=====================================================
      Support for associations & their ends
    ======================================================*/


    /**
     * Loads state from a class association end
     * Uses the end's target attribute when the end has no attribute of its own
     */
    public void loadFromAssocEnd(AssociationEnd2 assocEnd){
        // A target attribute is used only when the end has no attribute of its own; otherwise the
        // association path below is taken.
        AssociationEnd3 attrEnd = ModelUtils.getEndTarget(assocEnd);
        if (attrEnd != null && assocEnd.getAttribute() == null){

            // State is taken from an attribute link from end
            loadFromAttribute(attrEnd);
            // The end's multiplicity and element replace the ones loadFromAttribute just set from
            // the attribute.
            setMultiplicity(normalizeMultiplicity(assocEnd.getMultiplicity()));
            setModelElement(assocEnd);

        } else {
            // View is taken from a separate association
            Association4 assoc = findAssociation(assocEnd);

            if (assoc == null){
                // Unbound state
                setName(assocEnd.getName());
                // With no association, the name, qualifier, type and feature all come from the
                // end, and the feature is bound to the end's type element.
                setQualifier(assocEnd.getModelPropertyAsString("qualifier"));
                setTypeName(assocEnd.getType().getName());
                ModelElement3 typeElem = assocEnd.getTypeElement();
                TypeReference ref = new TypeReference(
                    typeElem.getName(),
                    ModelUtils.getPathName(typeElem),
                    assocEnd.getNamespace());
                ref.setElement(typeElem);
                setFeature(ref);

            } else {
                // Bind view to state of an association

                loadFromAssoc(assoc);
            }
            // Whether or not an association was found, the end becomes the mapped element.
            setModelElement(assocEnd);

            // When the owner class is single-valued, ONE is stored whatever the end declares.
            if (isSingleValued()){
                setMultiplicity(ONE);
            } else {
                // Take multiplicity from the association end
                setMultiplicity(normalizeMultiplicity(assocEnd.getMultiplicity()));
            }
        }
    }

    public void applyToAssocEnd(AssociationEnd2 assocEnd, ActionBatch batch){
        assocEnd.setName(getName());
        if (getName() != null && getName().length() > 0){
            // Any non-empty name resets the end's index to 0.
            assocEnd.setIndex(0);
        }

        assocEnd.setDependencyKind(DependencyKind.parse(getTypeName()));
        if (!sameMultiplicity(assocEnd.getMultiplicity(), getMultiplicity())){
            assocEnd.setMultiplicity(getMultiplicity());
        }

        AssociationEnd3 attrEnd = ModelUtils.getEndTarget(assocEnd);
        if (attrEnd != null){
            // The target attribute's changes are queued into the same batch as this end's.
            applyToAttribute(attrEnd, batch);
        }
    }

    private boolean sameMultiplicity(String a, String b){
        // Both sides are normalized, so null, "" and "1" are all treated as equal.
        return normalizeMultiplicity(a).equals(normalizeMultiplicity(b));
    }

    public boolean matchesAssocEnd(AssociationEnd2 assocEnd){
        // The association is looked up before the end's target attribute is consulted.
        Association4 assoc = findAssociation(assocEnd);

        if (assoc == null){
            // Match element state made from end
            AssociationEnd3 attr = ModelUtils.getEndTarget(assocEnd);
            if (attr != null){
                // The result comes from the target attribute alone, so the multiplicity check
                // below is not reached.
                return matchesAttribute(attr);
            }
            if (!assocEnd.getName().equals(getName())){
                return false;
            }
            if (!TypeCompatibility.areCompatible(assocEnd.getModelPropertyAsString("qualifier"), getQualifier())){
                return false;
            }
            if (!assocEnd.getType().getName().equals(getTypeName())){
                return false;
            }
            ModelElement3 typeElem = assocEnd.getTypeElement();
            // All four conditions must hold for matching to continue; the empty branch is the pass
            // case.
            if (getFeature() != null
                && typeElem.getName().equals(getFeature().getName())
                && ModelUtils.getPathName(typeElem).equals(getFeature().getTypeName())
                && TypeCompatibility.areCompatible(assocEnd.getNamespace(), getFeature().getNamespace())){
            } else {
                return false;
            }
        } else {
            if (!matchesAssoc(assoc)){
                return false;
            }
        }

        String actualMultiplicity = null;
        // The multiplicity is derived the same way loadFromAssocEnd derives it, so a freshly
        // loaded mapping matches its own end.
        if (isSingleValued()){
            actualMultiplicity = ONE;
        } else {
            actualMultiplicity = normalizeMultiplicity(assocEnd.getMultiplicity());
        }
        if (!actualMultiplicity.equals(getMultiplicity())){
            return false;
        }


        return true;
    }

    /**
     * Loads state from an association
     */
    public void loadFromAssoc(Association4 assoc){
        // Role is the source element if it is a package element, else the target
        ModelElement3 roleElem = null;
        // A package element at the source becomes the role; otherwise the target is used.
        if (assoc.getSourceElement() instanceof PackageElement){
            roleElem = assoc.getSourceElement();
        } else {
            roleElem = assoc.getTargetElement();
        }

        // Fall back to the role element's name with a lower-case first letter
        String name = null;
        if (assoc.getName() != null && assoc.getName().length() > 0){
            name = assoc.getName();
        } else {
            name = roleElem.getName();
            if (name != null && name.length() > 0){
                // An unnamed association whose role is "Customer" gives the name "customer".
                name = Character.toLowerCase(name.charAt(0)) + name.substring(1);
            }
        }
        setName(name);
        TypeReference ref = new TypeReference(
            roleElem.getName(),
            ModelUtils.getPathName(roleElem),
            null);
        ref.setElement(roleElem);
        setFeature(ref);
        setTypeName(assoc.getType().getName());
    }

    public void applyToAssoc(Association4 assoc, ActionBatch batch){
        // Only the dependency kind is written to the association.
        assoc.setDependencyKind(DependencyKind.parse(getTypeName()));
    }

    public boolean matchesAssoc(Association4 assoc){
        // Role is taken from the source end if it is a package element
        ModelElement3 roleElem = null;
        // Derives the role and the name exactly as loadFromAssoc does, so the two stay consistent.
        if (assoc.getSourceElement() instanceof PackageElement){
            roleElem = assoc.getSourceElement();
        } else {
            roleElem = assoc.getTargetElement();
        }
        String name = null;
        if (assoc.getName() != null && assoc.getName().length() > 0){
            name = assoc.getName();
        } else {
            name = roleElem.getName();
            if (name != null && name.length() > 0){
                name = Character.toLowerCase(name.charAt(0)) + name.substring(1);
            }
        }
        if (!name.equals(getName())){
            return false;
        }
        if (!assoc.getType().getName().equals(getTypeName())){
            return false;
        }
        if (getFeature() != null &&
            roleElem.getName().equals(getFeature().getName()) &&
            ModelUtils.getPathName(roleElem).equals(getFeature().getTypeName()) &&
            TypeCompatibility.areCompatible(null, getFeature().getNamespace())){
        } else {
            return false;
        }


        return true;
    }


    /**
     * Gets corresponding association, the first one not anchored at the owner class
     */
    private Association4 findAssociation(AssociationEnd2 assocEnd){
        // Searches the link's to-relationships first, then its from-relationships; the first
        // association found whose owner-side end is not the owner class's element is returned.
        AssociationLink link = (AssociationLink)assocEnd.getAssociationLink();
        Relationship2 [] rels = link.toToRelationshipArray();
        for (int i = 0; i < rels.length; i++){
            Relationship2 rel = rels[i];
            if (rel instanceof Association4){
                // ownerClass must be set, since its model element is read for every association
                // checked.
                if (!ownerClass.getModelElement().equals(rel.getFromModelElement())){
                    return (Association4)rel;
                }
            }
        }
        rels = link.toFromRelationshipArray();
        for (int i = 0; i < rels.length; i++){
            Relationship2 rel = rels[i];
            if (rel instanceof Association4){
                if (!ownerClass.getModelElement().equals(rel.getToModelElement())){
                    return (Association4)rel;
                }
            }
        }
        return null;
    }

    /**
     * Determines whether this is a single-valued cardinality
     */
    private boolean isSingleValued(){
        // The owner class's model element is cast to PackageElement, so it must be one.
        return ModelUtils.isSingleValued((PackageElement)ownerClass.getModelElement());
    }


    /**
     * Maps multiplicities to ONE or MANY; empty, optional and
     * single multiplicities count as ONE.
     */
    public static String normalizeMultiplicity(String mult){
        // "0..*", "1..*" and "5" all give MANY, while null, "", "0..1", "1", "1..1", "1..0" and
        // "Unspecified" give ONE.
        if (mult == null || mult.length() == 0){
            return ONE;
        } else if (mult.equals("0..1")){
            return ONE;
        } else if (mult.equals(ONE)){
            return ONE;
        } else if (mult.equals("1..1")){
            return ONE;
        } else if (mult.equals("1..0")){
            return ONE;
        } else if (mult.equals("Unspecified")){
            return ONE;
        } else {
            return MANY;
        }
    }

}
