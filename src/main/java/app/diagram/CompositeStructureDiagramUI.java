package app.diagram;

import generated.ComponentOptions;

/**
 * A composite structure diagram.
 */
public interface CompositeStructureDiagramUI extends ComponentOptions {
}
