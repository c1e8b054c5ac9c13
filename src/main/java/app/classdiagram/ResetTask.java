/*
 * A TaggedValueListener for the operation compartment whose figure update only clears the
 * compartment's selection. The controller and registry go to the base class.
 */
package app.classdiagram;

import app.listeners.ListenerRegistry;

class ResetTask extends TaggedValueListener {
    final OperationCompartment owner;

    ResetTask(OperationCompartment compartment, DiagramController controller, ListenerRegistry registry) {
        super(controller, registry);
        this.owner = compartment;
    }

    @Override
    protected void updateFigure() {
        owner.clearSelection();
    }
}
