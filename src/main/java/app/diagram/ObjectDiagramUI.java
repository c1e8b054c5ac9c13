package app.diagram;

import generated.PackageOptions;

/**
 * An object diagram: how its links show role names and navigability by default (as a link's own
 * option numbers), kept among the diagram's properties.
 */
public interface ObjectDiagramUI extends PackageOptions {

    default int getShowRoleNames() {
        return getIntProperty("showRoleNames");
    }

    default int getShowNavigability() {
        return getIntProperty("showNavigability");
    }
}
