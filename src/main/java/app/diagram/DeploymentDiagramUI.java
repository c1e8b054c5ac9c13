package app.diagram;

import generated.ComponentOptions;

/**
 * A deployment diagram.
 */
public interface DeploymentDiagramUI extends ComponentOptions {
}
