/*
 * Adapts a parameter's declared type to the TypedAccessor interface, so copyTypeBinding can
 * replace template parameter types on the parameters of a copied operation. Each method casts to
 * Parameter2, so any other element throws ClassCastException.
 */
package app.modelsync3;

import app.model.ModelElement3;
import v.model.Parameter2;

class ParameterAccessor
implements TypedAccessor {
    final OperationPropagator propagator;

    ParameterAccessor(OperationPropagator propagator) {
        this.propagator = propagator;
    }

    @Override
    public void setTypeName(ModelElement3 element, String typeName) {
        ((Parameter2)element).setTypeName(typeName);
    }

    @Override
    public String getTypeName(ModelElement3 element) {
        return ((Parameter2)element).getTypeName();
    }

    @Override
    public ModelElement3 getTypeElement(ModelElement3 element) {
        return ((Parameter2)element).getTypeElement();
    }

    @Override
    public void setTypeElement(ModelElement3 element, ModelElement3 typeElement) {
        ((Parameter2)element).setTypeElement(typeElement);
    }
}
