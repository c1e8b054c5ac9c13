/*
 * Presents a MethodNode as an association OperationElement, passing null to the superclass and
 * answering getTypeReference from the wrapped node.
 */
package app.ejb.mapping2;

import app.association.OperationElement;
import app.model11.MethodNode;
import app.signature.TypeReference;

public class EntityAdapter extends OperationElement {
    private MethodNode entity;
    
    public EntityAdapter(MethodNode entity) {
        super(null);
        this.entity = entity;
    }
          
    @Override
    public TypeReference getTypeReference() {
        return entity.getTypeReference();
    }
}
