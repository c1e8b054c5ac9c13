/*
 * Declares a class child node with a descriptor and an operation mapping. setMapping, getMapping
 * and getMemberMapping all reach the constructor ref, and setTypeName and getTypeName reach the
 * descriptor.
 */
package app.model18;

import app.mapping.store.DeclarationBase;

import app.mapping4.OperationMapping;

public interface ChildNode extends ElementModel, DeclarationBase
{

    public void setConstructorRef (OperationMapping constructorRef);
    public OperationMapping getConstructorRef ();

    public void setDescriptor (String descriptor);
    public String getDescriptor ();

    public default void setMapping (OperationMapping constructorRef) { setConstructorRef(constructorRef); }
    public default OperationMapping getMapping () { return getConstructorRef(); }
    public default OperationMapping getMemberMapping () { return getConstructorRef(); }
    public default void setTypeName (String typeName) { setDescriptor(typeName); }
    public default String getTypeName () { return getDescriptor(); }

}
