/*
 * Menu entry that passes a new app.model.toolbar.QualityCheckerAction to the GuardedAction
 * constructor.
 */
package app.menu.importing;

import app.dalvatro.GuardedAction;

public class ImportDefaultsAction extends GuardedAction {
    public ImportDefaultsAction() {
        super(new app.model.toolbar.QualityCheckerAction());
    }
}
