/*
 * Maps an integer code to a new switch handler, one class for each code from 0 to 4. A shared
 * instance is kept in a static field.
 */
package app.branch;

public class SwitchHandlerFactory {
    private static SwitchHandlerFactory instance = new SwitchHandlerFactory();

    public SwitchHandlerFactory() {
        super();
    }

    public static SwitchHandlerFactory getInstance() {
        return instance;
    }

    public SwitchHandler createHandler(int entry2) {
        SwitchHandler handler = null;
        // Any other code leaves handler null, so the caller receives null.
        switch (entry2) {
        case 0:
            handler = new BranchSwitcher();
            break;
        case 1:
            handler = new UrlSwitchHandler();
            break;
        case 2:
            handler = new BranchSwitchHandler();
            break;
        case 3:
            handler = new VppSwitchHandler();
            break;
        case 4:
            handler = new RepositorySwitchHandler();
        }

        return handler;
    }
}
