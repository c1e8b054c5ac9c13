/*
 * Routes every document change (insert, remove or attribute change) in the description text to
 * DescriptionPanel.notifyChanged, so the bound entry follows each keystroke.
 */
package app.perspective;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DescriptionDocumentListener implements DocumentListener {
    final DescriptionPanel owner;

    DescriptionDocumentListener(DescriptionPanel owner)
    {
        this.owner = owner;
    }

    public void removeUpdate(DocumentEvent e)
    {
        owner.notifyChanged();
    }

    public void insertUpdate(DocumentEvent e)
    {
        owner.notifyChanged();
    }

    public void changedUpdate(DocumentEvent e)
    {
        owner.notifyChanged();
    }
}
