package app.vcs.sync;

/**
 * Mutable named flag; granted starts as false. It is a FileFlag under another name: granted is the
 * flag's enabled state.
 */
public class Permission2 extends FileFlag {

    public Permission2() {
        super(null);
    }

    public Permission2(String name) {
        super(name);
    }

    public boolean isGranted() {
        return isEnabled();
    }

    public void setGranted(boolean granted) {
        setEnabled(granted);
    }

    public void setName(String name) {
        super.setName(name);
    }
}
