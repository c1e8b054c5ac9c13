/*
 * Menu entry that passes a new app.help2.OnlineSupportAction2 to the GuardedAction constructor.
 */
package app.menu.help;

import app.dalvatro.GuardedAction;

public class OnlineSupportAction2 extends GuardedAction {
    public OnlineSupportAction2() {
        super(new app.help2.OnlineSupportAction2());
    }
}
