/*
 * Keeps the per-item controls in step with the share-by-project box. While the box is checked, the
 * diagram tree, the element tree and the share type combo are disabled, because validateAndShare
 * then ignores any selection.
 */
package diagram.share;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShareByProjectListener implements ActionListener {
   
   final ShareDialogPanel dialog;
   
   ShareByProjectListener( ShareDialogPanel d ) {
      dialog = d;
   }
   
   public void actionPerformed( ActionEvent evt ) {
      dialog.evneRen.setEnabled( !dialog.shareByProjectBox.isSelected() );
      dialog.elementTree.setEnabled(!dialog.shareByProjectBox.isSelected());
      dialog.shareTypeCombo.setEnabled(!dialog.shareByProjectBox.isSelected());
   }
   
}
