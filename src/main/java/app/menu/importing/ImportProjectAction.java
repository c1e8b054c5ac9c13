/*
 * Menu entry that passes a new app.model.toolbar.ImportProjectAction to the GuardedAction
 * constructor.
 */
package app.menu.importing;

import app.dalvatro.GuardedAction;

public class ImportProjectAction extends GuardedAction {
    public ImportProjectAction() {
        super(new app.model.toolbar.ImportProjectAction());
    }
}
