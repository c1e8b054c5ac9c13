/*
 * Icon button panel whose drop-down and icon buttons are made non-focusable after the superclass
 * creates them, so clicking them does not move focus.
 */
package app.editor.ui;

import javax.swing.ImageIcon;
import javax.swing.JButton;

import app.menu.MenuProvider;

class FocusFreeButtonFactory extends IconButtonPanel {
    final RichTextToolBar owner;

    FocusFreeButtonFactory(RichTextToolBar toolbar, MenuProvider lCP) {
        super(lCP);
        this.owner = toolbar;
    }

    @Override
    protected JButton createDropDownButton() {
        JButton lButton = super.createDropDownButton();
        lButton.setFocusable(false);
        return lButton;
    }

    /**
     * Builds the button with the superclass createButton and then turns off its focusability.
     */
    protected JButton createIconButton(ImageIcon lIcon) {
        JButton lCreateIconButton = super.createButton(lIcon);
        lCreateIconButton.setFocusable(false);
        return lCreateIconButton;
    }
}
