/*
 * Checks a project against one server configuration and returns true when it passes.
 */
package app.server.validation;

import app.project.Project2;
import app.server.ServerConfig;

public interface ServerValidator {

    public boolean validate(Project2 project, ServerConfig info);
}
