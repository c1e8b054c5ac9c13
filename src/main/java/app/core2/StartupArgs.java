/*
 * Mutable holder for a startup command and its argument array, filled and read by AppContext's
 * loadArguments and storeArguments.
 */
package app.core2;

public class StartupArgs {
    private String command;
    private String[] arguments;

    public void setCommand(String command) {
        this.command = command;
    }

    public String getCommand() {
        return this.command;
    }

    public void setArguments(String[] arguments) {
        // The array is kept as given, not copied, so later changes by the caller show through.
        this.arguments = arguments;
    }

    public String[] getArguments() {
        return this.arguments;
    }

}
