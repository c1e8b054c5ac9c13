/*
 * Element handler that accepts only connectors and sets their show-connector-name option to the
 * integer given at construction, which ShowConnectorNameAction parses from the menu command.
 */
package app.ui.menu;

import app.dependents.ElementHandler;
import app.diagram.Connector;
import app.diagram.DiagramElement;

class ConnectorNameFilter extends ElementHandler {
    
    final ShowConnectorNameAction action;
    
    ConnectorNameFilter(ShowConnectorNameAction action, int value) {
        super(value);
        this.action = action;
    }

    public boolean accepts(DiagramElement source) {
        return source instanceof Connector;
    }

    public void apply(DiagramElement dest) {
        ((Connector)dest).setShowConnectorName(value);
    }
}
