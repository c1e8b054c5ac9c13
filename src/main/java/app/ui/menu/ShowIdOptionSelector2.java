/*
 * Handler that stores a chosen Show ID option on BpAssociationConnector elements.
 */
package app.ui.menu;

import app.diagram.DiagramElement;
import app.diagram.connector.BpAssociationConnector;
import app.dependents.ElementHandler;

class ShowIdOptionSelector2 extends ElementHandler {
    
    final ShowIdOptionAction6 parent;

    ShowIdOptionSelector2(ShowIdOptionAction6 parent, int option) {
        super(option);
        this.parent = parent;
    }

    public boolean isApplicable(DiagramElement element) {
        // Only connectors of this type pass, which matches the cast in applyOption.
        return (element instanceof BpAssociationConnector);
    }

    public void applyOption(DiagramElement element) {
        ((BpAssociationConnector) element).setShowIdOption(option);
    }
}
