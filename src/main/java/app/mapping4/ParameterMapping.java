package app.mapping4;

import app.codesync5.ActionBatch;
import v.model.Parameter2;
import app.model18.FieldModel;
import app.signature.TypeReference;

/**
 * A parameter mapping.
 */
public interface ParameterMapping extends ElementMapping{

    /**
     * A delegate stands in for this parameter mapping.
     */
    public void setDelegate(ParameterMapping param);
    /**
     * Returns the delegate parameter mapping.
     */
    public ParameterMapping getDelegate();


    /**
     * Sets owner association
     */
    public void setOwnerAssociation(AssociationMapping assoc);
    /**
     * Association that owns this parameter mapping.
     */
    public AssociationMapping getOwnerAssociation();


    /**
     * Sets type name
     */
    public void setTypeName(String name);

    /**
     * Gets type name
     */
    public String getTypeName();

    /**
     * Sets the feature
     */
    public void setFeature(TypeReference feature);

    /**
     * Gets the feature
     */
    public TypeReference getFeature();

    /**
     * Parameter direction as an int code.
     */
    public int getDirection();
    /**
     * Sets direction
     */
    public void setDirection(int direction);

    /**
     * Loads state from an parameter
     */
    public void loadFromParameter(Parameter2 parameter);

    /**
     * Applies state to an parameter
     */
    public void applyToParameter(Parameter2 parameter, ActionBatch batch);

    /**
     * Checks whether this matches an parameter
     */
    public boolean matchesParameter(Parameter2 parameter);

    /**
     * Loads state from a field
     */
    public void readFrom(FieldModel field);

    /**
     * Writes state to a field
     */
    public void writeTo(FieldModel field);

    /**
     * Returns true if this is the same as a field
     */
    public boolean isSameAs(FieldModel field);



    /** Writes the mapping into the code node, as writeTo. */
    default void setNode(FieldModel node) { writeTo(node); }

    /** Reads the mapping from the code node, as readFrom. */
    default void setDelegate(FieldModel node) { readFrom(node); }

    default void setReplacement(ParameterMapping replacement) { setDelegate(replacement); }

    default AssociationMapping getOwnerOperation() { return getOwnerAssociation(); }

    default void setOwnerOperation(AssociationMapping operation) { setOwnerAssociation(operation); }

    default TypeReference getType() { return getFeature(); }

    /** The parameter's position in its operation, kept as its direction, as the code node keeps it. */
    default int getIndex() { return getDirection(); }
    /** The mapping as it was before this sync's changes (its delegate), as getDelegate. */
    default ParameterMapping getOriginal() { return getDelegate(); }
    /** The parameter's place in its operation's list, as getIndex. */
    default int getPosition() { return getIndex(); }
}
