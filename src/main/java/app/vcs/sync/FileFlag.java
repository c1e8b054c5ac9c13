/*
 * Pairs a name with an on/off state; ProjectFile finds these by name to read and change them.
 */
package app.vcs.sync;

public class FileFlag {

    private String name;
    private boolean enabled;

    /**
     * Leaves enabled at false.
     */
    public FileFlag(String name) {
        this.name = name;
    }

    public FileFlag(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getName() {
        return name;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Protected, so only code in this package or a subclass can rename a flag.
     */
    protected void setName(String name) {
        this.name = name;
    }

}
