package app.diagram;

import generated.PackageOptions;

/**
 * A timing diagram.
 */
public interface TimingDiagramUI extends PackageOptions {
}
