/*
 * Toggle button from the JIDE library that keeps a reference to its toolbar.
 */
package app.editor.ui;

import com.jidesoft.swing.JideToggleButton;

class OwnedToggleButton extends JideToggleButton {
    final RichTextToolBar owner;

    OwnedToggleButton(RichTextToolBar toolbar) {
        super();
        this.owner = toolbar;
    }
}
