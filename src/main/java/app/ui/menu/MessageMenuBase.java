/*
 * Menu base whose isSwapAllowed hook always returns false.
 */
package app.ui.menu;

public class MessageMenuBase extends MenuBase {
    public MessageMenuBase(ApplicationContext applicationContext) {
        super(applicationContext);
    }

    protected boolean isSwapAllowed() {
        return false;
    }

}
