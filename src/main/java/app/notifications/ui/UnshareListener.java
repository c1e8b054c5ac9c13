/*
 * Handles the "Unshare" menu item. It looks up the diagram summary at the editor's row and lets
 * ViewersPanel.confirmUnshare ask the user and call the unshare service for this viewer. On
 * success it removes that diagram row, or the whole viewer row when it was the viewer's last
 * diagram.
 */
package app.notifications.ui;

import com.vp.selritia.model.TWKDiagramSummary;
import com.vp.selritia.model.TWKSelriTiaViewer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UnshareListener implements ActionListener {
    
    final ViewerCellEditor owner;
    
    UnshareListener(ViewerCellEditor owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        TWKSelriTiaViewer viewer = (TWKSelriTiaViewer)owner.value;
        final TWKDiagramSummary summary = 
            viewer.getDiagramSummaries()[owner.row];
        if( ViewersPanel.confirmUnshare(
                owner.owner,
                owner.owner.service, 
                viewer.getId(),
                viewer.getName(),
                summary.getProjectTwId(),
                summary.getTwId(),
                summary.getWireframeStateId()) ) {
            owner.owner.removeRow(owner.row);
        }
    }
}
