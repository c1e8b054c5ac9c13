/*
 * Adapts an operation's return type to the TypedAccessor interface. This lets copyTypeBinding in
 * OperationPropagator read and replace a copied operation's return type with the same calls it
 * uses for parameters. Each method casts its element to OperationElement, so any other element
 * type throws ClassCastException.
 */
package app.modelsync3;

import app.model.ModelElement3;
import app.model.OperationElement;

class OperationAccessor
implements TypedAccessor {
    final OperationPropagator propagator;

    OperationAccessor(OperationPropagator propagator) {
        this.propagator = propagator;
    }

    @Override
    public void setTypeName(ModelElement3 element, String typeName) {
        ((OperationElement)element).setReturnTypeName(typeName);
    }

    @Override
    public String getTypeName(ModelElement3 element) {
        return ((OperationElement)element).getReturnTypeName();
    }

    @Override
    public ModelElement3 getTypeElement(ModelElement3 element) {
        return ((OperationElement)element).getReturnType();
    }

    @Override
    public void setTypeElement(ModelElement3 element, ModelElement3 typeElement) {
        ((OperationElement)element).setReturnType(typeElement);
    }
}
