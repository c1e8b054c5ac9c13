package app.diagram;

import generated.ComponentOptions;

/**
 * A component diagram.
 */
public interface ComponentDiagramUI extends ComponentOptions {
}
