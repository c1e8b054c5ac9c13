/*
 * Holds an operation's modifier flags, classifier and visibility code, fixed at construction. It
 * produces the label on demand by passing them, with four of the view's current display switches,
 * to OperationCompartment.formatOperation. The view switches are read on every call, so the label
 * follows view setting changes but not later changes to the captured values.
 */
package app.classdiagram;

import app.model.ModelElement3;

class OperationSignatureText extends LabelRowCounter {
    final boolean isAbstract;
    final boolean isStatic;
    final boolean isFinal;
    final boolean isSynchronized;
    final ModelElement3 classifier;
    final boolean isNative;
    final boolean isConstructorLike;
    final short visibility;
    final boolean isReturnTypeConst;
    final boolean isVirtual;
    final boolean isConst;
    final OperationCompartment owner;

    OperationSignatureText(OperationCompartment compartment, boolean isAbstract, boolean isStatic, boolean isFinal,
            boolean isSynchronized, ModelElement3 classifier, boolean isNative, boolean isConstructorLike,
            short visibility, boolean isReturnTypeConst, boolean isVirtual, boolean isConst) {
        super();
        this.owner = compartment;
        this.isAbstract = isAbstract;
        this.isStatic = isStatic;
        this.isFinal = isFinal;
        this.isSynchronized = isSynchronized;
        this.classifier = classifier;
        this.isNative = isNative;
        this.isConstructorLike = isConstructorLike;
        this.visibility = visibility;
        this.isReturnTypeConst = isReturnTypeConst;
        this.isVirtual = isVirtual;
        this.isConst = isConst;
    }

    @Override
    protected String getLabel() {
        // The argument order must match formatOperation's parameter list exactly; with this many
        // adjacent booleans, a swap still compiles.
        return OperationCompartment.formatOperation(this.isAbstract, this.isStatic, this.isFinal, this.isSynchronized,
                this.classifier, this.isNative, this.isConstructorLike, this.visibility, this.isReturnTypeConst,
                this.isVirtual, this.isConst,
                owner.view.isEnumerationVisible(), owner.view.isNameVisible(),
                owner.view.isStereotypeVisible(), owner.view.isInheritedVisible());
    }
}
