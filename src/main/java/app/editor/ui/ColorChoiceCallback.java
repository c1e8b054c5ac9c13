/*
 * Colour chooser listener that applies a chosen colour as the font colour in the toolbar's editor
 * host. Selecting and confirming a colour do the same thing, and previews are ignored.
 */
package app.editor.ui;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.MenuSelectionManager;

import app.colors.ColorChooserListener;
import app.richtext.FontColorAction;

class ColorChoiceCallback implements ColorChooserListener {
    final ActionEvent actionEvent;
    final RichTextToolBar owner;

    ColorChoiceCallback(RichTextToolBar toolbar, ActionEvent event) {
        this.owner = toolbar;
        this.actionEvent = event;
    }

    public void colorSelected(Color lColor) {
        // Clearing the selected path closes any open menus before the colour is applied.
        MenuSelectionManager.defaultManager().clearSelectedPath();
        // Builds a new event with the original source, ID 0 and an empty command; the colour's
        // toString() names the action.
        this.owner.editorHost.performAction(new FontColorAction(lColor.toString(), lColor), new ActionEvent(this.actionEvent.getSource(), 0, ""));
    }

    public void colorConfirmed(Color lColor) {
        MenuSelectionManager.defaultManager().clearSelectedPath();
        this.owner.editorHost.performAction(new FontColorAction(lColor.toString(), lColor), new ActionEvent(this.actionEvent.getSource(), 0, ""));
    }

    /**
     * Previews are ignored, so the text changes only on selection or confirmation.
     */
    public void colorPreviewed(Color lColor) {
    }
}
