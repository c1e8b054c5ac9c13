/*
 * Closes the owning ShareDiagramPanel's dialog when the OK action installed by setOkAction fires.
 */
package diagram.share;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShareDialogListener implements ActionListener
    {
        final ShareDiagramPanel owner;

        ShareDialogListener(ShareDiagramPanel owner)
        {
            this.owner = owner;
        }

        public void actionPerformed(ActionEvent e)
        {
            owner.closeDialog();
        }
    }
