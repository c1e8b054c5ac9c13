package app.galriza;

/**
 * What a tree found for one path while it opens the paths it restores: whether it looked at the
 * path at all (checked) and whether the path may be opened now (locked in, as not too large).
 */
public class LockableFlags {

    private final boolean checked;

    private final boolean locked;

    public LockableFlags(boolean checked, boolean locked) {
        this.checked = checked;
        this.locked = locked;
    }

    public boolean getChecked() {
        return checked;
    }

    public boolean getLocked() {
        return locked;
    }
}
