/*
 * Backs the New Use Case Grid item: a "UseCase" element is created in the root model's project,
 * added to the model, selected through the menu, and then given the fixed config key.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.diagram.tree.ProjectNode;
import app.support.DiagramSupport;
import app.modeling.ui.Concept;
import app.diagram.DiagramModel2;

class UseCaseGridListener implements ActionListener {
    final NewDiagramMenu menu;
    
    UseCaseGridListener(NewDiagramMenu menu) {
        this.menu = menu;
    }
    
    public void actionPerformed(ActionEvent e) {
        DiagramModel2 dm = (DiagramModel2) ((ProjectNode) this.menu.tree.getModel().getRoot()).getUserObject();
        Concept useCase = DiagramSupport.createElement(dm.getProject(), "UseCase");
        dm.addElement(useCase);
        NewDiagramMenu.selectNodeOf(this.menu, useCase);
        // The key is set after selectNodeOf, so the element is already in the model and possibly
        // selected when it receives it.
        useCase.setConfigKey("0PrfCfgForCrt");
    }
}
