package app.vcs.sync;

/**
 * Mutable named flag; granted starts as false.
 */
public class Permission2 {
    private String name;
    private boolean granted;

    public Permission2() {
    }

    public Permission2(String name) {
        this.name = name;
    }

    public boolean isGranted() {
        return granted;
    }

    public String getName() {
        return name;
    }

    public void setGranted(boolean granted) {
        this.granted = granted;
    }

    public void setName(String name) {
        this.name = name;
    }
}
