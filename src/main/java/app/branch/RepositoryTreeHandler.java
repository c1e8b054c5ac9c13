/*
 * Repository source bound to an import dialog. Choosing a repository is handed to a factory picked
 * by the active project's type, while both lookups return null and the source reports itself
 * unconnected with no actions.
 */
package app.branch;

import java.awt.Component;

import javax.swing.Action;

import app.vcs.model.NameMatcher;
import app.vcs.model.TagItem;
import app.midavex.AbstractRepoSource;
import app.midavex.MidaVex;
import teamwork.update.ProjectContext;

public class RepositoryTreeHandler extends AbstractRepoSource {

    final AbstractImportDialog owner;

    public RepositoryTreeHandler(AbstractImportDialog owner, ProjectContext session) {
        super(session);
        this.owner = owner;
    }

    @Override
    public NameMatcher selectRepository(Component parentComponent) {
        // owner.project must have an active project here; the matcher the factory creates is
        // returned unchanged.
        return PanelFactory2.create(owner.project.getActiveProject().getType()).createComponent(
                owner.project, parentComponent);
    }

    @Override
    public TagItem resolveItem(TagItem element) {
        return null;
    }

    @Override
    public TagItem findItem(NameMatcher nm) {
        return null;
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public Action[] getActions(MidaVex tree, boolean popup) {
        return null;
    }
}
