/*
 * Menu entry that passes a new app.help2.AboutAction2 to the GuardedAction constructor.
 */
package app.menu.help;

import app.dalvatro.GuardedAction;

public class AboutAction2 extends GuardedAction {
    public AboutAction2() {
        super(new app.help2.AboutAction2());
    }
}
