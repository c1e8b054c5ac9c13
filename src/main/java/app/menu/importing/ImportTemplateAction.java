/*
 * Menu entry that passes a new app.model.toolbar.ExportProjectAction to the GuardedAction
 * constructor.
 */
package app.menu.importing;

import app.dalvatro.GuardedAction;

public class ImportTemplateAction extends GuardedAction {
    public ImportTemplateAction() {
        super(new app.model.toolbar.ExportProjectAction());
    }
}
