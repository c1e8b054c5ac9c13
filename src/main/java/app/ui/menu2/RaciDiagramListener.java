/*
 * Backs the New RACI Diagram item by resolving an element from the project's root element and
 * asking the menu to select its node; nothing is created here.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app2.modeling.ElementResolver;
import app.modeling.ui.Concept;
import app.diagram.DiagramModel2;
import app.diagram.tree.ProjectNode;

class RaciDiagramListener implements ActionListener {    
    final NewDiagramMenu menu;
    
    RaciDiagramListener(NewDiagramMenu menu) {
        this.menu = menu;
    }
    
    public void actionPerformed(ActionEvent e) {
        Concept raciDiagram = ElementResolver.findElement(((DiagramModel2) ((ProjectNode) this.menu.tree.getModel().getRoot()).getUserObject()).getProject().getRootElement());
        // A null result from findElement still selects something: selectNode then looks up the
        // model's first element of the diagram's type.
        NewDiagramMenu.selectNodeOf(this.menu, raciDiagram);
    }
}
