package app.mapping4;

import app.model.EnumerationLiteral;
import app.codesync5.ActionBatch;
import app.model.OperationElement;
import app.model.AssociationEnd3;
import app.model18.ChildNode;

/**
 * An operation mapping.
 */
public interface OperationMapping extends ElementMapping{

    /**
     * Adds a further operation mapping to this one.
     */
    public void addOperation(OperationMapping operation);

    /**
     * Gets the delegate
     */
    public OperationMapping getDelegate();

    /**
     * Sets owner class
     */
    public void setOwnerClass(ClassMapping ownerClass);


    /**
     * Class mapping that holds this operation.
     */
    public ClassMapping getOwnerClass();


    /**
     * Sets return type
     */
    public void setReturnType(String name);

    /**
     * Gets return type
     */
    public String getReturnType();


    /**
     * Loads state from an attribute
     */
    public void loadFromAttribute(AssociationEnd3 attribute);

    /**
     * Loads state from an operation
     */
    public void loadFromOperation(OperationElement oper);

    /**
     * Applies state to an operation
     */
    public void applyToOperation(OperationElement oper, ActionBatch batch);

    /**
     * Checks whether this matches an operation
     */
    public boolean matchesOperation(OperationElement oper);

    /**
     * Checks whether this matches an attribute
     */
    public boolean matchesAttribute(AssociationEnd3 attribute);

    /**
     * Sets owner
     */
    public void setOwner(ChildNode owner);

    /**
     * Writes to owner
     */
    public void writeTo(ChildNode owner);

    /**
     * Returns true of this applies to an owner with the same contents
     */
    public boolean isSameAs(ChildNode owner);



    /** Writes the mapping into the code node, as writeTo. */
    default void setNode(ChildNode node) { writeTo(node); }

    /** Reads the mapping from the code node, as setOwner(ChildNode). */
    default void setDelegate(ChildNode node) { setOwner(node); }

    // An enumeration literal is read and written as the operation elements are (app.model.UmlModelElements).
    default void loadFromEnumLiteral(EnumerationLiteral literal) { loadFromOperation((OperationElement) literal); }

    default boolean matchesEnumLiteral(EnumerationLiteral literal) { return matchesOperation((OperationElement) literal); }

    default void applyToOperation(EnumerationLiteral literal, ActionBatch batch) { applyToOperation((OperationElement) literal, batch); }

    public void setDelegate(OperationMapping delegate);

    default void setReplacement(OperationMapping replacement) { setDelegate(replacement); }
    /** The mapping as it was before this sync's changes (its delegate), as getDelegate. */
    default OperationMapping getOriginal() { return getDelegate(); }
    /** The return type's text, as getReturnType. */
    default String getTypeText() { return getReturnType(); }
}
