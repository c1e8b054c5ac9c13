package app.connection;

import java.awt.Component;
import java.io.File;

import app.dbsettings.GeneratorSettings;
import app.project.Project2;
import app.util3.PathVariables;

/**
 * Makes the URL a generator connects to from a setting's URL: a path variable in it (an embedded
 * database's folder, "${NAME}/db") is expanded against the project file.
 */
public class ConnectionInfoBuilder {

    public String build(Component parent, Project2 project, GeneratorSettings settings, String driver, String url) {
        if (url == null) {
            return null;
        }
        int start = url.indexOf("${");
        if (start < 0) {
            return url;
        }
        File projectFile = ConnectionFactory.resolveProjectRoot(project);
        return url.substring(0, start) + PathVariables.expandPath(url.substring(start), projectFile, false);
    }

    public String buildUrl(Component parent, Project2 project, GeneratorSettings settings, String driver, String url) {
        return build(parent, project, settings, driver, url);
    }
}
