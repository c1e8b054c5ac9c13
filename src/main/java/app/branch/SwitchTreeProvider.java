/*
 * Tree source for SwitchTargetDialog with a single root, the parent of the dialog's current item,
 * whose only folder is that item. It reads dialog.current on each call, and the dialog assigns
 * that field before building the tree.
 */
package app.branch;

import app.vcs.model.AbstractItem;
import app.vcs.model.NameMatcher;
import app.midavex.AbstractRepoSource;
import teamwork.update.ProjectContext;

class SwitchTreeProvider extends AbstractRepoSource {
    final SwitchTargetDialog dialog;

    public SwitchTreeProvider(SwitchTargetDialog dialog, ProjectContext context) {
        super(context);
        this.dialog = dialog;
    }

    @Override
    public NameMatcher[] getRepositories() {
        return new NameMatcher[]{dialog.current.getParent()};
    }

    @Override
    public AbstractItem[] getFoldersOf(NameMatcher source) {
        return new AbstractItem[]{dialog.current};
    }
}
