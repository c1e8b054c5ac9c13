/*
 * Rebuilds the text brush's font from the font, style and size combos whenever any of them
 * changes.
 */
package ui.formatdialog;

import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FontChangeListener implements ItemListener {

    final TextFontPanel owner;

    FontChangeListener(TextFontPanel owner) {
        this.owner = owner;
    }

    public void itemStateChanged(ItemEvent e) {
        String name = (String) owner.fontCombo.getSelectedItem();
        int style = owner.styleCombo.getStyle();
        int size = owner.sizeCombo.getPointSize();

        // Example: if the size combo gives 0 and the brush font is 14 pt, the new font keeps 14.
        if (size <= 0) { // invalid number.
            size = owner.getTextBrush().getFont().getSize();
        }

        owner.getTextBrush().setFont(new Font(name, style, size));
        owner.notifyChanged();
    }
}
