package app.classdiagram;

import app.listeners.ListenerRegistry;

/**
 * Resets the owner's editor when the tagged value listener reports a change.
 */
class RefreshCompartment extends TaggedValueListener {

    final EnumerationLiteralTool owner;

    RefreshCompartment(EnumerationLiteralTool owner, DiagramController controller, ListenerRegistry registry) {
        super(controller, registry);
        this.owner = owner;
    }

    @Override
    protected void updateFigure() {
        owner.resetEditor();
    }

}
