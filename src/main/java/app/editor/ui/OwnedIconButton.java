/*
 * Flat toggle button built with an icon that keeps a reference to its toolbar.
 */
package app.editor.ui;

import javax.swing.Icon;

import app.buttons.FlatToggleButton;

class OwnedIconButton extends FlatToggleButton {
    final RichTextToolBar owner;

    public OwnedIconButton(RichTextToolBar toolbar, Icon lIcon) {
        super(lIcon);
        this.owner = toolbar;
    }
}
