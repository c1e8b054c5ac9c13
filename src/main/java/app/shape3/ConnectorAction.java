/*
 * Runs when the path panel's checkbox is clicked. It marks the panel's path shape as a connector
 * or not from the checkbox state and records that change in the document's image collection. A
 * shape that needs conversion is converted first, and only in that case are the edit session
 * recalculated and the diagram repainted.
 */
package app.shape3;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import app.session.EditSession;
import app.image.ImageCollection;

class ConnectorAction extends AbstractAction {

    public ConnectorAction(PathShapePanel panel) {
        this.panel = panel;
        putValue(Action.NAME, "Connector");
    }

    public void actionPerformed(ActionEvent e) {
        if (panel.shape4 == null) {
            return;
        }

        // Swing has already toggled the checkbox when the action runs, so this is the new state.
        boolean newCon = panel.windingCheckBox.isSelected();
        
        ImageCollection newDc = panel.document.getImageCollection();
        
        boolean convertedShape = false;
        
        // the shape is converted first and the conversion is recorded as well
        if (panel.shape4.needsConversion()) {
        	newDc.beginEdit();
        	newDc.recordConversion(panel.shape4);
            panel.shape4.convert();
            convertedShape = true;
        }
        
        panel.shape4.setConnector(newCon);
        newDc.recordConnectorChange(panel.shape4, newCon);

        newDc.commit();

        if (convertedShape) {
            
            EditSession session = panel.document.getEditSession();
            session.recalculate();
            session.refresh();
            panel.document.repaint();
        }    
    }

    final PathShapePanel panel;
}
