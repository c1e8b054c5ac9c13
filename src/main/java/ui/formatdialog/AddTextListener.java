/*
 * Listener for the "Text" entry of BrushFormatPanel's add menu; each action asks the panel's model
 * to add a text brush.
 */
package ui.formatdialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddTextListener implements ActionListener {
		
	final BrushFormatPanel owner;

        AddTextListener(BrushFormatPanel owner) {
            this.owner = owner;
        }// end ctor

        public void actionPerformed(ActionEvent event) {
            owner.model.addText();
        }// end method
    }// end class
