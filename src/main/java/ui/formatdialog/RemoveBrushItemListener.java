package ui.formatdialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Removes the selected brush formats through the owner's model.
 */
class RemoveBrushItemListener implements ActionListener {
	//listener to remove a BrushFormat from the BrushFormatCollection 
        final BrushFormatPanel owner;

        RemoveBrushItemListener(BrushFormatPanel owner) {
            this.owner = owner;
        }// end ctor

        public void actionPerformed(ActionEvent event) {
            owner.model.removeSelected();
        }// end method
}// end class
