/*
 * Menu entry that passes a new app.help2.OnlineUserGuideAction to the GuardedAction constructor.
 */
package app.menu.help;

import app.dalvatro.GuardedAction;

public class UserGuideAction extends GuardedAction {
    public UserGuideAction() {
        super(new app.help2.OnlineUserGuideAction());
    }
}
