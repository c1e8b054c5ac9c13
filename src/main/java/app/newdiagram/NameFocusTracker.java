/*
 * Remembers the name text when the field gains focus. On focus loss, a changed text that is not
 * blank becomes the dialog's presetName, so updateNameField prefers it when the type changes.
 */
package app.newdiagram;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class NameFocusTracker implements FocusListener {
    final NewDiagramDialog dialog;
    private String savedText;
    private boolean editing;
    
    NameFocusTracker(NewDiagramDialog dialog) {
        this.dialog = dialog;
        editing = false;
    }
    
    public void focusGained(FocusEvent event) {        
        savedText = dialog.nameField.getText();
        editing = true;
    }
    public void focusLost(FocusEvent event) {
        // Because editing is cleared here, a repeated call, such as the one made by
        // DiagramTypeListener, acts only once.
        if (editing) {
            editing = false;
            String text = dialog.nameField.getText();
            // An unchanged or blank name leaves presetName as it was.
            if (savedText != null && !savedText.equals(text)) {
                if (text.trim().length() > 0) {
                    dialog.presetName = text;
                }
            }
        }
    }
    public boolean getEditing() {
        return editing;
    }
}
