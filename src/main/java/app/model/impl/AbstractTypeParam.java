/*
 * Holds a child node of a class, which ModelFactoryImpl creates for constructors. It adds a
 * descriptor and the operation mapping it was matched to onto the ElementModelImpl state, with
 * plain setters and getters.
 */
package app.model.impl;

import app.mapping4.OperationMapping;
import app.model18.ChildNode;

public class AbstractTypeParam extends ElementModelImpl implements
        ChildNode {

    // identification
    private OperationMapping constructorRef;

    private String descriptor;

    public AbstractTypeParam() {
        super();
    }

    public void setConstructorRef(OperationMapping ref) {
        this.constructorRef = ref;
    }

    public OperationMapping getConstructorRef() {
        return constructorRef;
    }

    public void setDescriptor(String descriptor) {
        this.descriptor = descriptor;
    }

    public String getDescriptor() {
        return descriptor;
    }

}
