/*
 * Handles the unshare action of a ViewerPopupMenu: it takes the menu's value as a viewer and
 * passes its id, its name and its first diagram summary's project, diagram and wireframe state ids
 * to ViewersPanel.confirmUnshare. Only when that call returns true is the menu's row removed from
 * the table.
 */
package diagram.share;

import com.vp.selritia.model.TWKDiagramSummary;
import com.vp.selritia.model.TWKSelriTiaViewer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.notifications.ui.ViewersPanel;

class ViewerUnshareListener implements ActionListener
    {
        final ViewerPopupMenu owner;

        ViewerUnshareListener(ViewerPopupMenu owner)
        {
            this.owner = owner;
        }

        public void actionPerformed(ActionEvent e)
        {
            TWKSelriTiaViewer viewer = (TWKSelriTiaViewer) owner.value;

            TWKDiagramSummary diagramSummary = viewer.getDiagramSummaries()[0];

            if (ViewersPanel.confirmUnshare(owner.viewersTable,
                owner.viewersTable.context,
                viewer.getId(),
                viewer.getName(),
                diagramSummary.getProjectTwId(), diagramSummary.getTwId(),
                diagramSummary.getWireframeStateId()))
            {
                owner.viewersTable.removeViewer(owner.row);
            }
        }
    }
