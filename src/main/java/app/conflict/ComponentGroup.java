/*
 * Shows and hides up to three arrays of AWT components as one unit: primary follows the first
 * flag, secondary the second, and tertiary is shown whenever either flag is true. Only primary can
 * grow after construction, through addComponent. setVisible, setActive and setVisible3 always pass
 * opposite flags for primary and secondary, so after any of them the tertiary components are
 * visible.
 */
package app.conflict;

import java.awt.Component;

public class ComponentGroup {

    private Component[] primary;
    private Component[] secondary;
    private Component[] tertiary;

    public ComponentGroup() {
        this(null);
    }

    public ComponentGroup(Component[] comps) {
        this(comps, null);
    }

    public ComponentGroup(Component[] comps1, Component[] comps2) {
        this(comps1, comps2, null);
    }

    public ComponentGroup(Component[] comps1, Component[] comps2,
            Component[] comps3) {
        this.primary = comps1;
        this.secondary = comps2;
        this.tertiary = comps3;
    }

    /**
     * Copies primary into a new array one slot longer and puts comp last, so a group holding 2
     * components ends up with 3; a null primary becomes a one-element array.
     */
    public void addComponent(Component comp) {

        Component[] comps;
        if (primary == null) {
            comps = new Component[]{comp};
        } else {
            int size = primary.length;
            comps = new Component[size + 1];
            System.arraycopy(primary, 0, comps, 0, size);
            comps[size] = comp;
        }
        primary = comps;
    }

    public void setVisible3(boolean primaryVisible) {
        setVisibility(primaryVisible, !primaryVisible);
    }

    public void setVisibility(boolean primaryVisible, boolean secondaryVisible) {

        // Sets primary component visibility.
        Component[] comps = primary;
        // A null array counts as size 0, so groups built with fewer arrays skip the missing ones.
        int size = comps == null ? 0 : comps.length;
        for (int i = 0; i < size; i++) {
            comps[i].setVisible(primaryVisible);
        }

        // Sets secondary component visibility.
        comps = secondary;
        size = comps == null ? 0 : comps.length;
        for (int i = 0; i < size; i++) {
            comps[i].setVisible(secondaryVisible);
        }

        // Sets tertiary component visibility.
        comps = tertiary;
        size = comps == null ? 0 : comps.length;
        for (int i = 0; i < size; i++) {
            // With flags (true, false) or (false, true) this is true; only (false, false) hides
            // the tertiary components.
            comps[i].setVisible(primaryVisible || secondaryVisible);
        }
    }

    public void setVisible(boolean primaryVisible) {
        setVisible3(primaryVisible);
    }

    public void setActive(boolean primaryVisible) {
        setVisible3(primaryVisible);
    }
}
