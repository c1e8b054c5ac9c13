/*
 * Menu entry that passes a new app.help2.HomePageAction to the GuardedAction constructor.
 */
package app.menu.help;

import app.dalvatro.GuardedAction;

public class ProductHomePageAction extends GuardedAction {
    public ProductHomePageAction() {
        super(new app.help2.HomePageAction());
    }
}
