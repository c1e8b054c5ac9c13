/*
 * Menu entry that passes a new app.help2.HelpContentsAction to the GuardedAction constructor.
 */
package app.menu.help;

import app.dalvatro.GuardedAction;

public class HelpTopicsAction extends GuardedAction {
    public HelpTopicsAction() {
        super(new app.help2.HelpContentsAction());
    }
}
