package app.server.validation;

import app.project.Project2;
import app.server.ServerConfig;

/**
 * Validates a project for compatibility with the target EJB server (reserved table names, attribute names).
 *
 */
public class ServerCompatibilityValidator {

    private final Project2 project;
    private final ServerConfig serverInfo;
    private final ServerValidator validator;

    public ServerCompatibilityValidator(Project2 project, ServerConfig info) {
        this.project = project;
        this.serverInfo = info;

        // The validator is chosen once here, so a server type changed on the config later does not
        // switch it.
        validator = selectValidator();
    }

    private ServerValidator selectValidator() {
        String type = serverInfo.getServerType();

        // Server type matching is exact and case-sensitive; any other value, including an empty
        // one, falls through to the no-op validator.
        if (type.equals("JBoss"))
            return new JBossReservedWordValidator();

        if (type.equals("Oracle AS"))
            return new OracleAttributeNameValidator();

        return new NoOpValidator();
    }

    /**
     * Validate the server compatibility.
     * @return true on success.
     */
    public boolean validate() {
        return validator.validate(project, serverInfo);
    }
}
