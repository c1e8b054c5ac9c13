/*
 * Immutable record of a project's name, description, version and directory, set once in the
 * constructor.
 */
package app.uml.diagram;

import java.io.File;

class ProjectPaths {
    public final String name;

    public final String description;

    public final String version;

    public final File directory;

    public ProjectPaths(String name, String description, String version, File directory) {
        this.name = name;
        this.description = description;
        this.version = version;
        this.directory = directory;
    }
}
