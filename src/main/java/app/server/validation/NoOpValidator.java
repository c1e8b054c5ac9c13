/*
 * Accepts any project without inspecting it or dispatching messages; ServerCompatibilityValidator
 * falls back to it for unrecognised server types.
 */
package app.server.validation;

import app.project.Project2;
import app.server.ServerConfig;

public class NoOpValidator implements ServerValidator {

    public boolean validate(Project2 project, ServerConfig info) {
        return true;
    }
}
