/*
 * Checks connection settings for a ClearCase view. The token must name an existing directory, and
 * a blank agent is filled in by locating cleartool and written back into the settings. The runner
 * then validates the agent and token. The result carries either an error message or a ViewPath for
 * the token with success set.
 */
package clearcase;

import java.awt.Component;
import java.io.File;

import app.vcs.model.ConnectionSettings;
import app.vcs.model.RevisionRef;

public class ViewPathValidator {

    private final ClearCaseVcs provider;

    public ViewPathValidator(ClearCaseVcs provider) {
        this.provider = provider;
    }

    public RevisionRef validateViewPath(ConnectionSettings settings, Component component) {
        RevisionRef revisionRef = new RevisionRef();
        String token = settings.getToken();
        int valid = 0;
        // A null, blank or non-directory token stops here with a prompt message, before any
        // cleartool lookup.
        if (token != null && !token.trim().equals("")) {
            File file = new File(token);
            if (file.exists() && file.isDirectory()) {
                valid = 1;
            }
        }
        if (valid == 0) {
            revisionRef.setMessage("Please input directory for view path.");
            return revisionRef;
        }
        String agent = settings.getAgent();
        if (agent == null || agent.trim().equals("")) {
            // This changes settings even when the validation that follows fails.
            agent = ClearCaseVcs.findCleartoolPath();
            settings.setAgent(agent);
        }
        String error = new CleartoolRunner(agent).validate(agent, token);
        if (error != null) {
            revisionRef.setMessage(error);
        } else {
            revisionRef.setItem(new ViewPath(token));
            revisionRef.setSuccess(true);
        }
        return revisionRef;
    }
}
