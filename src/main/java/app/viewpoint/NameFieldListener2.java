/*
 * Copies the concerns text area into the viewpoint's concerns on every insert, removal or
 * attribute change in the watched document.
 */
package app.viewpoint;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class NameFieldListener2 implements DocumentListener {
    final ViewpointPanel owner;

    NameFieldListener2(ViewpointPanel owner) {
        this.owner = owner;
    }

    public void removeUpdate(DocumentEvent e) {
        updateName();
    }

    public void insertUpdate(DocumentEvent e) {
        updateName();
    }

    public void changedUpdate(DocumentEvent e) {
        updateName();
    }

    private void updateName() {
        // Skipped while the panel is loading, so that filling the field from the model does not
        // write the text back into the viewpoint.
        if (owner.isLoading()) {
            return;
        }
        owner.getViewpoint().setConcerns(owner.concernsArea.getText());
    }
}
