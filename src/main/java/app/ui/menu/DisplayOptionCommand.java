/*
 * Applies a chosen show-option number to diagram elements, reaching the provider through the
 * action and its listener; apply writes only through the provider's setValue, which checks
 * editability.
 */
package app.ui.menu;

import app.dependents.ElementHandler;
import app.diagram.DiagramElement;

class DisplayOptionCommand extends ElementHandler {
    final DisplayOptionAction owner;

    DisplayOptionCommand(final DisplayOptionAction displayOptionAction, final int n) {
        super(n);
        this.owner = displayOptionAction;
    }

    @Override
    public boolean appliesTo(final DiagramElement diagramElement) {
        return this.owner.listener.option.appliesTo(diagramElement);
    }

    @Override
    public void apply(final DiagramElement diagramElement) {
        this.owner.listener.option.setValue(diagramElement, this.value);
    }
}
