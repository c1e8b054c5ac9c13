package app.classdiagram;

import app.listeners.ListenerRegistry;

/**
 * Any tagged-value update simply clears the owning compartment's selection.
 */
class ResetTask extends TaggedValueListener {
    final OperationCompartment owner;

    ResetTask(OperationCompartment compartment, DiagramController controller, ListenerRegistry registry) {
        this.owner = compartment;
        super(controller, registry);
    }

    @Override
    protected void updateFigure() {
        owner.clearSelection();
    }
}
