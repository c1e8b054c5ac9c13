package app.dad;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An action listener responsible for applying the preview
 * of the font.
 */

class FontUpdateAction implements ActionListener 
{
    /**
     * Rebuilds the owner's preview on every action from the name, style or size field.
     */
    final FontChooser owner;

    FontUpdateAction(FontChooser owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) 
    {
        owner.applyPreview();
    }
}
