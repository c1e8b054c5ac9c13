/*
 * Brush settings panel whose extra-controls and extra-init hooks are empty, so only the base
 * panel's controls appear.
 */
package ui.formatdialog;

import javax.swing.JPanel;

/**
 * Use for reading only.
 */
public class ReadOnlyEditor extends BrushSettingsPanel {

    public ReadOnlyEditor(app.brushes.BrushFormat item) {
        super(item);
    }
    @Override
    protected void addExtraControls(JPanel aNorth) {

    }
    @Override
    protected void initExtra() {

    }
}
