package app.mapping4;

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


}
