/*
 * Colour chooser listener that applies a chosen colour as a highlight in the editor host.
 * Selecting and confirming a colour do the same thing. Each time, the host is marked popup-active
 * while the highlight action runs, and the earlier flag is put back afterwards.
 */
package app.editor.ui;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.MenuSelectionManager;

import app.colors.ColorChooserListener;
import app.richtext.HighlightColorAction;

class ColorChoiceWithPopupFlagCallback implements ColorChooserListener {
    final ActionEvent actionEvent;
    final RichTextToolBar owner;

    ColorChoiceWithPopupFlagCallback(RichTextToolBar toolbar, ActionEvent event) {
        this.owner = toolbar;
        this.actionEvent = event;
    }

    public void colorSelected(Color lColor) {
        MenuSelectionManager.defaultManager().clearSelectedPath();
        // The earlier flag is saved so the finally block restores it exactly: if it was already
        // true it stays true, and if it was false it returns to false.
        boolean lWasPopupActive = this.owner.editorHost.isPopupActive();

        try {
            this.owner.editorHost.setPopupActive(true);
            this.owner.editorHost.performAction(new HighlightColorAction(lColor.toString(), lColor), new ActionEvent(this.actionEvent.getSource(), 0, ""));
        } finally {
            this.owner.editorHost.setPopupActive(lWasPopupActive);
        }

    }

    public void colorConfirmed(Color lColor) {
        MenuSelectionManager.defaultManager().clearSelectedPath();
        boolean lWasPopupActive = this.owner.editorHost.isPopupActive();

        try {
            this.owner.editorHost.setPopupActive(true);
            this.owner.editorHost.performAction(new HighlightColorAction(lColor.toString(), lColor), new ActionEvent(this.actionEvent.getSource(), 0, ""));
        } finally {
            this.owner.editorHost.setPopupActive(lWasPopupActive);
        }

    }

    /**
     * Previews are ignored, so only a selection or confirmation changes the text.
     */
    public void colorPreviewed(Color lColor) {
    }
}
