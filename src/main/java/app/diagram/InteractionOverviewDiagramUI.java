package app.diagram;

import generated.PackageOptions;

/**
 * An interaction overview diagram.
 */
public interface InteractionOverviewDiagramUI extends PackageOptions {
}
