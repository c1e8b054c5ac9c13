/*
 * Mutable bean of per-target flags with a link to a target item and an owning RevertSettings; it
 * does no checking, and each setter just stores its argument.
 */
package app.teamwork2;

import app.filetree2.RevertSettings;
import app.vcs.model.ItemListener2;

/**
 * Holds option flags for a target item.
 */
public class ImportOptions {

    private ItemListener2 target;

    /**
     * Starts true, while merged, selected and readOnly start false, and target and owner stay null
     * until set.
     */
    private boolean enabled = true;

    private boolean merged;

    private boolean selected;

    private boolean readOnly;

    private RevertSettings owner;

    public ItemListener2 getTarget() {
        return this.target;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setTarget(ItemListener2 target) {
        this.target = target;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isMerged() {
        return this.merged;
    }

    public void setMerged(boolean merged) {
        this.merged = merged;
    }

    public boolean isReadOnly() {
        return this.readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public RevertSettings getOwner() {
        return this.owner;
    }

    public void setOwner(RevertSettings owner) {
        this.owner = owner;
    }
}
