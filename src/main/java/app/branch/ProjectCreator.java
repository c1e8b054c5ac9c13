/*
 * Creates a CVS repository node for the tree. It shows a CvsRepositoryDialog seeded from the
 * context's connection settings in a modal window. On OK with connection info present, it returns
 * a ConnectedItem wrapping that info. A login through a new CvsProvider happens only when a
 * non-blank password was entered, and the item is returned whether or not a login was tried.
 * Cancel or missing connection info gives null.
 */
package app.branch;

import java.awt.Component;

import app.cvs.ConnectedItem;
import app.cvs.CvsProvider;
import app.cvs.CvsRoot;
import app.dialog.DialogWindow;
import app.vcs.model.ConnectionSettings;
import app.vcs.model.NameMatcher;
import teamwork.update.ProjectContext;

class ProjectCreator implements SessionComponentFactory {
    public NameMatcher createComponent(ProjectContext repository, Component context) {
        ConnectionSettings settings = repository.getSettings();
        CvsRepositoryDialog dialog = new CvsRepositoryDialog(settings);
        DialogWindow window = DialogWindow.create(context, true);

        window.setContent(dialog);

        if (DialogWindow.OK == window.showModal()) {
            CvsRoot connection = dialog.getConnectionInfo();

            if (connection != null) {
                String password = dialog.getPassword();

                if (password != null && !password.trim().equals("")) {
                    CvsProvider provider = new CvsProvider(repository);
                    provider.login(dialog.buildRepository(), context);
                }

                return new ConnectedItem(connection);
            }
        }
        return null;
    }
}
