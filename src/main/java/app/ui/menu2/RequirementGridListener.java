/*
 * Creates a "Requirement" element in the project of the model held by the tree root, adds it to
 * that model, selects its node and then sets the fixed config key.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.diagram.tree.ProjectNode;
import app.support.DiagramSupport;
import app.modeling.ui.Concept;
import app.diagram.DiagramModel2;

class RequirementGridListener implements ActionListener {
    final NewDiagramMenu menu;
    
    RequirementGridListener(NewDiagramMenu menu) {
        this.menu = menu;
    }
    
    public void actionPerformed(ActionEvent e) {
        DiagramModel2 dm = (DiagramModel2) ((ProjectNode) this.menu.tree.getModel().getRoot()).getUserObject();
        // The menu offers this item only when the general grid option and the requirement grid
        // flag are both on.
        Concept requirement = DiagramSupport.createElement(dm.getProject(), "Requirement");
        dm.addElement(requirement);
        NewDiagramMenu.selectNodeOf(this.menu, requirement);
        requirement.setConfigKey("0PrfCfgForCrt");
    }
}
