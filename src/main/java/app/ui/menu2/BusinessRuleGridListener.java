/*
 * Backs the New Business Rule Grid item: a "BusinessRule" element is created in the root model's
 * project, added to the model, selected through the menu, and then given the fixed config key.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.diagram.tree.ProjectNode;
import app.support.DiagramSupport;
import app.modeling.ui.Concept;
import app.diagram.DiagramModel2;

class BusinessRuleGridListener implements ActionListener {    
    final NewDiagramMenu menu;
    
    BusinessRuleGridListener(NewDiagramMenu menu) {
        this.menu = menu;
    }
    
    public void actionPerformed(ActionEvent e) {
        // The tree root must be a ProjectNode holding a DiagramModel2; anything else makes the
        // casts throw ClassCastException.
        DiagramModel2 dm = (DiagramModel2) ((ProjectNode) this.menu.tree.getModel().getRoot()).getUserObject();
        Concept businessRule = DiagramSupport.createElement(dm.getProject(), "BusinessRule");
        dm.addElement(businessRule);
        NewDiagramMenu.selectNodeOf(this.menu, businessRule);
        businessRule.setConfigKey("0PrfCfgForCrt");
    }
}
