/*
 * Handles the "More Details..." menu action for one diagram in a viewer's table. It picks the
 * diagram summary at the editor's current row and passes its project id, diagram id, state id and
 * name to ViewersPanel.confirmDetails. When that returns true, the whole viewers panel is
 * reloaded.
 */
package app.notifications.ui;

import com.vp.selritia.model.TWKDiagramSummary;
import com.vp.selritia.model.TWKSelriTiaViewer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DetailsListener implements ActionListener {

    final ViewerCellEditor owner;
    
    DetailsListener(ViewerCellEditor owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        final TWKSelriTiaViewer viewer = (TWKSelriTiaViewer)owner.value;
        // The editor's row index is used directly as an index into the viewer's own summaries
        // array.
        final TWKDiagramSummary summary = 
            viewer.getDiagramSummaries()[owner.row]; 
        
        if( ViewersPanel.confirmDetails(
                owner.owner, 
                owner.owner.service, 
                summary.getProjectTwId(),
                summary.getTwId(),
                summary.getWireframeStateId(),
                summary.getName()) ) {
            owner.owner.parentPanel.reload();
        }                
    }
}
