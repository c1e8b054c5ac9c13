/*
 * Menu entry that passes a new app.help2.CustomizeUiAction to the GuardedAction constructor.
 */
package app.menu.help;

import app.dalvatro.GuardedAction;

public class RegisterAction extends GuardedAction {
    public RegisterAction() {
        super(new app.help2.CustomizeUiAction());
    }
}
