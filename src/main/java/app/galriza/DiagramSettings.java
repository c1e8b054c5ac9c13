/*
 * Keeps the project tree's view mode and sorting choice: mode is read once from the options at
 * construction and afterwards changes only through setMode, while isSortingEnabled reads the
 * options live on each call.
 */
package app.galriza;

import app.diagram.tree.ProjectNode;
import app.settings2.OptionsRegistry;

public class DiagramSettings extends ToggleOption {
    private byte mode;

    private ProjectNode layoutFactory;

    public DiagramSettings() {
        byte viewMode = OptionsRegistry.getInstance().getProjectTreeOptions().getViewMode();
        // View mode 1 maps to mode 2 and view mode 0 maps to mode 1; any other value, for example
        // 5, falls through to mode 0.
        if (viewMode == 1) {
            mode = 2;
        } else if (viewMode == 0) {
            mode = 1;
        } else {
            mode = 0;
        }
    }

    public void setLayoutFactory(ProjectNode factory) {
        layoutFactory = factory;
    }

    /** Children are sorted where the project tree options sort the tree. */
    public boolean isSortingEnabled() {
        return OptionsRegistry.getInstance().getProjectTreeOptions().isTreeSorted();
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    public byte getMode() {
        return mode;
    }

    @Override
    public void setEnabled(boolean value) {
        super.setEnabled(value);
    }
}
