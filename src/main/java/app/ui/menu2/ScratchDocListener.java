/*
 * Backs the Create Doc from Scratch item: it creates a DocumentElement in the root model's
 * project, adds it to the model and selects its node, and unlike the grid listeners it sets no
 * config key.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.diagram.tree.ProjectNode;
import app.diagram.DiagramModel2;
import app.model.DocumentElement;

class ScratchDocListener implements ActionListener {
    final NewDiagramMenu menu;
    
    ScratchDocListener(NewDiagramMenu menu) {
        this.menu = menu;
    }
    
    public void actionPerformed(ActionEvent e) {
        DiagramModel2 dm = (DiagramModel2) ((ProjectNode) this.menu.tree.getModel().getRoot()).getUserObject();
        DocumentElement doc = DocumentElement.create(dm.getProject(), false);
        dm.addElement(doc);
        NewDiagramMenu.selectNodeOf(this.menu, doc);
    }
}
