package app.mapping4;

import app.model.ModelElement3;
import app.codesync5.ActionBatch;
import app.model.Association4;
import app.model.AssociationEnd2;
import app.model.AssociationEnd3;
import app.model18.Attribute2;
import app.signature.TypeReference;

/**
 * An attribute mapping.
 */
public interface AttributeMapping extends ElementMapping{


    /**
     * Multiplicity values are normalized to ONE or MANY, so these two strings are the only values
     * a normalized multiplicity takes.
     */
    public static final String ONE = "1";
    public static final String MANY = "*";

    /**
     * A delegate stands in for this mapping; implementations may return this mapping itself when
     * no delegate is set.
     */
    public void setDelegate(AttributeMapping delegate);

    /**
     * May return this mapping rather than null when no delegate has been set.
     */
    public AttributeMapping getDelegate();
    /**
     * Owner class
     */
    public void setOwnerClass(ClassMapping classMapping);
    /**
     * The owner class is the context used to resolve the association behind an association end.
     */
    public ClassMapping getOwnerClass();

    /**
     * Sets type name
     */
    public void setTypeName(String typeName);

    /**
     * Gets type name
     */
    public String getTypeName();

    /**
     * Sets multiplicity
     */
    public void setMultiplicity(String multiplicity);

    /**
     * Gets multiplicity
     */
    public String getMultiplicity();

    /**
     * Sets the default value
     */
    public void setDefaultValue(String defaultValue);

    /**
     * Gets the default value
     */
    public String getDefaultValue();

    /**
     * Sets the feature
     */
    public void setFeature(TypeReference feature);

    /**
     * Gets the feature
     */
    public TypeReference getFeature();

    /**
     * Sets the override feature
     */
    public void setOverrideFeature(TypeReference feature);

    /**
     * Gets the override feature if set, else the feature
     */
    public TypeReference getEffectiveFeature();

    /**
     * Loads state from an attribute
     */
    public void loadFromAttribute(AssociationEnd3 attribute);

    /**
     * Applies state to an attribute
     */
    public void applyToAttribute(AssociationEnd3 attribute, ActionBatch batch);

    /**
     * Checks whether this matches an attribute
     */
    public boolean matchesAttribute(AssociationEnd3 attribute);

    /**
     * Loads state from an association end
     */
    public void loadFromAssocEnd(AssociationEnd2 assocEnd);

    /**
     * Applies state to an association end
     */
    public void applyToAssocEnd(AssociationEnd2 assocEnd, ActionBatch batch);

    /**
     * Checks whether this matches an association end
     */
    public boolean matchesAssocEnd(AssociationEnd2 assocEnd);

    /**
     * Loads state from an association
     */
    public void loadFromAssoc(Association4 assoc);

    /**
     * Applies state to an association
     */
    public void applyToAssoc(Association4 assoc, ActionBatch batch);

    /**
     * Checks whether this matches an association
     */
    public boolean matchesAssoc(Association4 assoc);

    /**
     * Loads state from an owner
     */
    public void setOwner(Attribute2 owner);

    /**
     * Writes to owner
     */
    public void writeTo(Attribute2 owner);

    /**
     * Returns true if this applies to an owner with the same contents
     */
    public boolean isSameAs(Attribute2 owner);


    /** Writes the mapping into the code node, as writeTo. */
    default void setNode(Attribute2 node) { writeTo(node); }

    /** Reads the mapping from the code node, as setOwner(Attribute2). */
    default void setDelegate(Attribute2 node) { setOwner(node); }

    default void setReplacement(AttributeMapping replacement) { setDelegate(replacement); }

    /** Links the mapping to the model element it was applied to. */
    default void writeTo(ModelElement3 element) { setModelElement(element); }

    /** What the sync does with the attribute (getActionKind), under the name the C++ code writer calls. */
    default ActionKind getAction() { return getActionKind(); }
    default void setAction(ActionKind action) { setOwner(action); }
    default void setKind(ActionKind action) { setOwner(action); }

    default ModelElement3 getElement() { return getModelElement(); }
    /** The mapping as it was before this sync's changes (its delegate), as getDelegate. */
    default AttributeMapping getOriginal() { return getDelegate(); }
    /** The attribute's type, the override feature where one is set. */
    default TypeReference getType() { return getEffectiveFeature(); }
    default String getTypeText() { return getTypeName(); }

    /** The access word the attribute was last written with, from its access flags (private where none is set), as applyToAttribute writes it. */
    default String getVisibility() { return MappingFlags.access(getFlags()); }
    /** The doc comment the attribute was last written with. */
    default String getKey() { return getDocumentation(); }
}
