package teamwork.ui;

import app.sync2.TeamworkManager;

/**
 * Tree controller of the synchronize path dialog: the repository of the teamwork manager, read
 * only, with the base controller's defaults.
 */
class ModuleRowNode extends AbstractRepoItem {
    final SyncPathDialog owner;

    ModuleRowNode(SyncPathDialog owner, TeamworkManager manager) {
        super(manager);
        this.owner = owner;
    }
}
