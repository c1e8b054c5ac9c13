/*
 * Checks CVS connection settings and then tries to log in. Required fields are checked in a fixed
 * order: password, connection type, host, repository path. The first missing one comes back as an
 * option change pointing at that field. The password may be empty when the method starts with
 * "ext". A blank executable is replaced by the found CVS executable and written back into params
 * before the client is created.
 */
package app.cvs2;

import java.awt.Component;

import app.i18n.LanguageManager;
import app.model8.ConnectionParam;
import app.model8.ModuleChange;
import v.merge.ChangesetInfo;
import v.merge.RepositoryPath;

public class ConnectionValidator {

    /**
     * Fields come from params as follows: executable from getLabel, method from getAuthor, host
     * from getMessage, repository from getCreated, module from getSource.
     */
    public ModuleChange validate(ChangesetInfo params, Component parent) {
        String user = params.getUser();
        String password = params.getPassword();
        String executable = params.getLabel();
        String method = params.getAuthor();
        String host = params.getMessage();
        String repository = params.getCreated();
        String module = params.getSource();

        boolean pwd = this.isNotEmpty(password);
        boolean externalConnection = method != null && method.startsWith("ext");
        if (!pwd && !externalConnection) {
            return ModuleChange.ofOption(params, LanguageManager.getInstance().translate("Please enter password."),
                    ConnectionParam.cvs_Password);
        }
        if (!this.isNotEmpty(method)) {
            return ModuleChange.ofOption(params, LanguageManager.getInstance().translate("Please enter connection type."),
                    ConnectionParam.cvs_ConnectionType);
        }
        if (!this.isNotEmpty(host)) {
            return ModuleChange.ofOption(params, LanguageManager.getInstance().translate("Please enter host."),
                    ConnectionParam.cvs_Host);
        }
        if (!this.isNotEmpty(repository)) {
            return ModuleChange.ofOption(params, LanguageManager.getInstance().translate("Please enter repository path."),
                    ConnectionParam.cvs_Repository);
        }
        SettingsProvider settings = null;
        String realExec = executable;
        if (executable == null || executable.trim().equals("")) {
            realExec = CvsProvider.findCvsExecutable();
            params.setLabel(realExec);
        }
        CvsRoot root = new CvsRoot(method, user, host, module, repository);
        CvsClient cvs = CvsProvider.createClient(realExec, settings);
        // A null login name counts as success and yields the repository path. Any other value is
        // returned as a label change.
        String loginName = cvs.login(realExec, root, password, parent);
        if (loginName == null) {
            return ModuleChange.ofSource(params, new RepositoryPath(new CvsRoot(method, user, host, module, repository)));
        }
        return ModuleChange.ofLabel(params, loginName);
    }

    /**
     * Whitespace-only strings count as empty.
     */
    protected boolean isNotEmpty(String value) {
        if (value != null && !value.trim().equals("")) {
            return true;
        }
        return false;
    }

}
