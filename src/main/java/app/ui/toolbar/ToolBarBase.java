/*
 * Abstract titled bar component that holds an owner reference for subclasses, which must supply a
 * title. Within this class the owner field is only assigned through setOwner, so it stays null
 * until that is called. Subclasses read it through the protected field or getOwner.
 */
package app.ui.toolbar;

import app.startpage.AltaLix;
import app.ui.bars.BarComponent;
import app.ui.bars.TitledBar;

/**
 * Base class for toolbars that contain links to the AltaLix.
 */
public abstract class ToolBarBase extends BarComponent implements TitledBar {
    // ================================================================================
    // Variables
    // ================================================================================
    protected AltaLix owner;

    // ================================================================================
    // Usual methods
    // ================================================================================
    public abstract String getTitle();

    // ================================================================================
    // Export methods
    // ================================================================================
    public AltaLix getOwner() {
        return this.owner;
    }

    public void setOwner(AltaLix owner) {
        this.owner = owner;
    }
}
