/*
 * Passes the header font size from the diagram's font holder back to the shared font size
 * controller, the reverse direction of ZoomListener.
 */
package app.actor.table;

import java.awt.Font;

import app.awt.FontSizeController;

class FontChangeListener implements app.editor.FontChangeListener {

    final FontSizeController fontPanel;

    final DeriveUseCasePanel owner;

    FontChangeListener(DeriveUseCasePanel r_this, FontSizeController fontPanel) {
        this.owner = r_this;
        this.fontPanel = fontPanel;
    }

    public void onFontChanged(Font f1, Font f2, Font f3) {

        // If setting the controller's size notifies ZoomListener, that listener sees the active
        // guard and returns, so the two cannot loop.
        if (owner.reentrancyGuard.isActive()) {
            return;
        }

        try {
            owner.reentrancyGuard.setActive(true);

            fontPanel.setFontSize(f1.getSize());
        } finally {
            owner.reentrancyGuard.setActive(false);
        }
    }
}
