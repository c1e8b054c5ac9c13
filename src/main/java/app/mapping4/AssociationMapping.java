package app.mapping4;

import app.model.Operation;
import app.codesync5.ActionBatch;
import app.model.OperationElement;
import v.model.Parameter2;
import app.model18.MethodDeclaration2;
import app.signature.EnumLiteralList;
import app.signature.NameSet;
import app.signature.TypeReference;

/**
 * An association mapping.
 */
public interface AssociationMapping extends ElementMapping{

    /**
     * Multiplicity values are normalized to ONE or MANY, matching the attribute mapping constants.
     */
    public static final String ONE = "1";
    public static final String MANY = "*";

    /**
     * Marks whether the association allows duplicate entries.
     */
    public void setUnique(boolean b);
    
    /**
     * Sets owner class
     */
    public void setOwnerClass(ClassMapping classMapping);
    /**
     * Returns the delegate as a class mapping, not as an association mapping.
     */
    public ClassMapping getDelegate();

    /**
     * Delegate
     */
    public void setDelegate(AssociationMapping assoc);
    
    /**
     * Association that owns this mapping.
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
     * Sets multiplicity
     */
    public void setMultiplicity(String multiplicity);

    /**
     * Gets multiplicity
     */
    public String getMultiplicity();

    /**
     * Sets the feature
     */
    public void setFeature(TypeReference feature);

    /**
     * Gets the feature
     */
    public TypeReference getFeature();

    /**
     * Gets the override feature
     */
    public NameSet getOverrideFeature();

    /**
     * Gets the effective feature
     */
    public EnumLiteralList getEffectiveFeature();

    /**
     * Gets role name
     */
    public String getRoleName();

    /**
     * Sets role name
     */
    public void setRoleName(String roleName);

    /**
     * Gets the ordered names
     */
    public String [] getOrderedNames();

    /**
     * Replaces the ordered names.
     */
    public void setOrderedNames(String [] names);
     /**
     * Gets the qualifier names
     */
    public String [] getQualifiers();

    /**
     * Replaces the qualifier names.
     */
    public void setQualifiers(String [] qualifiers);

    /**
     * Sets opppsite end
     */
    public void setOppositeEnd(ParameterMapping parameter);

    /**
     * Adds an end
     */
    public void addEnd(ParameterMapping parameter);

    /**
     * The name that the code model's method of this operation is found by: its name with its
     * parameters' types in index order, as the method's own full name reads ("area(int, int)").
     */
    default String getFullName() {
        java.util.StringJoiner types = new java.util.StringJoiner(", ", getName() + "(", ")");
        for (ParameterMapping param : getEnds()) {
            if (param.getType() != null) types.add(param.getType().toFullString());
        }
        return types.toString();
    }

    /** The documentation, under the name the accessor generator compares it by. */
    default String getComment() {
        return getDocumentation();
    }

    /** The parameter's mapping, under the name the declaration writer adds it by. */
    default void addMember(ParameterMapping parameter) {
        addEnd(parameter);
    }

    /**
     * Gets ends
     */
    public ParameterMapping [] getEnds();

    /**
     * Finds corresponding end
     */
    public ParameterMapping findEnd(Parameter2 param);

    /**
     * Removes an end
     */
    public void removeEnd(ParameterMapping param);

    /**
     * Loads state from an association end
     */
    public void loadFromAssocEnd(OperationElement assocEnd);

    /**
     * Applies state to an association end
     */
    public void applyToAssocEnd(OperationElement assocEnd, ActionBatch batch);

    /**
     * Checks whether this matches an association end
     */
    public boolean matchesAssocEnd(OperationElement assocEnd);

    /**
     * Loads state from a method
     */
    public void readFrom(MethodDeclaration2 method);

    /** Takes the return type read back from the mapping XML. */
    default void readFrom(TypeReference returnType) {
        setFeature(returnType);
    }

    /**
     * Writes state to a method
     */
    public void writeTo(MethodDeclaration2 method);

    /**
     * Returns true if this is the same as a method
     */
    public boolean isSameAs(MethodDeclaration2 method);




    /** Writes the mapping into the code node, as writeTo. */
    default void setNode(MethodDeclaration2 node) { writeTo(node); }

    /** Reads the mapping from the code node, as readFrom. */
    default void setDelegate(MethodDeclaration2 node) { readFrom(node); }

    // A model "Operation" element is an OperationElement (app.model.UmlModelElements).
    default void loadFromOperation(Operation operation) { loadFromAssocEnd((OperationElement) operation); }

    default boolean matchesOperation(Operation operation) { return matchesAssocEnd((OperationElement) operation); }

    default void applyToAssocEnd(Operation operation, ActionBatch batch) { applyToAssocEnd((OperationElement) operation, batch); }

    default void setReplacement(AssociationMapping replacement) { setDelegate(replacement); }

    default ActionKind getAction() { return getActionKind(); }

    default app.model.ModelElement3 getElement() { return getModelElement(); }

    /** The access word the method was last written with, from its access flags (private where none is set). */
    default String getVisibility() { return MappingFlags.access(getFlags()); }

    /** The pre- and postconditions the method was last written with. */
    public String[] getPreconditions();

    public String[] getPostconditions();
}
