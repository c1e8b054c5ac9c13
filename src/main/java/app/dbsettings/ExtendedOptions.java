package app.dbsettings;

import app.core.ProjectConfig;

/**
 * Adds nothing to ProjectConfig; exists as its own type.
 */
public class ExtendedOptions extends ProjectConfig {

}
