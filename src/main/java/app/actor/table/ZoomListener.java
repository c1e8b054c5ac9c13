/*
 * Applies a new zoom size from the font size controller to the diagram's header, body and note
 * fonts, keeping each font's family and style.
 */
package app.actor.table;

import java.awt.Font;

import app.awt.FontSizeListener;
import app.editor.FontHolder;

class ZoomListener implements FontSizeListener {

    final FontHolder fontModel;

    final DeriveUseCasePanel owner;

    ZoomListener(DeriveUseCasePanel r_this, FontHolder fontModel) {
        this.owner = r_this;
        this.fontModel = fontModel;
    }

    public void onSizeChanged(int size) {

        // Skipped while the guard is active, which covers font changes started by
        // FontChangeListener and diagram rebuilds in refreshView.
        if (owner.reentrancyGuard.isActive()) {
            return;
        }

        try {
            owner.reentrancyGuard.setActive(true);

            Font f1 = fontModel.getHeaderFont().deriveFont((float) size);
            Font f2 = fontModel.getBodyFont().deriveFont((float) size);
            Font f3 = fontModel.getNoteFont().deriveFont((float) size);
            fontModel.setFonts(f1, f2, f3);

        } finally {
            owner.reentrancyGuard.setActive(false);
        }
    }
}
