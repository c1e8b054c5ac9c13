/*
 * Tagged-value listener that, whenever its figure update runs, clears the selection of the
 * attribute compartment it belongs to.
 */
package app.classdiagram;

import app.listeners.ListenerRegistry;

class DiagramPanelAdapter extends TaggedValueListener {
    final AttributeCompartment owner;

    DiagramPanelAdapter(AttributeCompartment owner, DiagramController controller, ListenerRegistry listenerRegistry) {
        super(controller, listenerRegistry);
        this.owner = owner;
    }
    
    @Override
    protected void updateFigure() {
	      owner.clearSelection();
    }
}
